/*
 * Shows a centered, dimmed dialog with a message and two buttons: cancel only dismisses it, while
 * call passes the constructor's string and host Activity to AppTools.callPhone and then dismisses.
 * Because the dialog is not cancelable, those two buttons are the user's only way to close it.
 */
package com.eldatia.oa.module.customer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.torsanix.utils.ext.AppTools;

public class CallPhoneDialog extends Dialog {
    private TextView tv_content, tv_cancel, tv_call;
    private String content;
    private Activity context;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CallPhoneDialog(@NonNull Activity context, String content) {
        super(context, R.style.CitySelectDialogStyle);
        this.content = content;
        this.context = context;
        setContentView(R.layout.dialog_call_phone);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Integer math multiplies before dividing, so a 1080 px wide display gives an 864 px wide
        // dialog.
        lp.width = UIHelper.getDisplayWidth() * 4 / 5;
        lp.dimAmount = 0.3f;
        lp.windowAnimations = R.style.CitySelectDialogAnimation;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The back key does not close the dialog.
        setCancelable(false);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_call = findViewById(R.id.tv_call);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the string captured by the constructor, so text later shown through
                // setContent is not what gets passed here.
                AppTools.callPhone(context, content);
                dismiss();
            }
        });


    }

    /**
     * Changes only the displayed label; the call button keeps using the constructor's content.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

    private void callphone() {

    }
}
