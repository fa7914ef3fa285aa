package com.eldatia.oa.module.camera.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks camera sizes and turns a taken picture upright.
 */
public class CameraUtil {

    private static CameraUtil instance;

    public static synchronized CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /**
     * The smallest size whose short side reaches the given height, or the largest size when none
     * does.
     */
    public Camera.Size getPropSizeForHeight(List<Camera.Size> sizes, int minHeight) {
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.width * a.height, b.width * b.height));
        for (Camera.Size size : sorted) {
            if (Math.min(size.width, size.height) >= minHeight) {
                return size;
            }
        }
        return sorted.get(sorted.size() - 1);
    }

    /**
     * Rotates the picture by the camera's mounting angle; a front camera's picture is mirrored
     * back as the preview showed it.
     */
    public Bitmap setTakePictureOrientation(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
