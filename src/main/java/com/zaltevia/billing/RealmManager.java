/*
 * Prepares two Realm stores with the same RealmMigration and 2L setting: one for chatous.realm,
 * passed to ad.c, and one for history.realm, kept in historyConfig. It then hands out instances of
 * each. initialize must run before getHistoryRealm, because historyConfig stays null until then.
 * initialize also starts trimming the history store, and if the history file cannot be opened it
 * deletes that file.
 */
package com.zaltevia.billing;

import android.app.Application;

import com.zaltevia.core.model.User;

import io.b.b_2;
import io.b.c_2;
import io.realm.ad;
import io.realm.ag;
import io.realm.al;
import io.realm.ap;
import io.realm.au;
import io.realm.exceptions.RealmFileException;

import java.util.List;

public class RealmManager {
    private final Application application;
    /**
     * Null until initialize runs. trimHistory, deleteHistoryRealm and getHistoryRealm all depend
     * on it.
     */
    private ag historyConfig;

    public RealmManager(Application application) {
        this.application = application;
    }

    public void initialize() {
        ad.c(new ag.a_2()
                .a(new RealmMigration())
                .a(2L).a("chatous.realm")
                .a());

        historyConfig = new ag.a_2()
                .a(new RealmMigration())
                .a(2L).a("history.realm")
                .a();

        // trimHistory runs inside the subscribe callback, after both configurations have been
        // built, so historyConfig is already set when it opens the history store.
        b_2.a(new io.b.e_2() {
            @Override
            public void subscribe(c_2 emitter) throws Exception {
                trimHistory();
                emitter.A_();
            }
        }).b(io.b.j.a_2.a()).a();
    }

    // keeps only the 50 most recently updated history entries
    private void trimHistory() {
        try {
            ad realm = getHistoryRealm();
            final ap<User> recents = realm.a(User.class).a("updateTime", au.DESCENDING);

            if (50 < recents.size()) {
                // The sublist covers every entry after the first 50 in the sorted results. For
                // example, 53 entries means 3 are deleted: the 3 with the oldest update times.
                final List<User> toDelete = recents.subList(50, recents.size());
                realm.a(new ad.a_2() {
                    @Override
                    public void a(ad transactionRealm) {
                        for (User user : toDelete) {
                            user.F();
                        }
                    }
                });
            }
            // This is reached only when no exception was thrown.
            realm.close();
        } catch (RealmFileException e) {
            // If the history file cannot be opened, it is deleted so a later open can start from
            // an empty store.
            deleteHistoryRealm();
            g.a.a_2.d(e);
        }
    }

    private void deleteHistoryRealm() {
        try {
            // A false result is logged as a RuntimeException. An IllegalStateException from the
            // same call is logged as well, so neither case reaches the caller.
            if (!ad.d(historyConfig)) {
                g.a.a_2.d(new RuntimeException("Failed to delete history realm"));
            }
        } catch (IllegalStateException e) {
            g.a.a_2.d(e);
        }
    }

    public ad getDefaultRealm() {
        return ad.m();
    }

    public ad getHistoryRealm() {
        return ad.b(historyConfig);
    }

    public void deleteObject(al realmModel) {
        realmModel.F();
    }

    /**
     * Applies the same steps first to the default store and then to the history store, closing
     * each instance this method opened.
     */
    public void clearAll() {
        ad realm = getDefaultRealm();
        realm.b();
        realm.k();
        realm.c();
        realm.close();

        realm = getHistoryRealm();
        realm.b();
        realm.k();
        realm.c();
        realm.close();
    }
}
