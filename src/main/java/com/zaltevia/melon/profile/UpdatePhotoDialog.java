/*
 * Presents a bottom sheet with camera and gallery options and reports the pick to a
 * PhotoPickListener set by the caller. setupDialog inflates the content and binds the two views.
 * It also hooks a callback into the sheet's BottomSheetBehavior, so swiping the sheet away
 * dismisses the dialog. Each option dismisses the sheet first and then notifies the listener, if
 * one has been set.
 */
package com.zaltevia.melon.profile;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltevia.melon.R;

public class UpdatePhotoDialog extends BottomSheetDialogFragment {

    public interface PhotoPickListener {
        void onCameraPicked();
        void onGalleryPicked();
    }

    @BindView(R.id.extras_gallery)
    FrameLayout useGallery;
    @BindView(R.id.extras_camera)
    FrameLayout useCamera;
    private PhotoPickListener listener;

    public UpdatePhotoDialog() {
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getActivity(), R.layout.chat_features_layout, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The content's parent is the sheet container inside the dialog's CoordinatorLayout, so
        // its layout params carry the behavior; the cast depends on that parent.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

    }

    // Dismisses the dialog once the sheet has been swiped away
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            // Only the fully hidden state dismisses; collapsed or dragging states leave the dialog
            // open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    public void setListener(PhotoPickListener listener) {
        this.listener = listener;
    }

    @OnClick
    void onCameraSelected() {
        // With no listener set, a tap only closes the sheet.
        dismiss();
        if(listener != null)
            listener.onCameraPicked();
    }

    @OnClick
    void onGallerySelected() {
        dismiss();
        if(listener != null)
            listener.onGalleryPicked();
    }
}
