/*
 * Fragment counterpart of BaseActivity: onCreate gets a FragmentComponent under id 1 and passes it
 * once to the abstract inject, onStart attaches the presenter to getModel() and onStop stops it.
 * Unlike the activity it tracks no screen, shows snackbars on the fragment's own view for a long
 * duration, and keeps its loader callbacks in a separate field instead of implementing them
 * itself. Notice dialogs follow the same latest-dialog rule through the dialog field.
 */
package com.zaltevia.melon;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.h;
import android.support.v4.app.s;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.core.Item;
import com.zaltevia.core.Notice;
import com.zaltevia.core.Presenter;
import com.zaltevia.core.View2;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.dagger.FragmentComponentLoader;

public abstract class BaseFragment<T extends Presenter<E>, E extends View2> extends h implements View2 {

    public T presenter;
    protected AnalyticsTracker analytics;
    /**
     * Null until the first component is delivered; the callbacks use it as an only-once guard.
     */
    private FragmentComponent component;

    /**
     * The finish callback injects only the first component; the reset callback clears it so a
     * later delivery injects again.
     */
    private s.a_2<FragmentComponent> loaderCallbacks = new s.a_2<FragmentComponent>() {
        @Override
        public android.support.v4.content.b_2<FragmentComponent> a(int id, Bundle args) {
            return new FragmentComponentLoader(BaseFragment.this.getContext());
        }

        @Override
        public void a(android.support.v4.content.b_2<FragmentComponent> loader, FragmentComponent data) {
            g.a.a_2.a("onLoadFinished");
            if(component == null) {
                component = data;
                inject(data);
            }
        }

        @Override
        public void a(android.support.v4.content.b_2<FragmentComponent> loader) {
            component = null;
        }
    };
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing loader's component is handed straight to the finish callback; otherwise the
        // callbacks are registered under id 1.
        android.support.v4.content.b_2<FragmentComponent> loader = getLoaderManager().a(1);
        if (loader == null){
            getLoaderManager().a(1, null, loaderCallbacks);
        } else {
            loaderCallbacks.a(loader, ((FragmentComponentLoader) loader).getComponent());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 2: STYLE_NO_FRAME
        setStyle(2, R.style.MelonDialogTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        g.a.a_2.a("Fragment on Start");
        super.onStart();
        // presenter must be assigned before this point, for example by
        // BaseFragmentMembersInjector.
        getPresenter().attach(this.getModel());
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().stop();
    }

    @Override
    public void onDestroy() {
        dismissNotice();
        super.onDestroy();
    }

    @Override
    public void showNotice(Notice notice) {
        String msg;
        // Same rule as the activity: a level above 0 is a string resource id, else text is used;
        // level 0 shows notice.text as is.
        if (notice.level > 0) {
            msg = getString(notice.level);
        } else {
            msg = notice.text;
        }

        // Only the latest dialog is kept, so dismissNotice closes that one alone.
        dismissNotice();
        // Any other kind leaves no dialog open, since the previous one was just dismissed.
        switch (notice.kind) {
            case ALERT:
                android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(getContext()).b(msg).a(
                        android.R.string.ok, null);
                if (notice.code > 0) {
                    builder.a(notice.code);
                }
                this.dialog = builder.b();
                this.dialog.show();
                break;

            case PROGRESS:
                // getContext() ties the dialog to the host the fragment is attached to.
                this.dialog = new ProgressDialog(getContext());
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

    }

    @Override
    public void showSnackbar(String title) {
        // getView() is null before the view is created and after it is destroyed; the message is
        // then dropped.
        if (getView() != null) {
            Snackbar.make(getView(), title, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showErrorMessage(int stringId) {
        showSnackbar(getString(stringId));
    }

    @Override
    public void showMessage(int resId, String argument) {

    }

    @Override
    public void openVideoChat(Bundle data) {

    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * Returns the same field as getPresenter().
     */
    public T presenter() {
        return presenter;
    }

    /**
     * @return the view the presenter is attached to.
     */
    public abstract E getModel();

    /**
     * Receives the loaded component once, from the finish callback.
     */
    protected abstract void inject(FragmentComponent component);

    public boolean isHoneyFlavor() {
        return AppConfig.theme == Item.Theme.HONEY;
    }
    public boolean isPandaFlavor() {
        return AppConfig.theme == Item.Theme.PANDA;
    }
}
