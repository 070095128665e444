/*
 * Connects GeoFilterFragment to its inflated layout: it fills the required recycler view field,
 * sends clicks on the okay container and on the okay button to onOkayClick, and wires close_button
 * only when present. unbind undoes this by clearing listeners and references, and refuses a second
 * call.
 */
package com.zaltevia.melon.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class GeoFilterFragment_ViewBinding implements Unbinder {
    private GeoFilterFragment target;

    private View viewOkayContainer;

    private View viewOkayButton;

    private View viewCloseButton;

    public GeoFilterFragment_ViewBinding(final GeoFilterFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is absent, naming the field or method from the
        // description string in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.geo_filter_okay_container, "method 'onOkayClick'");
        viewOkayContainer = view;
        // The debouncing listener drops rapid repeat taps so onOkayClick does not run twice for
        // one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onOkayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.geo_filter_okay_button, "method 'onOkayClick'");
        viewOkayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onOkayClick();
            }
        });
        // A plain lookup with a null check matches the @Optional binding, so a layout without this
        // button still binds.
        view = source.findViewById(R.id.close_button);
        if (view != null) {
            viewCloseButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onCloseClicked();
                }
            });
        }
    }

    public void unbind() {
        GeoFilterFragment target = this.target;
        // Guards against unbinding twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        viewOkayContainer.setOnClickListener(null);
        viewOkayContainer = null;
        viewOkayButton.setOnClickListener(null);
        viewOkayButton = null;
        // Null when the layout had no close button, so there is no listener to clear.
        if(viewCloseButton != null) {
            viewCloseButton.setOnClickListener(null);
            viewCloseButton = null;
        }
    }
}
