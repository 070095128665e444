/*
 * Declares the injection contract for activities, with one inject overload per activity class
 * across chat, home, profile and settings screens. Java picks the overload from the argument's
 * static type, so a new activity needs its own inject method here before it can be passed in.
 * Instances come from an ActivityComponentProvider. ActivityComponentLoader gets that provider
 * from MelonApplication for a given activity class and calls create() only when it has no
 * component cached.
 */
package com.zaltevia.melon.dagger;

import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.chat.PhotoPreviewActivity;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.EmailAssociationActivity;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.home.ForgotPasswordActivity;
import com.zaltevia.melon.home.GenderSelectionActivity;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.home.SearchUserActivity;
import com.zaltevia.melon.home.SplashActivity;
import com.zaltevia.melon.profile.EditProfileActivity;
import com.zaltevia.melon.profile.FacebookInviteActivity;
import com.zaltevia.melon.profile.ProfileActivity;
import com.zaltevia.melon.profile.SettingsActivity;
import com.zaltevia.melon.profile.StoreActivity;
import com.zaltevia.melon.settings.FeedbackActivity;

public interface ActivityComponent {
    void inject(ChatDetailsActivity activity);
    void inject(VideoChatActivity activity);
    void inject(PhotoPreviewActivity activity);

    void inject(EntranceActivity activity);
    void inject(MainActivity activity);
    void inject(SearchUserActivity activity);
    void inject(SplashActivity activity);
    void inject(GenderSelectionActivity activity);
    void inject(EmailAssociationActivity activity);
    void inject(ForgotPasswordActivity activity);
    void inject(AcceptPrivacyActivity activity);

    void inject(EditProfileActivity activity);
    void inject(ProfileActivity activity);
    void inject(SettingsActivity activity);
    void inject(StoreActivity activity);

    void inject(FeedbackActivity activity);
    void inject(FacebookInviteActivity activity);

    /**
     * Factory that ActivityComponentLoader.d() calls; the loader keeps the result until h() clears
     * it.
     */
    interface ActivityComponentProvider {
        ActivityComponent create();
    }
}
