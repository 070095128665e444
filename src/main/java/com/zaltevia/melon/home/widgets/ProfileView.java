/*
 * Shows a user's screen name, a blurred and rounded photo, the likes count and how long ago a
 * match happened. The constructor inflates profile_view into this layout and binds its views.
 * After that, setUser and setMatchTime fill the views independently.
 */
package com.zaltevia.melon.home.widgets;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.c_2;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.d_2;
import com.bumptech.glide.g.g_2;
import com.zaltevia.core.model.User;
import com.zaltevia.melon.R;
import com.zaltevia.melon.utils.BgBlurTransformation;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfileView extends ConstraintLayout {
  @BindDimen(R.dimen.profile_width) int imageWidth;
  @BindDimen(R.dimen.profile_height) int imageHeight;
  @BindDimen(R.dimen.profile_radius) int cornerRadius;

  @BindView(R.id.profile_image) ImageView profileImage;
  @BindView(R.id.profile_screen_name) TextView screenName;
  @BindView(R.id.profile_likes) TextView likesCount;
  @BindView(R.id.profile_match_time) TextView matchTime;

  public ProfileView(Context context) {
    this(context, null);
  }

  public ProfileView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.profile_view, this, true);
    ButterKnife.bind(this, this);
  }

  public void setUser(User user) {
    screenName.setText(user.getScreenName());
    // The URL load and the fallback load share one options set, so the placeholder resource gets
    // the same blur and rounding as a real photo.
    g_2 options = new g_2()
        .a(new Transformation[]{new BgBlurTransformation(), new c_2(cornerRadius, 0)})
        .a(R.drawable.profile_placeholder);
    // A null or empty URL falls back to loading the placeholder resource itself.
    if (user.getImageUrl() != null && !user.getImageUrl().isEmpty()) {
      d_2.a(this)
          .a(user.getImageUrl())
          .a(options)
          .a(profileImage);
    } else {
      d_2.a(this)
          .a(Integer.valueOf(R.drawable.profile_placeholder))
          .a(options)
          .a(profileImage);
    }
    // A negative likes value leaves the previous text in place, which on a reused view may belong
    // to the last user.
    if (user.getLikes() >= 0) {
      likesCount.setText(String.valueOf(user.getLikes()));
    }
  }

  public void setMatchTime(Date date) {
    if (date != null) {
      // The one-minute resolution rounds to whole minutes, so a match 90 seconds ago reads as one
      // minute; a null date leaves the old text.
      CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(date.getTime(), Calendar.getInstance(Locale.US).getTime().getTime(), 60 * 1000, DateUtils.FORMAT_ABBREV_RELATIVE);
      matchTime.setText(timeAgo);
    }
  }
}
