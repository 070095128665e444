/*
 * Builds a vertical, centered option tile with an image and a label, both set from XML attributes.
 * Every constructor ends in init. init inflates the layout into this view, binds the two child
 * views, sets orientation, gravity and background, and then copies the styled drawable and text
 * into them. The getters throw when a field is unbound, and the setters reject null.
 */
package com.zaltevia.melon.home.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.melon.R;

import kotlin.jvm.internal.Intrinsics;

public final class GenderView extends LinearLayout {

    @BindView(R.id.genderImage)
    public ImageView genderImage;

    public final ImageView getGenderImage() {
        ImageView imageView = this.genderImage;
        // Null here means the field has not been bound yet or was cleared by unbind.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genderImage");
        }
        return imageView;
    }

    public final void setGenderImage(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
        this.genderImage = imageView;
    }

    @BindView(R.id.genderName)
    public TextView genderName;

    public final TextView getGenderName() {
        TextView textView = this.genderName;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genderName");
        }
        return textView;
    }

    public final void setGenderName(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.genderName = textView;
    }

    private final void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_gender, (ViewGroup) this);
        // Binding must follow the inflate, because the ids exist only once the layout has been
        // added to this view.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.ss_gender_popup_option);
        if (attributeSet != null) {
            // Indexes 0 and 1 are positions in the GenderView styleable array, read as the image
            // drawable and the label text; a missing attribute gives null.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GenderView);
            ImageView imageView = this.genderImage;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genderImage");
            }
            imageView.setImageDrawable(typedArray.getDrawable(0));
            TextView textView = this.genderName;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genderName");
            }
            textView.setText(typedArray.getText(1));
            // The TypedArray is released only after both values have been read from it.
            typedArray.recycle();
        }
    }

    // Null check on the context that can run before the super constructor call
    private static Context checkContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context;
    }

    public GenderView(Context context, AttributeSet attributeSet, int i) {
        super(checkContext(context), attributeSet, i);
        init(context, attributeSet);
    }

    /**
     * Callable only on Lollipop and later, where the four-argument superclass constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GenderView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(checkContext(context), attributeSet, i, i2);
        init(context, attributeSet);
    }

    public GenderView(Context context, AttributeSet attributeSet) {
        // Delegates with defStyleAttr 0, so init runs once, through the three-argument
        // constructor.
        this(checkContext(context), attributeSet, 0);
    }

    public GenderView(Context context) {
        this(checkContext(context), null);
    }
}
