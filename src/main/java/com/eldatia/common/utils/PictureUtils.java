package com.eldatia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.torsanix.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

public class PictureUtils {

    /** Longest side, in pixels, of a picture made smaller for upload. */
    private static final int MAX_SIDE = 1280;

    /**
     * A new, unique name for an uploaded picture that keeps the extension of the given name.
     */
    public static String getFilName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String extension = dot >= 0 ? fileName.substring(dot) : ".jpg";
        return System.currentTimeMillis() + extension;
    }

    /**
     * The path of a copy of the picture made smaller for upload (longest side at most 1280 px, JPEG),
     * in the camera cache folder under the same file name. A file that is no picture, or that is
     * already small enough, is returned as it is.
     */
    public static String scal(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= MAX_SIDE) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File target = new File(ApplicationHelper.getInstance().getCameraCacheDir(), new File(path).getName());
        if (bitmap == null || !writeJpeg(bitmap, target, 80)) {
            return path;
        }
        return target.getPath();
    }

    /** The bitmap written as a JPEG file of the given name in the camera cache folder. */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        File target = new File(ApplicationHelper.getInstance().getCameraCacheDir(), fileName);
        writeJpeg(bitmap, target, 100);
        return target;
    }

    /** Writes the bitmap to the file as a JPEG of the given quality; false when that failed. */
    public static boolean writeJpeg(Bitmap bitmap, File target, int quality) {
        try (FileOutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            LogUtil.e("PictureUtils", String.valueOf(e));
            return false;
        }
    }
}
