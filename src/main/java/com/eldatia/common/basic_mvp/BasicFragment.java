/*
 * Base fragment that wraps a subclass's content view in a FrameLayout host and stacks shared
 * overlays on it: an optional status-bar spacer, a centered loading spinner, an empty layout and a
 * lazily inflated network-error page that can also be restyled as an empty or text-only message
 * page. Lifecycle callbacks drive the subclass hooks in order: initView in onCreateView, then
 * getIntentData, bindData and setListener in onActivityCreated. onDestroy calls the presenter's
 * onDestroy, undoes the ButterKnife bindings and hides the loading dialog. Runtime permissions
 * pass through a queue that shows one explanation dialog at a time and reports outcomes through
 * passPermission and failPermission.
 */
package com.eldatia.common.basic_mvp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldatia.common.R;
import com.eldatia.common.app_manager.PermissionManager;
import com.eldatia.common.base_adapter.recyclerview.PullToRefreshRecyclerView;
import com.eldatia.common.dialog.TipDialog;
import com.eldatia.common.utils.UIHelper;
import com.torsanix.utils.ext.AppTools;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.StringUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Subclasses supply initView, getPresenter, bindData and setListener. getPresenter may return
 * null, which skips the presenter lifecycle calls.
 */
public abstract class BasicFragment extends Fragment implements IBaseView, View.OnClickListener {

    private Unbinder unbinder;
    protected TextView mReloadTxt;
    protected TextView txt_network_error;

    private View mContentLayout;

    private FrameLayout mContainerView;

    private View mEmptyLayout;

    private View mErrorLayout;
    /**
     * True once showEmpty or showErrorTextOnly has restyled the error page. The next
     * onNetworkError then discards that page and inflates a fresh one.
     */
    private boolean mErrorLayoutAsEmpty = false;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    protected boolean mIsVisible;

    /**
     * Set in onActivityCreated even when the fragment has no view.
     */
    private boolean mFragmentCreated;

    // 是否是透明状态栏
    protected boolean isTransparentBar;

    /**
     * Background color of the status-bar spacer, set by setTransparent. Only onCreateView reads
     * it, so it must be set before the view is created.
     */
    protected int mStatusBarColor;

    /**
     * Permissions waiting for an explanation dialog. The head is the one currently being asked
     * about, paired with its request code, which is REQUEST_CODE for every entry queued here.
     */
    Queue<Pair<String, Integer>> mPermissionQueue = new LinkedList<Pair<String, Integer>>();
    /**
     * Permissions whose explanation message is empty. They skip the dialog and are requested
     * together from onRequestPermissionsResult.
     */
    private Queue<Pair<String, Integer>> mNeedIgnore = new LinkedList<Pair<String, Integer>>();
    private final static int REQUEST_CODE = 100;
    /**
     * Set by the agree button just before it dismisses the dialog, so the dismiss listener can
     * tell agreement from refusal.
     */
    private boolean isClickOk = false;

