/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur and returns the same bitmap object.
 * The pixels are wrapped in an input allocation, blurred into an output allocation of the same
 * type, then copied back over the source.
 */
package com.eldatia.common.custom_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 利用RenderScript，对bitmap处理
 * 
 */
public class RSBlur {

	public static Bitmap blur(Context context, Bitmap from, int radius) throws RSRuntimeException {

		Bitmap bmp = from;
		RenderScript rs = null;
		try {
			rs = RenderScript.create(context);
			Allocation input = Allocation.createFromBitmap(rs, bmp, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			Allocation output = Allocation.createTyped(rs, input.getType());
			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			script.setInput(input);
			// ScriptIntrinsicBlur accepts radii only in the range (0, 25] and throws for other
			// values.
			script.setRadius(radius);
			script.forEach(output);
			output.copyTo(bmp);
		} finally {
			// rs stays null if create throws, so destroy runs only on a created context.
			if (rs != null) {
				rs.destroy();
			}
		}
		return bmp;
	}
}
