/*
 * ButterKnife binding for FeaturedChainCard.ViewHolder that finds the ChainedView and its
 * container by id and clears both on unbind, which can happen only once.
 */
package com.zaltevia.melon.home.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;
import com.zaltevia.melon.home.widgets.ChainedView;

public class FeaturedChainCard$ViewHolder_ViewBinding implements Unbinder {
    private FeaturedChainCard.ViewHolder target;

    public FeaturedChainCard$ViewHolder_ViewBinding(FeaturedChainCard.ViewHolder target,
            View source) {
        this.target = target;

        target.chainedView = Utils.findRequiredViewAsType(source, R.id.chain_view, "field 'chainedView'", ChainedView.class);
        // The container is needed only as a plain View, so the untyped lookup is used; it still
        // throws if the id is absent.
        target.container = Utils.findRequiredView(source, R.id.chain_container, "field 'container'");
    }

    @Override
    public void unbind() {
        FeaturedChainCard.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chainedView = null;
        target.container = null;
    }
}
