/*
 * Runs the screen where the user chooses whether a video chat partner should be male, female or
 * anyone, and shows the coin balance and the cost of the choice. The inherited presenter, cast to
 * BindPresenter, calls back through the ItemView methods here (showGenderCost, showCoinBalance,
 * openVideoChatAndFinish, openTokenStore), and click handlers send choices back to it. Every
 * gender change goes through selectGender, which stores the choice, asks the presenter whether it
 * is affordable, and updates the action label and selection highlight. onChatNowClick later passes
 * the stored choice to the presenter.
 */
package com.zaltevia.melon.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltevia.core.View2;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.screens.BindPresenter;
import com.zaltevia.core.screens.ItemView;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.profile.StoreActivity;

import kotlin.text.StringsKt;

public final class GenderSelectionActivity extends BaseActivity implements ItemView {

    @BindView(R.id.coins_count_text)
    public TextView coinsText;
    @BindView(R.id.gender_popup_skip)
    public TextView ctaButton;
    @BindView(R.id.gender_popup_token_info_prompt)
    public TextView tokenInfoView;
    @BindView(R.id.popup_male_cost)
    public TextView maleCost;
    @BindView(R.id.popup_female_cost)
    public TextView femaleCost;
    @BindView(R.id.popup_anyone_cost)
    public TextView anyoneCost;

    /**
     * Starts as ANYONE and changes only in selectGender, so a chat started without any click uses
     * ANYONE.
     */
    private Chat selectedGender = Chat.ANYONE;

    @BindView(R.id.popup_male_container)
    public View maleButton;
    @BindView(R.id.popup_female_container)
    public View femaleButton;
    @BindView(R.id.popup_anyone_container)
    public View anyoneButton;

    @Override
    public View2 getModel() {
        // Returns this same activity, seen through its ItemView role and cast to View2.
        return ((View2) asGenderSelectionView());
    }

    /**
     * These setters replace the bound containers that selectGender toggles, so a replacement must
     * be set before the next selection.
     */
    public final void setMaleButton(View maleButton) {
        this.maleButton = maleButton;
    }

    public final void setFemaleButton(View femaleButton) {
        this.femaleButton = femaleButton;
    }

    public final void setAnyoneButton(View anyoneButton) {
        this.anyoneButton = anyoneButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fagment_gender_selection);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind((Activity) this);
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public ItemView asGenderSelectionView() {
        return ((ItemView) this);
    }

    @Override
    public String getScreenName() {
        return "GENDER_SELECTION_SCREEN";
    }

    @Override
    public void showGenderCost(int cost, Chat gender) {
        // The same number goes to the male and female cost views, and anyoneCost is not written
        // here.
        String formattedCost = String.valueOf(cost);
        maleCost.setText(formattedCost);
        femaleCost.setText(formattedCost);
        String message = getString(R.string.gender_token_message, formattedCost);
        // Makes the cost inside the message bold
        int start = StringsKt.indexOf((CharSequence) message, formattedCost, 0, false);
        SpannableString formattedMessage = new SpannableString(message);
        // indexOf returns the first match or -1, so the span is skipped when the message lacks the
        // number. If a digit sequence equal to the cost appears earlier in the text, that earlier
        // one is bolded: for cost 12 found at index 20, characters 20 to 21 are bolded.
        if (start >= 0) {
            formattedMessage.setSpan(new StyleSpan(Typeface.BOLD), start, start + formattedCost.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tokenInfoView.setText(formattedMessage);

        // Re-running the selection lets the label and highlight reflect the new cost for the
        // gender the presenter passed in.
        selectGender(gender);
    }

    @Override
    public void openVideoChatAndFinish(Bundle args) {
        Intent intent = new Intent(this, VideoChatActivity.class);
        intent.putExtras(args);
        startActivity(intent);
        // finish() drops this screen, so back from the video chat does not return here.
        finish();
    }

    @Override
    public void showCoinBalance(CoinBalance token) {
        // The token count is shown as a plain integer with no formatting.
        coinsText.setText(String.valueOf(token.tokens));
    }

    @Override
    public void openTokenStore() {
        Intent intent = new Intent(this, StoreActivity.class);
        // The store opens on top without finishing, so this screen is still there when the user
        // comes back.
        startActivity(intent);
    }

    @OnClick
    public final void onCoinsClick() {
        ((BindPresenter) presenter).openTokenStore();
    }


    @OnClick
    public final void onCloseClick() {
        // The choice is reset to ANYONE before closing, which also reports ANYONE to the presenter
        // through selectGender.
        selectGender(Chat.ANYONE);
        finish();
    }

    @OnClick
    public final void onMaleClick() {
        selectGender(Chat.MALE);
    }

    @OnClick
    public final void onFemaleClick() {
        selectGender(Chat.FEMALE);
    }

    @OnClick
    public final void onAnyoneClick() {
        selectGender(Chat.ANYONE);
    }

    /**
     * The presenter's boolean decides the label: true gives start_chat and false gives
     * buy_token_v2. The switch then highlights exactly one container and shows the token message
     * only for MALE or FEMALE. INVISIBLE keeps the message's layout space so the popup does not
     * shift. A Chat value not listed here leaves the highlight as it was.
     */
    private void selectGender(Chat gender) {
        selectedGender = gender;
        if (((BindPresenter) presenter).setGenderAndCanAfford(gender)) {
            ctaButton.setText(R.string.start_chat);
        } else {
            ctaButton.setText(R.string.buy_token_v2);
        }
        switch (gender) {
            case ANYONE:
                maleButton.setSelected(false);
                femaleButton.setSelected(false);
                anyoneButton.setSelected(true);
                tokenInfoView.setVisibility(View.INVISIBLE);
                break;
            case MALE:
                maleButton.setSelected(true);
                femaleButton.setSelected(false);
                anyoneButton.setSelected(false);
                tokenInfoView.setVisibility(View.VISIBLE);
                break;
            case FEMALE:
                maleButton.setSelected(false);
                femaleButton.setSelected(true);
                anyoneButton.setSelected(false);
                tokenInfoView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick
    public final void onChatNowClick() {
        ((BindPresenter) presenter).startVideoChat(selectedGender);
    }
}
