/*
 * Base screen for presenter-driven activities, built on an ActivityComponent that arrives once and
 * goes to the abstract inject. onCreate either reads the component from an existing
 * ActivityComponentLoader under id 1 or registers this activity as callbacks for id 1, so the
 * component comes later through a(loader, data). onStart attaches the presenter to getModel() and
 * records getScreenName(), and onStop stops it, so subclasses supply those two values plus inject.
 * Notices, snackbars and the incoming-call prompt are View2 callbacks that the presenter drives,
 * and the dialog field holds the latest notice dialog.
 */
package com.zaltevia.melon;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.s;
import android.support.v4.app.u;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.core.Item;
import com.zaltevia.core.Notice;
import com.zaltevia.core.Presenter;
import com.zaltevia.core.View2;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.dagger.ActivityComponentLoader;

import java.util.List;

public abstract class BaseActivity<T extends Presenter<E>, E extends View2>
		extends android.support.v7.app.c_2 implements s.a_2<ActivityComponent>, View2 {

	/**
	 * Set by BaseActivity_ViewBinding; it stays null when the layout has no root_view, which
	 * showSnackbar checks before use.
	 */
	@BindView(R.id.root_view)
	protected View rootView;

	protected AnalyticsTracker analytics;
	/**
	 * Public so the members injectors can assign it; onStart and onStop dereference it, so it must
	 * be set before onStart runs.
	 */
	public T presenter;

	/**
	 * Null until the first component arrives; a(loader, data) uses that null as its only-once
	 * guard, and the reset callback clears it again.
	 */
	private ActivityComponent component;

	/**
	 * Latest dialog made by showNotice; it is never reset to null, so later dismissNotice calls
	 * reach that same dialog.
	 */
	protected Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A loader kept from an earlier creation already holds its component, so it is read at
		// once; otherwise the component arrives later through a(loader, data).
		android.support.v4.content.b_2<ActivityComponent> loader = g().a(1);
		if (loader == null) {
			g().a(1, null, this);
		} else {
			a(loader, ((ActivityComponentLoader) loader).getComponent());
		}
		// Clears every notification this app has posted each time a subclass is created.
		cancelNotifications();
	}

	private void cancelNotifications() {
		NotificationManager notificationManager = (NotificationManager)
				getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// getModel() supplies the View2 the presenter drives; presenter and analytics must both be
		// injected by now.
		getPresenter().attach(getModel());
		trackScreen(getScreenName());
	}

	@Override
	protected void onStop() {
		super.onStop();
		getPresenter().stop();
	}

	@Override
	protected void onDestroy() {
		// Closes any open notice dialog before the activity is torn down.
		dismissNotice();
		super.onDestroy();
	}

	public T getPresenter() {
		return presenter;
	}

	public void trackScreen(String name) {
		this.analytics.trackScreen(name);
	}

	/**
	 * @return the view the presenter is attached to.
	 */
	public abstract E getModel();

	/**
	 * @return the screen name to track.
	 */
	public abstract String getScreenName();

	@Override
	public void showNotice(Notice notice) {
		String msg;
		// A level above 0 is read as a string resource id, otherwise the raw text is used; for
		// example level 0 with text set shows that text unchanged.
		if (notice.level > 0) {
			msg = getString(notice.level);
		} else {
			msg = notice.text;
		}

		// Only the latest dialog is kept, so dismissNotice closes that one alone.
		dismissNotice();
		// Kinds other than ALERT and PROGRESS show nothing, although the previous dialog has
		// already been closed.
		switch (notice.kind) {
			case ALERT:
				android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(this).b(msg).a(
						android.R.string.ok, null);
				// A code of 0 or less leaves the builder without this call.
				if (notice.code > 0) {
					builder.a(notice.code);
				}
				this.dialog = builder.b();
				this.dialog.show();
				break;

			case PROGRESS:
				this.dialog = new ProgressDialog(this);
				// notice.dismissable decides whether the user can cancel the progress dialog.
				this.dialog.setCancelable(notice.dismissable);
				((ProgressDialog) this.dialog).setMessage(msg);
				if (notice.code > 0) {
					this.dialog.setTitle(getString(notice.code));
				}
				this.dialog.show();
				break;

			default:
				break;
		}
	}

	@Override
	public void dismissNotice() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

	@Override
	public void showIncomingCallPrompt(String name) {
		// A null or empty caller name falls back to the melon_user string before it is formatted
		// into the prompt.
		if(name == null || name.isEmpty()){
			name = getString(R.string.melon_user);
		}
		String translate = getString(R.string.incoming_call_request, name);
		new android.support.v7.app.b_2.a_2(this)
				.b(translate)
				.a(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialog, int which) {
								// Accepting needs the presenter to be a BaseActivityPresenter,
								// because the cast on the next line fails for any other presenter.
								analytics.trackEvent(ScreenIds.Screen.DIRECT_VIDEO_CALL, "RECEIVER_ACCEPT_CALL");
								((com.zaltevia.app.BaseActivityPresenter) getPresenter()).acceptCall();
							}
						}).b(android.R.string.cancel,
						(dialog, which) -> {
							// Cancelling records the rejection and releases the presenter instead
							// of accepting the call.
							analytics.trackEvent(ScreenIds.Screen.DIRECT_VIDEO_CALL, "RECEIVER_END_CALL");
							getPresenter().release();
						}).b().show();
	}

	@Override
	public void openVideoChat(Bundle data) {
		Intent intent = new Intent(this, VideoChatActivity.class);
		// Every entry of data becomes an extra for VideoChatActivity.
		intent.putExtras(data);
		startActivity(intent);
	}

	@Override
	public android.support.v4.content.b_2<ActivityComponent> a(
			int id, Bundle args) {
		// Reached through the registration in onCreate when no loader exists yet; the loader is
		// keyed to this activity's class.
		return new ActivityComponentLoader(this, this.getClass());
	}

	@Override
	public void a(android.support.v4.content.b_2<ActivityComponent> loader,
			ActivityComponent data) {
		// Only the first component is kept and injected; later deliveries leave the existing one
		// untouched.
		if(this.component == null) {
            this.component = data;
            inject(data);
        }
	}

	@Override
	public void a(android.support.v4.content.b_2<ActivityComponent> loader) {
		// Clearing the component lets the next delivered component be injected again.
		this.component = null;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed here and never reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            return navigateUp();
        }

        return super.onOptionsItemSelected(item);
    }

    protected boolean navigateUp() {
        u.a(this);
        return true;
    }

	@Override
	public void showSnackbar(String title) {
		g.a.a_2.a("Show snack ar message. Root view : " + rootView);
		// Without a bound root_view the message is dropped.
		if (rootView != null) {
			Snackbar.make(rootView, title, Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showErrorMessage(int stringId) {
		showSnackbar(getString(stringId));
	}

	@Override
	public void showMessage(int resId, String argument) {
		// A null argument shows the plain string through showErrorMessage; otherwise resId is
		// formatted with argument.
		if (argument == null){
			showErrorMessage(resId);
		} else {
			showSnackbar(getString(resId, argument));
		}
	}

	public abstract void inject(ActivityComponent component);

	public boolean canHandleIntent(Intent intent) {
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> activities =  packageManager.queryIntentActivities(
				intent, 0);
		// True when at least one activity matches, so callers can avoid starting an intent nothing
		// handles.
		return activities.size() > 0;
	}
	public boolean isHoneyFlavor() {
		return AppConfig.theme == Item.Theme.HONEY;
	}
	public boolean isPandaFlavor() {
		return AppConfig.theme == Item.Theme.PANDA;
	}
}
