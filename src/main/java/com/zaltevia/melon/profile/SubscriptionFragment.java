/*
 * Shows the weekly and monthly subscription offers and forwards the user's choice to the
 * presenter, which the fragment reaches through getPresenter() cast to SubscriptionContract. The
 * screen starts with a progress indicator and stays that way until the presenter calls showPrices.
 * When the presenter needs a purchase flow it calls showResolution, which starts the PendingIntent
 * for a result. onActivityResult hands successful results with the matching request code back to
 * the presenter's handleResult. Both close() and the optional close button end by dismissing the
 * fragment.
 */
package com.zaltevia.melon.profile;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zaltevia.core.View2;
import com.zaltevia.core.mvp.SubscriptionContract;
import com.zaltevia.core.mvp.SubscriptionMvpView;
import com.zaltevia.entity.iab.IabProduct;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.utils.AppUtils;

public class SubscriptionFragment extends BaseFragment implements SubscriptionMvpView {

    /**
     * Request code that ties showResolution to onActivityResult; both must use the same value.
     */
    private static final int SUBSCRIPTION_REQUEST = 17;

    @BindView(R.id.weekly_subscription_price)
    TextView weeklySubscriptionPrice;
    @BindView(R.id.monthly_subscription_price)
    TextView monthlySubscriptionPrice;
    @BindView(R.id.weekly_subscription)
    View weeklySubscriptionView;
    @BindView(R.id.monthly_subscription)
    View monthlySubscriptionView;
    @BindView(R.id.subs_progress_bar)
    View progressBar;

    public SubscriptionFragment() {
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View2 getModel() {
        // Hands the base class this fragment as its view, through getSubscriptionView.
        return getSubscriptionView();
    }

    public SubscriptionMvpView getSubscriptionView() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscription, container, false);
        ButterKnife.bind(this, rootView);
        // INVISIBLE rather than GONE keeps the offers' layout space, so the screen does not shift
        // when showPrices reveals them.
        weeklySubscriptionView.setVisibility(View.INVISIBLE);
        monthlySubscriptionView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.hideKeyboard(getActivity());
    }

    @OnClick
    public void onMonthlySubscriptionClick() {
        ((SubscriptionContract) getPresenter()).buyMonthly();
    }

    @OnClick
    public void onWeeklySubscriptionClick() {
        ((SubscriptionContract) getPresenter()).buyWeekly();
    }

    @Optional
    @OnClick
    public void onCloseClick() {
        close();
    }

    @Override
    public void showPrices(IabProduct weekly, IabProduct monthly) {

        progressBar.setVisibility(View.GONE);
        weeklySubscriptionView.setVisibility(View.VISIBLE);
        monthlySubscriptionView.setVisibility(View.VISIBLE);
        String weeklyPrice = AppUtils.formatProductPrice(weekly);
        String weeklyPriceText = getString(R.string.cost_per_week, weeklyPrice);

        // The safe variant can return null. In that case the code falls back to the monthly price,
        // labelled per month instead of per week.
        String monthlyPrice = AppUtils.formatProductPriceSafe(monthly);
        String monthlyPriceText;
        if (monthlyPrice != null) {
            monthlyPriceText = getString(R.string.cost_per_week, monthlyPrice);
        } else {
            //No per-week price for the monthly plan - show the monthly price
            monthlyPrice = monthly.getPrice();
            monthlyPriceText = getString(R.string.cost_per_month, monthlyPrice);
        }

        //Enlarge the price inside each text
        SpannableString weeklySpan = new SpannableString(weeklyPriceText);
        SpannableString monthlySpan = new SpannableString(monthlyPriceText);
        // Locates the price inside the formatted text. For example, the price "$1.99" in "Only
        // $1.99 a week" starts at index 5 and ends at 10. The resource strings must contain the
        // price verbatim; if indexOf returns -1, setSpan rejects the range.
        int startIndex = weeklyPriceText.indexOf(weeklyPrice);
        int endIndex = startIndex + weeklyPrice.length();
        int startIndex2 = monthlyPriceText.indexOf(monthlyPrice);
        int endIndex2 = startIndex2 + monthlyPrice.length();

        // RelativeSizeSpan(1.8f) draws only that range at 1.8 times the TextView's text size,
        // which makes the price stand out from its label.
        monthlySpan.setSpan(new RelativeSizeSpan(1.8f), startIndex2, endIndex2, 0);
        weeklySpan.setSpan(new RelativeSizeSpan(1.8f), startIndex, endIndex, 0);

        weeklySubscriptionPrice.setText(weeklySpan);
        monthlySubscriptionPrice.setText(monthlySpan);
    }

    @Override
    public void showResolution(PendingIntent pendingIntent) {
        try {
            // The fragment's own startIntentSenderForResult routes the result back to this
            // fragment's onActivityResult. The empty Intent fills nothing in, and the zero flags
            // leave the sender's flags unchanged.
            startIntentSenderForResult(pendingIntent.getIntentSender(), SUBSCRIPTION_REQUEST, new Intent(), 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            // A send failure is caught here, so no result will come back for this request.
            g.a.a_2.b(e);
        }
    }



    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed flows, and results for other request codes, are not passed to the
        // presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == SUBSCRIPTION_REQUEST) {
            ((SubscriptionContract) getPresenter()).handleResult(data);
        }
    }
}
