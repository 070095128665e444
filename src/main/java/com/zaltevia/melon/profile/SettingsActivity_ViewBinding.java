/*
 * Connects SettingsActivity to its layout when given the root view. It binds the toolbar, title,
 * logout and version views as fields, and attaches debouncing click listeners that send each of
 * the six settings rows to its handler in the activity. Every view here is required, so a settings
 * layout missing any of these ids fails at bind time rather than when a row is tapped.
 */
package com.zaltevia.melon.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Kept so each click callback can reach the activity.
     */
    private SettingsActivity target;

    /**
     * Each row view is held here after its listener is attached.
     */
    private View logoutView;
    private View inviteFriendsView;
    private View updateEmailView;
    private View sendFeedbackView;
    private View privacyPolicyView;
    private View termsView;

    public SettingsActivity_ViewBinding(SettingsActivity target, View activity) {
        super(target, activity);
        this.target = target;
        // Required lookups throw with the quoted field name when the id is missing or has the
        // wrong type.
        target.toolbar = Utils.findRequiredViewAsType(activity, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findRequiredViewAsType(activity, R.id.toolbar_screen_title, "field 'titleText'", TextView.class);
        // One lookup provides both the logout field and its click target.
        View view = Utils.findRequiredView(activity, R.id.logout, "field 'logout' and method 'onLogoutClicked'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
        logoutView = view;
        // Debouncing drops taps that come in quick succession, so a double tap opens a single
        // confirmation dialog.
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLogoutClicked();
            }
        });
        // The version text view only needs to be a field; it has no click handler.
        target.versionInfo = Utils.findRequiredViewAsType(activity, R.id.version_info, "field 'versionInfo'", TextView.class);
        // The local view variable is reused for each remaining row, and each row is looked up only
        // to attach its click handler.
        view = Utils.findRequiredView(activity, R.id.invite_friends, "method 'onInviteFriendsClicked'");
        inviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onInviteFriendsClicked();
            }
        });
        // Opens the email update flow through the presenter.
        view = Utils.findRequiredView(activity, R.id.update_email, "method 'onUpdateEmailClicked'");
        updateEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onUpdateEmailClicked();
            }
        });
        // Routes to the feedback handler in the activity.
        view = Utils.findRequiredView(activity, R.id.send_feedback, "method 'onSendFeedbackClicked'");
        sendFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSendFeedbackClicked();
            }
        });
        // The privacy policy row goes to onPolicyClicked.
        view = Utils.findRequiredView(activity, R.id.privacy_policy, "method 'onPolicyClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPolicyClicked();
            }
        });
        // The terms row goes to onTermsClicked, which is the last handler wired here.
        view = Utils.findRequiredView(activity, R.id.terms_of_service, "method 'onTermsClicked'");
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTermsClicked();
            }
        });
    }
}
