/*
 * Declares the injection contract for fragments, with one inject overload per fragment class
 * across chat, home and profile screens. The overload is chosen from the argument's static type,
 * so each new fragment needs a matching method here. Implementations come from a
 * FragmentComponentProvider. FragmentComponentLoader takes that provider from
 * MelonApplication.getAppComponentBuilder() and calls create() only when it holds no component.
 */
package com.zaltevia.melon.dagger;

import com.zaltevia.melon.chat.ConnectedFragment;
import com.zaltevia.melon.chat.ConnectingFragment;
import com.zaltevia.melon.chat.DirectCallFragment;
import com.zaltevia.melon.chat.GeoFilterFragment;
import com.zaltevia.melon.chat.WaitingFragment;
import com.zaltevia.melon.home.AuthFragment;
import com.zaltevia.melon.home.DiscountPopupFragment;
import com.zaltevia.melon.home.FeaturedUsersFragment;
import com.zaltevia.melon.home.GenderPopupFragment;
import com.zaltevia.melon.home.HomeFragment;
import com.zaltevia.melon.home.OnboardingFragment;
import com.zaltevia.melon.home.ProfilePopupFragment;
import com.zaltevia.melon.home.RatingsPopupFragment;
import com.zaltevia.melon.home.SubscribeRegionFragment;
import com.zaltevia.melon.home.UserHistoryFragment;
import com.zaltevia.melon.profile.CoinsFragment;
import com.zaltevia.melon.profile.SubscriptionFragment;

public interface FragmentComponent {
    void inject(ConnectedFragment fragment);
    void inject(ConnectingFragment fragment);
    void inject(DirectCallFragment fragment);
    void inject(GeoFilterFragment fragment);
    void inject(WaitingFragment fragment);

    void inject(UserHistoryFragment fragment);
    void inject(OnboardingFragment fragment);
    void inject(AuthFragment fragment);
    void inject(HomeFragment fragment);
    void inject(FeaturedUsersFragment fragment);
    void inject(ProfilePopupFragment fragment);
    void inject(GenderPopupFragment fragment);
    void inject(RatingsPopupFragment fragment);
    void inject(SubscribeRegionFragment fragment);
    void inject(DiscountPopupFragment fragment);

    void inject(CoinsFragment fragment);
    void inject(SubscriptionFragment fragment);

    /**
     * Factory called from FragmentComponentLoader.d(); the loader keeps what it returns until h()
     * runs.
     */
    interface FragmentComponentProvider {
        FragmentComponent create();
    }
}
