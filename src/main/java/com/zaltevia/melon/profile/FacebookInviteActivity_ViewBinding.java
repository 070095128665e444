/*
 * Connects FacebookInviteActivity to its layout when given the root view. It fills the recycler
 * view, toolbar and select-all fields, then routes the select-all box's checked changes to
 * toggleSelectAll and invite_button clicks to onInviteClicked. Last, it loads the divider color
 * and margin from resources into the activity's fields. Every view looked up here is required, so
 * a layout without one of them fails at bind time.
 */
package com.zaltevia.melon.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class FacebookInviteActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Kept so the listener callbacks below can reach the activity.
     */
    private FacebookInviteActivity target;

    private View selectAllView;
    private View inviteButtonView;

    public FacebookInviteActivity_ViewBinding(FacebookInviteActivity target, View activity) {
        super(target, activity);
        this.target = target;
        // Required lookups throw if the id is missing or has the wrong type, and the quoted text
        // names the field in the error.
        target.recyclerView = Utils.findRequiredViewAsType(activity, R.id.invite_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(activity, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the checkbox field and its change listener.
        View view = Utils.findRequiredView(activity, R.id.select_all, "field 'selectAllCheckBox' and method 'toggleSelectAll'");
        target.selectAllCheckBox = Utils.castView(view, R.id.select_all, "field 'selectAllCheckBox'", CompoundButton.class);
        // This listener also fires when the checkbox is changed from code, which is why
        // toggleSelectAll checks isPressed.
        selectAllView = view;
        ((CompoundButton) selectAllView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.toggleSelectAll(p0, p1);
            }
        });
        inviteButtonView = Utils.findRequiredView(activity, R.id.invite_button, "method 'onInviteClicked'");
        // A debouncing listener collapses quick repeated taps, so a double tap does not start two
        // invite calls back to back.
        inviteButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onInviteClicked();
            }
        });

        Context context = activity.getContext();
        Resources res = context.getResources();
        // Resolves the color through ContextCompat so it also works on platform versions without
        // Context.getColor.
        target.dividerColor = ContextCompat.getColor(context, R.color.divider_color);
        target.dividerMargin = res.getDimensionPixelSize(R.dimen.one_dp);
    }
}
