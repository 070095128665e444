/*
 * Builds the view bindings for the gender selection activity from its inflated layout, after the
 * base activity binding has run. Each view is looked up by id, and a required id that is missing
 * throws, with the quoted description naming the field or method. Views are stored in the
 * activity's public fields. Clickable ones also get debounced listeners that forward to the
 * matching handler: the coin count opens the store, the action button starts the chat, each of the
 * three containers picks a gender, and the close button closes. The close button is kept only for
 * its listener, and the four text views get no listener.
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public final class GenderSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GenderSelectionActivity target;

  /**
   * These hold the views that received listeners, one per clickable view.
   */
  private View coinsCountView;

  private View ctaButtonView;

  private View maleContainerView;

  private View femaleContainerView;

  private View anyoneContainerView;

  private View closeButtonView;

  public GenderSelectionActivity_ViewBinding(final GenderSelectionActivity target, View source) {
    // The base class binds the inherited views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.coins_count_text, "field 'coinsText' and method 'onCoinsClick'");
    target.coinsText = Utils.castView(view, R.id.coins_count_text, "field 'coinsText'", TextView.class);
    coinsCountView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoinsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_popup_skip, "field 'ctaButton' and method 'onChatNowClick'");
    // The gender_popup_skip view serves both as the action-button field and as the trigger for
    // starting the chat.
    target.ctaButton = Utils.castView(view, R.id.gender_popup_skip, "field 'ctaButton'", TextView.class);
    ctaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_male_container, "field 'maleButton' and method 'onMaleClick'");
    // The containers are stored as plain View with no cast, because the activity needs only their
    // selected state.
    target.maleButton = view;
    maleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_female_container, "field 'femaleButton' and method 'onFemaleClick'");
    target.femaleButton = view;
    femaleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_anyone_container, "field 'anyoneButton' and method 'onAnyoneClick'");
    target.anyoneButton = view;
    anyoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnyoneClick();
      }
    });
    // These text views are display-only, so they are bound without click listeners.
    target.tokenInfoView = Utils.findRequiredViewAsType(source, R.id.gender_popup_token_info_prompt, "field 'tokenInfoView'", TextView.class);
    target.maleCost = Utils.findRequiredViewAsType(source, R.id.popup_male_cost, "field 'maleCost'", TextView.class);
    target.femaleCost = Utils.findRequiredViewAsType(source, R.id.popup_female_cost, "field 'femaleCost'", TextView.class);
    target.anyoneCost = Utils.findRequiredViewAsType(source, R.id.popup_anyone_cost, "field 'anyoneCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }
}
