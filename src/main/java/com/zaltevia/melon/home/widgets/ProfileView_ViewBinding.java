/*
 * Binds ProfileView's four child views by id and reads its three pixel dimensions from the
 * resources of the source view's context. unbind clears only the view references and leaves the
 * dimension values set. It may be called only once.
 */
package com.zaltevia.melon.home.widgets;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class ProfileView_ViewBinding implements Unbinder {
  private ProfileView target;

  public ProfileView_ViewBinding(ProfileView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given type.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.screenName = Utils.findRequiredViewAsType(source, R.id.profile_screen_name, "field 'screenName'", TextView.class);
    target.likesCount = Utils.findRequiredViewAsType(source, R.id.profile_likes, "field 'likesCount'", TextView.class);
    target.matchTime = Utils.findRequiredViewAsType(source, R.id.profile_match_time, "field 'matchTime'", TextView.class);

    // Dimensions are read through the source view's context; ProfileView.init passes the view
    // itself as the source.
    Resources res = source.getContext().getResources();
    target.imageWidth = res.getDimensionPixelSize(R.dimen.profile_width);
    target.imageHeight = res.getDimensionPixelSize(R.dimen.profile_height);
    target.cornerRadius = res.getDimensionPixelSize(R.dimen.profile_radius);
  }

  @Override
  public void unbind() {
    ProfileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any repeat call fail the null check
    // above.
    this.target = null;

    target.profileImage = null;
    target.screenName = null;
    target.likesCount = null;
    target.matchTime = null;
  }
}
