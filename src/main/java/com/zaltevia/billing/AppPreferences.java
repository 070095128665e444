/*
 * Holds the app's announcement config and the show-or-skip rules built on it. loadAnnouncement
 * fills announcementHolder from the JSON cached under KEY_ANNOUNCEMENT, or a default when none is
 * cached, and starts refreshAnnouncement, which swaps in the server's answer and caches its JSON.
 * Both paths push each new config to announcementSubject, which getAnnouncementStream hands out.
 * The should* checks read announcementHolder plus timestamps and counters in SharedPreferences,
 * and the mark*, increment and never* methods write those values, so each check pairs with its
 * writer. genderPopupPending and onboardingStepShown live only in memory, per instance.
 */
package com.zaltevia.billing;

import android.content.SharedPreferences;
import android.os.Build;

import com.zaltevia.core.Item;
import com.zaltevia.core.config.AnnouncementConfig;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.geo.GeoRegionItem;
import com.zaltevia.core.geo.GeoRegionResponse;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.entity.TAnnouncement;

import io.reactivex.functions.Consumer;
import io.b.g_2;
import io.b.i.c_2;

public class AppPreferences
{

    /**
     * Keys into the injected SharedPreferences; changing a string orphans whatever was stored
     * under the old key.
     */
    private static final String KEY_ANNOUNCEMENT = "KEY_ANNOUNCEMENT";
    private static final String LAST_GENDER_PREF_POPUP_SHOWN = "LAST_GENDER_PREF_POPUP_SHOWN";
    private static final String LAST_REGION_PREF_POPUP_SHOWN = "LAST_REGION_PREF_POPUP_SHOWN";
    private static final String REVIEW_POPUP_SHOULD_NEVER_SHOW = "REVIEW_POPUP_SHOULD_NEVER_SHOW";
    private static final String VIDEO_MATCH_COUNT = "VIDEO_MATCH_COUNT";
    private static final String LAST_DISCOUNT_POPUP_SHOWN = "LAST_DISCOUNT_POPUP_SHOWN";
    private static final String APP_LAUNCH_COUNT = "APP_LAUNCH_COUNT";
    private static final String LAST_REVIEW_POPUP_SHOWN_COUNT = "LAST_REVIEW_POPUP_SHOWN_COUNT";
    private static final String LAST_UPDATE_DIALOG_VERSION = "LAST_UPDATE_DIALOG_VERSION";
    private static final String PREF_FROM_ON_BOARDING ="PREF_FROM_ON_BOARDING";

    private final com.google.b.f_2 jsonParser;
    private final Preferences settingsStore;
    private final SchedulerProvider schedulers;
    private final SharedPreferences preferences;
    private final ApiService announcementRepository;
    /**
     * Set only by setPopupPending; shouldShowGenderPopupNow requires it to be true, and while it
     * is true shouldShowDiscountPopup returns false.
     */
    private boolean genderPopupPending;
    private Item appConfig;

    /**
     * Receives every config built by loadAnnouncement and refreshAnnouncement;
     * getAnnouncementStream returns it.
     */
    private c_2<AnnouncementConfig> announcementSubject = c_2.i();
    /**
     * Current config read by every should* check; the load and refresh callbacks assign a new
     * object to it and then set that object's source.
     */
    AnnouncementConfig announcementHolder;

    public AppPreferences(SharedPreferences announcementPreferences,
                          ApiService announcementRepository, SchedulerProvider schedulers,
                          com.google.b.f_2 jsonParser, Item appConfig, Preferences settingsStore)
    {
        this.preferences = announcementPreferences;
        this.announcementRepository = announcementRepository;
        this.schedulers = schedulers;
        this.jsonParser = jsonParser;
        this.appConfig = appConfig;
        this.settingsStore = settingsStore;

        // Starts from a config mapped from a blank TAnnouncement, so checks made before
        // loadAnnouncement delivers anything read that rather than an unset field; unlike the
        // DEFAULT path in loadAnnouncement, no source is set here.
        this.announcementHolder = MessageMapper.toAnnouncementConfig(new TAnnouncement());
    }

