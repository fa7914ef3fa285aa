/*
 * Shows one message under a title that defaults to "提示", built on the base dialog by appending a
 * message layout to its content area during construction. The setMessage overloads fill that text
 * view. The override of hideTitleText restyles the message whenever the title is hidden.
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
import android.widget.TextView;

import com.eldatia.common.R;
import com.eldatia.common.utils.UIHelper;

public class TipDialog extends BaseDialog {
    private TextView mMessageTxt;
    private String TAG = TipDialog.class.getSimpleName();
    public TipDialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * Reapplies the window setup after the base constructor so that the wider width replaces the
     * base one: on a 1080-pixel display, 1080 * 5 / 6 = 900 instead of 810.
     */
    public TipDialog(Context context, boolean isShop) {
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
        // Inflated without a parent so the message view can be kept in mMessageTxt before
        // setContent appends it.
        View view = View.inflate(getContext(), R.layout.dialog_single_message, null);
        mMessageTxt = view.findViewById(R.id.txt_dialog_content);
        //default
        setTitleText("提示");
        setContent(view);
    }

    public void setTextGravity(int gravity) {
        mMessageTxt.setGravity(gravity);
    }

    public TipDialog setMessageSize(int size) {
        mMessageTxt.setTextSize(size);
        return this;
    }

    /**
     * Only text containing "<font" is parsed as HTML; any other markup is shown as literal
     * characters. Null or empty text hides the message, and no call in this class shows it again.
     */
    public TipDialog setMessage(String message) {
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
     * Same empty rule as the String overload, but the spans are kept as given, with no HTML
     * parsing.
     */
    public TipDialog setMessage(SpannableString message) {
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public TipDialog setMessage(SpannableStringBuilder message) {
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public TipDialog setMessageGravity(int textStart) {
        mMessageTxt.setGravity(textStart);
        return this;
    }

    /**
     * Only the left button gets a listener, and it dismisses. An empty title goes through the
     * overridden hideTitleText, so createTipDialog(ctx, "", "Saved") hides the title and draws the
     * message at 16 sp in 0xff333333.
     */
    public static TipDialog createTipDialog(Context context, String titleRes, String messageText) {
        final TipDialog dialog = new TipDialog(context);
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
    public void setTextBold(){

        mMessageTxt.getPaint().setFakeBoldText(true);
    }
    /**
     * The message is restyled before the title is hidden, replacing any earlier setTextSize or
     * setTextColor values.
     */
    @Override
    public BaseDialog hideTitleText() {
        setTextSize(16);
        setTextColor(0xff333333);
        return super.hideTitleText();
    }
}
