/*
 * Downloads an APK into an app-specific folder while a dialog shows its progress, then opens the
 * system installer. The constructor sets up the dialog, deletes any old file at the target path
 * and starts the download. The callback moves the progress bar, retries 5 seconds after each
 * failure while the dialog is showing, and on success reveals the install text and launches the
 * installer. The static isShow flag tracks whether the dialog counts as open, and the give-up
 * button cancels the download and closes every activity.
 */
package com.eldatia.oa.module.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eldatia.common.app_manager.ActivityManager;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.dialog.BaseDialog;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;

import java.io.File;

/**
 * 自定义版本更新，加载进度对话
 */

public class UpdataProgressDialog extends BaseDialog {

    private TextView mTvInstance;
    private File mFile;
    private ProgressBar mProgressBar;
    private String mUrl;
    /**
     * Static and shared by all instances: set true when a dialog is built and false on Back or on
     * giving up.
     */
    public static boolean isShow;
    /**
     * Handle of the current request, replaced on each retry so cancel reaches the latest one.
     */
    HttpHandler<File> handler;

    public UpdataProgressDialog(Context context,String url,String appName,String apkName) {
        super(context);
        mUrl = url;
        // initDialog runs first because the download callback writes to the views it looks up.
        initDialog();
        initDownLoadFile(appName,apkName);
    }

    private void initDialog() {
        isShow=true;
        View view = View.inflate(getContext(), R.layout.dialog_progress_content, null);
        mProgressBar = (ProgressBar) view.findViewById(R.id.custom_progressbar);
        mTvInstance=view.findViewById(R.id.tv_instance) ;
        setTitleText("版本更新");
        setContent(view);
        // mContentLayout comes from BaseDialog; the bottom padding is 0.
        mContentLayout.setPadding(UIHelper.dip2px(20), UIHelper.dip2px(15), UIHelper.dip2px(20), 0);
        setSingleBtnText("放弃更新");
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //在这个可以监听到对话框的取消事件
                if (keyCode==KeyEvent.KEYCODE_BACK) {
                    isShow=false;
                }
                // Returning true consumes every key event, so Back only clears isShow and the
                // dialog stays open.
                return true;
            }
        });
        setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow=false;
                dismiss();
                // Stops the transfer, and clearAllActivity then closes each activity tracked by
                // ActivityManager.
                handler.cancel();
                ActivityManager.getInstance().clearAllActivity();
            }
        });
        // Lets the user start the install again after the automatic attempt in onSuccess.
        mTvInstance.setOnClickListener(v -> startInstanceApp());

    }

    private void initDownLoadFile(String appName,String apkName){
        File dir = getDownLoadApkDir(appName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFile = new File(dir,apkName);
        // An earlier file at this path is deleted, so each dialog downloads into an empty target.
        if (mFile.exists()) {
            mFile.delete();
        }
        downLoadAPK();
    }

    private void downLoadAPK() {
        HttpUtils httpUtils=new HttpUtils();
        // The returned handler is kept so the give-up button can cancel this request.
        handler = httpUtils.download(mUrl, mFile.getAbsolutePath(), true, false, listener);

    }

    RequestCallBack<File> listener = new RequestCallBack<File>() {

        @Override
        public void onStart() {

        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // Percentage of bytes received: 512 of 2048 gives 0.25 * 100 = 25.
            mProgressBar.setProgress((int) (((float) current / total)*100));
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            mTvInstance.setVisibility( View.VISIBLE);
            startInstanceApp();
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Posted on the progress bar's handler to run after 5000 ms, and restarts only if the
            // dialog is still showing, so dismissing it ends the retry loop.
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        downLoadAPK();
                    }
                }
            },5000);
        }
    };

    private void startInstanceApp() {
        // Returns when no download has finished yet; a missing file also reports length 0.
        if (mFile == null || mFile.length() == 0) {
            return;
        }
        Uri mUrl;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 23) {
            mUrl = FileProvider.getUriForFile(getContext().getApplicationContext(), "com.eldatia.oa.file_provider", mFile);
        } else {
            mUrl = Uri.fromFile(mFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setDataAndType(mUrl, "application/vnd.android.package-archive");
        // 添加Flag把授权临时授权给安装
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
    /**
     * Uses the app's external Downloads directory when storage is mounted, otherwise the internal
     * files directory, and returns its appName subfolder, creating it if missing. For example,
     * appName "oa" gives .../Download/oa.
     */
    public static File getDownLoadApkDir(String appName) {
        File downLoadDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downLoadDir = ApplicationHelper.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            downLoadDir = ApplicationHelper.getInstance().getContext().getFilesDir();
        }
        File downLoadApkDir = new File(downLoadDir, appName);
        if (!downLoadApkDir.exists()) {
            downLoadApkDir.mkdirs();
        }
        return downLoadApkDir;
    }


}
