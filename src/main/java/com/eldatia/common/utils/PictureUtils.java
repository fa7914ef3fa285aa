package com.eldatia.common.utils;

public class PictureUtils {

    /**
     * A new, unique name for an uploaded picture that keeps the extension of the given name.
     */
    public static String getFilName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String extension = dot >= 0 ? fileName.substring(dot) : ".jpg";
        return System.currentTimeMillis() + extension;
    }
}
