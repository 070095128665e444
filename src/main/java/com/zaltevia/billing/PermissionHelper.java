package com.zaltevia.billing;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.b.m;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for the runtime permissions a feature needs. Each request gives one Boolean: true when all
 * are granted, at once if they already were, else once the activity forwards the answer to
 * onRequestPermissionsResult.
 */
public class PermissionHelper {

    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CALL = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();

    public PermissionHelper() {
    }

    public m<Boolean> requestCamera(Activity activity) {
        return request(activity, 3001, CAMERA);
    }

    public m<Boolean> requestStorage(Activity activity) {
        return request(activity, 3002, STORAGE);
    }

    public m<Boolean> requestVideoCall(Activity activity) {
        return request(activity, 3003, CALL);
    }

    public m<Boolean> requestCallPermissions(Activity activity) {
        return request(activity, 3004, CALL);
    }

    public m<Boolean> requestPermissions(Activity activity) {
        return request(activity, 3005, CALL);
    }

    private m<Boolean> request(Activity activity, int requestCode, String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return m.a(true);
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        pending.put(requestCode, result);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return m.w(result);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PublishSubject<Boolean> result = pending.get(requestCode);
        if (result == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        result.onNext(granted);
        result.onComplete();
    }
}