    public void loadAnnouncement()
    {
        // Each call bumps both counters by one; when a key is missing getLong returns 1, so the
        // first call stores 2 in each.
        long launchCount = preferences.getLong(APP_LAUNCH_COUNT, 1);
        preferences.edit().putLong(APP_LAUNCH_COUNT, launchCount + 1).apply();
        long lastReviewCount = preferences.getLong(LAST_REVIEW_POPUP_SHOWN_COUNT, 1);
        preferences.edit().putLong(LAST_REVIEW_POPUP_SHOWN_COUNT, lastReviewCount + 1).apply();

        // The Function first calls refreshAnnouncement and only then reads KEY_ANNOUNCEMENT, with
        // "" when the key is absent, so the server request is started before the cached value is
        // taken.
        g_2.a(preferences)
                .b(schedulers.computationScheduler())
                .d(new io.reactivex.functions.Function<SharedPreferences, String>()
                {
                    @Override
                    public String apply(SharedPreferences sharedPreferences) throws Exception
                    {
                        refreshAnnouncement();
                        return sharedPreferences.getString(KEY_ANNOUNCEMENT, "");
                    }
                })
                .a(new Consumer<String>()
                {
                    @Override
                    public void accept(String savedAnnouncement) throws Exception
                    {
                        g.a.a_2.a("announcement preference : %s", savedAnnouncement);

                        // An empty string means nothing is cached: the blank default is tagged
                        // DEFAULT, while a parsed cache is tagged SHARED_PREF, so subscribers can
                        // tell where a config came from.
                        if (savedAnnouncement.isEmpty())
                        {
                            announcementHolder = MessageMapper.toAnnouncementConfig(new TAnnouncement());
                            announcementHolder.setSource(AnnouncementConfig.AnnouncementSource.DEFAULT);
                        }
                        else
                        {
                            announcementHolder = MessageMapper.toAnnouncementConfig(jsonParser.a(savedAnnouncement, TAnnouncement.class));
                            announcementHolder.setSource(AnnouncementConfig.AnnouncementSource.SHARED_PREF);
                        }

                        // announcementHolder is replaced before the push, so a subscriber calling
                        // getAnnouncement gets the same object it was just given.
                        announcementSubject.b(announcementHolder);
                    }
                }, g.a.a_2::b);
    }

    public void refreshAnnouncement()
    {
        // Called from loadAnnouncement and usable alone to re-fetch; errors go to the second
        // callback and leave announcementHolder unchanged.
        announcementRepository.getAnnouncements()
                .b(schedulers.computationScheduler())
                .a(new Consumer<TAnnouncement>()
                {
                    @Override
                    public void accept(TAnnouncement announcement) throws Exception
                    {
                        // Caching the JSON first means the next loadAnnouncement reads this answer
                        // back, tagged SHARED_PREF instead of SERVER.
                        String json = jsonParser.a(announcement);

                        preferences.edit().putString(KEY_ANNOUNCEMENT, json).apply();

                        announcementHolder = MessageMapper.toAnnouncementConfig(announcement);
                        announcementHolder.setSource(AnnouncementConfig.AnnouncementSource.SERVER);
                        announcementSubject.b(announcementHolder);
                    }
                }, g.a.a_2::c);
    }

    public AnnouncementConfig getAnnouncement()
    {
        return announcementHolder;
    }

    public boolean shouldShowUpdateDialog()
    {
        boolean shouldShowUpdateDialog = false;
        // Shows at most once per installed build: true only when the stored version is below
        // appConfig.count and appConfig.count is below the announced latest, and it then stores
        // appConfig.count. Example: stored 0, count 40, latest 45 gives true and stores 40; the
        // next call sees 40 < 40, false, until a build with a higher count runs.
        if (preferences.getInt(LAST_UPDATE_DIALOG_VERSION, 0) < appConfig.count && appConfig.count < announcementHolder.getLatestVersionCode())
        {
            preferences.edit().putInt(LAST_UPDATE_DIALOG_VERSION, appConfig.count).apply();
            shouldShowUpdateDialog = true;
        }

        return shouldShowUpdateDialog;
    }

    public boolean hasNewerVersion()
    {
        // Strictly greater: minimum 42 with count 40 is true, minimum 40 with count 40 is false.
        return announcementHolder.getMinimumVersionCode() > appConfig.count;
    }

