/*
 * Finds the gallery and camera containers by id, stores them in UpdatePhotoDialog's fields, and
 * routes their clicks to onGallerySelected and onCameraSelected; unbind clears all of it. Both
 * views are required, so a missing id, or a view that is not a FrameLayout, makes the constructor
 * throw.
 */
package com.zaltevia.melon.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class UpdatePhotoDialog_ViewBinding implements Unbinder {
  private UpdatePhotoDialog target;

  private View viewGallery;

  private View viewCamera;

  @UiThread
  public UpdatePhotoDialog_ViewBinding(final UpdatePhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.extras_gallery, "field 'useGallery' and method 'onGallerySelected'");
    // castView checks the type, and its message names the field for that failure.
    target.useGallery = Utils.castView(view, R.id.extras_gallery, "field 'useGallery'", FrameLayout.class);
    viewGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGallerySelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.extras_camera, "field 'useCamera' and method 'onCameraSelected'");
    target.useCamera = Utils.castView(view, R.id.extras_camera, "field 'useCamera'", FrameLayout.class);
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhotoDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useGallery = null;
    target.useCamera = null;

    // Clearing the listeners stops the views from holding the dialog through the anonymous click
    // classes.
    viewGallery.setOnClickListener(null);
    viewGallery = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
