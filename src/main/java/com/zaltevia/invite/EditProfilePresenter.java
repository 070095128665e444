/*
 * Presenter for a profile create or edit screen. It loads the stored profile into the view, shows
 * a coin balance stream, sends profile edits and photo uploads through ApiService, and checks
 * whether a username is available. editMode, read from the bundle that createArguments builds,
 * decides whether a successful save closes the screen or moves on to video-chat search or home,
 * and whether analytics events are sent. Gallery and camera results replace readySubject and
 * register their handling on it, and attachView calls onNext(true) and onComplete on it. A picked
 * photo goes from a path to a Glide bitmap, then to a JPEG temp file, a multipart upload and
 * finally a saved profile.
 */
package com.zaltevia.invite;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belvorix.android.facebook.Facebook;
import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.b.util.DateUtils2;
import com.zaltevia.b.util.FilePathUtils;
import com.zaltevia.core.Notice;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.mvp.EditProfileContract;
import com.zaltevia.core.mvp.EditProfileView;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.entity.TSearchResult;
import com.zaltevia.entity.socket.TUser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditProfilePresenter extends BaseActivityPresenter<EditProfileView> implements EditProfileContract {
    /**
     * Bundle key shared by createArguments and readArguments.
     */
    private static final String EXTRA_IS_EDIT_PROFILE = "EXTRA_IS_EDIT_PROFILE";
    private SessionManager userRepository;
    /**
     * Supplies the CoinBalance stream that subscribeToProfileUpdates shows in the view.
     */
    private InAppBillingManager profileRepository;
    private ApiService userService;
    private final SchedulerProvider schedulers;
    private final DateFormat dateFormat;
    // Fires once a view is attached, so picker results arriving earlier are handled afterwards.
    io.b.k.b_2<Boolean> readySubject;

    /**
     * Age from the picked or stored birthdate. getAge trusts it only when it is 13 or more.
     */
    private int age;
    private Application app;
    /**
     * Local path of a newly picked photo. While null, showProfileImage falls back to the stored
     * profilePhoto or the default image. showUploadError resets it to null.
     */
    private String photoPath;
    private Disposable profileDisposable;
    private Disposable updateDisposable;
    private Disposable searchDisposable;
    /**
     * Last profile passed to bindProfile. showProfileImage and showUploadError read its
     * profilePhoto, so both expect a profile to have been loaded first.
     */
    private UserProfile profile;
    /**
     * Stays false, meaning profile creation, until readArguments finds the key set to true.
     */
    private boolean editMode;
    private final AnalyticsTracker analytics;
    private Facebook facebook;
    private final AppPreferences session;


    /**
     * Builds the bundle that readArguments reads back. Passing true marks editing of an existing
     * profile.
     */
    public static Bundle createArguments(boolean editMode) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_EDIT_PROFILE, editMode);
        return args;
    }

    public EditProfilePresenter(
            SessionManager userRepository,
            ApiService userService,
            SchedulerProvider schedulers,
            Application app,
            DateFormat dateFormat,
            AnalyticsTracker analytics,
            InAppBillingManager profileRepository,
            Facebook facebook,
            AppPreferences session) {
        this.userRepository = userRepository;
        this.userService = userService;
        this.schedulers = schedulers;
        this.app = app;
        this.dateFormat = dateFormat;
        this.analytics = analytics;
        this.profileRepository = profileRepository;
        this.facebook = facebook;
        this.session = session;
    }

    /**
     * super.attachView runs first because the handlers registered on readySubject and bindProfile
     * call getActivityView() without a null check. readySubject is null when no gallery or camera
     * result has arrived since construction.
     */
    @Override
    public void attachView(EditProfileView editProfileView) {
        super.attachView(editProfileView);
        if (readySubject != null) {
            readySubject.onNext(true);
            readySubject.onComplete();
        }
        loadProfile();
        subscribeToProfileUpdates();
        if (!editMode && analytics != null) {
            analytics.trackEvent(ScreenIds.Screen.CREATE_PROFILE,"PROFILE_UPDATE_LANDED");
        }

    }

    /**
     * A freshly picked photoPath takes priority over the stored profilePhoto. For example,
     * photoPath null with profilePhoto null leads to showDefaultPhoto, while a non-null photoPath
     * is shown whatever profilePhoto holds.
     */
    private void showProfileImage() {
        if (photoPath == null) {
            if (profile.profilePhoto != null) {
                getActivityView().showPhoto(profile.profilePhoto);
            } else {
                getActivityView().showDefaultPhoto();
            }
        } else {
            getActivityView().showPhoto(photoPath);
        }
    }

    /**
     * The subscription is stored so detachView can dispose it. The view check covers emissions
     * that arrive while no view is attached.
     */
    private void subscribeToProfileUpdates() {
        updateDisposable = profileRepository.getStateObservable()
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<CoinBalance>() {
                    @Override
                    public void accept(CoinBalance balance) throws Exception {
                        if (getActivityView() != null)
                            getActivityView().showBalance(balance);
                    }
                });
    }

    /**
     * Keeps the subscription in profileDisposable for detachView. Each profile the chain delivers
     * goes through bindProfile.
     */
    public void loadProfile(){
        profileDisposable = userRepository.getProfile()
                .b(1L)
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<UserProfile>() {
                    @Override
                    public void accept(UserProfile userProfile) throws Exception {
                        bindProfile(userProfile);
                    }
                });
    }

    /**
     * The null checks cover a detach before attachView has created either subscription.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (profileDisposable != null && !profileDisposable.isDisposed()) {
            profileDisposable.dispose();
        }

        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }


    }

    /**
     * Shows a progress notice, then sends the mapped params. Inside the success consumer the name
     * user means the returned TUser, which shadows the parameter, and it goes to handleUpdatedUser
     * with true. The error consumer sees the submitted UserProfile and shows it again after
     * handleError.
     */
    @Override
    public void updateProfile(final UserProfile user) {
        Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.updating);
        getActivityView().showNotice(notice);
        userService.updateProfile(MessageMapper.toProfileParams(user))
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<TUser>() {
                    @Override
                    public void accept(TUser user) throws Exception {
                        handleUpdatedUser(user, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        handleError(throwable);
                        if (getActivityView() != null) {
                            getActivityView().showProfile(user);
                        }
                    }
                });
    }

    /**
     * Saves the mapped profile whether or not a view is attached, and updates the view only if one
     * is. True comes from updateProfile and ends with navigation. False comes from a photo upload
     * and only hides the uploading indicator.
     */
    private void handleUpdatedUser(TUser user, boolean isProfileDataUpdate) {
        if (!editMode)
            analytics.trackEvent(ScreenIds.Screen.CREATE_PROFILE,"PROFILE_UPDATE_PHOTO");
        UserProfile profile = MessageMapper.fromUser(user);
        userRepository.saveProfile(profile);
        if (getActivityView() != null) {
            if (isProfileDataUpdate) {
                getActivityView().dismissNotice();
                getActivityView().showErrorMessage(R.string.updated);
                // Edit mode returns to the previous screen. Creation goes either to the search
                // navigation or to home, depending on shouldEnqueueNewUser().
                if (editMode) {
                    getActivityView().closeScreen();
                } else {
                    if (session.shouldEnqueueNewUser()) {
                        startVideoChatSearch();
                    } else {
                        getActivityView().openHome();
                    }
                }
            } else {
                getActivityView().showPhotoUploading(false);
            }
        }
    }


    private void startVideoChatSearch() {
        Bundle args = VideoChatScene.buildSearchArgs(null, null);
        getActivityView().openVideoChat(args);
    }

    /**
     * The age is stored even when it is under 13, and getAge then ignores it. monthOfYear is
     * passed unchanged to Calendar.set, so it must be zero-based like Calendar months. For
     * example, an age of 12 shows age_restriction and no birthday.
     */
    @Override
    public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
        age = DateUtils2.getAge(year, monthOfYear, dayOfMonth);
        // Users must be at least 13 years old.
        if (age >= 13) {
            Calendar dateSelected = Calendar.getInstance(Locale.US);
            dateSelected.set(year, monthOfYear, dayOfMonth);
            getActivityView().showBirthday(dateSelected.getTime(), age);
        } else {
            getActivityView().showErrorMessage(R.string.age_restriction);
        }

    }

    /**
     * A null bundle or a missing key keeps the current editMode, which is false initially. The
     * method returns the resulting mode.
     */
    @Override
    public boolean readArguments(Bundle data) {
        if (data != null && data.containsKey(EXTRA_IS_EDIT_PROFILE)) {
            this.editMode = data.getBoolean(EXTRA_IS_EDIT_PROFILE);
        }
        return editMode;
    }

    /**
     * Replaces readySubject with a new instance and registers the work on it, which needs the
     * view. When a path resolves from the Intent Uri, it is stored, shown and passed to
     * loadPhotoBitmap, which leads to the upload. A null path shows error_file_not_found instead.
     */
    @Override
    public void onGalleryResult(final Intent intent) {
        readySubject = io.b.k.b_2.a();
        readySubject.a(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                g.a.a_2.c("MIME-TYPE: --- :" + FilePathUtils.getMimeType(app.getApplicationContext(), intent.getData()));
                if (FilePathUtils.getPath(app.getApplicationContext(), intent.getData()) == null) {
                    g.a.a_2.c("File path not found");
                    getActivityView().showErrorMessage(R.string.error_file_not_found);
                } else {
                    photoPath = FilePathUtils.getPath(app.getApplicationContext(), intent.getData());
                    getActivityView().showPhoto(photoPath);
                    loadPhotoBitmap(photoPath);
                }
            }
        });

    }

    /**
     * Like onGalleryResult, the work is registered on a new readySubject. The passed path is given
     * to handlePhotoResult and then stored in the field, so showProfileImage prefers it.
     */
    @Override
    public void onCameraResult(final Intent data, final String photoPath) {
        readySubject = io.b.k.b_2.a();
        readySubject.a(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                handlePhotoResult(data, photoPath);
                EditProfilePresenter.this.photoPath = photoPath;
            }
        });
    }


    /**
     * Disposes any pending check first, so a slower answer for an earlier username never reaches
     * the view. If exists is true the view shows taken, if false it shows available, and an error
     * shows a retry prompt.
     */
    @Override
    public void checkUsername(final String username) {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        searchDisposable = userService.checkUsernameExists(username)
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<TSearchResult>() {
                    @Override
                    public void accept(final TSearchResult tSearchResult) throws Exception {
                        if (getActivityView() != null) {
                            if (tSearchResult.exists) {
                                getActivityView().showUsernameTaken(username);
                            } else {
                                getActivityView().showUsernameAvailable(username);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                        if (getActivityView() != null)
                            getActivityView().showErrorMessage(R.string.retry_prompt);
                    }
                });
    }

    /**
     * The local age shadows the field. The method returns the field when it is 13 or more,
     * otherwise getAgeRangeMin(). For example, 0 before any date is known gives the repository
     * minimum, and 25 gives 25.
     */
    @Override
    public int getAge() {

        int age = userRepository.getAgeRangeMin();
        return this.age >= 13 ? this.age : age;

    }

    /**
     * Logout and opening login happen only while a view is attached. With no view, only the
     * analytics event can occur.
     */
    @Override
    public void onExitConfirmed() {
        if (!editMode)
            analytics.trackEvent(ScreenIds.Screen.CREATE_PROFILE,"PROFILE_EXIT_DIALOG_YES");
        if (getActivityView() != null) {
            userRepository.logout(facebook);
            getActivityView().openLogin();
        }
    }

    @Override
    public void showAnnouncement() {
        // The country is read on every call, so refreshAnnouncement always shows the current
        // value.
        String country = session.getAnnouncement().getCountry();
        if (getActivityView() != null)
            getActivityView().showLocation(country);
    }

    @Override
    public void refreshAnnouncement() {
        showAnnouncement();
    }


    /**
     * A null data Intent throws inside the try and is caught, which leaves the Uri null. When the
     * Intent carries a Uri, its resolved path replaces the passed one. Otherwise the passed path
     * is loaded as it is.
     */
    private void handlePhotoResult(Intent data, String photoPath) {
        Uri selectedImageUri = null;
        try {
            selectedImageUri = data.getData();
        } catch (Exception e) {
            g.a.a_2.a(e.getMessage());
        }
        if (selectedImageUri != null) {
            photoPath = FilePathUtils.getPath(app.getApplicationContext(), selectedImageUri);
            g.a.a_2.a("PHOTO: %s", photoPath);
        }
        loadPhotoBitmap(photoPath);
    }

    /**
     * Decodes the image as a bitmap scaled with centerInside to fit within 1440 by 1440 pixels,
     * then hands it to uploadPhoto once it is ready.
     */
    private void loadPhotoBitmap(String photoPath) {
        RequestOptions requestOptions = new RequestOptions()
                .centerInside().override(1440, 1440);

        Glide.with(app.getApplicationContext())
                .asBitmap()
                .load(photoPath)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        uploadPhoto(resource);
                    }
                });
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into a temp file in the cache dir, then uploads it
     * as the multipart part profile_photo with type image/jpeg. The temp file is deleted after a
     * compression failure, after upload success and after upload failure. A null bitmap skips the
     * write, so the temp file is uploaded without bitmap data.
     */
    private void uploadPhoto(Bitmap bitmap) {
        g.a.a_2.a("PHOTO: == Upload starting");
        try {

            File cacheDir = app.getApplicationContext().getCacheDir();
            // createTempFile needs a prefix of at least three characters, and the millisecond
            // timestamp always has more.
            final File avatarFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", cacheDir);

            if (bitmap != null) {
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(avatarFile))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    avatarFile.delete();
                    showUploadError();
                    return;
                }
            }

            // The uploading indicator appears only after the file is written. handleUpdatedUser
            // with false or showUploadError hides it again.
            if (getActivityView() != null)
                getActivityView().showPhotoUploading(true);

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), avatarFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("profile_photo", avatarFile.getName(), requestFile);

            userService.uploadProfilePhoto(body)
                    .b(schedulers.computationScheduler())
                    .a(schedulers.mainThreadScheduler())
                    .a(new Consumer<TUser>() {
                        @Override
                        public void accept(TUser user) throws Exception {
                            g.a.a_2.a("PHOTO: == Upload Success");
                            avatarFile.delete();
                            handleUpdatedUser(user, false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleError(throwable);
                            g.a.a_2.a("PHOTO: ==Upload Failed");
                            avatarFile.delete();
                            showUploadError();
                        }
                    });


        } catch (IOException e) {
            e.printStackTrace();
            showUploadError();
        }
    }

    /**
     * Keeps the profile for later photo fallbacks and recomputes age only when a birthdate is
     * present, otherwise the previous age stays. The image is shown last so it can use the new
     * profile.
     */
    private void bindProfile(UserProfile profile) {
        this.profile = profile;
        g.a.a_2.a("Gender : %s", profile.gender);
        getActivityView().showProfile(profile);
        if (profile.birthdate != null)
            age = DateUtils2.getAgeFromDate(profile.birthdate);
        showProfileImage();

    }

    /**
     * Does nothing without a view. Otherwise it clears photoPath so later showProfileImage calls
     * fall back to the stored photo, and it shows the stored photo at once.
     */
    private void showUploadError() {
        if (getActivityView() != null) {
            photoPath = null;
            getActivityView().showPhotoUploading(false);
            getActivityView().showErrorMessage(R.string.error_upload_image);
            getActivityView().showPhoto(profile.profilePhoto);
        }

    }
}
