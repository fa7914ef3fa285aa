/*
 * Tests the native main shell under Robolectric. startMain fires MainActivity's reset starter from
 * a caller activity and takes the captured intent through a full lifecycle. openTab clicks a
 * bottom tab and waits for the fragment under its tag to become visible. The tabs are known by the
 * tags tab1 (work bench), tab2 (profile) and tab3 (notices), and the two React tabs are read
 * through the ReactRootView in their frame_content. UpdatePromptTest and NoticesTest reuse these
 * helpers, and tearDown destroys the controller a test kept in mMain.
 */
package com.eldatia.oa.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.login.activity.LoginActivity;
import com.eldatia.oa.module.main.activity.MainActivity;
import com.eldatia.oa.module.main.activity.UploadVersionDialog;
import com.eldatia.oa.module.notice.NoticelistFragment;
import com.facebook.react.ReactRootView;
import com.torsanix.model.user_entity.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The native main shell (MainActivity + MainPresenter). MainActivity and LoginActivity are named
 * by class name: MainActivity builds together with the login part's LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Compared with the component class name of started intents.
     */
    static final String LOGIN = LoginActivity.class.getName();

    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            mMain.destroy();
        }
    }

    /**
     * Starts the main screen with the intent MainActivity.startMeReset builds.
     */
    public static ActivityController<MainActivity> startMain() {
        // its callers (the profile tab, the home page) start it from their activity
        MainActivity.startMeReset(TestHost.caller());
        // setup() takes the activity through create, start and resume to visible, so its requests
        // for the user and the version go out immediately.
        return Robolectric.buildActivity(MainActivity.class, TestHost.nextStarted()).setup();
    }

    /**
     * Clicks a tab and waits until its fragment shows.
     */
    public static Fragment openTab(FragmentActivity main, int tabId, String tag) {
        main.findViewById(tabId).performClick();
        // The wait is for visibility, not presence: a switched-away tab keeps its fragment under
        // its tag but hidden.
        TestHost.waitFor(() -> shown(main, tag));
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static ReactRootView reactRoot(Fragment tab) {
        // The React root is taken as the frame's first child; the cast fails if a tab holds
        // anything else there.
        return (ReactRootView) ((ViewGroup) tab.getView().findViewById(R.id.frame_content)).getChildAt(0);
    }

    private static boolean shown(FragmentActivity main, String tag) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment counts as not shown, so a tab that was never opened, or was removed
        // by a reset, reads as false.
        return tab != null && tab.isVisible();
    }

    @Test
    public void mainShellSwitchesTabsStoresTheUserAndOffersTheUpdate() throws Exception {
        // signIn stores a valid token before the shell starts; with an unknown token the shell
        // goes to login instead, as the expired-token test shows.
        TestHost.signIn("zhangsan", "123456");
        mMain = startMain();
        FragmentActivity main = mMain.get();

        // The user id is awaited first; once it is set, the real name is checked in the same store
        // and the phone number in UserOperation's.
        TestHost.waitFor(() -> "u2001".equals(MineInfoOperation.getInstance().getUserInfo().getUserId()));
        assertEquals("张三", MineInfoOperation.getInstance().getUserInfo().getRealName());
        assertEquals("13800000001", UserOperation.getInstance().getUserInfo().phoneNum);
        assertEquals("zhangsan", UserOperation.getInstance().getAccount());
        // the server's version 53 is newer than the app's 49
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(TestHost.texts(update).contains("1. 公告附件支持下载\n2. 修复已知问题"));

        // The work bench tab is the one shown at start, holding the React page WorkItemList.
        assertTrue(shown(main, "tab1"));
        assertEquals("WorkItemList", reactRoot(main.getSupportFragmentManager().findFragmentByTag("tab1"))
                .getAppProperties().getString("pageName"));

        // Opening the notice tab hides the work bench and moves the selected state onto the
        // message icon.
        Fragment notices = openTab(main, R.id.iv_message, "tab3");
        assertTrue(notices instanceof NoticelistFragment);
        assertFalse(shown(main, "tab1"));
        assertTrue(main.findViewById(R.id.iv_message).isSelected());

        Fragment mine = openTab(main, R.id.iv_mine, "tab2");
        ReactRootView root = reactRoot(mine);
        assertEquals("zd-oa", root.getJSModuleName());
        assertEquals("PersonalCenterPage", root.getAppProperties().getString("pageName"));
        assertFalse(shown(main, "tab3"));
        // Leaving the notice tab also clears the message icon's selected state.
        assertFalse(main.findViewById(R.id.iv_message).isSelected());

        openTab(main, R.id.iv_home, "tab1");
        assertFalse(shown(main, "tab2"));

        // rebuilt as on rotation, it shows the restored work bench again
        TestHost.waitForReplies();
        mMain.recreate();
        TestHost.waitFor(() -> shown(mMain.get(), "tab1"));
    }

    @Test
    public void resetIntentRebuildsTheTabsOnTheWorkBench() throws Exception {
        TestHost.signIn("zhangsan", "123456");
        mMain = startMain();
        FragmentActivity main = mMain.get();
        Fragment notices = openTab(main, R.id.iv_message, "tab3");
        // a list reply arriving after the reset would meet the removed tab's cleared views
        TestHost.waitFor(() -> notices.getView().findViewById(R.id.tv_screen).isShown());

        // Sending the same reset intent to the running activity removes the notice tab and returns
        // to the work bench with its icon selected.
        mMain.newIntent(new Intent(main.getIntent()));
        TestHost.waitFor(() -> shown(main, "tab1"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tab3"));
        assertTrue(main.findViewById(R.id.iv_home).isSelected());
        assertFalse(main.findViewById(R.id.iv_message).isSelected());
    }

    @Test
    public void expiredTokenClearsTheUserButTheAccountAndOpensLogin() throws Exception {
        // A stored user holding a token the server never issued, so the shell's first request with
        // it is refused.
        UserEntity user = new UserEntity();
        user.setToken("expired-token");
        user.setAccount("zhangsan");
        user.setRealName("张三");
        UserOperation.getInstance().setUserInfo(user);

        mMain = startMain();

        Intent next = TestHost.waitForStarted();
        assertEquals(LOGIN, next.getComponent().getClassName());
        // CLEAR_TASK makes login replace the whole task, so back cannot return to the shell.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserOperation.getInstance().isLogin());
        // Only the account survives the clearing; the login state and the real name are gone.
        assertEquals("zhangsan", UserOperation.getInstance().getAccount());
        assertNull(UserOperation.getInstance().getUserInfo().getRealName());
    }
}
