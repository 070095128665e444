/*
 * Binds EntranceActivity's onboarding views after the base binding; only the root container is
 * required, while the logo, video view and background may be absent and then stay null.
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class EntranceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EntranceActivity target;

  public EntranceActivity_ViewBinding(EntranceActivity target, View source) {
    super(target, source);

    this.target = target;

    // A plain lookup returns null instead of failing, which is why the activity null-checks these
    // views.
    target.onboardingLogo = source.findViewById(R.id.onboarding_logo);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.videoView = Utils.findOptionalViewAsType(source, R.id.onboarding_video_view, "field 'videoView'", VideoView.class);
    target.background = source.findViewById(R.id.onboarding_background);
  }
}
