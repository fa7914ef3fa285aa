/*
 * Shows one message with a checkbox, built on the base dialog by appending a layout that holds
 * both to its content area during construction. Callers read the box with getCheckState, for
 * example inside a button listener before dismissing. The setMessage overloads fill the text view.
 * The override of hideTitleText restyles the message whenever the title is hidden, and
 * createTipDialog sets title, message and a dismissing left button in one call.
 */
package com.eldatia.common.dialog;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldatia.common.R;
import com.eldatia.common.utils.UIHelper;

public class TipV2Dialog extends BaseDialog {
    private TextView mMessageTxt;
    private CheckBox mCb;
    private String TAG = TipV2Dialog.class.getSimpleName();

    public TipV2Dialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * Reapplies the window setup after the base constructor so that the wider width wins: on a
     * 1080-pixel display, 1080 * 5 / 6 = 900 instead of the base 810.
     */
    public TipV2Dialog(Context context, boolean isShop) {
        super(context);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        //望布局后面的控件颜色
        params.dimAmount = 0.3f;
        params.width = UIHelper.getDisplayWidth() * 5 / 6;
        params.windowAnimations = R.style.CitySelectDialogAnimation;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initDialog();
    }

    private void initDialog() {
        // Inflated without a parent so the message and checkbox can be looked up and kept before
        // setContent appends the view.
        View view = View.inflate(getContext(), R.layout.dialog_single_v2_message, null);
        mMessageTxt = view.findViewById(R.id.txt_dialog_content);
        mCb = view.findViewById(R.id.cb_show);
        //default
        setTitleText("提示");
        setContent(view);
    }

    public void setTextGravity(int gravity) {
        mMessageTxt.setGravity(gravity);
    }

    public TipV2Dialog setMessageSize(int size) {
        mMessageTxt.setTextSize(size);
        return this;
    }

    /**
     * Only text containing "<font" is parsed as HTML; other markup stays literal. Null or empty
     * text hides the message, and no call in this class shows it again.
     */
    public TipV2Dialog setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.contains("<font")) {
                mMessageTxt.setText(Html.fromHtml(message));
            } else {
                mMessageTxt.setText(message);
            }
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Same empty rule as the String overload, with the spans kept as given.
     */
    public TipV2Dialog setMessage(SpannableString message) {
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public TipV2Dialog setMessage(SpannableStringBuilder message) {
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public TipV2Dialog setMessageGravity(int textStart) {
        mMessageTxt.setGravity(textStart);
        return this;
    }

    /**
     * Only the left button gets a listener, which dismisses. An empty title runs the overridden
     * hideTitleText, so the message switches to 16 sp in 0xff333333.
     */
    public static TipV2Dialog createTipDialog(Context context, String titleRes, String messageText) {
        final TipV2Dialog dialog = new TipV2Dialog(context);
        dialog.setMessage(messageText)
                .setTitleText(titleRes);
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
    public void setTextSize(int size){
        mMessageTxt.setTextSize(size);
    }
    public void setTextColor(int color){
        mMessageTxt.setTextColor(color);
    }

    /**
     * Reads the live checkbox state, so the value depends on when it is called, such as before or
     * after dismissal.
     */
    public boolean getCheckState(){
        return mCb.isChecked();
    }
    public void setTextBold(){

        mMessageTxt.getPaint().setFakeBoldText(true);
    }
    /**
     * Restyling happens before the title is hidden and overwrites any earlier setTextSize or
     * setTextColor values.
     */
    @Override
    public BaseDialog hideTitleText() {
        setTextSize(16);
        setTextColor(0xff333333);
        return super.hideTitleText();
    }
}
