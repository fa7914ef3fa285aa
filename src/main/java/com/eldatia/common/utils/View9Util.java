/*
 * Replaces a view's background with a drawable resource and sets the view's padding to its
 * original padding plus the drawable's own padding.
 */
package com.eldatia.common.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class View9Util {

    public static void setBackgroundAndKeepPadding(View view , int drawableId){
        Drawable drawable = view.getContext().getResources().getDrawable(drawableId);
        Rect rect = new Rect();
        drawable.getPadding(rect);
        Rect p = null;
        // The first call stores the view's padding in its tag, and later calls reuse it, so
        // repeated calls do not stack. The tag must be unset or a Rect.
        if (view.getTag() == null) {
            p = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            view.setTag(p);
        }else{
            p = (Rect) view.getTag();
        }
        int top = p.top + rect.top;
        int left = p.left + rect.left;
        int right = p.right + rect.right;
        int bottom = p.bottom + rect.bottom;
        view.setBackgroundDrawable(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
