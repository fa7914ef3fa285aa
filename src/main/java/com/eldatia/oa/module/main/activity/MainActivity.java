/*
 * Main screen with three bottom tabs: work bench, personal center and notices. All three live as
 * fragments in one container and are hidden and shown rather than replaced, so each keeps its
 * state. It takes the shared React Native instance manager from the application, passes it to
 * newly created tabs, and forwards lifecycle, back, menu key, activity results and permission
 * requests to it. On bind and on a reset intent, the presenter is asked for user info and the
 * version. onUpdataVersion may then show an update dialog. Results from picker screens are turned
 * into JSON and sent to React Native, either as events or through the static myCallback.
 */
package com.eldatia.oa.module.main.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.R;
import com.eldatia.oa.module.main.PersonCenterFragment;
import com.eldatia.oa.module.main.WorkBenchFragment;
import com.eldatia.oa.module.main.presenter.MainPresenter;
import com.eldatia.oa.module.main.view.IMainView;
import com.eldatia.oa.module.notice.NoticelistFragment;
import com.eldatia.oa.reactnative.constants.EventName;
import com.eldatia.oa.reactnative.module.Utils;
import com.torsanix.model.AppVersionBean;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasicActivity implements IMainView, DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    private static final int HOME = 0;
    private static final int MINE = 1;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    private MainPresenter mMainPresenter;

    private PersonCenterFragment mMineFragment;
    private WorkBenchFragment mJobFragment;
    private UploadVersionDialog uploadVersionDialog;
    private BasicFragment mNoticeFragment;
    private Fragment mCurrentFragment;

    private ReactInstanceManager mReactInstanceManager;

    @Nullable
    private PermissionListener mPermissionListener;
    /**
     * Public and static so code outside this activity can set it. onActivityResult invokes it with
     * JSON for request codes 209 and 999.
     */
    public static Callback myCallback;
    /**
     * Static handle on the bottom tab bar so it can be reached without an activity reference.
     * onDestroy clears it only if it still points at this instance's view.
     */
    public static LinearLayout linear_bottom ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_main);
        linear_bottom  = findViewById(R.id.linear_bottom);
        ApplicationHelper.getInstance().initApplication(getApplication());
        // The manager must be fetched before initFragment, which hands it to each tab it creates.
        mReactInstanceManager = ((MyApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        initFragment(savedInstanceState);
        // Starts on the work bench tab. mCurrentFragment is still null here, so switchFragment
        // takes its first-tab path.
        switchFragment(mJobFragment, "tab1");
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance being destroyed late from clearing the bar
        // that a newer MainActivity stored.
        if (linear_bottom != null && linear_bottom == findViewById(R.id.linear_bottom)) {
            linear_bottom = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("reset", false)) {

            // All three tabs are removed so that the home click below adds the work bench again.
            // commitNow finishes the removal before switchFragment checks isAdded.
            getFragmentTransaction().remove(mJobFragment).remove(mMineFragment).remove(mNoticeFragment).commitNowAllowingStateLoss();
            // With no current fragment, the next switch is treated as the first tab.
            mCurrentFragment = null;
            // performClick goes through the bound click listener, so the tab icons are reset and
            // the work bench is shown just as on a tap.
            mIvHome.performClick();
            mMainPresenter.requestUserInfo();
            mMainPresenter.getVersion();

        }
    }

    @Override
    public void initView() {
        mIvHome.setSelected(true);
        mIvHome.setTag(HOME);
    }

    @Override
    public void bindData() {
        //获取用户信息
        mMainPresenter.requestUserInfo();
        mMainPresenter.getVersion();
    }

    @Override
    public void setListener() {
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily, so repeated calls return one presenter. bindData and onNewIntent use
        // mMainPresenter directly, so this getter must have run before them.
        if (mMainPresenter == null) {
            mMainPresenter = new MainPresenter(this, this);
        }
        return mMainPresenter;
    }

    @OnClick({R.id.iv_home, R.id.iv_mine,  R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_home:
                // Each case clears all three icons first, so exactly one tab is marked selected
                // afterwards.
                resetTabState();
                // The tags "tab1" to "tab3" must match the findFragmentByTag lookups in
                // initFragment, or fragments restored after recreation are not found.
                switchFragment(mJobFragment, "tab1");
                mIvHome.setSelected(true);
                break;
            case R.id.iv_mine:
                resetTabState();
                switchFragment(mMineFragment, "tab2");
                mIvMine.setSelected(true);
                break;

            case R.id.iv_message:
                resetTabState();
                switchFragment(mNoticeFragment, "tab3");
                mIvMessage.setSelected(true);
                break;

        }
    }

    private void initFragment(Bundle savedInstanceState) {
        //页面重建时复用已保存的Fragment
        if (savedInstanceState != null) {

            // After recreation, the FragmentManager restores the tabs that were added, so they are
            // looked up by tag instead of being created a second time. Tabs that were never shown
            // are not restored and fall through to the null checks below.
            mJobFragment = (WorkBenchFragment) getBaseFragmentManager().findFragmentByTag("tab1");
            mMineFragment = (PersonCenterFragment) getBaseFragmentManager().findFragmentByTag("tab2");
            mNoticeFragment = (NoticelistFragment) getBaseFragmentManager().findFragmentByTag("tab3");


        }
        if (mJobFragment == null) {
            mJobFragment = WorkBenchFragment.newInstance();
            // The new fragment receives the shared React instance manager together with launch
            // options it supplies itself.
            mJobFragment.setmReactInstanceManager(mReactInstanceManager, mJobFragment.getLaunchOptions());
        }
        if (mMineFragment == null) {
            mMineFragment = PersonCenterFragment.newInstance();
            mMineFragment.setmReactInstanceManager(mReactInstanceManager, mMineFragment.getLaunchOptions());
        }
        if (mNoticeFragment == null) {
            mNoticeFragment = NoticelistFragment.newInstance();
        }

    }

    private void resetTabState() {
        mIvHome.setSelected(false);
        mIvMine.setSelected(false);
        mIvMessage.setSelected(false);
    }

    public void switchFragment(Fragment mFragment, String tag) {
        // Switching to the current tab does nothing. The first tab is added, or shown if it was
        // restored already added, with commitAllowingStateLoss. Later switches hide the current
        // tab and then add or show the target with commit, which is not allowed after state has
        // been saved.
        if (mCurrentFragment != mFragment) {
            FragmentTransaction fmt = getFragmentTransaction();
            if (mCurrentFragment == null) {
                if (mFragment.isAdded()) {
                    fmt.show(mFragment).commitAllowingStateLoss();
                } else {
                    fmt.add(R.id.frame_content, mFragment, tag).commitAllowingStateLoss();
                }
            } else if (!mFragment.isAdded()) {
                fmt.hide(mCurrentFragment).add(R.id.frame_content, mFragment, tag).commit();
            } else {
                fmt.hide(mCurrentFragment).show(mFragment).commit();
            }
            mCurrentFragment = mFragment;
        }
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //用于销毁重启进入主页面
    public static void startMeReset(Context context) {
        // The extra is read only in onNewIntent, which Android calls on an existing instance. A
        // newly created MainActivity goes through onCreate and ignores it.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("reset", true);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //消息页面任务选择 优先处理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mCurrentFragment instanceof NoticelistFragment) {
            NoticelistFragment noticeFragment = (NoticelistFragment) mCurrentFragment;
            noticeFragment.cancleSelect();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void onUpdataVersion(AppVersionBean bean) {
        // currentCode is a fixed constant compared with the server's versionNumber. The dialog
        // shows only if versionNumber is greater and homePop is 1: versionNumber 50 with homePop 1
        // shows it, while 49 does not.
        int currentCode = 49;
        if (currentCode < bean.getVersionNumber() && bean.getHomePop() == 1) {

            // The dialog is built once and reused, so later calls show it again with the first
            // bean it was given.
            if (uploadVersionDialog == null) {
                uploadVersionDialog = new UploadVersionDialog(this, bean);
            }
            uploadVersionDialog.show();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            // The menu key opens the React Native developer options dialog.
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not handle back, falling through to the
        // normal activity behaviour.
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (mReactInstanceManager != null) {
            // Keeps the React host's lifecycle in step with this activity.
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mReactInstanceManager != null) {
            // Passing this as the back-button handler lets unhandled back presses return through
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // Back goes to React Native first, and it comes back through
            // invokeDefaultOnBackPressed if JavaScript does not consume it.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 发送消息给rn
     *
     * @param eventName 指定rn的事件
     */
    public void EventEmitter(String eventName, String json) {
        // Needs a live React context. getCurrentReactContext returns null until one has been
        // created, and then the event is dropped.
        Utils.sendMsgJs(eventName, json);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReactInstanceManager != null) {
            // React Native sees every result first, whatever the request code handled below.
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }

        // Request 200 sends the chosen staff to React Native as an event named by
        // EventName.userList. When that name is chooseUserList, the list is wrapped in an object
        // with EventName.userKey under _key and the list under _value.
        if (requestCode == 200 && data != null) {

            if (data.hasExtra("user_id_list")) {
                List<StaffInfo> userInfoBeans = JSON.parseArray(data.getStringExtra("user_id_list"), StaffInfo.class);
                // A null or empty parse result sends no event.
                if (userInfoBeans != null && userInfoBeans.size() > 0) {
                    if (EventName.userList.equals("chooseUserList")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("_key", EventName.userKey);
                        jsonObject.put("_value", userInfoBeans);
                        EventEmitter("chooseUserList", JSON.toJSONString(jsonObject));

                    } else {
                        EventEmitter(EventName.userList, JSON.toJSONString(userInfoBeans));
                    }
                }
            }

        } else if (requestCode == 209 && data != null) {
            // Request 209 answers through myCallback instead of an event. The callback is not
            // invoked if it is null, the extra is missing or the list is empty.
            if (myCallback != null) {
                if (data.hasExtra("user_id_list")) {
                    List<StaffInfo> infos = JSON.parseArray(data.getStringExtra("user_id_list"), StaffInfo.class);
                    if (infos != null && infos.size() > 0) {
                        myCallback.invoke(JSON.toJSONString(infos));
                    }
                }
            }

        } else if (requestCode == 999 && data != null) {
            // Request 999 passes the select_result strings to myCallback as a JSON array.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(images) && null != MainActivity.myCallback) {
                MainActivity.myCallback.invoke(JSON.toJSONString(images));
            }
        }

    }

    /**
     * This method and the two below delegate to the platform, supplying the methods
     * PermissionAwareActivity requires.
     */
    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @TargetApi(23)
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // The listener is kept until it reports the results as handled.
        mPermissionListener = listener;
        // This calls the two-argument platform overload, which needs API 23. Its answer arrives in
        // onRequestPermissionsResult.
        this.requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // A listener that returns false stays registered for the next result.
        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }


}
