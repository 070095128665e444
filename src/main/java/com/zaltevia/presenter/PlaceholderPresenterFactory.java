/*
 * Creates PlaceholderPresenter instances through the no-argument constructor and hands each to the
 * members injector, its only collaborator. The static create just wraps that injector.
 */
package com.zaltevia.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlaceholderPresenterFactory implements Factory<PlaceholderPresenter> {

    private final MembersInjector<PlaceholderPresenter> membersInjector;

    public PlaceholderPresenterFactory(MembersInjector<PlaceholderPresenter> membersInjector) {
        // Enforced only when assertions are enabled; otherwise null is stored and fails in
        // create().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PlaceholderPresenter get() {
        return create();
    }

    public PlaceholderPresenter create() {
        return MembersInjectors.injectMembers(
                membersInjector, new PlaceholderPresenter());
    }

    public static Factory<PlaceholderPresenter> create(MembersInjector<PlaceholderPresenter> membersInjector) {
        return new PlaceholderPresenterFactory(membersInjector);
    }
}
