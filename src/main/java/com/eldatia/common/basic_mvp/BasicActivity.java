/*
 * Base activity for presenter-driven screens. It wires the presenter, status bar styling and a
 * connectivity receiver in onCreate, then gives subclasses ready-made page states. Calling
 * setContentView triggers initBase, which takes the first child of the content frame as the page
 * layout and runs initView, bindData and setListener in that order, so views exist before those
 * hooks run. The loading spinner, network error page, top network tip and empty layout are all
 * views added to the shared content frame; all but the spinner are inflated lazily on first show
 * and then toggled by visibility. Runtime permissions go through a queue that shows one
 * explanation dialog at a time before the system prompt, and results come back through the pass
 * and fail hooks.
 */
package com.eldatia.common.basic_mvp;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.eldatia.common.R;
import com.eldatia.common.app_manager.ActivityManager;
import com.eldatia.common.app_manager.PermissionManager;
import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.dialog.TipDialog;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.common.network_helper.RestUtils;
import com.eldatia.common.utils.UIHelper;
import com.torsanix.utils.DeviceUtils;
import com.torsanix.utils.ext.AppTools;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.StringUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public abstract class BasicActivity extends AppCompatActivity implements IBaseView, View.OnClickListener {
    /**
     * Request code 0x64 is used for single-permission queue entries and the plain array overload;
     * onRequestPermissionsResult gives this code the full handling with toast and settings
     * fallback.
     */
    private static final int REQUEST_CODE = 0x64;
    private FrameLayout mContentLayout;
    private FragmentManager fragmentManager;
    private TextView mReloadTxt;
    private ProgressBar mPageLoadingView;
    /**
     * The layout the subclass set, taken as the first child of the content frame; findViewById
     * searches it before the whole window.
     */
    private View mContentView;
    private View mErrorLayout;
    private Dialog mLoadingDialog;
    private IntentFilter intentFilter;
    private NetworkChangeReceive networkChangeReceive;
    private View mPartErrorView;
    private View mEmptyLayoutLl;
    /**
     * Set while the error layout is reused as an empty or text-only message; onNetworkError then
     * discards that layout and inflates a fresh one, so the stripped background, click handling
     * and reload button come back.
     */
    private boolean mErrorLayoutAsEmpty = false;

    /**
     * Set by setStatusBarTransparent; it makes initBase draw a status bar strip and pushes the
     * error layout and top tip down by the status bar height.
     */
    private boolean mStatusBarTransparent = false;
    /**
     * Color of the strip initBase draws under a translucent status bar; with zero no strip is
     * drawn.
     */
    protected int mStatusBarColor;
    private TextView txt_network_error;

    /**
     * Pending permission requests, each paired with the request code to use; the head entry is the
     * one whose dialog is on screen.
     */
    Queue<Pair<String, Integer>> mPermissionQueue = new LinkedList();
    /**
     * True only between a tap on the agree button and the dialog's dismiss callback, which tells
     * the dismiss handler not to report a failure.
     */
    private boolean isClickOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate reads the bundle keeps old
        // fragments from being restored; firstCreateFragment still runs only when there is no
        // saved state at all.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        keepFontSize();
        if (isUseImmersionBar()) {
            ImmersionBar immersionBar = ImmersionBar.with(this);

            if (fitsSystemWindows()) {
                // Dark status bar text is chosen only when the page uses the white title bar color
                // resource; any other color gets light text.
                boolean isWhite = getStatusBarColor() == R.color.title_bar_bg_color_white;

                immersionBar.fitsSystemWindows(true).statusBarColor(getStatusBarColor()).statusBarDarkFont(isWhite, 0.2f);
            }

            immersionBar.keyboardEnable(keyboardEnable()).navigationBarEnable(false).init();
        }

        if (savedInstanceState == null) {
            firstCreateFragment();
        }

        if (getPresenter() != null) {
            getPresenter().onCreate();
        }

        //网络监听
        boolean agreePrivacyPilicy = ConfigOperation.getInstance().getAgreePrivacyPilicy();
        // The connectivity receiver is registered only after the privacy policy has been accepted;
        // onDestroy unregisters it only when it was created.
        if (agreePrivacyPilicy) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkChangeReceive = new NetworkChangeReceive();
            //注册广播接收者
            registerReceiver(networkChangeReceive, intentFilter);
        }
        // Runs last in onCreate, after the presenter's onCreate.
        if (getIntent() != null) {
            getDataFromIntent(getIntent());
        }
    }

    /**
     * On every connectivity broadcast it checks the active network: with one available it hides
     * the top tip, otherwise it shows it, then passes the result to networkChange.
     */
    class NetworkChangeReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                hideTopTipView();
                networkChange(true);
            } else {
                showTopTipView();
                networkChange(false);
            }
        }
    }

    /**
     * 子类可以重写此方法，是否使用沉浸能力(默认true)
     */
    public boolean isUseImmersionBar() {
        return true;
    }

    /**
     * 子类可以重写此方法来设置具体页面的状态栏颜色等
     */
    public int getStatusBarColor() {
        return R.color.title_bar_bg_color_white;
    }

    /**
     * 是否要适应状态栏
     *
     * @return 是否要适应状态栏
     */
    protected boolean fitsSystemWindows() {
        return true;
    }

    /**
     * 是否开启键盘适配
     */
    protected boolean keyboardEnable() {
        return false;
    }

    /**
     * Both setContentView overloads run initBase right after the layout is attached, so setContent
     * and direct calls behave the same.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initBase();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initBase();
    }

    public void setContent(int layoutResID) {
        this.setContentView(layoutResID);
    }

    private void initBase() {
        // At this point the subclass layout is the frame's first child, because the views this
        // class adds are appended after it.
        mContentView = getContentLayout().getChildAt(0);
        // A colored view of status bar height is laid over the top of the frame and the content is
        // pushed down by the same amount; setStatusBarTransparent, or setTransparent below API 21,
        // must run before setContentView for this to happen.
        if (mStatusBarTransparent && mStatusBarColor != 0) {
            View view = new View(this);
            int statusbarHeight = AppTools.getStatusHeight(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusbarHeight);
            view.setBackgroundColor(mStatusBarColor);
            getContentLayout().addView(view, params);
            // Children of a FrameLayout carry FrameLayout.LayoutParams, which extend
            // MarginLayoutParams, so this cast holds.
            ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
            mParams.topMargin = statusbarHeight;
        }
        // The spinner is added after the content so it draws above it; ButterKnife then binds
        // views before the three hooks run.
        addLoading();
        ButterKnife.bind(this);
        initView();
        bindData();
        setListener();
        // Any view with id back in the layout closes the page through onBackPressed.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void addLoading() {
        // A 30dp square spinner centered in the frame, hidden until showPageLoadingView.
        FrameLayout.LayoutParams mPageLoadingParams = new FrameLayout.LayoutParams(UIHelper.dip2px(30f), UIHelper.dip2px(30f));
        mPageLoadingParams.gravity = Gravity.CENTER;
        mPageLoadingView = new ProgressBar(this);
        mPageLoadingView.setBackgroundResource(R.drawable.load_more_logo);
        Drawable drawable = getResources().getDrawable(R.drawable.update_loading_progressbar_anim);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPageLoadingView.setIndeterminateDrawable(drawable);
        mPageLoadingView.setVisibility(View.INVISIBLE);
        getContentLayout().addView(mPageLoadingView, mPageLoadingParams);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // The content frame is looked up on the window directly, because initBase asks for it
        // before mContentView is assigned.
        if (android.R.id.content == id) {
            return super.findViewById(android.R.id.content);
        }
        // Other ids are searched in the subclass layout first, then in the whole window, which
        // also reaches the views this class adds to the frame.
        View view = mContentView.findViewById(id);
        if (view == null)
            view = super.findViewById(id);
        return (T) view;
    }

    public void setContent(View view) {
        setContentView(view);
    }

    public FrameLayout getContentLayout() {
        // Looked up once and cached; every overlay view is added to this frame.
        if (mContentLayout == null)
            mContentLayout = (FrameLayout) findViewById(android.R.id.content);
        return mContentLayout;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showPageLoadingView() {
        // Only switches INVISIBLE to VISIBLE, so repeated calls do nothing; before setContentView
        // the spinner is null and nothing happens.
        if (mPageLoadingView != null && View.INVISIBLE == mPageLoadingView.getVisibility())
            mPageLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePageLoadingView() {
        if (mPageLoadingView != null && View.VISIBLE == mPageLoadingView.getVisibility())
            mPageLoadingView.setVisibility(View.INVISIBLE);
    }

    public Dialog createProgressDialog() {
        // Each call builds a new dialog and replaces mLoadingDialog; getLoadingDialog and
        // showLoadingDialog reuse the stored one instead.
        mLoadingDialog = new Dialog(this, R.style.ProgressDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_myprogress);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        //设置背景透明度
        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        // A dim amount of 0 keeps the page behind the progress dialog from being darkened.
        lp.dimAmount = 0f;
        mLoadingDialog.getWindow().setAttributes(lp);
        return mLoadingDialog;
    }

    public Dialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = createProgressDialog();
        }
        return mLoadingDialog;
    }

    /**
     * May return null; every use in this class checks for that first.
     */
    public abstract BasePresenter getPresenter();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public abstract void initView();

    public abstract void bindData();

    public abstract void setListener();

    @Override
    public void hideLoadErrorView() {
        // Hides both the full error page and the top network tip.
        if (mErrorLayout != null)
            mErrorLayout.setVisibility(View.GONE);
        if (mPartErrorView != null)
            mPartErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError() {
        // Load failures show the same page as network failures.
        onNetworkError();
    }

    @Override
    public void onServerError(int errorCode, final String errorMsg) {
        // The error code and message are ignored; server errors show the network error page.
        onNetworkError();
    }

    @Override
    public void onNetworkError() {
        // An error layout altered by showEmpty or showErrorTextOnly is removed and forgotten here,
        // so the next branch inflates a fresh one.
        if (mErrorLayout != null && mErrorLayoutAsEmpty) {
            getContentLayout().removeView(mErrorLayout);
            mErrorLayout = null;
            mErrorLayoutAsEmpty = false;
        }
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            initErrorLayout();
            if (mErrorLayout == null) return;
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 仅有网络错误，加载没有错误，不处理
     */
    @Override
    public void onNetworkWithDataError() {

    }

    private void initErrorLayout() {
        if (mErrorLayout == null) {
            // Inflated with the frame as parent but not attached, so it gets FrameLayout params
            // from the layout file; it is then added above everything already in the frame.
            mErrorLayout = LayoutInflater.from(this).inflate(R.layout.layout_network_error, getContentLayout(), false);
            getContentLayout().addView(mErrorLayout);
            int statusbarHeight = AppTools.getStatusHeight(this);
            int marginTop = 0;
            if (mStatusBarTransparent)
                marginTop += statusbarHeight;
            // The page sits below a 44dp title bar, plus the status bar when that is translucent;
            // for example, if dip2px(44f) gives 132 and the status bar is 72 px high, a
            // translucent page gets a top margin of 204, otherwise 132.
            marginTop += UIHelper.dip2px(44f);

            FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) mErrorLayout.getLayoutParams();
            mlp.topMargin = marginTop;
            mReloadTxt = (TextView) mErrorLayout.findViewById(R.id.txt_reload);
            txt_network_error = (TextView) mErrorLayout.findViewById(R.id.txt_network_error);
            // The page is hidden before the reload hook runs, so a hook that fails again can call
            // onNetworkError to bring it back.
            mReloadTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideLoadErrorView();
                    reloadDataIfNetworkError();
                }
            });
        }
    }

    /**
     * Empty hook called when the user taps reload on the error page.
     */
    public void reloadDataIfNetworkError() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoadingDialog() {
        // Nothing is shown once the activity is finishing or destroyed, since its window can no
        // longer host a dialog.
        if (isActivityDestroy()) {
            return;
        }
        if (mLoadingDialog == null)
            mLoadingDialog = createProgressDialog();
        ((ProgressBar) mLoadingDialog.findViewById(R.id.load)).setVisibility(View.VISIBLE);
        mLoadingDialog.show();
    }

    public boolean isActivityDestroy() {
        // isDestroyed exists only from API 17; below that only isFinishing is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing()) {
                return true;
            }
        } else {
            if (isDestroyed() || isFinishing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void hideLoadingDialog() {
        // Skipped on a dying activity; onDestroy dismisses the dialog itself.
        if (isActivityDestroy()) return;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            ((ProgressBar) mLoadingDialog.findViewById(R.id.load)).setVisibility(View.INVISIBLE);
            mLoadingDialog.dismiss();
        }
    }

    public FragmentManager getBaseFragmentManager() {
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    public FragmentTransaction getFragmentTransaction() {
        return getBaseFragmentManager().beginTransaction();
    }

    /**
     * Replaces whatever is in the container; with addToStack the back button brings the previous
     * fragment back. commit schedules the transaction rather than running it at once.
     */
    public void replaceFragment(int containerViewId, BasicFragment fragment, boolean addToStack) {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        if (addToStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // 重要, 不可缺
        fragmentTransaction.commit();
    }

    /**
     * Empty hook, called from onCreate only when there is no saved state.
     */
    public void firstCreateFragment() {

    }

    @Override
    protected void onDestroy() {
        // Presenter teardown and RestUtils cancellation happen only when a presenter exists, while
        // OkRestUtils requests tied to this activity are cancelled in every case.
        if (getPresenter() != null) {
            getPresenter().onDestroy();
            RestUtils.cancelRequestHandleByContext(this);
        }
        ActivityManager.getInstance().removeActivity(this);
        if (networkChangeReceive != null)
            unregisterReceiver(networkChangeReceive);
        OkRestUtils.cancelRequestHandleByContext(this);
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void hasContentWhenNetWorkError(boolean hasContent) {
        // With content already on screen, nothing happens here and the receiver's top tip covers
        // the outage; only an empty page gets the full error layout.
        if (!hasContent) {
            onNetworkError();
        }
    }

    @Override
    public void hideTopTipView() {
        if (mPartErrorView != null)
            mPartErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showTopTipView() {
        if (mPartErrorView != null) {
            // Brought to front because the error or empty layout may have been added after it and
            // would otherwise cover it.
            mPartErrorView.bringToFront();
            mPartErrorView.setVisibility(View.VISIBLE);
        } else {
            initTopNetTip();
            if (mPartErrorView == null) return;
            mPartErrorView.bringToFront();
            mPartErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void initTopNetTip() {
        if (mPartErrorView != null) return;
        mPartErrorView = LayoutInflater.from(this).inflate(R.layout.layout_top_net_error, getContentLayout(), false);
        getContentLayout().addView(mPartErrorView);
        int statusbarHeight = AppTools.getStatusHeight(this);
        int marginTop = 0;
        if (mStatusBarTransparent)
            marginTop += statusbarHeight;
        // Same margin rule as the error page: 44dp below the top, plus the status bar height when
        // that is translucent.
        marginTop += UIHelper.dip2px(44f);

        FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) mPartErrorView.getLayoutParams();
        mlp.topMargin = marginTop;
        mPartErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip opens the system settings and hides the tip; it returns at the
                // next broadcast without a network.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                mPartErrorView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Empty hook called after each connectivity broadcast with whether a network is available.
     */
    public void networkChange(boolean isNetAvailable) {
    }

    public void setTitle(String str) {
        // Writes the title view in the layout, if there is one, and the activity title;
        // setPageTitle sets only the latter.
        TextView titleTv = (TextView) findViewById(R.id.title);
        if (titleTv != null) {
            titleTv.setText(str);
        }
        super.setTitle(str);
    }

    public void setRightText(String str, View.OnClickListener listener) {
        TextView rightTv = (TextView) findViewById(R.id.right_text);
        if (rightTv != null) {
            // The right text starts hidden in the layout and is shown only once text and a
            // listener are set.
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(listener);
            rightTv.setText(str);
        }
    }

    public void setPageTitle(String pageTitle) {
        super.setTitle(pageTitle);
    }

    public void setBackImageResource(int resId) {
        ImageView view = (ImageView) findViewById(R.id.back);
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public void getDataFromIntent(Intent intent) {

    }

    @Override
    public void finish() {
        // The keyboard is hidden before finishing, while the window still exists.
        hideSoftKey();
        super.finish();
    }

    public void hideSoftKey() {
        // 隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a focused view, a touch that no child handled only hides the keyboard and skips the
        // activity's own handling; the return value is whatever hideSoftInputFromWindow reports.
        if (getCurrentFocus() != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputmanger.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    public void requestNeedPermissions(String permission) {
        if (AppTools.isMarshmallowOrHigher()) {
            if (TextUtils.isEmpty(permission)) return;
            // A granted permission is reported at once; a missing one joins the queue with
            // REQUEST_CODE, and the tip dialog explains it before the system prompt.
            if (!PermissionManager.getInstance().lacksPermissions(permission)) {
                passPermission(permission);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPermissionQueue.offer(Pair.create(permission, REQUEST_CODE));
                    showTipDialog(false);
                }
            }
        } else {
            passPermission(permission);
        }
    }

    public void requestNeedPermissions(String[] permissions) {
        if (AppTools.isMarshmallowOrHigher()) {
            if (ListUtils.isEmpty(permissions)) return;
            // Unlike the single form, missing permissions skip the tip dialog here: the whole
            // array goes to the system prompt under REQUEST_CODE, and results arrive in
            // onRequestPermissionsResult.
            if (!PermissionManager.getInstance().lacksPermissions(permissions)) {
                for (String permission : permissions) {
                    passPermission(permission);
                }
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        } else {
            // Otherwise every permission is reported as passed without asking.
            for (String permission : permissions) {
                passPermission(permission);
            }
        }
    }

    public void requestNeedPermissions(String[] permissions, int requestCode) {
        if (AppTools.isMarshmallowOrHigher()) {
            if (ListUtils.isEmpty(permissions)) return;
            // Each permission is checked on its own: granted ones pass right away with the
            // caller's code, and each missing one is queued with that code, with only the first
            // queued entry starting a dialog.
            for (String permission : permissions) {
                if (!PermissionManager.getInstance().lacksPermission(permission)) {
                    passPermission(permission, requestCode);
                } else {
                    mPermissionQueue.offer(Pair.create(permission, requestCode));
                    showTipDialog(false);
                }
            }
        } else {
            for (String permission : permissions) {
                passPermission(permission, requestCode);
            }
        }
    }

    /**
     * Empty hooks; the single-argument forms fire for REQUEST_CODE requests and the coded forms
     * for every request.
     */
    public void passPermission(String permission) {

    }

    public void passPermission(String permission, int requestCode) {

    }

    public void failPermission(String permission) {

    }

    public void failPermission(String permission, int requestCode) {

    }

    private void showTipDialog(final boolean check) {
        // A new dialog starts only when the queue holds just the entry that was added, or when
        // check is true. Further entries wait in the queue until the current dialog is dismissed,
        // which calls this method again.
        if (mPermissionQueue.size() == 1 || check) {
            final Pair<String, Integer> permission = mPermissionQueue.peek();
            if (permission == null || TextUtils.isEmpty(permission.first)) {
                mPermissionQueue.poll();
                return;
            }
            // With an empty message the dialog is skipped and the system prompt is requested
            // directly; the built-in messages are never empty, so only a subclass override reaches
            // this.
            if (TextUtils.isEmpty(getPermissionMessage(permission.first))) {
                mPermissionQueue.poll();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{permission.first}, permission.second);
                }
                return;
            }
            final TipDialog dialog = new TipDialog(this);
            dialog.setTitleText("使用权限提示");
            dialog.setMessage(getPermissionMessage(permission.first));
            dialog.setLeftBtnText("不同意");
            dialog.setRightBtnText("同意");
            dialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClickOk = false;
                    dialog.dismiss();
                }
            }).setOnSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before dismiss so the dismiss handler does not report a
                    // failure; the real outcome arrives in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        isClickOk = true;
                        requestPermissions(new String[]{permission.first}, permission.second);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Refusing, pressing back or touching outside all count as failure. Either way
                    // the entry leaves the queue and the next queued entry follows. The flag is
                    // reset so the next dialog starts as not agreed.
                    mPermissionQueue.poll();
                    if (!isClickOk) {
                        failPermission(permission.first);
                        failPermission(permission.first, permission.second);
                    } else {
                        isClickOk = false;
                    }
                    showTipDialog(true);
                }
            });
            dialog.show();
        }
    }

    protected String getPermissionMessage(String permission) {
        String message = "";
        // The default branch runs only when no case matches, so every permission gets a non-empty
        // message; both location permissions share one text.
        switch (permission) {
            default: {
                message = "使用功能需要权限";
                break;
            }
            case Manifest.permission.CAMERA: {
                message = "为了使用您的相机拍照上传图片";
                break;
            }
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION: {
                message = "我们获取您的定位信息将为您锁定考勤范围";
                break;
            }
        }
        return message;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for REQUEST_CODE (100) get both forms of pass and fail, the toast and the
        // settings page. Requests made with a custom code through the array overload get the
        // forms that take the code, as they do when the permission is already granted.
        if (requestCode == REQUEST_CODE) {
            // Keeps the settings page from opening more than once per result.
            boolean settingsOpened = false;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    passPermission(permission);
                    passPermission(permission, requestCode);
                } else {
                    failPermission(permission);
                    failPermission(permission, requestCode);
                    PermissionManager.getInstance().toastTip(this, permission);
                    // Settings open only for a denial where no rationale should be shown, which
                    // the system reports when it will no longer show its own prompt for that
                    // permission.
                    if (!settingsOpened && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        // The settings intent is started only when some activity can handle it; it
                        // is started with the same request code.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, requestCode);
                            settingsOpened = true;
                        }
                    }
                }
            }
        } else {
            // Custom codes get only the coded hooks, with no toast or settings page.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    passPermission(permissions[i], requestCode);
                } else {
                    failPermission(permissions[i], requestCode);
                }
            }
        }
    }

    @Override
    public void showEmpty(String msg) {
        // onNetworkError makes sure the error layout exists and is visible; marking it as empty
        // afterwards makes the next onNetworkError rebuild it.
        onNetworkError();
        mErrorLayoutAsEmpty = true;
        mErrorLayout.setBackgroundColor(0);
        mErrorLayout.setClickable(false);
        // The reload button is hidden, the two extra tip lines are hidden only when a message is
        // given, and the icon beside the text is removed.
        mReloadTxt.setVisibility(View.GONE);
        txt_network_error.setText(msg);
        if (!StringUtils.isEmpty(msg)) {
            mErrorLayout.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            mErrorLayout.findViewById(R.id.tv_gogo).setVisibility(View.GONE);
        }
        txt_network_error.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void showErrorTextOnly(String msg) {
        onNetworkError();
        mErrorLayoutAsEmpty = true;
        mErrorLayout.setBackgroundColor(0);
        mErrorLayout.setClickable(false);
        // Same as showEmpty, except that the reload button stays visible so the user can retry
        // through reloadDataIfNetworkError.
        mReloadTxt.setVisibility(View.VISIBLE);
        txt_network_error.setText(msg);
        if (!StringUtils.isEmpty(msg)) {
            mErrorLayout.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            mErrorLayout.findViewById(R.id.tv_gogo).setVisibility(View.GONE);
        }
        txt_network_error.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup forces a font scale of 1.0, so the system font size setting does
        // not change text size here; a failed update is ignored and the resources are returned as
        // they are.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1.0f;
        try {
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
        }
        return res;
    }


    private void keepFontSize() {
        // Runs early in onCreate to reset the configuration to defaults before any view is
        // inflated.
        Resources res = getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();//设置默认
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
    }

    public String getStringById(int id) {
        String name = getResources().getString(id);
        // A null or empty result is turned into an empty string.
        if (TextUtils.isEmpty(name)) name = "";
        return name;
    }

    public void showEmptyLayout(int visibility) {
        if (mEmptyLayoutLl != null) {
            mEmptyLayoutLl.setVisibility(visibility);
        } else {
            // A GONE request before the layout exists does nothing, so nothing is inflated just to
            // be hidden.
            if (visibility == View.GONE) return;
            initEmptyLayout();
            if (mEmptyLayoutLl == null) return;
            mEmptyLayoutLl.setVisibility(visibility);
        }
    }


    private void initEmptyLayout() {
        if (mEmptyLayoutLl == null) {
            mEmptyLayoutLl = LayoutInflater.from(this).inflate(R.layout.layout_empty_product, getContentLayout(), false);
            getContentLayout().addView(mEmptyLayoutLl);
        }

    }

    /**
     * One map per activity; getParams_2 returns this same instance, so changes made through it are
     * seen by every caller.
     */
    protected Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams_2() {
        return params;
    }

    /**
     * 设置透明状态栏
     */
    public void setStatusBarTransparent(boolean isDarkFont) {
        Window window = getWindow();
        //设置透明 状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Besides the window flag, this sets mStatusBarTransparent, which later affects
            // initBase and the margins of the error page and top tip.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mStatusBarTransparent = true;
            setStatusDarkBar(isDarkFont);
        }
    }

    /**
     * 设置默认状态栏颜色和深色字体
     */
    public void setTransparent() {
        // A fixed status bar color with dark text.
        setTransparent(0xfffafafa, true);
    }

    /**
     * 设置状态栏颜色
     */
    public void setTransparent(int color, boolean isDarkFont) {
        // Stored on every API level, but initBase draws the strip only when mStatusBarTransparent
        // is also set, which happens only on the pre-21 path.
        mStatusBarColor = color;
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the window draws the bar background itself in the given color; the
            // translucent flag is cleared so that color shows.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏的颜色，和你的app主题或者标题栏颜色设置一致就ok了
            getWindow().setStatusBarColor(color);
            setStatusDarkBar(isDarkFont);
        } else {
            // Before API 21 the bar is made translucent instead, and initBase paints a strip of
            // mStatusBarColor under it.
            setStatusBarTransparent(isDarkFont);
        }
    }

    /**
     * 设置top状态栏padding
     */
    public void setViewTopPadding(View view) {
        if (null != view && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Padding is added only when the view has no top padding yet, so repeated calls do not
            // stack.
            if (view.getPaddingTop() <= 0) {
                view.setPadding(view.getPaddingLeft(), AppTools.getStatusHeight(this), view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    /**
     * 设置top状态栏Margin
     */
    public void addMarginTopStatusBar(View view) {
        if (null != view && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += AppTools.getStatusHeight(this);
            }
        }
    }

    public void setStatusDarkBar(boolean isDarkFont) {
        DeviceUtils.setStatusBarDarkMode(this, isDarkFont);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (isDarkFont) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置dark textColor
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Clears the light status bar flag by setting only LAYOUT_STABLE.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * @param isDarkFont 状态栏的字体是否深色
     */
    protected void changeStatusBarColorAndDarkFont(boolean isDarkFont) {
        // Dark text goes with the page's status bar color; light text goes with a transparent bar.
        ImmersionBar.with(this).navigationBarEnable(false)
                .statusBarColor(isDarkFont ? getStatusBarColor() : android.R.color.transparent)
                .statusBarDarkFont(isDarkFont, 0.2f)
                .init();
    }

    /**
     * @param isDarkFont 状态栏的字体是否深色
     */
    protected void changeDarkFont(boolean isDarkFont) {
        // Sets only the font darkness; no status bar color is given to this builder.
        ImmersionBar.with(this).navigationBarEnable(false)
                .statusBarDarkFont(isDarkFont, 0.2f)
                .init();
    }
}
