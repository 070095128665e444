/*
 * Runs StoreActivity against the bench server and a billing service from TestBench.installStore,
 * which is handed the AtomicInteger the test later reads as the consumed count. The test waits for
 * three packages and a balance of 7. It allows a buy Intent for tokens_100 and taps the first buy
 * button. It then feeds a purchase result straight into CoinsFragment. The server refuses every
 * validation, so after four attempts and a VALIDATE_IAP_FAILED analytics event, the counter and
 * the balance must be unchanged.
 */
package com.zaltevia.melon.profile;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;
import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void listsTheAnnouncedPackagesAndAPurchaseTheServerRefusesAddsNoCoins() throws Exception {
        TestBench.Account sam = server.user("Sam").signIn();
        server.grantTokens(sam.userId, 7);
        AtomicInteger consumed = new AtomicInteger();
        UnpaidBillingService store = TestBench.installStore(consumed);

        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class).setup();
        StoreActivity activity = controller.get();
        TextView count = activity.findViewById(R.id.token_count);
        RecyclerView list = activity.findViewById(R.id.token_recycler_view);
        // The list size and the formatted balance are awaited together, so neither assert races
        // the load.
        until(() -> list.getAdapter().getItemCount() == 3
                && activity.getString(R.string.token_available, 7).contentEquals(count.getText()));
        assertEquals(activity.getString(R.string.token_available, 7), count.getText().toString());
        // The announced packages only (not the discount), the one with fewer tokens first.
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView lays out no children until it is measured and laid out, so this is needed
        // before getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView firstBuy = list.getChildAt(0).findViewById(R.id.buy_token);
        // $0.99 on the first row shows the ordering, with the smallest package first.
        assertEquals("$0.99", firstBuy.getText().toString());

        // The store hands out a buy screen only because this test allowed it.
        store.allowBuyIntent("tokens_100", PendingIntent.getActivity(activity, 0, new Intent("buy"),
                PendingIntent.FLAG_IMMUTABLE));
        // Tapping buy must make the activity send the allowed IntentSender, which the shadow
        // records as the last request.
        click(firstBuy);
        assertNotNull(shadowOf(activity).getLastIntentSenderRequest());

        // Its answer goes to the server, which validates no purchase: nothing is consumed or credited.
        CoinsFragment coins = (CoinsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CoinsFragment.class.getName());
        // The result goes straight to the fragment with request code 17, and with purchase JSON
        // and signature under the in-app billing extra keys; the signature sig must reach the
        // server unchanged.
        coins.onActivityResult(17, Activity.RESULT_OK, new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"tokens_100\",\"purchaseToken\":\"t1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "sig"));
        // Tried once and retried three times, then the app tells its analytics that validation failed.
        until(() -> server.analyticsEvents().toString().contains("\"VALIDATE_IAP_FAILED\""));
        // 4 refused requests are one try plus three retries; the first one must carry the data
        // signature.
        assertEquals(4, server.refusedPurchases().size());
        assertTrue(server.refusedPurchases().get(0).contains("\"data_signature\":\"sig\""));
        // Zero consumptions and a balance still at 7 show that a refused purchase is neither
        // consumed nor credited.
        assertEquals(0, consumed.get());
        assertEquals(activity.getString(R.string.token_available, 7), count.getText().toString());
    }
}
