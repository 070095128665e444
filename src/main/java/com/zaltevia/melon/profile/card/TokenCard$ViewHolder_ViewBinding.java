/*
 * Binds a TokenCard.ViewHolder to its row: the constructor finds the token image, value text and
 * buy button by id and stores them in the holder, and unbind nulls those three fields.
 */
package com.zaltevia.melon.profile.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class TokenCard$ViewHolder_ViewBinding implements Unbinder {
  private TokenCard.ViewHolder target;

  public TokenCard$ViewHolder_ViewBinding(TokenCard.ViewHolder target, View source) {
    this.target = target;

    target.tokenImage = Utils.findRequiredViewAsType(source, R.id.token_image, "field 'tokenImage'", ImageView.class);
    target.tokenValue = Utils.findRequiredViewAsType(source, R.id.token_value, "field 'tokenValue'", TextView.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.buy_token, "field 'buyButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TokenCard.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of touching fields it has already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tokenImage = null;
    target.tokenValue = null;
    target.buyButton = null;
  }
}