    public boolean shouldShowGenderPopup()
    {
        boolean shouldShowGenderPopup = false;
        // Only popup mode 0 can show the gender popup; any other mode returns false without
        // reading preferences.
        if (announcementHolder.getPopupMode() == 0)
        {
            boolean fromOnBoarding = preferences.getBoolean(PREF_FROM_ON_BOARDING, false);

            // Counts as unset when the key is missing or holds Chat.ANYONE's ordinal, since the
            // default passed is that same ordinal; any other stored choice hides the popup.
            boolean isEmpty = preferences.getInt("PREF_GENDER_PREFERENCE", Chat.ANYONE.ordinal()) == Chat.ANYONE.ordinal();
            shouldShowGenderPopup = isGenderPopupDue()
                    && announcementHolder.isGenderPopupEnabled()
                    && !fromOnBoarding
                    && isEmpty;
        }

        return shouldShowGenderPopup;
    }

    public boolean shouldShowOnboarding()
    {
        // Mode 1 always shows, mode 2 shows on the first call per instance only, and every other
        // mode hides; the initial true is overwritten on each branch.
        boolean shouldShowOnboarding = true;
        if(announcementHolder.getPopupMode() == 1)
        {
            shouldShowOnboarding = true;
        }
        else if(announcementHolder.getPopupMode() == 2)
        {
            // mode 2 shows the step only once per instance
            if(!onboardingStepShown)
            {
                // Set before returning, so the second call on this object returns false; a new
                // AppPreferences starts over.
                onboardingStepShown = true;
                shouldShowOnboarding = true;
            }
            else
            {
                shouldShowOnboarding = false;
            }
        }
        else
        {
            shouldShowOnboarding = false;
        }

        return shouldShowOnboarding;
    }

    /**
     * In-memory flag for popup mode 2 in shouldShowOnboarding; not persisted.
     */
    private boolean onboardingStepShown;

    public boolean shouldShowRegionPrompt()
    {
        boolean fromOnBoarding = preferences.getBoolean(PREF_FROM_ON_BOARDING, false);

        // Unlike the gender check, this ignores popup mode and the stored gender preference.
        return isRegionPopupDue()
                && announcementHolder.isRegionPopupEnabled()
                && !fromOnBoarding;
    }

    boolean isGenderPopupDue()
    {
        // A missing timestamp reads as 0, so diff is the whole epoch time and a never-shown popup
        // is due for any interval below that. The interval is compared with a millisecond
        // difference: shown 600000 ms ago against an interval of 3600000 is not yet due.
        long lastTimeShown = preferences.getLong(LAST_GENDER_PREF_POPUP_SHOWN, 0);
        long diff = System.currentTimeMillis() - lastTimeShown;
        return diff > announcementHolder.getGenderPopupInterval();
    }

    boolean isRegionPopupDue()
    {
        // Same timing rule as isGenderPopupDue, using the region key and the region interval.
        long lastTimeShown = preferences.getLong(LAST_REGION_PREF_POPUP_SHOWN, 0);
        long diff = System.currentTimeMillis() - lastTimeShown;
        return diff > announcementHolder.getRegionPopupInterval();
    }

    public boolean shouldShowGenderPopupNow()
    {
        // Unlike shouldShowGenderPopup, this skips the popup mode, onboarding and
        // stored-preference checks and requires genderPopupPending instead.
        return isGenderPopupDue() && genderPopupPending && announcementHolder.isGenderPopupEnabled();
    }

    public void setPopupPending(boolean pending)
    {
        this.genderPopupPending = pending;
    }

    public void markGenderPopupShown()
    {
        // Stores the time isGenderPopupDue measures from; until it is called, a popup that is due
        // stays due.
        preferences.edit().putLong(LAST_GENDER_PREF_POPUP_SHOWN, System.currentTimeMillis()).apply();
    }

    public void markRegionPopupShown()
    {
        // Stores the time isRegionPopupDue measures from.
        preferences.edit().putLong(LAST_REGION_PREF_POPUP_SHOWN, System.currentTimeMillis()).apply();
    }

    /**
     * The filter a chat falls back to when the server refuses the chosen one: anyone, as an unset
     * gender preference reads.
     */
    public Chat getDefaultChatFilter()
    {
        return Chat.ANYONE;
    }


    public boolean shouldEnqueueNewUser()
    {
        return announcementHolder.isEnqueueForNewUserEnabled();
    }

