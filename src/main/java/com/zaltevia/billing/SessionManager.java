/*
 * Keeps the session's data: the profile, the email-prompt state, the push token flag and settings,
 * mostly stored in SharedPreferences. The constructor registers a profile handler on the event bus
 * and an email presence converter with the batch handler. It then subscribes to email presence, so
 * that a usable message increments SESSION_NUMBER and fills emailState, which tryPromptEmail
 * reads. getProfile chains incoming profile messages, each saved as it is mapped, with the profile
 * loadProfile finds in CurrentProfile or preferences. logout clears preferences, the profile
 * holder and the injected session, socket and chat state, then deletes the push token and id.
 */
package com.zaltevia.billing;

import android.content.SharedPreferences;

import com.belvorix.android.facebook.Facebook;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.config.AnnouncementConfig;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.socket.EventHandler;
import com.zaltevia.core.socket.MessageConverter;
import com.zaltevia.core.model.EmailState;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.entity.GenericResponse;
import com.zaltevia.entity.socket.TEmailPresence;
import com.zaltevia.entity.socket.TProfileMessage;

import io.reactivex.functions.Predicate;
import io.b.g_2;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class SessionManager {

    private final EventBus messageBus;
    private final SharedPreferences preferences;
    private final ApiService pushService;
    private final SchedulerProvider schedulers;
    private final Preferences authSession;
    private final RealmManager socketManager;
    private final InAppBillingManager chatCache;
    private final CurrentProfile profileHolder;

    /**
     * Receives messages registered under "profile" on messageBus; its events() stream is what
     * getProfile maps.
     */
    private ProfileCache profileCache;
    private EmailPresenceCache emailPresenceCache;
    /**
     * Stays null until a non-empty email presence list has been handled, so getEmailState can
     * return null and tryPromptEmail returns false until then.
     */
    private EmailState emailState;

    public SessionManager(EventBus messageBus,
                          SharedPreferences preferences,
                          ApiService pushService,
                          SchedulerProvider schedulers,
                          Preferences authSession,
                          RealmManager socketManager,
                          InAppBillingManager chatCache,
                          CurrentProfile profileHolder,
                          BatchMessageHandler messageRegistry) {
        this.messageBus = messageBus;
        this.preferences = preferences;
        this.pushService = pushService;
        this.schedulers = schedulers;
        this.authSession = authSession;
        this.socketManager = socketManager;
        this.chatCache = chatCache;
        this.profileHolder = profileHolder;

        profileCache = new ProfileCache();
        messageBus.register(profileCache, MessageType.PROFILE.value);

        emailPresenceCache = new EmailPresenceCache();
        // The subscription is made here, before the converter is registered with messageRegistry
        // below.
        observeEmailPresence();

        messageRegistry.registerConverter(MessageType.EMAIL_PRESENCE.value, emailPresenceCache);
    }

    // Counts a new session on the first non-empty email presence message
    private void observeEmailPresence() {
        emailPresenceCache.messages()
                .a(new Predicate<List<TEmailPresence>>() {
                    @Override
                    public boolean test(List<TEmailPresence> tEmailPresences) throws Exception {
                        // Rejects null and empty lists, so the get(0) calls in the consumer cannot
                        // go out of range.
                        return tEmailPresences != null && tEmailPresences.size() > 0;
                    }
                })
                .c(1L)
                .b(schedulers.ioScheduler())
                .a(new io.reactivex.functions.Consumer<List<TEmailPresence>>() {
                    @Override
                    public void accept(List<TEmailPresence> tEmailPresences) throws Exception {
                        // This is a read-increment-write: a fresh install reads the default 0 and
                        // stores 1, and logout's clear() resets the count to the default again.
                        int sessionNumber = preferences.getInt("SESSION_NUMBER", 0);
                        sessionNumber++;

                        preferences.edit().putInt("SESSION_NUMBER", sessionNumber).apply();

                        // A new EmailState replaces any earlier one, so its prompted flag starts
                        // unset; the emailPresent and emailRequired fields of the first list
                        // element are both fed to it.
                        emailState = new EmailState();
                        emailState.update(tEmailPresences.get(0).emailPresent);
                        emailState.update(tEmailPresences.get(0).emailRequired);
                    }
                });
    }

    public g_2<List<TEmailPresence>> getEmailPresence() {
        return emailPresenceCache.messages();
    }

    public EmailState getEmailState() {
        return emailState;
    }

    public boolean isFcmRegistered() {
        return preferences.getBoolean("is fcm registered", false);
    }

    public void setFcmRegistered(boolean isFcmRegistered) {
        preferences.edit().putBoolean("is fcm registered", isFcmRegistered).apply();
    }

    public void uploadFcmToken() {
        String tokenId = getFcmToken();
        // The token is uploaded only when a push token exists and a user token is stored;
        // otherwise nothing is sent and the registered flag keeps its value.
        if (tokenId != null && authSession.getUserToken() != null) {
            pushService.registerFcmToken(authSession.getDeviceId(), tokenId)
                    .b(schedulers.computationScheduler())
                    .a(new io.reactivex.functions.Consumer<GenericResponse>() {
                        @Override
                        public void accept(GenericResponse response) {
                            // Sets the flag that isFcmRegistered reads; a failed upload leaves it
                            // unchanged.
                            setFcmRegistered(true);
                            g.a.a_2.c("Token id sent successfully");
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            g.a.a_2.b(throwable);
                            g.a.a_2.c("Token id sending failed");
                        }
                    });
        }
    }

    private void deleteFcmToken(String tokenId) {
        if (tokenId != null) {
            // The user token is read when this method runs, which is why logout calls it before
            // saveUserToken(null).
            pushService.deleteFcmToken(authSession.getUserToken(), authSession.getDeviceId(), tokenId)
                    .b(schedulers.computationScheduler())
                    .a(new io.reactivex.functions.Consumer<GenericResponse>() {
                        @Override
                        public void accept(GenericResponse response) {
                            g.a.a_2.c("Token deleted successfully");
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            g.a.a_2.b(throwable);
                            g.a.a_2.c("Token deletion failed");
                        }
                    });
        }
    }

    public io.b.m<UserProfile> getProfile() {
        // Each mapped profile message is written to preferences and the holder as part of the
        // mapping, so later loadProfile calls see it.
        return profileCache.events()
                .d(new io.reactivex.functions.Function<TProfileMessage, UserProfile>() {
                    @Override
                    public UserProfile apply(TProfileMessage tProfileMessage) {
                        UserProfile profile = MessageMapper.fromProfileMessage(tProfileMessage);
                        saveProfile(profile);
                        return profile;
                    }
                })
                .h()
                .b(loadProfile());
    }

    private io.b.m<UserProfile> loadProfile() {
        // A profile already in the holder is reused. Otherwise the stored fields are read in
        // call() and the result is placed in the holder, so later calls skip preferences.
        if (profileHolder.getProfile() != null) {
            return io.b.m.a(profileHolder.getProfile());
        } else {
            return io.b.m.a(new Callable<io.b.m<UserProfile>>() {
                @Override
                public io.b.m<UserProfile> call() {
                    UserProfile profile = new UserProfile();
                    // Keys that are missing come back as null strings; a missing gender leaves
                    // profile.gender at its default.
                    profile.username = preferences.getString("PROFILE_USERNAME", null);
                    profile.screenname = preferences.getString("PROFILE_SCREEN_NAME", null);
                    String gender = preferences.getString("PROFILE_GENDER", null);
                    if (gender != null) {
                        // This pairs with saveProfile, which stores gender.name(); a stored name
                        // that is not a Chat constant makes valueOf throw
                        // IllegalArgumentException.
                        profile.gender = Chat.valueOf(gender);
                    }
                    profile.location = preferences.getString("PROFILE_LOCATION", null);
                    profile.about = preferences.getString("PROFILE_STATUS", null);
                    profile.profilePhoto = preferences.getString("PROFILE_PHOTO", null);
                    // -1 means no date of birth. saveProfile removes this key when the date
                    // is null.
                    long dob = preferences.getLong("PROFILE_DOB", -1);
                    if (dob == -1) {
                        profile.birthdate = null;
                    } else {
                        profile.birthdate = new Date(dob);
                    }
                    profile.userId = preferences.getString("PROFILE_USER_ID", null);
                    profile.email = preferences.getString("PROFILE_EMAIL", null);
                    // Likes read as 0 when never saved, for example after logout.
                    profile.likes = preferences.getInt("PROFILE_LIKES", 0);
                    profileHolder.setProfile(profile);
                    return io.b.m.a(profile);
                }
            });
        }

    }

    public void saveProfile(UserProfile profile) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PROFILE_USERNAME", profile.username);
        editor.putString("PROFILE_SCREEN_NAME", profile.screenname);
        editor.putString("PROFILE_LOCATION", profile.location);
        editor.putString("PROFILE_STATUS", profile.about);
        // profile.gender must be non-null here, because name() is called on it.
        editor.putString("PROFILE_GENDER", profile.gender.name());
        editor.putString("PROFILE_PHOTO", profile.profilePhoto);
        if (profile.birthdate != null) {
            editor.putLong("PROFILE_DOB", profile.birthdate.getTime());
        } else {
            editor.remove("PROFILE_DOB");
        }
        editor.putString("PROFILE_USER_ID", profile.userId);
        editor.putString("PROFILE_EMAIL", profile.email);
        editor.putInt("PROFILE_LIKES", profile.likes);
        // apply() queues the write to disk; the holder is updated right after, so in-memory reads
        // see the new profile at once.
        editor.apply();
        profileHolder.setProfile(profile);
    }

    public void setAgeRangeMin(int minAge) {
        SharedPreferences.Editor editor = preferences.edit();
        // Values below 13 are stored as 13: 10 becomes 13, while 21 stays 21.
        editor.putInt("AGE_RANGE_MIN", minAge < 13 ? 13 : minAge);
        editor.apply();
    }

    public int getAgeRangeMin() {
        // Defaults to 18 when nothing is stored, including after logout clears the preferences.
        return preferences.getInt("AGE_RANGE_MIN", 18);
    }

    public void logout(final Facebook facebook) {
        // This runs first so the delete request still carries the stored user token before it is
        // cleared below.
        deleteFcmToken(getFcmToken());

        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in this preferences file, including SESSION_NUMBER, the FCM flag, the
        // age range, the team chat id and the saved profile.
        editor.clear();
        editor.apply();

        // Without this, loadProfile would keep returning the old in-memory profile after logout.
        profileHolder.setProfile(null);

        authSession.saveUserToken(null);
        authSession.setLastBatchSyncTime(-1L);
        socketManager.clearAll();
        chatCache.refresh();
        messageBus.reset();
        // The id deletion and the account logout below go through the computation and main-thread
        // schedulers; their failures reach the Throwable consumers and do not interrupt the steps
        // already done.
        deleteFcmId()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        g.a.a_2.a("FCM id deleted");
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        g.a.a_2.a(throwable);
                    }
                });
        facebook.logout()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        g.a.a_2.b(throwable);
                    }
                });
    }

    String getFcmToken() {
        return FirebaseInstanceId.a().f();
    }

    public Date getSessionDate() {
        return authSession.getLoginTime();
    }

    public String getTeamChatId() {
        // Null until setTeamChatId stores a value, and null again after logout.
        return preferences.getString("MELON_CHAT_ID", null);
    }

    public void setTeamChatId(String chatId) {
        preferences.edit().putString("MELON_CHAT_ID", chatId).apply();
    }

    private io.b.b_2 deleteFcmId() {
        return io.b.b_2.a(new io.b.e_2() {
            @Override
            public void a(io.b.c_2 emitter) throws Exception {
                // The result of getFcmToken is discarded. An IOException from these calls is
                // handed to emitter.a rather than thrown.
                try {
                    FirebaseInstanceId.a().e();
                    getFcmToken();
                    emitter.A_();
                } catch (IOException e) {
                    com.google.a.a.a.a.a.a_2.a(e);
                    emitter.a(e);
                }
            }
        });
    }

    // Email is prompted during the first sessions and on every other session afterwards
    public boolean tryPromptEmail(AnnouncementConfig config) {
        // Returns true at most once per EmailState, since isPrompted is checked first and
        // setPrompted(true) is set on success.
        if (config.isEmailPromptEnabled()) {
            if (emailState == null || emailState.isPrompted() || !emailState.shouldPrompt()) {
                return false;
            }

            int session = preferences.getInt("SESSION_NUMBER", 0);
            // Sessions 0 to 2 pass. From 3 on, only even counts pass: 3 and 5 return false, while
            // 4 and 6 may prompt.
            if (session >= 3 && session % 2 != 0) {
                return false;
            }

            emailState.setPrompted(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Declares TProfileMessage as its event class, the type that getProfile maps into UserProfile.
     */
    public static class ProfileCache extends EventHandler<TProfileMessage> {

        @Override
        public Class<TProfileMessage> getEventClass() {
            return TProfileMessage.class;
        }
    }

    /**
     * Declares TEmailPresence as its message class, matching the lists that observeEmailPresence
     * filters.
     */
    public static class EmailPresenceCache extends MessageConverter<TEmailPresence> {

        @Override
        public Class<TEmailPresence> getMessageClass() {
            return TEmailPresence.class;
        }
    }

    /**
     * The string values are the keys the constructor uses to register the two handlers.
     */
    public enum MessageType {
        PROFILE("profile"),
        EMAIL_PRESENCE("email_presence");

        private final String value;

        MessageType(String value) {
            this.value = value;
        }
    }

}
