/*
 * Binds the fragment's recyclerView to the region_list view and clears it again on unbind.
 */
package com.zaltevia.melon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class SubscribeRegionFragment_ViewBinding implements Unbinder {
    private SubscribeRegionFragment target;

    public SubscribeRegionFragment_ViewBinding(SubscribeRegionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.region_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscribeRegionFragment target = this.target;
        // A second unbind throws, because target is cleared the first time; after unbinding, the
        // fragment's recyclerView is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
