/*
 * Supplies empty CurrentProfile holders. create returns the one shared factory, while each b() or
 * newCurrentProfile call makes a new holder with no profile set.
 */
package com.zaltevia.billing;

import b.a.b_2;

public final class CurrentProfileFactory implements b_2 {

    private static final CurrentProfileFactory INSTANCE = new CurrentProfileFactory();

    @Override
    public Object b() {
        return this.newCurrentProfile();
    }

    public CurrentProfile newCurrentProfile() {

        return new CurrentProfile();
    }

    public static b_2<CurrentProfile> create() {
        return INSTANCE;
    }
}
