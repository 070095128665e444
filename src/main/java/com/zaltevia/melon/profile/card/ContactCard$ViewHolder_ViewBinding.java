/*
 * Wires a ContactCard.ViewHolder to its row layout: the constructor finds the checkbox and image
 * views by id, stores them in the holder, and reads the small avatar size in pixels, while unbind
 * later drops the two view references.
 */
package com.zaltevia.melon.profile.card;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class ContactCard$ViewHolder_ViewBinding implements Unbinder {
  private ContactCard.ViewHolder target;

  public ContactCard$ViewHolder_ViewBinding(ContactCard.ViewHolder target, View source) {
    this.target = target;

    target.contactView = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'contactView'", CheckBox.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'imageView'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // This is converted to whole pixels here so that ContactCard can pass it straight to the image
    // request as its size.
    target.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_size_small);
  }

  @Override
  public void unbind() {
    ContactCard.ViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactView = null;
    target.imageView = null;
  }
}
