/*
 * Fills the text views of a ProfilePopupFragment from a User and builds the image transformation
 * for its header, both through the single Companion instance, which its private constructor keeps
 * the only one.
 */
package com.zaltevia.melon.home;

import android.text.TextUtils;
import android.widget.TextView;

import com.zaltevia.core.model.User;
import com.zaltevia.melon.utils.AppUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class ProfilePopupBinder {
    public static final ProfilePopupBinderCompanion Companion = new ProfilePopupBinderCompanion();

    public static final class ProfilePopupBinderCompanion {
        private ProfilePopupBinderCompanion() {
        }

        public final void bindUser(ProfilePopupFragment profileFragment, User user) {
            TextView textView = profileFragment.likesCount;
            // String.valueOf turns the likes count into text; age and gender formatting is left to
            // AppUtils, which writes into the fragment's views.
            textView.setText(String.valueOf(user.getLikesCount()));
            AppUtils.setAgeText(profileFragment.ageView, user.getBirthday());
            AppUtils.setGenderText(profileFragment.genderView, user.getGender());
            TextView textView2 = profileFragment.aboutView;
            textView2.setText(user.getAbout());
            textView = profileFragment.locationView;
            textView.setText(user.getLocation());
            textView = profileFragment.screenName;
            // TextUtils.isEmpty treats null and "" alike, so a user with either gets the
            // fragment's defaultName instead.
            textView.setText(TextUtils.isEmpty(user.getScreenName()) ? profileFragment.defaultName : user.getScreenName());
        }

        /**
         * Rounds only the top corners, by the fragment's cornerRadius, with zero margin.
         */
        public final RoundedCornersTransformation createRoundedOutline(ProfilePopupFragment profileFragment) {
            return new RoundedCornersTransformation(profileFragment.cornerRadius, 0,
                    RoundedCornersTransformation.CornerType.TOP);
        }
    }
}
