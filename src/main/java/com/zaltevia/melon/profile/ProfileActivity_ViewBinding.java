/*
 * Connects ProfileActivity to its layout when given the root view. Some fields and click handlers
 * are required, and a missing one stops binding with an error. The others are optional: toolbar,
 * title, username, the metadata views and the buy and close buttons become null or get no handler
 * when absent. This is what lets one activity serve layouts with different sets of views. Last, it
 * reads the large avatar size from resources.
 */
package com.zaltevia.melon.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Kept so the click callbacks can call back into the activity.
     */
    private ProfileActivity target;

    private View editProfileView;
    private View buyTokenView;
    private View closeButtonView;

    public ProfileActivity_ViewBinding(ProfileActivity target, View activity) {
        super(target, activity);
        this.target = target;
        // Optional lookups return null when the id is missing, which matches the @Nullable fields
        // the activity checks.
        target.toolbar = Utils.findOptionalViewAsType(activity, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findOptionalViewAsType(activity, R.id.toolbar_screen_title, "field 'titleText'", TextView.class);
        // These required views throw at bind time if the layout lacks them, so every profile
        // layout must include them.
        target.likesCount = Utils.findRequiredViewAsType(activity, R.id.profile_likes_count_text, "field 'likesCount'", TextView.class);
        target.coinsCount = Utils.findRequiredViewAsType(activity, R.id.profile_coins_count_text, "field 'coinsCount'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(activity, R.id.profile_user_image, "field 'userImage'", ImageView.class);
        target.displayName = Utils.findRequiredViewAsType(activity, R.id.profile_display_name_text, "field 'displayName'", TextView.class);
        target.userNameText = Utils.findOptionalViewAsType(activity, R.id.profile_username_text, "field 'userNameText'", TextView.class);
        target.metaAge = Utils.findOptionalViewAsType(activity, R.id.metadata_age, "field 'metaAge'", TextView.class);
        target.metaGender = Utils.findOptionalViewAsType(activity, R.id.metadata_gender, "field 'metaGender'", TextView.class);
        target.metaLocation = Utils.findOptionalViewAsType(activity, R.id.metadata_location, "field 'metaLocation'", TextView.class);
        target.metaData = Utils.findOptionalViewAsType(activity, R.id.metadata, "field 'metaData'", TextView.class);
        target.metaStatus = Utils.findRequiredViewAsType(activity, R.id.metadata_status, "field 'metaStatus'", TextView.class);
        // The edit button is required; its click goes to onEditProfileClicked through a debouncing
        // listener that ignores rapid repeat taps.
        editProfileView = Utils.findRequiredView(activity, R.id.profile_edit_text, "method 'onEditProfileClicked'");
        editProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onEditProfileClicked();
            }
        });

        // Looked up directly, so a missing buy_token is skipped without error and onBuyMoreClicked
        // can never fire for that layout.
        View buyToken = activity.findViewById(R.id.buy_token);
        if (buyToken != null) {
            buyTokenView = buyToken;
            buyTokenView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onBuyMoreClicked();
                }
            });
        }

        // Same optional handling for the close button, which leads to onBackClicked.
        View closeButton = activity.findViewById(R.id.close_button);
        if (closeButton != null) {
            closeButtonView = closeButton;
            closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onBackClicked();
                }
            });
        }

        Context context = activity.getContext();
        Resources res = context.getResources();
        // Reads the dimension converted to whole pixels for this display.
        target.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_size_large);
    }
}