    private IntentFilter intentFilter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFragmentCreated = true;
        // mFragmentCreated is set first, so isFragmentCreated reports true even for a fragment
        // without a view, whose setup hooks are skipped.
        if (getView() == null) {
            return;
        }
        if (getPresenter() != null) {
            getPresenter().onCreate();
        }
        // Reads the host activity's intent rather than fragment arguments. It runs before bindData
        // so that data is in place when binding.
        getIntentData(getActivity().getIntent());
        bindData();
        setListener();
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host FrameLayout lets later overlays stack above the subclass content;
        // getContentLayout returns it.
        mContainerView = new FrameLayout(getContext());
        mContentLayout = initView();
        mContainerView.addView(mContentLayout);
        // Overriding isTransparentBar turns the spacer on with the default color. Calling
        // setTransparent before the view is created sets the field directly, so either route turns
        // it on.
        if (isTransparentBar()) {
            setTransparent();
        }
        if (isTransparentBar) {
            int statusheight = AppTools.getStatusHeight(getContext());
            View statusBarView = new View(getContext());
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusheight);
            statusBarView.setBackgroundColor(mStatusBarColor);
            // The spacer has the status-bar height and is added over the content. The content's
            // top margin is set to the same height so it starts below the spacer. The cast holds
            // because FrameLayout gives its children FrameLayout.LayoutParams, which are margin
            // params.
            getContentLayout().addView(statusBarView, layoutParams);
            ((ViewGroup.MarginLayoutParams) mContentLayout.getLayoutParams()).topMargin = statusheight;
        }
        //添加loading
        addLoading();
        // Binding runs last and against the host, so ButterKnife finds views in both the content
        // and the overlays; onDestroy unbinds.
        unbinder = ButterKnife.bind(this, mContainerView);
        return mContainerView;
    }

    private void addLoading() {
        // A 30dp square spinner centered in the host. It is added after the content, so it draws
        // on top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UIHelper.dip2px(30), UIHelper.dip2px(30));
        params.gravity = Gravity.CENTER;
        mPageLoadingView = new ProgressBar(getContext());
        mPageLoadingView.setBackgroundResource(R.drawable.load_more_logo);
        Drawable progressDrawable = getResources().getDrawable(R.drawable.update_loading_progressbar_anim);
        progressDrawable.setBounds(0, 0, progressDrawable.getMinimumWidth(),
                progressDrawable.getMinimumHeight());
        mPageLoadingView.setIndeterminateDrawable(progressDrawable);
        // 默认隐藏
        mPageLoadingView.setVisibility(View.INVISIBLE);
        getContentLayout().addView(mPageLoadingView, params);
    }

    /**
     * 这个方法可以添加布局，让子类可以根据情况自己添加父布局
     *
     * @return
     */
    public FrameLayout getContentLayout() {
        return mContainerView;
    }

    @Override
    public void close() {

    }

    public abstract View initView();


    public abstract BasePresenter getPresenter();

    /**
     * 绑定数据
     */
    public abstract void bindData();

    @Override
    public void onClick(View v) {

    }

    /**
     * 绑定事件
     */
    public abstract void setListener();

    /**
     * 所有新的数据
     */
    public void refreshData() {

    }

    /**
     * 网络错误是否可以重新加载数据
     */
    public void reloadDataIfNetworkError() {

    }

    @Override
    public void onNetworkError() {
        // An error page that was restyled as an empty or text-only page is removed and forgotten
        // here. The following lines then inflate a plain one with its icon, background and click
        // handling intact.
        if (mErrorLayout != null && mErrorLayoutAsEmpty) {
            getContentLayout().removeView(mErrorLayout);
            mErrorLayout = null;
            mErrorLayoutAsEmpty = false;
        }
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            // initErrorLayout does nothing without a Context, so mErrorLayout can still be null
            // afterward; hence the second check.
            initErrorLayout();
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onServerError(int code, String msg) {
        // Server errors show the same page as network errors.
        onNetworkError();
    }

    @Override
    public void onLoadError() {
        // Load errors also show the network error page.
        onNetworkError();
    }

    public void reloadData() {
        // Ignored while the fragment is not attached. Otherwise it hides the error page and hands
        // off to reloadDataIfNetworkError.
        if (isAdded()) {
            hideLoadErrorView();
            reloadDataIfNetworkError();
        }
    }

    /**
     * 加载完数据有内容，但是网络错误提示
     */
    @Override
    public void onNetworkWithDataError() {

    }

    @Override
    public void hasContentWhenNetWorkError(boolean error) {
        // Only false shows the error page. When content is already on screen (true), nothing
        // changes.
        if (!error){
            onNetworkError();
        }
    }

    @Override
    public void showTopTipView() {

    }

    @Override
    public void hideTopTipView() {

    }

    private ProgressBar mPageLoadingView;

    private void initEmptyLayout() {
        // Inflated at most once, and only when a Context exists. Inflating with the host as root
        // gives it FrameLayout params before it is added.
        if (mEmptyLayout == null && getContext() != null) {
            mEmptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_product, getContentLayout(), false);
            getContentLayout().addView(mEmptyLayout);
        }
    }

    @Override
    public void showPageLoadingView() {
        hideLoadErrorView();
        // Only switches INVISIBLE to VISIBLE, so a spinner set to GONE elsewhere stays GONE. Any
        // error page is hidden first so it does not cover the spinner.
        if (mPageLoadingView != null && View.INVISIBLE == mPageLoadingView.getVisibility()) {
            mPageLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePageLoadingView() {
        if (mPageLoadingView != null && View.VISIBLE == mPageLoadingView.getVisibility()) {
            // 页面加载视图
            mPageLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isTransparentBar() {
        return false;
    }

    public boolean isTransparentDarkBar() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter's onDestroy unregisters it from EventBus if it registered. A loading
        // dialog still showing is dismissed before the fragment goes.
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void hideLoadErrorView() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    private Dialog mLoadingDialog;

    @Override
    public void showLoadingDialog() {
        // The dialog is created once and reused. Its spinner is made visible on each show and
        // hidden again in hideLoadingDialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = createProgressDialog();
        }
        ((ProgressBar) mLoadingDialog.findViewById(R.id.load)).setVisibility(View.VISIBLE);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            ((ProgressBar) mLoadingDialog.findViewById(R.id.load)).setVisibility(View.INVISIBLE);
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    public Dialog createProgressDialog() {
        // Also assigns mLoadingDialog itself, so a direct call replaces the cached dialog. A zero
        // dim amount leaves the screen behind undimmed, and touches outside do not close it.
        mLoadingDialog = new Dialog(getActivity(), R.style.ProgressDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_myprogress);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        mLoadingDialog.getWindow().setAttributes(lp);
        return mLoadingDialog;
    }

    /**
     * 设置下拉和刷新功能
     */
    public void setRefreshEnable(boolean enable) {

    }

    public void requestNeedPermissions(String perminssion) {
        // Below Marshmallow no runtime check is made and the permission is reported as passed at
        // once. On newer versions an empty name is ignored.
        if (AppTools.isMarshmallowOrHigher()) {
            if (TextUtils.isEmpty(perminssion)) {
                return;
            }
            // A missing permission is queued. showTipDialog(false) opens a dialog only when this
            // is the sole entry, so a request made while another dialog is pending waits its turn.
            // Example: asking for CAMERA and then location, with both missing, shows the CAMERA
            // dialog while location stays queued.
            if (PermissionManager.getInstance().lacksPermissions(perminssion)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    mPermissionQueue.offer(new Pair<String, Integer>(perminssion, REQUEST_CODE));
                    showTipDialog(false);
                }
            } else {
                passPermission(perminssion);
            }
        } else {
            passPermission(perminssion);
        }
    }

    private void showTipDialog(final boolean lack) {
        // lack=true forces the head to be handled. It is passed when moving on after the previous
        // head was removed or answered.
        if (mPermissionQueue.size() == 1 || lack) {
            final Pair<String, Integer> permission = mPermissionQueue.peek();
            if (permission == null || TextUtils.isEmpty(permission.first)) {
                return;
            }
            //忽略没有申明所需要的权限
            if (TextUtils.isEmpty(getPermissionMessage(permission.first))) {
                // The base getPermissionMessage never returns empty, so only an override reaches
                // this path. Such a permission skips the dialog and waits in mNeedIgnore while the
                // next queued one is tried.
                mPermissionQueue.poll();
                if (Build.VERSION.SDK_INT >= 23) {
                    mNeedIgnore.offer(permission);
                }
                showTipDialog(true);
                return;
            }
            // Builds the explanation dialog from getPermissionMessage: the left button refuses and
            // the right one agrees.
            final TipDialog dialog = new TipDialog(getContext());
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
                    // The flag is set before dismiss so the dismiss listener leaves this entry at
                    // the head. onRequestPermissionsResult removes it once the system answers.
                    isClickOk = true;
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{permission.first}, permission.second);
                    }
                }
            });
            // Both buttons dismiss the dialog. Unless isClickOk is set, dismissal removes the
            // entry, calls failPermission and tries the next entry.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isClickOk) {
                        isClickOk = false;
                    } else {
                        mPermissionQueue.poll();
                        failPermission(permission.first);
                        showTipDialog(true);
                    }
                }
            });
            dialog.show();
        }
    }

    public void failPermission(final String perminssion) {

    }

    public void passPermission(final String perminssion) {

    }

    /**
     * Subclasses override this to word other permissions. The base version falls back to a generic
     * message for anything other than the location and camera permissions, so it never returns
     * empty.
     */
    protected String getPermissionMessage(String perminssion) {
        String message = "使用功能需要权限";
        switch (perminssion) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                message = "我们获取您的定位信息将为您锁定考勤范围";
                break;
            case Manifest.permission.CAMERA:
                message = "为了使用您的相机上传图片";
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * Each name goes through the single-permission path, which queues the missing ones behind one
     * dialog at a time. Below Marshmallow all of them are passed at once.
     */
    public void requestNeedPermissions(String[] perminssions) {
        if (AppTools.isMarshmallowOrHigher()) {
            if (ListUtils.isEmpty(perminssions)) {
                return;
            }
            for (String perminssion : perminssions) {
                requestNeedPermissions(perminssion);
            }
        } else {
            for (String perminssion : perminssions) {
                passPermission(perminssion);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either continues the dialog queue, or directly requests every permission that had no
        // message. Those are requested together and give one result callback.
        if (mNeedIgnore.size() <= 0) {
            // The answered entry is still the queue head, so it is removed here before the next
            // dialog is tried.
            mPermissionQueue.poll();
            showTipDialog(true);
        } else {
            List<String> ignored = new ArrayList<String>();
            // Drains every ignored permission into one array. Each Pair's request code is dropped
            // and REQUEST_CODE is used instead.
            Pair<String, Integer> permission = mNeedIgnore.poll();
            while (permission != null) {
                ignored.add(permission.first);
                permission = mNeedIgnore.poll();
            }
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(ignored.toArray(new String[0]), REQUEST_CODE);
            }
        }
        // Limits the settings screen to one launch per callback. Example: CAMERA and location are
        // both denied with no rationale to show. Both get failPermission and a toast, but only
        // CAMERA opens app settings.
        boolean settingsOpened = false;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                passPermission(permission);
            } else {
                failPermission(permission);
                PermissionManager.getInstance().toastTip(getContext(), permission);
                if (!settingsOpened && getActivity() != null && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        permissions[i])) {
                    // 用户勾选了不再询问 提示用户手动打开权限
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    // Settings open only if some activity resolves the app-details intent. The
                    // launch reuses this callback's request code.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivityForResult(intent, requestCode);
                        settingsOpened = true;
                    }
                }
            }
        }
    }

    /**
     * 移除软键盘
     */
    public void hideSoftKey() {
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        // Requires an attached activity.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    private void initErrorLayout() {
        if (mErrorLayout == null && getContext() != null) {
            mErrorLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_network_error, getContentLayout(), false);
            // Added over the earlier children, with its top margin forced to zero so it starts at
            // the host's top edge.
            getContentLayout().addView(mErrorLayout);
            ((ViewGroup.MarginLayoutParams) mErrorLayout.getLayoutParams()).topMargin = 0;
            mReloadTxt = mErrorLayout.findViewById(R.id.txt_reload);
            txt_network_error = (TextView) mErrorLayout.findViewById(R.id.txt_network_error);
            // showErrorTextOnly replaces this default reload handler with one that also shows the
            // spinner.
            mReloadTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideLoadErrorView();
                    reloadDataIfNetworkError();
                }
            });
        }
    }

    @Override
    public void showEmpty(String message) {
        // Reuses the error page as an empty page. It is made transparent and non-clickable so
        // touches reach the views below, and it loses its reload button and icon. The extra tip
        // lines are hidden only for a non-empty message. The flag makes the next onNetworkError
        // rebuild a normal error page.
        onNetworkError();
        mErrorLayoutAsEmpty = true;
        mErrorLayout.setBackgroundColor(0);
        mErrorLayout.setClickable(false);
        mReloadTxt.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(message)) {
            mErrorLayout.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            mErrorLayout.findViewById(R.id.tv_gogo).setVisibility(View.GONE);
        }
        txt_network_error.setText(message);
        txt_network_error.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void showErrorTextOnly(String message) {
        // Same restyling as showEmpty, but keeps the reload button and rewires it to hide the
        // page, show the spinner and call reloadDataIfNetworkError.
        onNetworkError();
        mErrorLayoutAsEmpty = true;
        mErrorLayout.setBackgroundColor(0);
        mErrorLayout.setClickable(false);
        mReloadTxt.setVisibility(View.VISIBLE);
        txt_network_error.setText(message);
        if (!StringUtils.isEmpty(message)) {
            mErrorLayout.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            mErrorLayout.findViewById(R.id.tv_gogo).setVisibility(View.GONE);
        }
        txt_network_error.setCompoundDrawables(null, null, null, null);
        mReloadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadErrorView();
                showPageLoadingView();
                reloadDataIfNetworkError();
            }
        });
    }

    /**
     * *----------------------------当前fragment可见状态的监听-------------------------*
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs only while the fragment is added, but onInvisible runs whether it is
        // attached or not.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            if (isAdded()) {
                onVisible();
            }
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 可见的时候调用
     */
    public void onVisible() {

    }

    /**
     * 不可见时调用
     */
    public void onInvisible() {

    }

    public void showEmptyLayout(boolean isShow) {
        // Lazily inflates the empty layout; without a Context there is nothing to show or hide.
        initEmptyLayout();
        if (mEmptyLayout == null) {
            return;
        }
        mEmptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public String getStringById(int id) {
        String text = getResources().getString(id);
        // Empty resource text comes back as the empty string. An unknown id still throws from
        // getResources.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text;
        }
    }

    public void closeRefresh(Object handler) {
        // handler must be a PullToRefreshRecyclerView or null. Both the pull-up and the pull-down
        // refresh are ended.
        if (handler == null) {
            return;
        }
        PullToRefreshRecyclerView rel = (PullToRefreshRecyclerView) handler;
        rel.onPullUpRefreshComplete();
        rel.onPullDownRefreshComplete();
    }

    /**
     * 给View添加一个状态高度的顶部padding
     *
     * @param v
     */
    public void setTopPadding(View v) {
        // Before API 19 nothing changes. Only a view without top padding gets the status-bar
        // height, so repeated calls add it just once.
        if (v == null || android.os.Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (v.getPaddingTop() <= 0) {
            v.setPadding(v.getPaddingLeft(), AppTools.getStatusHeight(getContext()), v.getPaddingRight(), v.getPaddingBottom());
        }
    }

    /**
     * 给View设置为固定状态栏高度，再设置颜色
     */
    public void setViewHeight(View v) {
        // Only a zero or negative height (0, MATCH_PARENT or WRAP_CONTENT) is replaced by the
        // fixed status-bar height.
        if (v == null || android.os.Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (v.getLayoutParams() != null && v.getLayoutParams().height <= 0) {
            v.getLayoutParams().height = AppTools.getStatusHeight(getContext());
            v.requestLayout();
        }
    }


    /**
     * 给View添加一个状态栏高度
     */
    public void addViewHeight(View v) {
        if (v == null || android.os.Build.VERSION.SDK_INT < 19) {
            return;
        }
        // Adds the height again on every call. Example: with a 63px status bar, a 48px view
        // becomes 111px, and a WRAP_CONTENT height (-2) becomes 61px.
        if (v.getLayoutParams() != null) {
            v.getLayoutParams().height += AppTools.getStatusHeight(getContext());
            v.requestLayout();
        }
    }

    /**
     * 设置透明状态栏
     */
    public void setTransparent() {
        // Uses a default color. Both overloads set isTransparentBar, which onCreateView reads.
        isTransparentBar = true;
        setTransparent(0xfffafafa);
    }

    /**
     * 设置透明状态栏
     */
    public void setTransparent(int color) {
        isTransparentBar = true;
        mStatusBarColor = color;
    }

    /**
     * 返回当前fragment创建的标志位
     *
     * @return
     */
    public boolean isFragmentCreated() {
        return mFragmentCreated;
    }

    /**
     * Hook that onActivityCreated calls with the host activity's intent, before bindData.
     */
    public void getIntentData(Intent intent) {

    }
}
