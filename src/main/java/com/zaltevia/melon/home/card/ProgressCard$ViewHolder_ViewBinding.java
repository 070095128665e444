/*
 * ButterKnife binding that finds the ProgressCard holder's progress bar by id and clears it on
 * unbind.
 */
package com.zaltevia.melon.home.card;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class ProgressCard$ViewHolder_ViewBinding implements Unbinder {
    private ProgressCard.ViewHolder target;

    public ProgressCard$ViewHolder_ViewBinding(ProgressCard.ViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no progress_bar or the view there is not a ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ProgressCard.ViewHolder target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
