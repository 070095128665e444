/*
 * Butter Knife binder for EditProfileActivity's profile form, layered on BaseActivity_ViewBinding,
 * whose constructor binds first. Each interactive view is looked up once, stored in the activity's
 * field and wired to its handler. The screen name uses a TextWatcher, while age, location, update,
 * both photo views and the two gender toggles use click listeners. Every view given a listener is
 * also kept in a field of this binder; plain views such as username, status, progress bars and
 * counters are only assigned.
 */
package com.zaltevia.melon.profile;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.a.b_2;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class EditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditProfileActivity target;

    /**
     * Hold the views that received listeners, with screennameWatcher keeping the watcher instance
     * added to the screen name field.
     */
    private android.view.View screennameInputView;
    private TextWatcher screennameWatcher;
    private android.view.View ageInputView;
    private android.view.View locationInputView;
    private android.view.View updateProfileView;
    private android.view.View photoView;
    private android.view.View pickPhotoView;
    private android.view.View femaleToggleView;
    private android.view.View maleToggleView;

    public EditProfileActivity_ViewBinding(final EditProfileActivity target, android.view.View source) {
        super(target, source);

        this.target = target;

        target.toolbar = b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = b_2.b(source, R.id.toolbar_screen_title, "field 'title'", TextView.class);
        target.usernameInput = b_2.b(source, R.id.edt_prof_username_input, "field 'usernameInput'", TextInputEditText.class);
        android.view.View view;
        // The view is fetched once and reused for both the typed field and the listener, so both
        // refer to the same widget.
        view = b_2.a(source, R.id.edt_prof_screen_name_input, "field 'screennameInput' and method 'onScreenNameTextChanged'");
        target.screennameInput = b_2.c(view, R.id.edt_prof_screen_name_input, "field 'screennameInput'", TextInputEditText.class);
        screennameInputView = view;
        // Only afterTextChanged forwards, handing the handler the full Editable after each change;
        // the other two callbacks are empty.
        screennameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Also fires when the text is set from code, since TextView notifies its watchers
                // on setText, not only on typing.
                target.onScreenNameTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(screennameWatcher);
        view = b_2.a(source, R.id.edt_prof_age_input, "field 'ageInput' and method 'onAgeClicked'");
        target.ageInput = b_2.c(view, R.id.edt_prof_age_input, "field 'ageInput'", TextInputEditText.class);
        ageInputView = view;
        // Age and location inputs react to clicks rather than typing, through onAgeClicked and
        // onLocationCLicked.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onAgeClicked();
            }
        });
        view = b_2.a(source, R.id.edt_prof_location_input, "field 'locationInput' and method 'onLocationCLicked'");
        target.locationInput = b_2.c(view, R.id.edt_prof_location_input, "field 'locationInput'", TextInputEditText.class);
        locationInputView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onLocationCLicked();
            }
        });
        target.statusInput = b_2.b(source, R.id.edt_prof_status_input, "field 'statusInput'", TextInputEditText.class);
        view = b_2.a(source, R.id.edt_prof_update_profile, "field 'updateProfile' and method 'onUpdateProfileClicked'");
        target.updateProfile = b_2.c(view, R.id.edt_prof_update_profile, "field 'updateProfile'", TextView.class);
        updateProfileView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onUpdateProfileClicked();
            }
        });
        view = b_2.a(source, R.id.edt_prof_photo, "field 'photo' and method 'onPickPhotoClicked'");
        target.photo = b_2.c(view, R.id.edt_prof_photo, "field 'photo'", ImageView.class);
        photoView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onPickPhotoClicked();
            }
        });
        // Like photo above, this icon calls onPickPhotoClicked, so tapping either image runs the
        // same handler.
        view = b_2.a(source, R.id.edt_prof_pick_photo, "field 'pickPhoto' and method 'onPickPhotoClicked'");
        target.pickPhoto = b_2.c(view, R.id.edt_prof_pick_photo, "field 'pickPhoto'", ImageView.class);
        pickPhotoView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onPickPhotoClicked();
            }
        });
        view = b_2.a(source, R.id.edt_prof_female_toggle, "field 'femaleToggle' and method 'onFemaleSelected'");
        target.femaleToggle = b_2.c(view, R.id.edt_prof_female_toggle, "field 'femaleToggle'", RadioButton.class);
        femaleToggleView = view;
        // Gender radio buttons use click listeners, so their handlers run on user taps only;
        // setChecked from code does not call them.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onFemaleSelected();
            }
        });
        view = b_2.a(source, R.id.edt_prof_male_toggle, "field 'maleToggle' and method 'onMaleSelected'");
        target.maleToggle = b_2.c(view, R.id.edt_prof_male_toggle, "field 'maleToggle'", RadioButton.class);
        maleToggleView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(android.view.View p0) {
                target.onMaleSelected();
            }
        });
        target.usernameProgress = b_2.b(source, R.id.username_progress_bar, "field 'usernameProgress'", ProgressBar.class);
        target.coinsCount = b_2.a(source, R.id.edt_prof_coins_text, "field 'coinsCount'", TextView.class);
        target.likesCount = b_2.a(source, R.id.edt_prof_likes_text, "field 'likesCount'", TextView.class);
        target.uploadProgress = b_2.b(source, R.id.image_upload_progress, "field 'uploadProgress'", ProgressBar.class);
        target.bgImage = b_2.a(source, R.id.edt_prof_bg_img, "field 'bgImage'", ImageView.class);

        // Pixel size of avatar_size_large for the current screen, rounded by
        // getDimensionPixelSize; for example, a 64dp dimension on a 2.0-density screen gives 128.
        target.avatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_large);
    }
}
