/*
 * Exercises the account screens started from the profile tab under Robolectric. Each test starts
 * one screen with its own starter from TestHost.caller(), launches the captured intent, fills
 * EditTexts with type() and clicks through TestHost.click. Results are read from the toast or
 * intent that follows, from the password the server stores for the user, and from the local
 * UserOperation and MineInfoOperation stores. The password and cancellation screens need signIn
 * first. The permission, about and settings screens are checked only for what they show and start.
 */
package com.eldatia.oa.module.mine;

import static com.eldatia.oa.TestHost.click;
import static com.eldatia.oa.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.login.activity.LoginActivity;
import com.eldatia.oa.module.mine.activity.ChangePasswordActivity;
import com.eldatia.oa.module.h5.Html5Activity;
import com.eldatia.oa.module.mine.activity.AboutActivity;
import com.eldatia.oa.module.mine.activity.CancellationActivity;
import com.eldatia.oa.module.mine.activity.PermissionActivity;
import com.eldatia.oa.module.mine.activity.UserSettingActivity;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.user_entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile tab's account screens: change password, delete account, privacy settings, about and
 * user settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The component class name the sign-out paths are expected to start.
     */
    private static final String LOGIN = LoginActivity.class.getName();

    /**
     * Robolectric's application, used to grant and deny permissions and to read the package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The activity that hosts the profile tab, which starts these screens. */
    private Activity caller;

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        // Taken after the process reset, so the starters run from an activity belonging to this
        // test.
        caller = TestHost.caller();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private Activity openChangePassword() {
        ChangePasswordActivity.startMe(caller);
        return TestHost.launch(TestHost.nextStarted());
    }

    @Test
    public void changePasswordStoresTheNewPasswordAndSignsOut() {
        TestHost.signIn("zhangsan", "123456");
        Activity screen = openChangePassword();
        assertEquals("修改密码", text(screen, R.id.title));

        type(screen, R.id.et_old_pw, "123456");
        type(screen, R.id.et_new_pw, "abc789");
        type(screen, R.id.et_new_pw_confirm, "abc789");
        // The new password and its confirmation match; on success the user is sent to login with
        // the task cleared.
        click(screen.findViewById(R.id.btn_bottom_sure));

        Intent next = TestHost.waitForStarted();
        assertEquals(LOGIN, next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server now holds the new password, so the change reached it and not only the local
        // store.
        assertEquals("abc789", StandInServer.storedPassword("zhangsan"));
    }

    @Test
    public void changePasswordNeedsTheOldOneAndShowsARefusal() {
        TestHost.signIn("zhangsan", "123456");
        Activity screen = openChangePassword();

        // With every field empty, the old password is the first thing refused. The refusal is
        // local: its toast is read at once, without a wait.
        click(screen.findViewById(R.id.btn_bottom_sure));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_old_pw, "wrong1");
        type(screen, R.id.et_new_pw, "abc789");
        type(screen, R.id.et_new_pw_confirm, "abc789");
        click(screen.findViewById(R.id.btn_bottom_sure));
        // A wrong old password is refused by the server, so the toast is awaited; nothing starts
        // and the stored password stays 123456.
        TestHost.waitForToast("原密码错误");
        assertNull(TestHost.nextStarted());
        assertEquals("123456", StandInServer.storedPassword("zhangsan"));
    }

    @Test
    public void cancellationDeletesTheAccountAndEmptiesTheLocalStores() {
        TestHost.signIn("zhangsan", "123456");
        // A real name is stored first, so the test can see the local profile store emptied by the
        // cancellation.
        UserInfoBean info = new UserInfoBean();
        info.setRealName("张三");
        MineInfoOperation.getInstance().setMineInfo(info);
        CancellationActivity.startMe(caller);
        Activity screen = TestHost.launch(TestHost.nextStarted());
        assertEquals("注销账号", text(screen, R.id.title));

        type(screen, R.id.et_name, "zhangsan");
        type(screen, R.id.et_password, "123456");
        // The account and password given are the signed-in user's; the server then deletes the
        // account and the screen finishes.
        click(screen.findViewById(R.id.btn_cancellation));

        TestHost.waitFor(screen::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // A null stored password means the account is gone from the server; the token and profile
        // are cleared locally as well.
        assertNull(StandInServer.storedPassword("zhangsan"));
        assertNull(UserOperation.getInstance().getToken());
        assertNull(MineInfoOperation.getInstance().getUserInfo().getRealName());
    }

    @Test
    public void cancellationNeedsBothFieldsAndShowsARefusal() {
        TestHost.signIn("zhangsan", "123456");
        CancellationActivity.startMe(caller);
        Activity screen = TestHost.launch(TestHost.nextStarted());

        // The two empty-field refusals are immediate and come in order: account first, then
        // password.
        click(screen.findViewById(R.id.btn_cancellation));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_name, "zhangsan");
        click(screen.findViewById(R.id.btn_cancellation));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_password, "654321");
        click(screen.findViewById(R.id.btn_cancellation));
        // A wrong password is refused by the server; the account, its password and the local token
        // all survive.
        TestHost.waitForToast("账号或密码错误");
        assertFalse(screen.isFinishing());
        assertEquals("123456", StandInServer.storedPassword("zhangsan"));
        assertNotNull(UserOperation.getInstance().getToken());
    }

    @Test
    public void permissionScreenShowsEachGroupsStateAndLeadsToSettingsAndPolicy() {
        // Camera and storage are granted and location is denied, so exactly one group should read
        // as needing settings.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionActivity.start(caller);
        Activity screen = TestHost.launch(TestHost.nextStarted());

        assertEquals("隐私设置", text(screen, R.id.title));
        assertEquals("已开启 >", text(screen, R.id.tv_camera_arrow));
        assertEquals("去设置 >", text(screen, R.id.tv_location_arrow));
        assertEquals("已开启 >", text(screen, R.id.tv_storage_arrow));
        // The album row reads as on with only the camera and storage permissions granted.
        assertEquals("已开启 >", text(screen, R.id.tv_album_arrow));

        click(screen.findViewById(R.id.tv_location_arrow));
        // The settings intent is read from the screen's own shadow rather than through TestHost.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The system settings page is opened for this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        TextView location = screen.findViewById(R.id.tv_location_sub);
        // The policy link is a ClickableSpan inside the location row's text, so it is triggered by
        // calling the first span directly.
        ClickableSpan[] links = ((Spanned) location.getText()).getSpans(0, location.length(), ClickableSpan.class);
        links[0].onClick(location);
        Intent policy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), policy.getComponent().getClassName());
        // The policy opens in the in-app web screen at the table anchor of the privacy policy URL.
        assertEquals(OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY + "#table", policy.getStringExtra("url"));
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity.startMe(caller);
        Activity screen = TestHost.launch(TestHost.nextStarted());

        assertEquals("关于我们", text(screen, R.id.title));
        // The name and version text is fixed for this build, so this check changes whenever the
        // app version does.
        assertEquals("移动办公 V2.7.1", text(screen, R.id.version));
    }

    @Test
    public void userSettingsOpensWithItsTitle() {
        UserSettingActivity.startMe(caller);
        Activity screen = TestHost.launch(TestHost.nextStarted());

        // Only the title is checked; none of the settings screen's actions are driven here.
        assertEquals("设置", text(screen, R.id.title));
    }
}
