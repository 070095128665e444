/*
 * Shows a discount offer as a popup fragment and acts as the PurchaseView for a PurchaseScreen
 * presenter. The presenter pushes a product into showProduct, which either builds a styled message
 * or dismisses the popup; close and buy taps are forwarded back to the presenter. A purchase
 * PendingIntent is launched with request code 17, and only a RESULT_OK result carrying that same
 * code reaches the presenter's handleResult.
 */
package com.zaltevia.melon.home;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltevia.core.View2;
import com.zaltevia.core.screens.PurchaseScreen;
import com.zaltevia.core.screens.PurchaseView;
import com.zaltevia.entity.iab.IabProduct;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.utils.AppUtils;
import g.a.a_2;

public class DiscountPopupFragment extends BaseFragment implements PurchaseView {

    @BindView(R.id.discount_details_text)
    TextView discountDetails;

    @BindView(R.id.discount_percentage_prompt)
    TextView discountPercentage;


    @Override
    public View2 getModel() {
        // Goes through getPresenterView, which returns this fragment, so the model handed to the
        // base class is the popup itself.
        return getPresenterView();
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    public PurchaseView getPresenterView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_discount_popup, container, false);
        // Binding must follow inflation so the two text fields and the click handlers refer to
        // views of this layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.hideKeyboard(getActivity());
    }

    @Override
    public void showProduct(IabProduct product) {
        // Without a product or a price there is nothing to show, so the popup closes instead of
        // rendering a partial message.
        if (product == null || product.getPrice() == null) {
            dismiss();
        } else {

            // The same format call is repeated for the spannable below, so indexes found in msg
            // line up with the text being styled.
            String msg = getString(R.string.discount_message, product.getValue(), "", product.getPrice());

            // Each highlighted range ends one character past its token; for a value of 500 found
            // at index 0, tokenEnd is 0 + 3 + 1 = 4.
            int tokenStart = msg.indexOf(String.valueOf(product.getValue()));
            int tokenEnd = tokenStart + String.valueOf(product.getValue()).length() + 1;
            a_2.a("TOKEN: " + tokenEnd);

            int priceStart = msg.indexOf(product.getPrice());
            a_2.a("PRICE START: %d", priceStart);
            int priceEnd = priceStart + product.getPrice().length() + 1;
            a_2.a("PRICE START: %d", priceEnd);


            final SpannableString spannable = new SpannableString(getString(R.string.discount_message, product.getValue(), "", product.getPrice()));

            // indexOf gives -1 when the token is not in the formatted string, and that span is
            // then skipped.
            if (tokenStart >= 0) {
                spannable.setSpan(new RelativeSizeSpan(3.0f), tokenStart, tokenEnd, 0);
            }

            if (priceStart >= 0) {
                // The price range gets both a doubled text size and the accent color.
                spannable.setSpan(new RelativeSizeSpan(2.0f), priceStart, priceEnd, 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), priceStart, priceEnd, 0);
            }

            discountDetails.setText(spannable);
            // The percentage shown is the fixed number 70, not a value read from the product.
            discountPercentage.setText(getString(R.string.discount_percent_off_message, 70));
        }
    }

    @Override
    public void hidePurchase() {
        dismiss();
    }

    @OnClick
    void onCloseClicked() {
        ((PurchaseScreen) getPresenter()).closePopup();
    }

    @OnClick
    void onBuyNowClicked() {
        ((PurchaseScreen) getPresenter()).buyProduct();
    }

    @Override
    public void showPurchaseIntent(PendingIntent pendingIntent) {
        try {
            // Request code 17 has to match the check in onActivityResult, or the result would
            // never reach the presenter.
            startIntentSenderForResult(pendingIntent.getIntentSender(), 17, new Intent(), 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            // A failed send is passed to a_2.b and otherwise ignored, leaving the popup open.
            a_2.b(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or any other request code, is left to the superclass
        // alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            ((PurchaseScreen) getPresenter()).handleResult(data);
        }
    }
}
