/*
 * Butter Knife binder for CoinsFragment: the constructor looks up four views by id into the
 * fragment's fields, routes clicks on coins_dismiss to onDismissClick, and reads the spacing and
 * span-count resources. unbind clears the view fields and the click listener, while the int
 * resource fields keep their values.
 */
package com.zaltevia.melon.profile;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.zaltevia.melon.R;

public class CoinsFragment_ViewBinding implements Unbinder {
    private CoinsFragment target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private android.view.View dismissView;

    public CoinsFragment_ViewBinding(final CoinsFragment target, android.view.View source) {
        this.target = target;

        target.recyclerView = b_2.b(source, R.id.token_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tokenCountView = b_2.b(source, R.id.token_count, "field 'tokenCountView'", TextView.class);
        target.toolbar = b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coinsLoaderView = b_2.a(source, R.id.coins_loader, "field 'coinsLoaderView'");
        dismissView = b_2.a(source, R.id.coins_dismiss, "method 'onDismissClick'");
        dismissView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onDismissClick();
            }
        });

        Resources resources = source.getContext().getResources();
        target.horizontalSpace = resources.getDimensionPixelSize(R.dimen.spacing_small);
        target.verticalSpace = resources.getDimensionPixelSize(R.dimen.spacing_normal);
        target.spanCount = resources.getInteger(R.integer.span_count);
    }

    @Override
    public void unbind() {
        CoinsFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tokenCountView = null;
        target.toolbar = null;
        target.coinsLoaderView = null;

        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
