/*
 * Shows a fixed prompt that the password is weak and should be changed. Its single 确定 button
 * closes the dialog and then calls the OnSureListener, if one is set.
 */
package com.eldatia.oa.module.login;

import android.content.Context;
import android.view.View;

import com.eldatia.common.dialog.TipDialog;

/**
 * Tells a user who has just logged in to change the password; "确定" goes on.
 */
public class UpdatePswDialog extends TipDialog {

    private OnSureListener mSureListener;

    public UpdatePswDialog(Context context) {
        super(context);
        setTitleText("温馨提示");
        setMessage("您的密码安全等级较低，请登录后在“我的-修改密码”中及时修改密码");
        setSingleBtnText("确定");
        setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mSureListener != null) {
                    mSureListener.onOk();
                }
            }
        });
        // The dialog is not cancelable, so back and outside taps do not close it; the button is
        // the only way out.
        setCancelable(false);
    }

    public void setOnSureListener(OnSureListener listener) {
        mSureListener = listener;
    }

    public interface OnSureListener {
        void onOk();
    }
}
