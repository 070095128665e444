/*
 * Shows one photo full screen, loaded with Glide from a local file when that file exists,
 * otherwise from a URL. onCreate binds views first; onStart then gives the presenter the intent
 * extras, and the presenter is expected to call back showPhoto. The progress bar is shown while a
 * request runs and hidden on either outcome; a failed load closes the activity, a successful one
 * resumes the postponed enter transition.
 */
package com.zaltevia.melon.chat;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zaltevia.core.ui.ProductScreen;
import com.zaltevia.core.ui.ProductView;
import com.zaltevia.core.View2;
import com.zaltevia.b.util.FilePathUtils;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;

public class PhotoPreviewActivity extends BaseActivity implements ProductView {

    @BindView(R.id.photo_preview)
    ImageView imageView;
    @BindView(R.id.photo_progress)
    ProgressBar imageProgress;

    @Override
    public View2 getModel() {
        return getPreviewView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is fixed before the layout is set.
        setRequestedOrientation(1);
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        // After the base start, the cast assumes the presenter is a ProductScreen, and the extras
        // may be null when the intent carries none.
        super.onStart();
        ((ProductScreen) getPresenter()).restoreState(getIntent().getExtras());
    }

    public ProductView getPreviewView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "PHOTO_PREVIEW_SCREEN";
    }

    @Override
    public void showPhoto(String extraUrl, String transitionName, String extraFilePath) {
        // setTransitionName exists only from Lollipop on, so older devices get no shared-element
        // name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            imageView.setTransitionName(transitionName);
        }
        // Both callbacks return false so Glide still does its default handling, such as placing
        // the loaded image into the view.
        RequestListener requestListener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                imageProgress.setVisibility(View.GONE);
                // A failed load closes the preview rather than leaving an empty screen.
                finish();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                imageProgress.setVisibility(View.GONE);
                supportStartPostponedEnterTransition();
                return false;
            }
        };

        // DATA caches the unmodified source data on disk.
        RequestOptions glideOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // The local file wins when usable; a null, empty or missing path falls through, so an
        // empty path with a non-empty URL loads the URL.
        if (extraFilePath != null && !extraFilePath.isEmpty() && FilePathUtils.fileExists(extraFilePath)) {
            imageProgress.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(extraFilePath)
                    .apply(glideOptions)
                    .listener(requestListener)
                    .into(imageView);
        } else if (extraUrl != null && !extraUrl.isEmpty()) {
            // If neither source is usable, no request is made, the progress bar is left untouched
            // and nothing finishes the activity.
            imageProgress.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(extraUrl)
                    .apply(glideOptions)
                    .listener(requestListener)
                    .into(imageView);
        }
    }
}
