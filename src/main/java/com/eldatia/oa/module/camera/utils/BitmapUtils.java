package com.eldatia.oa.module.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes taken pictures to files.
 */
public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG of the given quality at path (its folders are made).
     */
    public static boolean saveJPGE_After(Context context, Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
