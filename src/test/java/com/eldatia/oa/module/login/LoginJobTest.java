/*
 * Drives the native login screen against the server under Robolectric. Each test resets the
 * process, starts the server and marks the privacy policy agreed, then opens LoginActivity through
 * its clear-stack starter. open() returns once the signature-check dialog shows. openForm() backs
 * out of that dialog so the form can be used, and login() fills both fields and clicks. The tests
 * check where the screen sends the user, what UserOperation stores, and which toast each refused
 * input gets.
 */
package com.eldatia.oa.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.login.activity.LoginActivity;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.eldatia.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native login (LoginActivity). Under Robolectric the APK's signature never matches the constant
 * LoginActivity gives, so every start stops at SignCheck's dialog: the login form is used once
 * that dialog is backed out of (it is cancelable). The version request, which only a passing check
 * runs there, is tested from the main shell (UpdatePromptTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        // Agreeing up front lets open() go straight to the signature-check dialog.
        // privacyDialogComesFirstOnAFreshInstall clears the flag again to see the dialog this
        // skips.
        ConfigOperation.getInstance().setAgreePrivacyPilicy(true);
    }

    /** Started as its callers start it; returns once SignCheck's dialog is up. */
    private static LoginActivity open() {
        // The starter only fires an intent; taking it from nextStarted and launching it builds the
        // screen as its callers would.
        LoginActivity.startMeClearStack(RuntimeEnvironment.getApplication());
        LoginActivity login = TestHost.launch(TestHost.nextStarted());
        // The install button's label identifies SignCheck's dialog, so a different first dialog
        // fails here before any test touches the screen.
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog()).contains("前往安装"));
        return login;
    }

    /** The login form, once SignCheck's dialog has been backed out of. */
    private static LoginActivity openForm() {
        LoginActivity login = open();
        // This relies on the dialog being cancelable. The next assertion proves it closed, since
        // getLatestDialog keeps returning the last dialog even after it is dismissed.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    /**
     * Both fields are set before each click, so every call replaces what the previous attempt
     * left; loginRefusals relies on this to try case after case on one screen.
     */
    private static void login(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void signCheckFailsAndSendsTheUserToTheStore() {
        LoginActivity login = open();
        // behind the failed check no phone-number receiver is registered
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.eldatia.oa.phoneNumber").putExtra("phoneNumber", "13800000001"));
        // The always-true wait only gives the queued broadcast a chance to be delivered before the
        // account field is read.
        TestHost.waitFor(() -> true);
        assertEquals("", ((EditText) login.findViewById(R.id.account)).getText().toString());

        // The dialog's single button is the store path: a chooser wrapping a VIEW intent for the
        // store page is started, and the login screen then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_single).performClick();
        Intent chooser = TestHost.waitForStarted();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.eldatia.oa", view.getDataString());
        TestHost.waitFor(login::isFinishing);
    }

    @Test
    public void privacyDialogComesFirstOnAFreshInstall() {
        // Clearing the flag restores the fresh-install state, in which the privacy dialog shows
        // before SignCheck's.
        ConfigOperation.getInstance().setAgreePrivacyPilicy(false);
        LoginActivity.startMeClearStack(RuntimeEnvironment.getApplication());
        TestHost.launch(TestHost.nextStarted());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(privacy).contains("同意"));

        // Ticking the box and then confirming stores the agreement, after which SignCheck's dialog
        // follows, as the two assertions below show.
        privacy.findViewById(R.id.checkbox).performClick();
        privacy.findViewById(R.id.tv_sure).performClick();
        assertTrue(ConfigOperation.getInstance().getAgreePrivacyPilicy());
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog()).contains("前往安装"));
    }

    @Test
    public void loginOpensTheHostWithTheUserStored() {
        LoginActivity login = openForm();
        // This ticks the agreement to the terms and privacy policy; left unticked, login is
        // refused by toast, as the first step of loginRefusals shows.
        login.findViewById(R.id.img_check_accept).performClick();
        // The spaces around the account are trimmed before sending: both the stored account and
        // the token's user are plain zhangsan.
        login(login, " zhangsan ", "123456");

        Intent next = TestHost.waitForStarted();
        assertEquals(ReactNativeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("zhangsan", UserOperation.getInstance().getAccount());
        assertEquals("zhangsan", StandInServer.tokenUser(UserOperation.getInstance().getToken()));
        // The tenant id comes from the stored user info; a user without a tenant is refused before
        // this point, as wangwu is in loginRefusals.
        assertEquals("t1001", UserOperation.getInstance().getUserInfo().getTenantId());
    }

    @Test
    public void md5LevelPasswordIsSentHashed() {
        LoginActivity login = openForm();
        login.findViewById(R.id.img_check_accept).performClick();
        // Success is judged only by the main screen starting and the token belonging to lisi.
        login(login, "lisi", "Lisi@2024");

        assertEquals(ReactNativeMainActivity.class.getName(), TestHost.waitForStarted().getComponent().getClassName());
        assertEquals("lisi", StandInServer.tokenUser(UserOperation.getInstance().getToken()));
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = openForm();
        login(login, "zhangsan", "123456");
        // With the agreement unticked the request is refused even though both fields are filled.
        TestHost.waitForToast("请勾选同意《注册协议》以及《隐私政策》");

        login.findViewById(R.id.img_check_accept).performClick();
        login(login, "zhangsan", "");
        TestHost.waitForToast("请输入密码");
        // an empty account is refused by the pre-login step
        login(login, "", "123456");
        TestHost.waitForToast("用户不存在");
        // A wrong password for an existing user and an existing user with no tenant each get their
        // own message from the server.
        login(login, "zhangsan", "654321");
        TestHost.waitForToast("用户名或密码错误");
        login(login, "wangwu", "123456");
        TestHost.waitForToast("未绑定租户,请联系相关人员");

        // None of the five attempts started a screen, finished the login screen or stored a token.
        assertNull(TestHost.nextStarted());
        assertFalse(login.isFinishing());
        assertNull(UserOperation.getInstance().getToken());
    }
}
