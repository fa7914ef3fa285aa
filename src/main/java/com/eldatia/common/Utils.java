package com.eldatia.common;

import android.graphics.Bitmap;

public class Utils {

    /**
     * A copy of a bitmap that Fresco owns: Fresco recycles its own bitmap once its reference is
     * closed, the copy stays usable.
     */
    public static Bitmap fromFresco(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, false);
    }
}
