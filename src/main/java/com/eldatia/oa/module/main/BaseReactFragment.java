/*
 * Hosts a React Native screen inside a fragment. onAttach creates the ReactRootView and takes the
 * instance manager from the application's React Native host. onCreateView puts the root view and a
 * centred loading spinner into the fragment_workbench frame, and onActivityCreated starts the
 * React application named by getMainPageName. The order matters because mReactRootView exists only
 * once onAttach has run. onDestroyView unmounts the app and clears the shared spinner field only
 * when the spinner belongs to this fragment's activity.
 */
package com.eldatia.oa.module.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.R;

import org.jetbrains.annotations.NotNull;

public abstract class BaseReactFragment extends Fragment {

    private ReactRootView mReactRootView;
    private Bundle mBundle;
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Static, so every instance of every subclass shares it; it points at the spinner of whichever
     * fragment created its view last.
     */
    public static ProgressBar mPageLoadingView;

    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.parseColor("#4692f6"));
        mReactRootView = new ReactRootView(activity);
        // This is the default manager; setmReactInstanceManager replaces it if called before
        // onActivityCreated.
        mReactInstanceManager = ((MyApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_workbench, null);
        FrameLayout viewById = linearLayout.findViewById(R.id.frame_content);
        viewById.addView(mReactRootView);
        
        // Errors while building the spinner are ignored, so the React view still appears, just
        // without a spinner.
        try {
            // A 30dp square centred in the FrameLayout, drawn on top of the React root view that
            // was added before it.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(UIHelper.dip2px(30),UIHelper.dip2px(30));
            lp.gravity = Gravity.CENTER;
            mPageLoadingView = new ProgressBar(getActivity());
            mPageLoadingView.setBackgroundResource(R.drawable.load_more_logo);
            Drawable frameAnimation = getResources().getDrawable(R.drawable.update_loading_progressbar_anim);
            frameAnimation.setBounds(0, 0, frameAnimation.getMinimumWidth(), frameAnimation.getMinimumHeight());
            mPageLoadingView.setIndeterminateDrawable(frameAnimation);
            mPageLoadingView.setVisibility(View.VISIBLE);
            viewById.addView(mPageLoadingView, lp);
        } catch (Exception ignore) {

        }


        return linearLayout;
    }

    /**
     * Takes effect only if called before onActivityCreated; otherwise mBundle stays null and the
     * app starts without launch properties.
     */
    public void setmReactInstanceManager(ReactInstanceManager mReactInstanceManager, Bundle bundle) {
        this.mReactInstanceManager = mReactInstanceManager;
        mBundle = bundle;
    }

    /**
     * Empty override that does not call super.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses whichever manager was set last, whether from the application host or from
        // setmReactInstanceManager.
        mReactRootView.startReactApplication(mReactInstanceManager, getMainPageName(), mBundle);
    }

    @Override
    public void onDestroyView() {
        mReactRootView.unmountReactApplication();
        // The comparison keeps a spinner that belongs to a fragment in another activity, because
        // the field is shared.
        if (mPageLoadingView != null && mPageLoadingView.getContext() == getActivity()) {
            mPageLoadingView = null;
        }
        super.onDestroyView();
    }

    /**
     * Name of the React Native component that onActivityCreated starts.
     */
    protected abstract String getMainPageName();


}
