package com.zaltevia.billing;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaltevia.di.module.SchedulerProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.b.q;
import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Makes the upload part of a photo message: the image, scaled down to at most 1440 px a side and
 * saved as JPEG in the cache dir, under the form field "photo". The caller's chain picks the
 * thread.
 */
public class PhotoUploadApi {

    private static final int MAX_SIZE = 1440;

    private final Application application;

    public PhotoUploadApi(Application application, SchedulerProvider schedulers) {
        this.application = application;
    }

    public q<MultipartBody.Part> createImagePart(final String path) {
        return q.w(Single.fromCallable(() -> {
            File file = scaled(path);
            return MultipartBody.Part.createFormData("photo", file.getName(),
                    RequestBody.create(MediaType.get("image/jpeg"), file));
        }));
    }

    private File scaled(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + path);
        }
        File file = File.createTempFile("upload", ".jpg", application.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        bitmap.recycle();
        return file;
    }
}
