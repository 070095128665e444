package com.zaltevia.core;

/**
 * Base contract for MVP based presenters
 */
public interface Presenter<T extends View2> {

    /**
     * The generic bound ties each presenter to one view type, so attach rejects other views at
     * compile time.
     */
    void tearDown();

    void attach(T view);

    void stop();

    void release();

}
