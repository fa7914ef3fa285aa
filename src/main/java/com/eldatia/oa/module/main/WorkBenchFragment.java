/*
 * Embeds a React Native screen in a fragment with a centred loading spinner over it. onAttach
 * creates the ReactRootView and gets the React instance manager from the application's host, and
 * onCreateView puts the root view and then the spinner into the layout's frame. onActivityCreated
 * starts the "zd-oa" component, and onDestroyView unmounts it and releases the spinner if this
 * fragment's activity owns it. setmReactInstanceManager may replace the manager and supply start
 * props in between, and getLaunchOptions builds a props bundle for the work item list page.
 */
package com.eldatia.oa.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;

import org.jetbrains.annotations.NotNull;

public class WorkBenchFragment extends Fragment {

    /**
     * Built in onAttach, so every later callback depends on attach having run.
     */
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    public static WorkBenchFragment newInstance() {
        return new WorkBenchFragment();
    }

    /**
     * Static, so instances share one spinner reference whose context is the activity that created
     * it.
     */
    public static @SuppressLint("StaticFieldLeak")
    ProgressBar mPageLoadingView;
    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        // Matches the statusBarBgColor value that getLaunchOptions passes to React.
        activity.getWindow().setStatusBarColor(Color.parseColor("#4692f6"));
        mReactRootView = new ReactRootView(activity);
        // The cast requires MyApplication as the application class, otherwise attaching throws
        // ClassCastException.
        mReactInstanceManager = ((MyApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Needs a LinearLayout root holding a FrameLayout with id frame_content, or the casts and
        // lookup below fail.
        LinearLayout mLayoutContent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_workbench, null);
        FrameLayout mFrameLayout = (FrameLayout) mLayoutContent.findViewById(R.id.frame_content);
        // Added first, so the spinner added afterwards draws above the React content.
        mFrameLayout.addView(mReactRootView);//react内容添加到fragment
        // Exceptions while building the spinner are swallowed, and the layout is still returned,
        // without the overlay.
        try {
            // The spinner is 30 dp square, converted to pixels by UIHelper.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UIHelper.dip2px(30),UIHelper.dip2px(30));//ProgressBar大小
            params.gravity = Gravity.CENTER;
            mPageLoadingView = new ProgressBar(getActivity());
            mPageLoadingView.setBackgroundResource(R.drawable.load_more_logo);
            Drawable loadingDrawable = getResources().getDrawable(R.drawable.update_loading_progressbar_anim);
            // Sizes the animation to its minimum dimensions before it becomes the indeterminate
            // drawable.
            loadingDrawable.setBounds(0, 0, loadingDrawable.getMinimumWidth(), loadingDrawable.getMinimumHeight());
            mPageLoadingView.setIndeterminateDrawable(loadingDrawable);
            mPageLoadingView.setVisibility(View.VISIBLE);
            mFrameLayout.addView(mPageLoadingView,params);
        } catch (Exception e) {

        }
        return mLayoutContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        mReactRootView.unmountReactApplication();
        // The static field is cleared only if its spinner was created with this fragment's current
        // activity. A spinner set by an instance in another activity keeps its reference.
        if (mPageLoadingView != null && mPageLoadingView.getContext() == getActivity()) {
            mPageLoadingView = null;
        }
        super.onDestroyView();
    }

    /**
     * Start props for startReactApplication, and null unless setmReactInstanceManager was called.
     */
    private Bundle mBundle;

    /**
     * It only takes effect between onAttach and onActivityCreated: onAttach overwrites the
     * manager, and the application starts once in onActivityCreated. A bundle set before attach is
     * kept.
     */
    public void setmReactInstanceManager(ReactInstanceManager instanceManager, Bundle bundle) {
        mReactInstanceManager = instanceManager;
        mBundle = bundle;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Mounts the component from getMainPageName, using mBundle as its initial props.
        mReactRootView.startReactApplication(mReactInstanceManager, getMainPageName(), mBundle);
    }

    /**
     * Creates a new bundle on each call. The token and user info are read at call time, and the
     * header map and user info are serialised to JSON with fastjson. pageName selects
     * WorkItemList.
     */
    public Bundle getLaunchOptions() {
        Bundle initialProps = new Bundle();

        initialProps.putString("statusBarBgColor", "#4692f6");//"#4692f6"
        initialProps.putString("statusBarFontStyle", "dark-content");//"dark-content"

        initialProps.putBoolean("debug", false);
        initialProps.putString("baseUrl", OAInterfaceValues.OA_HOST);
        initialProps.putString("header", JSON.toJSONString(OkRestUtils.generateHeader()));
        initialProps.putString("baseUrlH5", OAInterfaceValues.OA_HOST_H5);
        initialProps.putString("oaDownLoad","https://img2.oa-vendor.example/appStore/oa/app-release_oa.apk");
        initialProps.putString("zd_h5_licence", OAInterfaceValues.ZD_H5_LICENCE);
        initialProps.putString("img_host", "http://img.oa-vendor.example/");
        initialProps.putString("token", UserOperation.getInstance().getToken());
        initialProps.putString("userInfo", JSON.toJSONString(MineInfoOperation.getInstance().getUserInfo()));
        initialProps.putString("pageName", "WorkItemList");
        return initialProps;
    }

    public String getMainPageName() {
        return "zd-oa";
    }

}
