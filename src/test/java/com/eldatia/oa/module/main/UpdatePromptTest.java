/*
 * Checks the update prompt the main shell shows from the server's version reply, and the download
 * that follows it. askVersion clears the dialog record and the stored user info, starts the shell
 * through MainShellTest.startMain, and waits for the user reply. It then waits up to half a second
 * more for a dialog, so a null result means no prompt. The server's appVersion entries are changed
 * between calls to choose each case.
 */
package com.eldatia.oa.module.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;

import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.main.activity.MainActivity;
import com.eldatia.oa.module.main.activity.UploadVersionDialog;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.user_entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The update prompt and download (UploadVersionDialog, UpdataProgressDialog), as the main shell
 * asks for the version when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    /**
     * The activity from the latest askVersion, checked for finishing after a cancel.
     */
    private MainActivity mMain;

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        // One sign-in per test; askVersion may start the shell several times on that same login.
        TestHost.signIn("zhangsan", "123456");
    }

    /**
     * Opens the main shell, which asks for the user and the version together; returns the prompt
     * it shows, or null when none shows within a while of the user's reply.
     */
    private Dialog askVersion() {
        // Clearing the dialog record stops a dialog from an earlier call in the same test from
        // being taken as this call's prompt.
        ShadowDialog.reset();
        // An empty user info lets the wait below tell when this shell's user reply has arrived,
        // because the user id goes from null to set.
        MineInfoOperation.getInstance().setMineInfo(new UserInfoBean());
        mMain = MainShellTest.startMain().get();
        TestHost.waitFor(() -> MineInfoOperation.getInstance().getUserInfo().getUserId() != null);
        // The deadline is fixed before waiting; since the version is asked for together with the
        // user, 500 ms after the user reply is treated as enough time for a prompt.
        long until = System.currentTimeMillis() + 500;
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > until);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updatePromptDownloadsAndOpensTheInstaller() throws IOException {
        Dialog prompt = askVersion();
        assertTrue(prompt instanceof UploadVersionDialog);
        assertTrue(TestHost.texts(prompt).contains("1. 公告附件支持下载\n2. 修复已知问题"));

        // Accepting closes the prompt and opens the progress dialog, which downloads the APK and
        // then starts the installer.
        prompt.findViewById(R.id.tv_sure).performClick();
        assertFalse(prompt.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof UpdataProgressDialog);

        Intent install = TestHost.waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's file provider with read permission granted, not
        // as a file path.
        assertEquals("com.eldatia.oa.file_provider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded file must match the server's stored APK byte for byte, and the progress
        // bar then reads 100.
        File apk = new File(UpdataProgressDialog.getDownLoadApkDir("/eldatia_oa/zdl_apks"), "eldatia_oa.apk");
        assertArrayEquals(StandInServer.state().files.get("appStore/oa/app-release_oa.apk").bytes,
                Files.readAllBytes(apk.toPath()));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.custom_progressbar)).getProgress());
        assertTrue(TestHost.texts(progress).contains("下载完成，点击安装"));
    }

    @Test
    public void updatePromptRules() {
        // not newer than the hard-coded 49: no prompt
        StandInServer.state().appVersion.put("versionNumber", 49);
        assertNull(askVersion());

        // optional: "以后再说" only closes the prompt
        StandInServer.state().appVersion.put("versionNumber", 53);
        Dialog prompt = askVersion();
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(mMain.isFinishing());

        // mandatory: cancelling closes the app
        StandInServer.state().appVersion.put("isMandatoryUpdate", true);
        prompt = askVersion();
        prompt.findViewById(R.id.tv_cancel).performClick();
        // mMain is now the shell from the third askVersion, so this finish comes from this cancel.
        assertTrue(mMain.isFinishing());
    }
}
