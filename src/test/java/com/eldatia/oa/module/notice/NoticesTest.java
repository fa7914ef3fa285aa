/*
 * Drives the notice features: the list in the main shell's notice tab, its category and followed
 * filters, one notice's detail screen with following and attachment download, and opening a notice
 * from a push notification. noticeTab starts the shell with MainShellTest's helpers and opens
 * tab3. titles reads the adapter's data, pickType opens the category panel and taps a named row,
 * and openDetail launches the detail screen and waits until its follow label is filled. The list
 * checks expect a first page of ten notices and a second page of two.
 */
package com.eldatia.oa.module.notice;

import static com.eldatia.oa.TestHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.main.activity.MainActivity;
import com.eldatia.oa.module.main.MainShellTest;
import com.eldatia.oa.module.notice.activity.NoticeDetailActivity;
import com.eldatia.oa.module.notice.adapter.NoticeAdapter;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.notice.NoticeListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Notices: the list tab of the main shell, one notice with its attachments and following
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * Set only by noticeTab; tests that open the detail screen on its own leave it null.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() throws Exception {
        TestHost.freshProcess();
        TestHost.startServer();
        // Mounted external storage is needed for the attachment download, which writes into the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every test signs in as zhangsan; noFollowedNoticesShowsTheEmptyHint then signs in again
        // as lisi.
        TestHost.signIn("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            mMain.destroy();
        }
    }

    /** The notice tab, opened in the main shell as the user does. */
    private NoticelistFragment noticeTab() throws Exception {
        mMain = MainShellTest.startMain();
        return (NoticelistFragment) MainShellTest.openTab(mMain.get(), R.id.iv_message, "tab3");
    }

    private static List<String> titles(NoticelistFragment tab) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data, not the row views, so rows scrolled off screen are counted
        // too.
        for (NoticeListBean.NoticeBean notice : ((NoticeAdapter) tab.noticeRecycleview.getAdapter()).getData()) {
            titles.add(notice.getNoticeTitle());
        }
        return titles;
    }

    private static void pickType(NoticelistFragment tab, String name) {
        // Waits for the category reply so the panel has rows to tap once it opens.
        TestHost.waitFor(() -> tab.noticeTypeRecyclerView.getAdapter().getItemCount() > 0);
        tab.tvScreen.performClick();
        TestHost.waitFor(() -> tab.noticeTypeRecyclerView.isShown());
        // Tapping a row applies the filter, reloads the list and hides the panel, as the filter
        // test checks.
        row(tab.noticeTypeRecyclerView, name).performClick();
    }

    private static NoticeDetailActivity openDetail(String noticeId) {
        // Built directly, with only the noticeId extra, instead of through a starter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class)
                .putExtra("noticeId", noticeId);
        NoticeDetailActivity detail = TestHost.launch(intent);
        // The follow label is empty until the detail has loaded, so text in it marks the screen as
        // ready.
        TestHost.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_star)).length() > 0);
        return detail;
    }

    @Test
    public void noticeListShowsPagesAndOpensANotice() throws Exception {
        NoticelistFragment tab = noticeTab();

        // The first page holds ten notices, with the pinned one on top.
        TestHost.waitFor(() -> titles(tab).size() == 10);
        List<String> first = TestHost.texts(row(tab.noticeRecycleview, "关于端午节放假安排的通知"));
        // The row's texts in order are the pinned tag, the title, the category and the publish
        // time.
        assertEquals(Arrays.asList("置顶", "关于端午节放假安排的通知", "公司通知", "2024-06-03 09:30:00"), first);
        assertEquals("关于调整考勤打卡时间的通知", titles(tab).get(1));
        assertTrue(tab.tvScreen.isShown());

        // Loading more adds the last two notices, twelve in all; a refresh then drops back to the
        // first ten.
        tab.noticeSmartRefresh.autoLoadMore();
        TestHost.waitFor(() -> titles(tab).size() == 12);
        assertEquals("办公用品领用流程", titles(tab).get(11));

        tab.noticeSmartRefresh.autoRefresh();
        TestHost.waitFor(() -> titles(tab).size() == 10);
        // after a refresh the next page loads again
        tab.noticeSmartRefresh.autoLoadMore();
        TestHost.waitFor(() -> titles(tab).size() == 12);

        // Clicking a row only starts the detail screen with that notice's id, which is read here
        // without launching it.
        row(tab.noticeRecycleview, "关于端午节放假安排的通知").performClick();
        Intent next = TestHost.nextStarted();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n5001", next.getStringExtra("noticeId"));
    }

    @Test
    public void noticeListFiltersByCategoryAndFollowed() throws Exception {
        NoticelistFragment tab = noticeTab();
        TestHost.waitFor(() -> titles(tab).size() == 10);

        pickType(tab, "人事公告");
        // The category filter asks the server again; four notices are in 人事公告.
        TestHost.waitFor(() -> titles(tab).size() == 4);
        assertEquals(Arrays.asList("关于调整考勤打卡时间的通知", "2024年第二季度新员工入职名单", "优秀员工评选结果公示",
                "内部推荐奖励办法"), titles(tab));
        assertEquals("已经选择分类 : 人事公告", tab.tvSelected.getText().toString());
        // The chosen category shows in the selected bar, and the panel closes.
        assertFalse(tab.noticeTypeRecyclerView.isShown());

        pickType(tab, "我的关注");
        TestHost.waitFor(() -> titles(tab).size() == 1);
        assertEquals("办公区域安全管理规定", titles(tab).get(0));
        // coming back to the tab reloads the followed list, not all notices
        mMain.pause().resume();
        // Waits for any rows, then checks that the reloaded list is still the single followed
        // notice.
        TestHost.waitFor(() -> !titles(tab).isEmpty());
        assertEquals(Arrays.asList("办公区域安全管理规定"), titles(tab));

        // Closing the selected bar clears the filter and reloads the first page of all notices.
        tab.rlSelectedType.findViewById(R.id.rl_close).performClick();
        TestHost.waitFor(() -> titles(tab).size() == 10);
        assertFalse(tab.rlSelectedType.isShown());
        // the short followed list no longer stops the next page
        tab.noticeSmartRefresh.autoLoadMore();
        TestHost.waitFor(() -> titles(tab).size() == 12);
        // once the filter is closed a refresh shows all notices again
        tab.noticeSmartRefresh.autoRefresh();
        TestHost.waitFor(() -> !titles(tab).isEmpty());
        // Ten rows means the refresh brought back the first page of all notices, not the followed
        // list.
        assertEquals(10, titles(tab).size());
    }

    @Test
    public void noFollowedNoticesShowsTheEmptyHint() throws Exception {
        // lisi's password is read back from the server, and lisi follows no notices.
        TestHost.signIn("lisi", StandInServer.storedPassword("lisi"));
        NoticelistFragment tab = noticeTab();
        TestHost.waitFor(() -> titles(tab).size() == 10);

        pickType(tab, "我的关注");
        // An empty followed list shows the no-data layout with its hint instead of rows.
        TestHost.waitFor(() -> tab.llNoNet.isShown());
        assertEquals("你还没有公告消息呦~", tab.tvName.getText().toString());
        assertTrue(titles(tab).isEmpty());
    }

    @Test
    public void noticeDetailShowsFollowsAndDownloads() throws Exception {
        NoticeDetailActivity detail = openDetail("n5001");

        List<String> texts = TestHost.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("公告详情", "关注", "关于端午节放假安排的通知", "李四",
                "2024-06-03 09:30:00", "公司通知", "端午节值班表.txt", "下载")));
        // The notice body goes into the WebView as HTML data with a base URL and is read back
        // through Robolectric's shadow.
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("端午节放假时间为6月10日"));

        TextView star = detail.findViewById(R.id.tv_star);
        // Each click toggles the follow on the server; the label changes only after the reply, so
        // each step waits for it.
        star.performClick();
        TestHost.waitFor(() -> "取消关注".equals(star.getText().toString()));
        assertTrue(StandInServer.followedNotices("zhangsan").contains("n5001"));
        star.performClick();
        TestHost.waitFor(() -> "关注".equals(star.getText().toString()));
        assertFalse(StandInServer.followedNotices("zhangsan").contains("n5001"));

        RecyclerView files = detail.findViewById(R.id.rv_attachment);
        // After the download the row's button reads 打开, so the row is found again by that text.
        row(files, "端午节值班表.txt").findViewById(R.id.tv_download).performClick();
        View opened = row(files, "打开");
        // The attachment is saved in a folder on external storage under its own file name.
        File file = new File(Environment.getExternalStorageDirectory(), "eldatia/端午节值班表.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("端午节值班表"));

        opened.findViewById(R.id.tv_download).performClick();
        Intent viewer = TestHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("com.eldatia.oa.file_provider", viewer.getData().getAuthority());
        // The type set for this .txt attachment is application/txt.
        assertEquals("application/txt", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedFollowKeepsTheLabelAndTheServerState() throws Exception {
        NoticeDetailActivity detail = openDetail("n5002");
        TextView star = detail.findViewById(R.id.tv_star);
        // Clearing the server's tokens invalidates the stored login, so the follow request is
        // refused as expired.
        StandInServer.state().tokens.clear();

        star.performClick();
        TestHost.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The label stays 关注, and the server records no follow.
        assertEquals("关注", star.getText().toString());
        assertFalse(StandInServer.followedNotices("zhangsan").contains("n5002"));
    }

    @Test
    public void openedNoticePushOpensTheNotice() {
        // The push extra is JSON: type 1, with the notice id inside args.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.eldatia.oa").setPackage("com.eldatia.oa")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"args\":{\"id\":\"n5003\"}}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling the main looper delivers the broadcast and runs its receiver before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = TestHost.nextStarted();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n5003", next.getStringExtra("noticeId"));
        // The push starts exactly one activity.
        assertNull(TestHost.nextStarted());
    }
}
