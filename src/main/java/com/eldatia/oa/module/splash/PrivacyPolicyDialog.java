/*
 * Shows a centred, non-cancellable consent dialog whose two text blocks carry coloured, tappable
 * phrases that open the agreement or policy page in a browser. The constructor inflates the layout
 * and binds views through ButterKnife, then styles the text and window and installs the key
 * handler, so the views must be bound before either init step runs. Cancel or Back calls
 * ActivityManager to clear all activities. Sure requires the checkbox, notifies the registered
 * OnSureListener, stores the agreement in ConfigOperation and dismisses.
 */
package com.eldatia.oa.module.splash;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.app_manager.ActivityManager;
import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

public class PrivacyPolicyDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacPolicy;
    @BindView(R.id.tv_agreement_content)
    TextView tvAgreementContent;

    /**
     * Optional callback; onViewClicked checks it for null, so the dialog works without one.
     */
    private OnSureListener mSureListener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_privacy_policy);
        // Binding must come before initDialog, which reads tvPrivacPolicy and tvAgreementContent
        // to set their text.
        ButterKnife.bind(this);
        initDialog();
        initEvent();
    }

    public void setOnSureListener(OnSureListener listener) {
        mSureListener = listener;
    }

    private void initDialog() {
        String tip = getContext().getResources().getString(R.string.privacy_policy);
        // Both text blocks share the same phrase array; tag position 0 maps to the agreement link
        // and any other index to the policy link.
        setListener(tvPrivacPolicy, tip, getContext().getResources().getStringArray(R.array.privacy_array), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = ((int) v.getTag(R.id.click_position));
                if (position == 0) {
                    openLink(OAInterfaceValues.PrivacyPolicy.PRIVACY_AGREEMENT);
                } else {
                    openLink(OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY);
                }
            }
        });

        String agreement = getContext().getResources().getString(R.string.agree_privacy);
        setListener(tvAgreementContent, agreement, getContext().getResources().getStringArray(R.array.privacy_array), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = ((int) v.getTag(R.id.click_position));
                if (position == 0) {
                    openLink(OAInterfaceValues.PrivacyPolicy.PRIVACY_AGREEMENT);
                } else {
                    openLink(OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY);
                }
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is nine tenths of the display, using integer arithmetic: a 1080-pixel display
        // gives 972.
        lp.width = (UIHelper.getDisplayWidth() * 9) / 10;
        //设置显示动画
        lp.windowAnimations = R.style.CitySelectDialogAnimation;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Taps outside cannot close the dialog, so the choice has to go through the buttons or the
        // key handler below.
        this.setCanceledOnTouchOutside(false);
    }

    private void openLink(String link) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(link);
            intent.setData(content_url);
            // An explicit component for the stock browser is tried first; if startActivity throws,
            // for example because that package is absent, the catch retries with a plain VIEW
            // intent and lets the system pick a handler.
            intent.setComponent(new ComponentName(
                    "com.android.browser",
                    "com.android.browser.BrowserActivity"));

            getContext().startActivity(intent);
        } catch (Exception e) {
            Intent gotoBrowser = new Intent();
            gotoBrowser.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(link);
            gotoBrowser.setData(content_url);
            getContext().startActivity(gotoBrowser);
        }
    }

    private void initEvent() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back clears all activities instead of dismissing; returning true for every key
                // code also stops the dialog's default key handling, including cancel on Back.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ActivityManager.getInstance().clearAllActivity();
                }
                return true;
            }
        });
    }

    private void setListener(TextView tv, String tip, String[] privacys, final View.OnClickListener listener) {
        if (null != tv && !TextUtils.isEmpty(tip) && !ListUtils.isEmpty(privacys)) {
            // Each phrase is located by its first occurrence in tip and gets a colour span and a
            // click span over the same range.
            SpannableStringBuilder spannedString = new SpannableStringBuilder(tip);
            for (int index = 0; index < privacys.length; index++) {
                String privacy = privacys[index];
                int start = tip.indexOf(privacy);
                // Copied into a final local so each anonymous span keeps its own index.
                final int position = index;
                final int end = start + privacy.length();
                spannedString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_2c7bff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The index reaches the shared listener as a view tag under
                        // R.id.click_position, which the listeners in initDialog read back.
                        view.setTag(R.id.click_position, position);
                        listener.onClick(view);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // A transparent highlight hides the press background on the tapped span, and
            // LinkMovementMethod is what lets ClickableSpan receive taps.
            tv.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannedString);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ActivityManager.getInstance().clearAllActivity();
                break;
            case R.id.tv_sure:
                // Without the checkbox ticked, a toast is shown and the dialog stays open with
                // nothing stored.
                if (!checkbox.isChecked()) {
                    ToastUtils.show(getContext(), "请勾选同意《注册协议》以及《隐私政策》");
                    break;
                }
                // The listener runs before the flag is persisted and the dialog dismissed.
                if (null != mSureListener) {
                    mSureListener.onOk();
                }
                ConfigOperation.getInstance().setAgreePrivacyPilicy(true);
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the caller to continue once consent is given.
     */
    public interface OnSureListener {
        void onOk();
    }
}
