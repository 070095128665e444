/*
 * Opens the main screen after logging in as ivy and checks the home tab: the chat list with the
 * team chat, the chain of featured users and the screen one of them opens, and the home prompts.
 * accounts() sets the announcement flags and registers five featured users with photos once,
 * before the app starts. Each prompt test picks its prompt by writing into default shared
 * preferences before the screen opens: the times other prompts were last shown, or the video match
 * count. These tests install a store first.
 */
package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.logIn;
import static com.zaltevia.melon.TestBench.nextStarted;
import static com.zaltevia.melon.TestBench.runFor;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.profile.StoreActivity;
import com.zaltevia.melon.profile.SubscriptionFragment;
import com.zaltevia.melon.settings.FeedbackActivity;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen opens on the home tab with the user's chats, synced from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @BeforeClass
    public static void accounts() throws Exception {
        // ivy has a birthdate, so her log-in leads through privacy acceptance to the main screen
        // rather than to the profile editor.
        server.account("ivy@example.com", "birthdate", "1991-02-03T00:00:00.000Z");
        // The gender popup is on (bucket 1 is its popup mode 0), due once an hour; the app reads this as it starts.
        server.announcement().addProperty("android_show_gender_popup", true);
        server.announcement().addProperty("android_gender_selection_bucket", 1);
        server.announcement().addProperty("android_show_gender_popup_after_ms", 3_600_000);
        // So are the region prompt and the discount popup, and the rating prompt comes after five video matches.
        // The app reads these as it starts, before a test's own steps: a test picks its prompt by what the
        // device has stored (prompts shown, matches).
        server.announcement().addProperty("android_show_region_popup", true);
        server.announcement().addProperty("android_show_region_popup_after_ms", 3_600_000);
        server.announcement().addProperty("android_show_discount_popup", true);
        server.announcement().addProperty("android_show_discount_popup_after_ms", 3_600_000);
        // Five other users with photos, each in a town of her own: the featured users.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed as PNG at quality 100 gives a small image whose bytes are
        // reused for every upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        for (int i = 1; i <= 5; i++) {
            // Each account's token authenticates its own upload; the locations Town 1 to Town 5
            // let a test tell which featured user a screen shows.
            String other = server.account("featured" + i + "@example.com", "location", "Town " + i).token;
            // The upload goes straight to the bench's API over OkHttp, outside the app; the
            // response is closed and its status is not checked.
            new OkHttpClient().newCall(new Request.Builder().url(server.apiUrl() + "api/v1/upload_profile_photo")
                    .header("X-User-Token", other).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("profile_photo", "p.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                            .build()).build()).execute().close();
        }
    }

    @Test
    public void theHomeTabListsTheChatsOfTheUser() throws Exception {
        MainActivity screen = openMainScreen();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));

        // The account's team chat comes with the socket's first update, below the featured users.
        RecyclerView chats = screen.findViewById(R.id.recyclerView);
        // Two rows show: the featured users and then the team chat, so index 1 is the chat.
        until(() -> chats.getChildCount() == 2);
        assertEquals(2, chats.getChildCount());
        assertEquals("Team", ((TextView) chats.getChildAt(1).findViewById(R.id.chat_name)).getText().toString());

        // Clicking the chat row starts ChatDetailsActivity with the conversation's id in its
        // extras.
        chats.getChildAt(1).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull(chat.getStringExtra("EXTRA_CONVERSATION_ID"));

        screen.findViewById(R.id.home_screen_search).performClick();
        idle(); // lifts ButterKnife's click debounce for later tests
        assertEquals(SearchUserActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenOpensWithFiveFeaturedUsers() throws Exception {
        MainActivity screen = openMainScreen();
        // Two photos, each with a spacer, fit beside the "more" indicator; their loads ask for layout.
        until(() -> screen.findViewById(R.id.chain_view) != null
                && ((ViewGroup) screen.findViewById(R.id.chain_view)).getChildCount() == 5);
        ViewGroup chain = screen.findViewById(R.id.chain_view);
        View first = chain.getChildAt(0);
        // Two seconds let the photo loads and any relayout run; the same first child and count
        // afterwards show the chain was not rebuilt.
        runFor(2000);
        assertSame(first, chain.getChildAt(0));
        assertEquals(5, chain.getChildCount());
    }

    @Test
    public void theSecondFeaturedCardOpensTheFeaturedScreenOnThatUser() throws Exception {
        MainActivity screen = openMainScreen();
        until(() -> screen.findViewById(R.id.chain_view) != null
                && ((ViewGroup) screen.findViewById(R.id.chain_view)).getChildCount() == 5);
        click(((ViewGroup) screen.findViewById(R.id.chain_view)).getChildAt(2)); // the second photo, past the first's spacer
        // The intent the click started is built into a real StoreActivity.
        StoreActivity featured = Robolectric.buildActivity(StoreActivity.class, nextStarted(screen)).setup().get();
        until(() -> featured.findViewById(R.id.metadata_location) != null
                && ((TextView) featured.findViewById(R.id.metadata_location)).getText().length() > 0);
        runFor(500); // the carousel lays its cards out once it has its width
        // Town 2 shows the featured screen opened on the second featured user, not the first.
        assertEquals("Town 2", ((TextView) featured.findViewById(R.id.metadata_location)).getText().toString());
    }

    @Test
    public void theGenderPopupOnceSkippedDoesNotReopenOnTheNextStart() throws Exception {
        TestBench.installStore(new AtomicInteger()); // the home prompts wait for the store's products
        Intent main = logIn("ivy@example.com", "secret1").getParcelableExtra("EXTRA_NEXT_INTENT");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, main).setup();
        // Nothing on this device has recorded a gender prompt yet, so the popup is due; it counts
        // only once its dialog exists.
        until(() -> genderPopup(first.get()) != null);
        genderPopup(first.get()).getDialog().findViewById(R.id.gender_popup_skip).performClick();
        idle();
        assertNull(genderPopup(first.get()));
        // The first screen is torn down fully before the same intent opens a second one, as on a
        // next start; two seconds later there is still no popup.
        first.pause().stop().destroy();

        MainActivity next = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        runFor(2000);
        assertNull(genderPopup(next));
    }

    @Test
    public void theDiscountPopupOffersTheListedDiscountPrice() throws Exception {
        // With no video match yet, the rating prompt stays away.
        MainActivity screen = openWithTheStore("LAST_GENDER_PREF_POPUP_SHOWN", "LAST_REGION_PREF_POPUP_SHOWN");
        until(() -> popup(screen, DiscountPopupFragment.class.getSimpleName()) != null);
        TextView details = popup(screen, DiscountPopupFragment.class.getSimpleName()).getDialog().findViewById(R.id.discount_details_text);
        // The expected text comes from the same resource with 1000, an empty string and $2.09, so
        // the test checks the values the popup fills in rather than the wording.
        assertEquals(screen.getString(R.string.discount_message, 1000, "", "$2.09"), details.getText().toString());
    }

    @Test
    public void aRegionPickedInTheRegionPromptOpensTheSubscriptionOfferWithItsPrices() throws Exception {
        // Only the gender prompt is marked as shown, so the region prompt can come up.
        MainActivity screen = openWithTheStore("LAST_GENDER_PREF_POPUP_SHOWN");
        until(() -> popup(screen, SubscribeRegionFragment.class.getSimpleName()) != null);
        RecyclerView regions = popup(screen, SubscribeRegionFragment.class.getSimpleName()).getDialog().findViewById(R.id.region_list);
        // The list shows two rows, and the second is Europe.
        until(() -> regions.getChildCount() == 2);
        TextView europe = regions.getChildAt(1).findViewById(R.id.geo_location_radio_button);
        assertEquals("Europe", europe.getText().toString());
        europe.setPressed(true); // a finger's tap: the card takes only a pressed pick
        click(europe);

        // Picking a region opens the subscription offer, which is looked up by the fragment's full
        // class name, not its simple name.
        until(() -> popup(screen, SubscriptionFragment.class.getName()) != null);
        Dialog offer = popup(screen, SubscriptionFragment.class.getName()).getDialog();
        TextView weekly = offer.findViewById(R.id.weekly_subscription_price);
        until(() -> weekly.length() > 0);
        assertEquals(screen.getString(R.string.cost_per_week, "$1.99"), weekly.getText().toString());
        // A quarter of the monthly price, per week.
        assertEquals(screen.getString(R.string.cost_per_week, "$1.24"), ((TextView) offer.findViewById(R.id.monthly_subscription_price)).getText().toString());
    }

    @Test
    public void theRatingPromptOnceTheMatchesReachTheSettingTakesTwoStarsToTheFeedbackScreen() throws Exception {
        // Five matches meet the rating prompt's setting; the count is stored before the screen
        // opens, because the app reads these values as it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("VIDEO_MATCH_COUNT", 5).apply();
        // The gender and region prompts are marked as just shown so that neither of them comes up.
        MainActivity screen = openWithTheStore("LAST_GENDER_PREF_POPUP_SHOWN", "LAST_REGION_PREF_POPUP_SHOWN");
        until(() -> popup(screen, RatingsPopupFragment.class.getName()) != null);
        Dialog rating = popup(screen, RatingsPopupFragment.class.getName()).getDialog();
        ((RatingBar) rating.findViewById(R.id.review_popup_rating)).setRating(2);
        // Submitting a two-star rating has to lead to FeedbackActivity.
        click(rating.findViewById(R.id.review_submit_button));
        assertEquals(FeedbackActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** The home prompts wait for the store's products; the device has just shown the given prompts. */
    private static MainActivity openWithTheStore(String... shownNow) {
        TestBench.installStore(new AtomicInteger());
        // Each named key gets the current time, which puts that prompt within its hour-long wait;
        // with no names, nothing is marked.
        for (String shown : shownNow) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putLong(shown, System.currentTimeMillis()).apply();
        }
        return openMainScreen();
    }

    private static DialogFragment genderPopup(MainActivity screen) {
        return popup(screen, GenderPopupFragment.class.getSimpleName());
    }

    private static DialogFragment popup(MainActivity screen, String tag) {
        DialogFragment popup = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment whose dialog is not created yet, or is already gone, counts as no popup, so
        // callers waiting on it wait for a live dialog.
        return popup == null || popup.getDialog() == null ? null : popup;
    }

    private static MainActivity openMainScreen() {
        // The main screen's intent is taken from inside the privacy screen's intent and opened
        // directly, skipping the privacy screen.
        Intent main = logIn("ivy@example.com", "secret1").getParcelableExtra("EXTRA_NEXT_INTENT");
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
