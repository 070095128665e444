/*
 * Configures the two-tab home screen: it maps tab positions to page numbers 1 and 2 and back, sets
 * the inherited screenName, and shows the app title. The other members are inherited from
 * MainBaseActivity.
 */
package com.zaltevia.melon.home;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;

public final class MainActivity extends MainBaseActivity {

    @BindView(R.id.homes_screen_title)
    public TextView title;

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Position 1 maps to page 2, and every other position, including 0, maps to page 1.
     */
    @Override
    public int tabPositionToPage(int position) {
        switch (position) {
            case 1:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * A value of 2 gives HISTORY_SCREEN, and every other value, including 1, gives CHAT_LIST.
     */
    @Override
    public void setSelectedTab(int position) {
        switch (position) {
            case 1:
                screenName = "CHAT_LIST";
                break;
            case 2:
                screenName = "HISTORY_SCREEN";
                break;
            default:
                screenName = "CHAT_LIST";
                break;
        }
    }

    /**
     * This is the reverse of tabPositionToPage: page 2 gives tab 1, and any other page gives tab
     * 0.
     */
    @Override
    public TabLayout.Tab getTabForPage(int page) {
        switch (page) {
            case 1:
                return tabLayout.getTabAt(0);
            case 2:
                return tabLayout.getTabAt(1);
            default:
                return tabLayout.getTabAt(0);
        }
    }

    @Override
    public void showAppTitle() {
        title.setText(R.string.app_name);
    }

    @Override
    public void showPage(int targetPage) {
        selectTab(targetPage);
    }
}
