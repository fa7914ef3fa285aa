/*
 * Shows an app update prompt built from an AppVersionBean. The constructor inflates the layout,
 * binds the views, fills in the description, then sizes the window and installs a back-key
 * handler. The bean's mandatory flag decides what cancelling does, by button or by back key: it
 * either dismisses the dialog or calls clearAllActivity on the app's ActivityManager. Confirming
 * opens an UpdataProgressDialog with the bean's download address and then dismisses this dialog.
 */
package com.eldatia.oa.module.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.app_manager.ActivityManager;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.main.UpdataProgressDialog;
import com.torsanix.model.AppVersionBean;

import java.util.List;

public class UploadVersionDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private Context context;
    public UploadVersionDialog(@NonNull Context context, AppVersionBean appVersionBean) {
        super(context, R.style.DialogStyle);
        // setContentView must run before ButterKnife.bind, because binding finds the views in the
        // window's decor view. initDialog writes to tvVersion, so it has to follow the bind.
        setContentView(R.layout.dialog_upload_version);
        this.appVersionBean = appVersionBean;
        this.context=context;
        ButterKnife.bind(this);
       
        initDialog();
        initEvent();

    }

    private void initDialog() {
        if (this.appVersionBean != null) {
            tvVersion.setText(this.appVersionBean.getDescribe());
        }       

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;

        // The dialog is 90% of the display width, using integer division. For example, a
        // 1080-pixel display gives 1080 * 9 / 10 = 972 pixels.
        p.width = UIHelper.getDisplayWidth() * 9 / 10;
        p.windowAnimations = R.style.CitySelectDialogAnimation;

        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With outside touches ignored, the dialog can only be left through the two buttons or the
        // back key handled in initEvent.
        setCanceledOnTouchOutside(false);
    }

    private void initEvent() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (appVersionBean != null && appVersionBean.isIsMandatoryUpdate()) {
                        ActivityManager.getInstance().clearAllActivity();
                    } else {
                        dismiss();
                    }
                }
                // Every key is reported as consumed, so the dialog's default back handling never
                // runs. The branch above alone decides whether back dismisses the dialog or ends
                // all activities.
                return true;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (appVersionBean != null && appVersionBean.isIsMandatoryUpdate()) {
                    ActivityManager.getInstance().clearAllActivity();
                } else {
                    dismiss();
                }
                break;
            // The download goes to "/eldatia_oa/zdl_apks" under the name "eldatia_oa.apk". This
            // dialog closes right after the progress dialog is shown.
            case R.id.tv_sure:
                    // 普通下载
                    UpdataProgressDialog updataProgressDialog = new UpdataProgressDialog(getContext(),
                            appVersionBean.getDownloadAddress(),
                            "/eldatia_oa/zdl_apks",
                            "eldatia_oa.apk");
                    updataProgressDialog.show();
               dismiss();
                break;
        }
    }

    private AppVersionBean appVersionBean;

    /**
     * 判断是否安装了应用宝
     */
    private boolean installationTreasure() {
        // Compares each installed package name with one fixed name, ignoring case. It returns true
        // on the first match, and false if nothing matches or the list is empty.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if(packageInfo.packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }
}
