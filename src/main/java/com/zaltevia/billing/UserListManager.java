/*
 * Keeps a paged list of featured users. refresh fetches the first page when nothing is cached or
 * the time saved in SharedPreferences has expired, and loadNextPage fetches the page named by the
 * last cursor. Each fetch waits for one session profile and skips the request when the
 * announcement's age rule excludes the user. It drops users already cached, appends the rest to
 * cachedUsers and hands that same list to usersSubject, which getUsers exposes. LAST_FETCHED_USERS
 * holds the last first-page request time and is removed when that request fails.
 */
package com.zaltevia.billing;

import android.content.SharedPreferences;

import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.util.DateUtils2;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.model.User;
import com.zaltevia.entity.TFeaturedUsers;
import com.zaltevia.entity.socket.TUser;

import io.reactivex.functions.Predicate;
import io.b.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

public class UserListManager {

    private final ApiService userRepository;
    private final SchedulerProvider schedulers;
    private final AppPreferences userSettings;
    private final SharedPreferences preferences;
    private final SessionManager socketClient;

    /**
     * Null or empty means loadNextPage does nothing.
     */
    private String nextCursor;

    private io.b.i.a_2<List<User>> usersSubject = io.b.i.a_2.i();

    /**
     * Null until the first successful fetch. appendUsers adds to this one list, and getUser
     * indexes into it.
     */
    private List<User> cachedUsers;

    public UserListManager(ApiService userRepository, SchedulerProvider schedulers, AppPreferences userSettings, SharedPreferences preferences, SessionManager socketClient) {

        this.userRepository = userRepository;
        this.schedulers = schedulers;
        this.userSettings = userSettings;
        this.preferences = preferences;
        this.socketClient = socketClient;
    }

    public void refresh() {

        // A non-null, unexpired list is left alone, so refresh then fetches and emits nothing.
        if (cachedUsers == null) {
            g.a.a_2.a("User list null : Fetching list");
            fetchUsers(null);
        }
        else if (isExpired()) {
            g.a.a_2.a("User list expired : Fetching list");
            // Clearing before the fetch makes removeDuplicates compare the new first page against
            // an empty list instead of the expired users.
            cachedUsers = new ArrayList<>();
            usersSubject.b(cachedUsers);
            fetchUsers(null);

            // Saved even when the age filter stops fetchUsers from sending a request, so the list
            // does not count as expired again at once.
            saveLastFetchTime();
        }
    }

    public g_2<List<User>> getUsers() {

        return usersSubject;
    }

    private void fetchUsers(final String firstUser) {

        socketClient.getProfile()

                .a(io.reactivex.BackpressureStrategy.BUFFER)
                .b(schedulers.computationScheduler())
                .c(1L)// Only the first profile emission is used
                .a((Predicate<UserProfile>) user -> {

                    int ageRangeType = userSettings.getAnnouncement().getAgeRestriction();
                    // Type 0 allows everyone, and type 1 only users older than 17 by birthdate.
                    // Any other type filters the profile out; type 1 at age 17 also fetches
                    // nothing.
                    return ageRangeType == 0 || (ageRangeType == 1 && DateUtils2.getAgeFromDate(user.birthdate) > 17);
                })

                .a(new io.reactivex.functions.Function<UserProfile, Publisher<TFeaturedUsers>>() {
                    @Override
                    public Publisher<TFeaturedUsers> apply(UserProfile profile) throws Exception {

                        g_2<TFeaturedUsers> request;

                        // Only first page requests save the fetch time; cursor requests leave it
                        // unchanged.
                        if (firstUser == null) {
                            request = userRepository.getFeaturedUsers();
                            saveLastFetchTime();
                        }
                        else {
                            request = userRepository.getFeaturedUsers(firstUser);
                        }
                        return request;
                    }

                })

                .a(schedulers.mainThreadScheduler())
                .d(new io.reactivex.functions.Function<TFeaturedUsers, TFeaturedUsers>() {
                    @Override
                    public TFeaturedUsers apply(TFeaturedUsers featured) throws Exception {

                        return removeDuplicates(featured);
                    }
                })
                .a(new io.reactivex.functions.Consumer<TFeaturedUsers>() {
                    @Override
                    public void accept(TFeaturedUsers result) throws Exception {

                        g.a.a_2.a("User list : Fetched");
                        appendUsers(result);
                        setNextCursor(result.cursor.next);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        g.a.a_2.b(throwable);
                        // Removing the saved time makes isExpired read 0 as the last fetch, so a
                        // later refresh with a cached list is likely to refetch.
                        if (firstUser == null) {
                            preferences.edit().remove("LAST_FETCHED_USERS").apply();
                        }
                        // Ignore error
                    }

                });
    }

    /**
     * The expiry setting is compared directly with elapsed milliseconds. With an expiry of
     * 3600000, a fetch 1000000 ms ago is still valid, while one 3600000 or more ago is expired.
     */
    public boolean isExpired() {

        long lastFetched = preferences.getLong("LAST_FETCHED_USERS", 0);
        long currentTime = System.currentTimeMillis();

        boolean isValidCache = userSettings.getAnnouncement().getUserListExpiry() > (currentTime - lastFetched);
        return !isValidCache;
    }

    /**
     * True only means fetchUsers was started with the cursor, not that any users were added.
     */
    public boolean loadNextPage() {

        boolean hasData = false;
        if (nextCursor != null && nextCursor.length() > 0) {
            fetchUsers(nextCursor);
            g.a.a_2.a("Fetching next user list %s", nextCursor);
            hasData = true;
        }
        return hasData;
    }

    /**
     * Removes from the page every user whose userId is already cached, changing the page's own
     * list. For example, cached A and B with a page of B and C leave only C.
     */
    private TFeaturedUsers removeDuplicates(TFeaturedUsers featured) {

        HashMap<String, TUser> lookupUsers = new HashMap<>();

        for (TUser user : featured.user) {

            lookupUsers.put(user.userId, user);
        }

        if (cachedUsers != null) {

            for (User user : cachedUsers) {

                if (lookupUsers.containsKey(user.getUserId())) {

                    featured.user.remove(lookupUsers.get(user.getUserId()));
                }
            }
        }
        return featured;
    }

    private void saveLastFetchTime() {

        preferences.edit().putLong("LAST_FETCHED_USERS", System.currentTimeMillis()).apply();
    }

    private void appendUsers(TFeaturedUsers users) {

        if (cachedUsers == null) {
            g.a.a_2.a("Reset featured users");
            cachedUsers = new ArrayList<>();
        }

        for (TUser user : users.user) {

            User message = MessageMapper.toUserModel(user);
            cachedUsers.add(message);
        }
        g.a.a_2.a("emitting %d", cachedUsers.size());
        // The same list instance is emitted on every append, so anyone holding an earlier emission
        // sees it grow.
        usersSubject.b(cachedUsers);
    }

    public void setNextCursor(String cursor) {

        nextCursor = cursor;
    }

    /**
     * Returns null when nothing is cached. Otherwise position must lie within the list, or get
     * throws IndexOutOfBoundsException.
     */
    public User getUser(int position) {

        if (cachedUsers != null && cachedUsers.size() > 0) {

            return cachedUsers.get(position);
        }
        else {
            return null;
        }
    }

}
