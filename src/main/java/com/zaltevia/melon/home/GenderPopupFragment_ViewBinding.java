/*
 * Binds the gender popup layout into a GenderPopupFragment and later unbinds it. The constructor
 * fills the fragment's view fields and attaches debounced click listeners that call its handlers.
 * The three gender containers and the buy button are required, while the cost texts and the close
 * and skip buttons may be missing. Each view that gets a listener is also kept in a field here so
 * unbind can detach it. unbind can run only once: a second call throws because target is already
 * null.
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class GenderPopupFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GenderPopupFragment target;

  private View closeButtonView;

  private View skipView;

  private View maleContainerView;

  private View femaleContainerView;

  private View anyoneContainerView;

  private View buyTokensView;

  public GenderPopupFragment_ViewBinding(final GenderPopupFragment target, View source) {
    this.target = target;

    View view;
    // A required id missing from the layout makes construction fail, with the field name in the
    // message.
    target.buyContainer = Utils.findRequiredView(source, R.id.gender_popup_buy_container, "field 'buyContainer'");
    target.prefContainer = Utils.findRequiredView(source, R.id.gender_popup_preference_container, "field 'prefContainer'");
    target.tokenInfo = Utils.findRequiredViewAsType(source, R.id.gender_popup_token_info_prompt, "field 'tokenInfo'", TextView.class);
    // The same view becomes the fragment field and the listener holder; the female and anyone
    // containers follow the same pattern.
    view = Utils.findRequiredView(source, R.id.popup_male_container, "field 'maleContainer' and method 'onMaleClicked'");
    target.maleContainer = view;
    maleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_female_container, "field 'femaleContainer' and method 'onFemaleClicked'");
    target.femaleContainer = view;
    femaleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_anyone_container, "field 'anyoneContainer' and method 'onAnyoneClicked'");
    target.anyoneContainer = view;
    anyoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnyoneClicked();
      }
    });
    // Optional lookups leave the field null when the id is absent, which hideCosts and setCostText
    // check for.
    target.maleCost = Utils.findOptionalViewAsType(source, R.id.popup_male_cost, "field 'maleCost'", TextView.class);
    target.femaleCost = Utils.findOptionalViewAsType(source, R.id.popup_female_cost, "field 'femaleCost'", TextView.class);
    target.anyoneCost = Utils.findOptionalViewAsType(source, R.id.popup_anyone_cost, "field 'anyoneCost'", TextView.class);
    // Plain findViewById lets a missing close button leave closeButtonView null instead of
    // failing, matching the @Optional onCloseClicked.
    view = source.findViewById(R.id.close_button);
    if (view != null) {
      closeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCloseClicked();
        }
      });
    }
    // The skip button gets the same optional handling, matching the @Optional onSkipClicked.
    view = source.findViewById(R.id.gender_popup_skip);
    if (view != null) {
      skipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSkipClicked();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.gender_popup_buy_tokens, "method 'onBuyTokenClicked'");
    buyTokensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyTokenClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call throws at the check above.
    this.target = null;

    // Removing the listeners stops the views holding the anonymous listeners, which capture the
    // fragment.
    maleContainerView.setOnClickListener(null);
    maleContainerView = null;
    femaleContainerView.setOnClickListener(null);
    femaleContainerView = null;
    anyoneContainerView.setOnClickListener(null);
    anyoneContainerView = null;
    // the close and skip views are optional in the layout
    if (closeButtonView != null) {
      closeButtonView.setOnClickListener(null);
      closeButtonView = null;
    }
    if (skipView != null) {
      skipView.setOnClickListener(null);
      skipView = null;
    }
    buyTokensView.setOnClickListener(null);
    buyTokensView = null;
  }
}
