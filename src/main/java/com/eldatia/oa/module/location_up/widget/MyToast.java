/*
 * Shows one reusable top-centered toast with an icon and white message text, built once in code on
 * the application context. getInstance hands out one shared instance. showToast swaps in the text
 * and the icon for the given status, then shows that same Toast again. The toast lasts the long
 * duration and sits 72dp below the top.
 */
package com.eldatia.oa.module.location_up.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;

/**
 * 自定义对号的toast
 */

public class MyToast {
    private static MyToast sMyToast;

    private Toast mToast;
    private ImageView mIcon;
    private TextView mTvMessage;

    /**
     * Status codes that showToast uses to pick the icon.
     */
    public static final int STATU_ERROR = 1;
    public static final int STATU_OK = 2;
    public static final int STATU_WARN = 3;


    public static MyToast getInstance(Context context) {
        // Double-checked creation: the first caller's context builds the instance, and contexts
        // passed by later callers are ignored.
        if (sMyToast == null) {
            synchronized (MyToast.class) {
                if (sMyToast == null) {
                    sMyToast = new MyToast(context);
                }
            }
        }
        return sMyToast;
    }


    public MyToast(Context context) {

        // The application context keeps the long-lived singleton from holding on to an Activity.
        init(context.getApplicationContext());
    }

    private void init(Context context) {
        if (context == null) {
            return;
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundResource(R.drawable.shape_conner_5d_solid_88000000);

        linearLayout.setMinimumHeight(UIHelper.dip2px(45));
        linearLayout.setMinimumWidth(UIHelper.dip2px(170));

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        mTvMessage = new TextView(context);
        mTvMessage.setTextSize(14);
        mTvMessage.setTextColor(Color.WHITE);

        mIcon = new ImageView(context);
        linearLayout.addView(mIcon);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = UIHelper.dip2px(10);
        linearLayout.addView(mTvMessage, layoutParams);

        mToast = new Toast(context);

        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, UIHelper.dip2px(72));

        mToast.setDuration(Toast.LENGTH_LONG);

        mToast.setView(linearLayout);

    }

    public void showToast(String message, int statu) {
        mTvMessage.setText(message);
        // A status other than the three constants leaves whatever icon the previous call set.
        switch (statu) {
            case STATU_ERROR:
                mIcon.setImageResource(R.drawable.ic_toast_fail);
                break;
            case STATU_OK:
                mIcon.setImageResource(R.drawable.ic_toast_ok);
                break;
            case STATU_WARN:
                mIcon.setImageResource(R.drawable.ic_toast_warn);
                break;
        }

        mToast.show();
    }




}
