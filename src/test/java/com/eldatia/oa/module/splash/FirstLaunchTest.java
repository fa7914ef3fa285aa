/*
 * Checks SplashActivity on launch: the privacy dialog, the consent flag it stores through
 * ConfigOperation, and the start of ReactNativeMainActivity. A third test follows a deep link
 * whose query parameters are copied into static fields of MyApplication while the stored token is
 * cleared. Each test starts from freshProcess and builds the activity with setup, so it is resumed
 * before any check.
 */
package com.eldatia.oa.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.torsanix.model.user_entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Before
    public void setUp() {
        TestHost.freshProcess();
    }

    /**
     * The action and category a home-screen launcher sends.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void agreeingOpensTheHostAndIsRemembered() {
        // setup() runs create through resume, so the privacy dialog is already showing when read.
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(TestHost.texts(privacy).contains("同意"));

        // without the box ticked, "同意" only asks for it
        privacy.findViewById(R.id.tv_sure).performClick();
        // Without the checkbox ticked, agreeing only shows this toast; the dialog stays open and
        // consent stays false.
        TestHost.waitForToast("请勾选同意《注册协议》以及《隐私政策》");
        assertTrue(privacy.isShowing());
        assertFalse(ConfigOperation.getInstance().getAgreePrivacyPilicy());

        privacy.findViewById(R.id.checkbox).performClick();
        privacy.findViewById(R.id.tv_sure).performClick();
        // Ticking then agreeing both stores consent and starts the main activity.
        assertEquals(ReactNativeMainActivity.class.getName(), TestHost.waitForStarted().getComponent().getClassName());
        assertTrue(ConfigOperation.getInstance().getAgreePrivacyPilicy());

        // the next launch goes straight on, without the dialog
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ReactNativeMainActivity.class.getName(), TestHost.waitForStarted().getComponent().getClassName());
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // Cancelling finishes the splash and leaves consent unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(ConfigOperation.getInstance().getAgreePrivacyPilicy());
    }

    @Test
    public void deepLinkHandsItsKeysToTheAppAndClearsTheToken() {
        // A stored token and account before the link, so the test can see which one the link
        // clears.
        UserEntity user = new UserEntity();
        user.setToken("old-token");
        user.setAccount("zhangsan");
        UserOperation.getInstance().setUserInfo(user);
        // The keys loadertype, loaderurl, pageName and approveId land in loaderType, loaderUrl,
        // h5_pageName and h5_approveId, kept as strings, so "2" rather than 2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "eldatiaoa://open?loadertype=2&loaderurl=https://oaappapi.company.example/&pageName=ArchiveDetailPage&approveId=77"));

        Robolectric.buildActivity(SplashActivity.class, link).setup();

        assertEquals("2", MyApplication.loaderType);
        assertEquals("https://oaappapi.company.example/", MyApplication.loaderUrl);
        assertEquals("ArchiveDetailPage", MyApplication.h5_pageName);
        assertEquals("77", MyApplication.h5_approveId);
        // Only the token is cleared; the account stays.
        assertNull(UserOperation.getInstance().getToken());
        assertEquals("zhangsan", UserOperation.getInstance().getAccount());

        // a plain launch forgets them again
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertNull(MyApplication.loaderType);
        assertNull(MyApplication.h5_pageName);
    }
}
