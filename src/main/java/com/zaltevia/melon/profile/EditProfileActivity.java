/*
 * The presenter drives the screen through the EditProfileView callbacks, and each onStart re-reads
 * the arguments to decide between creating and editing. User actions build values locally (gender,
 * birthday, form text) and pass them to the presenter, which answers with show calls. A photo goes
 * through UpdatePhotoDialog, then a permission request, then the camera or gallery; the result
 * reaches the presenter in onActivityResult, and the screen then detaches and re-attaches. The
 * form is filled from the first profile shown, and later profiles only refresh the counters. Every
 * exit to the main screen or a video chat goes through startWithPrivacy.
 */
package com.zaltevia.melon.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.b.util.DateUtils2;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.core.Item;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.mvp.EditProfileContract;
import com.zaltevia.core.mvp.EditProfileView;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Creates the profile of a new user, or edits the profile (EditProfilePresenter.createArguments
 * (true)): username, screen name, birthday, gender, location, about and photo. Leaving the
 * creation logs the user out.
 */
public class EditProfileActivity extends BaseActivity<EditProfileContract, EditProfileView>
        implements EditProfileView, UpdatePhotoDialog.PhotoPickListener {
    /**
     * The request codes tell the gallery and camera results apart in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 1992;
    private static final int REQUEST_CAMERA = 1994;
    /**
     * Bundle key under which the pending camera file path survives recreation.
     */
    private static final String KEY_CAMERA_PHOTO_PATH = "camera_photo_path";

    Toolbar toolbar;
    TextView title;
    TextInputEditText usernameInput;
    TextInputEditText screennameInput;
    TextInputEditText ageInput;
    TextInputEditText locationInput;
    TextInputEditText statusInput;
    TextView updateProfile;
    ImageView photo;
    ImageView pickPhoto;
    RadioButton femaleToggle;
    RadioButton maleToggle;
    ProgressBar usernameProgress;
    ProgressBar uploadProgress;
    TextView coinsCount;
    TextView likesCount;
    ImageView bgImage;
    /**
     * Pixel size Glide resizes the circular photo to.
     */
    int avatarSize;

    /**
     * Its observables gate the camera and gallery, and it also receives the forwarded permission
     * results.
     */
    PermissionHelper permissions;
    SchedulerProvider preferences;
    AppPreferences settings;
    AnalyticsTracker tracker;
    /** The app configuration; its url is the package name the file provider's authority starts with. */
    Item presenter3;

    /**
     * False while creating a profile; back then asks to log out instead of closing.
     */
    private boolean editMode;
    /**
     * Stays null until the first showProfile, which is how that method tells whether the form is
     * still unfilled.
     */
    private UserProfile profile;
    /**
     * Set only through showBirthday; sent as null if no date was ever chosen or loaded.
     */
    private Date birthday;
    /**
     * Chat.FEMALE or Chat.MALE from the toggles, or null when neither has been picked.
     */
    private Chat gender;
    /**
     * Absolute path of the file the camera writes to; it is set before the camera starts and read
     * when its result arrives.
     */
    private String cameraPhotoPath;
    /**
     * Only the latest permission subscription is kept, and it is disposed in onStop.
     */
    private Disposable permissionRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before any result is delivered, so a camera result after recreation still
            // finds its file.
            cameraPhotoPath = savedInstanceState.getString(KEY_CAMERA_PHOTO_PATH);
        }
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The toolbar's own title is hidden because the title TextView shows it.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        title.setText(R.string.profile);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start; the presenter returns whether the arguments ask for edit mode.
        editMode = getPresenter().readArguments(getIntent().getExtras());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing stops a late grant from opening the camera or gallery after the screen has
        // stopped.
        if (permissionRequest != null && !permissionRequest.isDisposed()) {
            permissionRequest.dispose();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null; onCreate then restores null.
        outState.putString(KEY_CAMERA_PHOTO_PATH, cameraPhotoPath);
    }

    @Override
    public EditProfileView getModel() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "EDIT_PROFILE_SCREEN";
    }

    /**
     * Creating a profile can only be left by logging out, after a confirmation.
     */
    @Override
    public void onBackPressed() {
        // In edit mode back behaves normally.
        if (editMode) {
            super.onBackPressed();
            return;
        }
        // Choosing "no" only dismisses the dialog; only "yes" asks the presenter to exit.
        new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_logout)
                .setPositiveButton(R.string.yes, (dialog, which) -> getPresenter().onExitConfirmed())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    void onScreenNameTextChanged(Editable text) {
        // Any earlier "taken" error is cleared on every change.
        screennameInput.setError(null);
        // The stored name is the user's own, so it needs no check.
        if (profile != null && TextUtils.equals(text, profile.screenname)) {
            usernameProgress.setVisibility(View.GONE);
            return;
        }
        // Invalid names get neither the spinner nor a check. The answer arrives in
        // showUsernameTaken or showUsernameAvailable, and both hide the spinner again.
        if (AppUtils.isValidUsername(text, this)) {
            usernameProgress.setVisibility(View.VISIBLE);
            getPresenter().checkUsername(text.toString());
        }
    }

    void onAgeClicked() {
        Calendar calendar = Calendar.getInstance();
        // With no birthday and getAge returning 25, the picker opens on today's date 25 years
        // back.
        if (birthday != null) {
            calendar.setTime(birthday);
        } else {
            calendar.add(Calendar.YEAR, -getPresenter().getAge());
        }
        // The picked date goes to the presenter; the birthday field changes only when showBirthday
        // is called back.
        new DatePickerDialog(this, (picker, year, month, day) -> getPresenter().onDateSelected(year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Fills the location in from the announcement.
     */
    void onLocationCLicked() {
        // The result arrives through showLocation.
        getPresenter().refreshAnnouncement();
    }

    void onFemaleSelected() {
        // Both toggles are set by hand, so exactly one stays checked.
        gender = Chat.FEMALE;
        femaleToggle.setChecked(true);
        maleToggle.setChecked(false);
    }

    void onMaleSelected() {
        gender = Chat.MALE;
        maleToggle.setChecked(true);
        femaleToggle.setChecked(false);
    }

    void onUpdateProfileClicked() {
        // A fresh object: only the id, language and e-mail carry over from the stored profile, and
        // everything else comes from the form.
        UserProfile update = new UserProfile();
        if (profile != null) {
            update.userId = profile.userId;
            update.language = profile.language;
            update.email = profile.email;
        }
        // The text fields are trimmed; gender and birthdate may still be null.
        update.username = usernameInput.getText().toString().trim();
        update.screenname = screennameInput.getText().toString().trim();
        update.location = locationInput.getText().toString().trim();
        update.about = statusInput.getText().toString().trim();
        update.gender = gender;
        update.birthdate = birthday;
        getPresenter().updateProfile(update);
    }

    void onPickPhotoClicked() {
        UpdatePhotoDialog dialog = new UpdatePhotoDialog();
        // The dialog calls back onCameraPicked or onGalleryPicked on this activity.
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), UpdatePhotoDialog.class.getName());
    }

    @Override
    public void onCameraPicked() {
        // Replaces any earlier request, so only this one is disposed in onStop.
        permissionRequest = permissions.requestCamera(this).subscribe(granted -> {
            if (granted) {
                dispatchCameraIntent();
            } else {
                showErrorMessage(R.string.permission_denied_camera_v2);
            }
        });
    }

    @Override
    public void onGalleryPicked() {
        permissionRequest = permissions.requestStorage(this).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), REQUEST_GALLERY);
            } else {
                showErrorMessage(R.string.permission_denied_gallery_v2);
            }
        });
    }

    private void dispatchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that can take pictures, the method returns and nothing happens.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        File photoFile;
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    getString(R.string.app_name));
            dir.mkdirs();
            // The file goes in an app-named folder under the public DCIM directory; createTempFile
            // puts a unique part between the prefix and ".jpg".
            photoFile = File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", dir);
        } catch (IOException e) {
            showErrorMessage(R.string.error_image_capture);
            return;
        }
        // Stored before launch so onActivityResult can pass it to the presenter.
        cameraPhotoPath = photoFile.getAbsolutePath();
        // The authority is presenter3.url plus ".provider"; FileProvider requires it to match a
        // provider declared for the app.
        Uri uri = FileProvider.getUriForFile(this, presenter3.url + ".provider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The content URI is readable and writable only by apps granted access, so every camera
        // app that can handle the intent gets a grant.
        List<ResolveInfo> cameras = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo camera : cameras) {
            grantUriPermission(camera.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing and skips the re-attach.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            getPresenter().onGalleryResult(data);
        } else if (requestCode == REQUEST_CAMERA) {
            getPresenter().onCameraResult(data, cameraPhotoPath);
        } else {
            // Request codes other than these two also skip the re-attach.
            return;
        }
        // The presenter takes up a picked photo when a view attaches, and Android delivers the
        // result after onStart, so the screen attaches again.
        getPresenter().stop();
        getPresenter().attach(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showProfile(UserProfile profile) {
        // The form is filled once. A re-attach (back from the photo picker) shows the stored
        // profile again, and what the user entered since stays.
        boolean filled = this.profile != null;
        // Always replaced, so likes and the screen-name comparison use the newest profile.
        this.profile = profile;
        if (!filled) {
            usernameInput.setText(profile.username);
            screennameInput.setText(profile.screenname);
            statusInput.setText(profile.about);
            locationInput.setText(profile.location);
            if (profile.birthdate != null) {
                // The age shown is derived from the date by DateUtils2.
                showBirthday(profile.birthdate, DateUtils2.getAgeFromDate(profile.birthdate));
            }
            // A null gender leaves both toggles unchecked.
            if (profile.gender == Chat.FEMALE) {
                onFemaleSelected();
            } else if (profile.gender == Chat.MALE) {
                onMaleSelected();
            }
        }
        // The likes view may be absent from the layout; when present it is refreshed on every
        // call.
        if (likesCount != null) {
            likesCount.setText(getString(R.string.likes, profile.likes));
        }
        // Asked only on the first fill and only when the location is empty; the answer comes
        // through showLocation.
        if (!filled && TextUtils.isEmpty(profile.location)) {
            getPresenter().showAnnouncement();
        }
    }

    @Override
    public void showPhoto(String url) {
        // Loads the photo cropped to a circle at avatarSize, with the default avatar shown until
        // it loads.
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.avatar_default_large)
                        .override(avatarSize))
                .into(photo);
    }

    @Override
    public void showDefaultPhoto() {
        photo.setImageResource(R.drawable.avatar_default_large);
    }

    @Override
    public void showPhotoUploading(boolean uploading) {
        uploadProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBalance(CoinBalance balance) {
        if (coinsCount != null) {
            // The token count view may be absent from the layout.
            coinsCount.setText(getString(R.string.tokens_value, balance.tokens));
        }
    }

    @Override
    public void showBirthday(Date birthday, int age) {
        // Kept so the update sends this date and the picker reopens on it.
        this.birthday = birthday;
        ageInput.setText(String.valueOf(age));
    }

    @Override
    public void showUsernameTaken(String username) {
        usernameProgress.setVisibility(View.GONE);
        // The error goes on the screen-name field, the one checked in onScreenNameTextChanged.
        screennameInput.setError(getString(R.string.username_taken, username));
    }

    @Override
    public void showUsernameAvailable(String username) {
        usernameProgress.setVisibility(View.GONE);
        screennameInput.setError(null);
    }

    /**
     * The announcement's country fills the location in.
     */
    @Override
    public void showLocation(String location) {
        // An empty location leaves whatever the user already typed.
        if (!TextUtils.isEmpty(location)) {
            locationInput.setText(location);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void openHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task keeps back from returning to profile creation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startWithPrivacy(intent);
    }

    /**
     * A new profile goes straight to a video chat search with the given arguments.
     */
    @Override
    public void openVideoChat(Bundle args) {
        Intent intent = new Intent(this, VideoChatActivity.class);
        intent.putExtras(args);
        startWithPrivacy(intent);
    }

    /**
     * Shared by openHome and openVideoChat: it goes through the privacy screen when acceptance is
     * still needed, and this screen finishes either way.
     */
    private void startWithPrivacy(Intent intent) {
        if (settings.needsPrivacyAccept()) {
            startActivity(AcceptPrivacyActivity.createIntent(this, intent));
        } else {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(this, EntranceActivity.class);
        // After logout the cleared task leaves only the entrance screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
