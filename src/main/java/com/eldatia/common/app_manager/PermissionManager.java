/*
 * Answers whether runtime permissions are granted, and warns the user by toast when one was
 * refused. The checks use the application context from ApplicationHelper, so that helper must
 * already hold its context.
 */
package com.eldatia.common.app_manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.torsanix.utils.ext.ToastUtils;

/**
 * Checks the app's runtime permissions.
 */
public class PermissionManager {
    private static PermissionManager instance;

    private PermissionManager() {
    }

    /**
     * Creation and return both run under the class lock, so threads that ask at the same time
     * share one instance.
     */
    public static PermissionManager getInstance() {
        synchronized (PermissionManager.class) {
            if (instance == null) {
                instance = new PermissionManager();
            }
            return instance;
        }
    }

    /**
     * Whether any of the permissions is not granted.
     */
    public boolean lacksPermissions(String... permissions) {
        // The loop stops at the first permission that is not granted; with no permissions given it
        // returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean lacksPermission(String permission) {
        // Only PERMISSION_DENIED counts as lacking.
        return ContextCompat.checkSelfPermission(ApplicationHelper.getInstance().getContext(), permission)
                == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Tells the user which permission was refused.
     */
    public void toastTip(Context context, String permission) {
        ToastUtils.show(context, "缺少" + describe(permission) + "权限，相关功能无法使用");
    }

    /**
     * Maps a permission to the short label the toast uses; fine and coarse location share a label,
     * as do reading and writing storage, and any other permission gets an empty label.
     */
    private static String describe(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "相机";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return "定位";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "录音";
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return "存储";
        }
        return "";
    }
}
