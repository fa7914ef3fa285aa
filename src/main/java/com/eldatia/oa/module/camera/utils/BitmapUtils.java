package com.eldatia.oa.module.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.eldatia.common.utils.PictureUtils;

import java.io.File;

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
        return PictureUtils.writeJpeg(bitmap, file, quality);
    }
}
