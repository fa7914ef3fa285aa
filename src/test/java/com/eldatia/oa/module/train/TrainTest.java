/*
 * Drives the training screens under Robolectric against the server started by TestHost, signed in
 * before each test with external storage marked mounted. The list tests cover two tabs, a first
 * page of 20 pending rows and a next page of one more, shared search and a retry after a failed
 * page. The detail tests cover the reading countdown that reveals the commit button, attachment
 * download and open, the video position kept across visits and returned by the full-screen player,
 * a past deadline and an expired login. Activities are built with ActivityController where a test
 * needs to pause, stop, restart or destroy them.
 */
package com.eldatia.oa.module.train;

import static com.eldatia.oa.TestHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.train.TrainListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My trainings, studying one and completing it, its video full-screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    @Before
    public void setUp() {
        TestHost.freshProcess();
        // Set before the server starts and sign-in, so any code reading the storage state sees it
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
    }

    /** The list, started as the home tile starts it. */
    private static ActivityController<TrainListActivity> openList() {
        TrainListActivity.Companion.startMe(RuntimeEnvironment.getApplication());
        // The controller is returned rather than the activity so a test can stop and later restart
        // the list.
        return Robolectric.buildActivity(TrainListActivity.class, TestHost.nextStarted()).setup();
    }

    private static TrainFragment tab(TrainListActivity list, int index) {
        // Page 0 is the pending tab, page 1 the completed one.
        return (TrainFragment) list.getMPageAdapter().getFragments().get(index);
    }

    private static List<String> titles(TrainFragment tab) {
        List<String> titles = new ArrayList<>();
        for (TrainListBean.ListBean training : tab.getMCompanyAdapter().getData()) {
            titles.add(training.getTrainingTitle());
        }
        return titles;
    }

    private static void loadMore(TrainFragment tab) {
        RecyclerView list = tab.binding.rvResult;
        // The tests expect a next page after scrolling to the last row and idling: 20 rows become
        // 21.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the pending tab starts a training with. */
    private static Intent detailIntent(String trainingId) {
        // isComplete 0 is what the pending tab sends, as the list test asserts.
        return new Intent(RuntimeEnvironment.getApplication(), TrainDetailActivity.class)
                .putExtra("trainingId", trainingId).putExtra("isComplete", 0);
    }

    /** A training opened from the pending tab. */
    private static ActivityController<TrainDetailActivity> openDetail(String trainingId) {
        ActivityController<TrainDetailActivity> detail = Robolectric.buildActivity(TrainDetailActivity.class,
                detailIntent(trainingId)).setup();
        // A non-empty title is taken as the sign the detail has loaded.
        TestHost.waitFor(() -> ((TextView) detail.get().findViewById(R.id.tv_notice_title)).length() > 0);
        return detail;
    }

    @Test
    public void trainingListShowsTabsPagesAndSearch() {
        TrainListActivity list = openList().get();
        TrainFragment pending = tab(list, 0);
        TrainFragment done = tab(list, 1);
        // The first pending page holds 20 rows; the completed tab holds one.
        TestHost.waitFor(() -> titles(pending).size() == 20 && titles(done).size() == 1);
        assertEquals("采购流程培训", titles(pending).get(0));
        assertEquals(Arrays.asList("财务报销制度"), titles(done));
        assertEquals(Arrays.asList("采购流程培训", "采购流程培训（第22期）", "请于2030-12-31 18:00:00前完成培训",
                "2024-05-22 09:00:00", "李四"), TestHost.texts(row(pending.binding.rvResult, "采购流程培训")));

        // The next page brings exactly one more row, the 21st.
        loadMore(pending);
        TestHost.waitFor(() -> titles(pending).size() == 21);
        assertEquals("消防安全知识", titles(pending).get(20));

        ((EditText) list.findViewById(R.id.et_search)).setText("安全");
        // The query filters both tabs: two pending matches, no completed ones.
        TestHost.waitFor(() -> titles(pending).size() == 2 && titles(done).isEmpty());
        assertEquals(Arrays.asList("信息安全意识", "消防安全知识"), titles(pending));

        row(pending.binding.rvResult, "消防安全知识").performClick();
        Intent next = TestHost.nextStarted();
        assertEquals(TrainDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t101", next.getStringExtra("trainingId"));
        // Default -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, next.getIntExtra("isComplete", -1));
    }

    @Test
    public void studyingATrainingCountsDownAndCompletesIt() {
        ActivityController<TrainListActivity> controller = openList();
        TrainFragment pending = tab(controller.get(), 0);
        TestHost.waitFor(() -> titles(pending).size() == 20);
        loadMore(pending);
        TestHost.waitFor(() -> titles(pending).size() == 21);
        row(pending.binding.rvResult, "消防安全知识").performClick();
        // The list is paused and stopped as when the detail covers it, so it can later be
        // restarted like a return to it.
        controller.pause().stop();
        TrainDetailActivity detail = TestHost.launch(TestHost.nextStarted());
        TestHost.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_notice_title)).length() > 0);

        List<String> texts = TestHost.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("培训详情", "消防安全知识", "发布人 李四",
                "时间2024-05-01 09:00:00", "消防安全手册.txt", "下载")));
        // The shadow records the last loadDataWithBaseURL call, so the body HTML can be searched.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("疏散指示"));
        assertTrue(detail.findViewById(R.id.ll_videoview).isShown());
        assertEquals("http://img.example/train/fire-safety.mp4",
                shadowOf((VideoView) detail.findViewById(R.id.videoview)).getVideoURIString());
        // Either 60 or 59 seconds is accepted, since one tick may already have passed when the
        // texts are read.
        assertTrue(texts.contains("请认真阅读60秒 完成提交") || texts.contains("请认真阅读59秒 完成提交"));
        // The commit button stays hidden while the countdown runs.
        assertFalse(detail.findViewById(R.id.tv_commit).isShown());

        RecyclerView files = detail.findViewById(R.id.rv_attachment);
        row(files, "消防安全手册.txt").findViewById(R.id.tv_download).performClick();
        // After the first tap the row's button reads "打开", which is how row finds it; the second
        // tap opens the file in a viewer.
        row(files, "打开").findViewById(R.id.tv_download).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/txt", viewer.getType());
        // The viewer's URI ends in the percent-encoded file name with its .txt suffix.
        assertTrue(viewer.getData().toString().endsWith("%E6%B6%88%E9%98%B2%E5%AE%89%E5%85%A8%E6%89%8B%E5%86%8C.txt"));

        // Advancing 61 seconds runs the 60-second countdown out: commit appears and the countdown
        // text hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(detail.findViewById(R.id.tv_commit).isShown());
        assertFalse(detail.findViewById(R.id.tv_duration).isShown());
        detail.findViewById(R.id.tv_commit).performClick();
        TestHost.waitFor(detail::isFinishing);
        assertEquals("培训已完成", ShadowToast.getTextOfLatestToast());

        // back on the list: the training moved to the completed tab, the pending one starts again at page 1
        controller.restart().resume();
        TrainFragment done = tab(controller.get(), 1);
        TestHost.waitFor(() -> titles(done).size() == 2 && titles(pending).size() == 20);
        assertTrue(titles(done).contains("消防安全知识"));
        assertFalse(titles(pending).contains("消防安全知识"));
    }

    @Test
    public void aFailedPageIsAskedForAgainOnRetry() {
        TrainFragment pending = tab(openList().get(), 0);
        TestHost.waitFor(() -> titles(pending).size() == 20);
        // The tokens are copied before clearing so the same sessions can be put back.
        Map<String, StandInServer.Session> tokens = new HashMap<>(StandInServer.state().tokens);
        StandInServer.state().tokens.clear();
        // With no tokens the next page fails and a retry row appears in place of the 21st title.
        loadMore(pending);
        View retry = row(pending.binding.rvResult, "加载失败，请点我重试");
        // Tokens are restored before the tap, so the retried page succeeds and brings the 21st
        // row.
        StandInServer.state().tokens.putAll(tokens);
        TestHost.click(retry);
        TestHost.waitFor(() -> titles(pending).size() == 21);
        assertEquals("消防安全知识", titles(pending).get(20));
    }

    @Test
    public void videoPositionAndReadingTimeAreKeptAndTheFullScreenPlayerReturnsItsPosition() {
        ActivityController<TrainDetailActivity> first = openDetail("t101");
        // 20 of the 60 reading seconds pass, then the video is moved to 42000 ms before the
        // activity is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        ((VideoView) first.get().findViewById(R.id.videoview)).seekTo(42000);
        first.pause().stop().destroy();

        TrainDetailActivity again = openDetail("t101").get();
        // 600 ms of idling is given before the restored position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoView resumed = again.findViewById(R.id.videoview);
        assertEquals(42000, resumed.getCurrentPosition());
        // the reading countdown goes on from the seconds left at the last visit
        String countdown = ((TextView) again.findViewById(R.id.tv_duration)).getText().toString();
        int left = Integer.parseInt(countdown.replaceAll("\\D", ""));
        // About 40 seconds were left at exit (60 minus 20); the range 31 to 40 allows a few more
        // ticks before the read.
        assertTrue(countdown, left > 30 && left <= 40);

        again.findViewById(R.id.img_fullscreen).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(again).getNextStartedActivityForResult();
        // The full-screen player is started for a result with this request code and carries the
        // current position, 42000.
        assertEquals(PlayVideoActivity.PLAYVIDEOPOSITION, forResult.requestCode);
        Intent play = forResult.intent;
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(42000, play.getIntExtra("videoPosition", 0));
        PlayVideoActivity player = TestHost.launch(play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((VideoView) player.findViewById(R.id.videoview)).seekTo(50000);
        player.findViewById(R.id.img_close).performClick();
        assertTrue(player.isFinishing());
        // Closing the player sets RESULT_OK with the position it reached, 50000.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        Intent result = shadowOf(player).getResultIntent();
        assertEquals(50000, result.getIntExtra("videoPosition", 0));

        // Handing the result back makes the detail seek its own VideoView to that position.
        shadowOf(again).receiveResult(play, Activity.RESULT_OK, result);
        // the detail screen goes on from where the full-screen player stopped
        assertEquals(50000, resumed.getCurrentPosition());
    }

    @Test
    public void aTrainingPastItsDeadlineCannotBeCompleted() {
        // t102 is past its deadline: neither commit nor countdown is shown.
        TrainDetailActivity detail = openDetail("t102").get();
        assertTrue(TestHost.texts(detail).contains("信息安全意识"));
        assertFalse(detail.findViewById(R.id.tv_commit).isShown());
        assertFalse(detail.findViewById(R.id.tv_duration).isShown());
    }

    @Test
    public void expiredTokenShowsTheMessage() {
        // Tokens are cleared before launch, so the detail never fills in and its title stays
        // empty.
        StandInServer.state().tokens.clear();
        TrainDetailActivity detail = TestHost.launch(detailIntent("t101"));
        TestHost.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
    }
}