    public boolean shouldShowDiscountPopup()
    {
        boolean shouldShowDiscountPopup = false;
        // Same missing-key rule as isGenderPopupDue, so never shown means due. The int interval is
        // widened to long for the comparison, and a pending gender popup suppresses the discount
        // even when it is due.
        long lastTimeShown = preferences.getLong(LAST_DISCOUNT_POPUP_SHOWN, 0);
        long diff = System.currentTimeMillis() - lastTimeShown;
        int discountAfter = announcementHolder.getDiscountPopupInterval();
        boolean shouldShowDiscount = announcementHolder.isDiscountEnabled();
        shouldShowDiscountPopup = diff > discountAfter && shouldShowDiscount && !genderPopupPending;

        return shouldShowDiscountPopup;
    }

    public void markDiscountPopupShown()
    {
        // Stores the time shouldShowDiscountPopup measures from.
        preferences.edit().putLong(LAST_DISCOUNT_POPUP_SHOWN, System.currentTimeMillis()).apply();
    }

    public boolean shouldShowReviewPopup()
    {
        boolean shouldShowReviewPopup = false;
        // Once neverShowReviewPopup has stored true, this returns false for good without touching
        // the counter.
        boolean shouldNeverShowReviewPopup = preferences.getBoolean(REVIEW_POPUP_SHOULD_NEVER_SHOW, false);
        if (!shouldNeverShowReviewPopup)
        {
            int videoMatchCount = preferences.getInt(VIDEO_MATCH_COUNT, 0);
            int rateUsCount = announcementHolder.getReviewMatchCount();
            // A true result resets VIDEO_MATCH_COUNT to 0, so the next prompt needs another full
            // run: a threshold of 5 with 5 counted gives true and restarts from 0. A threshold of
            // 0 or below is met on every call.
            if (videoMatchCount >= rateUsCount)
            {
                shouldShowReviewPopup = true;
                preferences.edit().putInt(VIDEO_MATCH_COUNT, 0).apply();
            }
        }

        return shouldShowReviewPopup;
    }

    public void neverShowReviewPopup()
    {
        preferences.edit().putBoolean(REVIEW_POPUP_SHOULD_NEVER_SHOW, true).apply();
    }

    public void incrementVideoMatchCount()
    {
        // Read, add one and write on the key that shouldShowReviewPopup compares and resets; a
        // missing key counts as 0, so the first call stores 1.
        int videoMatchCount = preferences.getInt(VIDEO_MATCH_COUNT, 0) + 1;
        preferences.edit().putInt(VIDEO_MATCH_COUNT, videoMatchCount).apply();
    }

    public GeoRegionItem getFirstLocationItem()
    {
        GeoRegionItem geoRegionItem = null;
        // Returns null when the geo regions or their defaultRegions list are missing, or the list
        // is empty; otherwise the list's first entry.
        if(announcementHolder.getGeoRegions() != null && announcementHolder.getGeoRegions().defaultRegions != null && announcementHolder.getGeoRegions().defaultRegions.size() != 0)
        {
            geoRegionItem = announcementHolder.getGeoRegions().defaultRegions.get(0);
        }

        return geoRegionItem;
    }


    public boolean containsItem(GeoRegionItem item)
    {
        boolean containsItem = false;

        // A null item is never contained.
        if (item == null)
        {
            containsItem = false;
        }
        else
        {
            GeoRegionResponse geoRegionResponse = announcementHolder.getGeoRegions();
            // A missing or empty locked list means no region is locked.
            if(geoRegionResponse == null || geoRegionResponse.lockedRegions == null || geoRegionResponse.lockedRegions.size() == 0)
            {
                return false;
            }

            for (GeoRegionItem regionItem : geoRegionResponse.lockedRegions)
            {
                // Compares codes ignoring case, so "us" matches "US"; the first match ends the
                // loop.
                if (regionItem.code.equalsIgnoreCase(item.code))
                {
                    containsItem = true;
                    break;
                }
            }
        }

        return containsItem;
    }

    public g_2<AnnouncementConfig> getAnnouncementStream()
    {
        return announcementSubject;
    }

    public boolean isHwAccelerationSupported()
    {
        // Excludes API levels 18 and 19 (JELLY_BEAN_MR2 and KITKAT) whatever the server says; on
        // other levels the announcement's WebRTC flag decides.
        boolean isSupported = Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT;

        return isSupported && announcementHolder.isWebrtcHwAccelerationEnabled();
    }

    public boolean needsPrivacyAccept()
    {
        // True until settingsStore holds the PRIVACY_ACCEPTED flag; that flag lives in
        // Preferences, not in this class's SharedPreferences.
        return !settingsStore.getFlag("PRIVACY_ACCEPTED");
    }
}
