package com.zaltevia.app;

import com.zaltevia.core.Notice;
import com.zaltevia.core.Presenter;
import com.zaltevia.core.View2;

import timber.log.Timber;

/**
 * Base of the presenters. The views call attach(view) on start and stop() on stop; subclasses set
 * up in attach() or attachView() and tear down in tearDown() or detachView(), so stop() runs both
 * teardown hooks before the view is dropped.
 */
public abstract class BasePresenter<V extends View2> implements Presenter<V> {

    private V view;

    @Override
    public void attach(V view) {
        attachView(view);
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Teardown hook: subclasses release here what they set up on attach.
     */
    @Override
    public void tearDown() {
    }

    @Override
    public void stop() {
        tearDown();
        detachView();
    }

    public void detachView() {
        this.view = null;
    }

    @Override
    public void release() {
    }

    /**
     * @return the attached view, or null between stop() and the next attach().
     */
    public V getView() {
        return view;
    }

    protected void handleError(Throwable throwable) {
        Timber.e(throwable);
        showError(throwable);
    }

    /**
     * Replaces the current notice (such as a progress notice) with an alert carrying the error.
     */
    protected void showError(Throwable throwable) {
        if (view != null) {
            view.dismissNotice();
            Notice notice = new Notice(Notice.NoticeKind.ALERT);
            notice.text = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
            view.showNotice(notice);
        }
    }
}
