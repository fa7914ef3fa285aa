/*
 * Tests the monthly-report screens end to end under Robolectric, reusing the sign-in, typing,
 * tap-following, visibility and row helpers of WeekReportsTest. A test signs a user in, opens the
 * screen of my months through myMonths, and taps through to the editor, the detail, the review
 * list or the not-written list, with follow launching whatever activity the tap started. Results
 * are checked on screen through TestHost.texts and text, and on the server through monthly, which
 * finds the stored report. Tests that clear the server's tokens check what a failed request leaves
 * on screen.
 */
package com.eldatia.oa.module.log_report.month_report;

import static com.eldatia.oa.TestHost.text;
import static com.eldatia.oa.module.log_report.week_report.WeekReportsTest.fill;
import static com.eldatia.oa.module.log_report.week_report.WeekReportsTest.follow;
import static com.eldatia.oa.module.log_report.week_report.WeekReportsTest.grantReview;
import static com.eldatia.oa.module.log_report.week_report.WeekReportsTest.rows;
import static com.eldatia.oa.module.log_report.week_report.WeekReportsTest.shown;
import static com.eldatia.oa.module.log_report.week_report.WeekReportsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.log_report.daily_report.read.notMentionReport.NotMentionReportActivity;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.EditMonthReportActivity;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.adapter.MonthContentPageAdapter;
import com.eldatia.oa.module.log_report.month_report.detail.MonthReportDetailActivity;
import com.eldatia.oa.module.log_report.month_report.read.ReadMonthReportActivity;
import com.eldatia.oa.module.log_report.month_report.read.detail.ReadMonthReportDetailActivity;
import com.eldatia.standin.ReportRoutes;
import com.eldatia.standin.StandInServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.ui.wheel.AbstractWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/**
 * Monthly reports: my months, writing one, its detail, reviewing and scoring the
 * subordinates' with the status filter and who has not written one, one of them. The
 * seed has 张三's (scored) and 王五's reports for this month; 李四 manages them and 赵六.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthReportsTest {

    /**
     * First day of the current month, fixed when the class loads. A monthly report is stored with
     * this as its date, so monthly matches on it and the end date checked in writeThisMonthsReport
     * is derived from it.
     */
    private static final LocalDate FIRST = LocalDate.now().withDayOfMonth(1);

    /**
     * JUnit runs this before every test: the process is reset through TestHost first, and the
     * server is started after that.
     */
    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
    }

    /** The screen of my months, started as workOperation("WR-Month") starts it, once this month is shown. */
    static MonthReportActivity myMonths() {
        // startMe gets the application context, not an activity, so the intent it started is taken
        // from TestHost.nextStarted and launched here instead of being followed from a tap.
        MonthReportActivity.startMe(RuntimeEnvironment.getApplication());
        MonthReportActivity screen = TestHost.launch(TestHost.nextStarted());
        // Waiting for a non-empty month label keeps callers from reading the screen before it has
        // shown this month.
        TestHost.waitFor(() -> text(screen, R.id.txt_choose_date_z).length() > 0);
        return screen;
    }

    /**
     * Scans every report the server holds and returns the first one that matches the user id, has
     * dailyType 2 (the kind the saved report in writeThisMonthsReport carries) and is dated FIRST.
     * It returns null when none matches, which expiredSignInKeepsTheReportOpen relies on. Other
     * tests change the returned object and then refresh a screen to make a report look changed on
     * the server.
     */
    static JSONObject monthly(String userId) {
        for (JSONObject report : ReportRoutes.stored()) {
            if (report.getString("userId").equals(userId) && report.getIntValue("dailyType") == 2
                    && report.getString("date").equals(FIRST.toString())) {
                return report;
            }
        }
        return null;
    }

    @Test
    public void yearAndMonthPickersSwitchTheMonth() {
        signIn("zhangsan", "张三");
        MonthReportActivity screen = myMonths();
        // Picks a month other than the current one: 2 in January, otherwise 1. The wheel counts
        // from zero, so month 2 is item 1 and the label then reads "02月".
        int other = FIRST.getMonthValue() == 1 ? 2 : 1;
        screen.findViewById(R.id.layout_choose_date_z).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        ((AbstractWheel) months.findViewById(R.id.month)).setCurrentItem(other - 1);
        months.findViewById(R.id.tv_ok).performClick();
        assertEquals(String.format("%02d月", other), text(screen, R.id.txt_choose_date_z));
        // The chosen month has no report from this user, so the no-report text is shown.
        assertTrue(TestHost.texts(screen).contains("你还没有填写本月月报"));

        // The year wheel's item index is the year minus 2016, so subtracting one more selects last
        // year.
        screen.findViewById(R.id.layout_choose_date).performClick();
        Dialog years = ShadowDialog.getLatestDialog();
        ((AbstractWheel) years.findViewById(R.id.year)).setCurrentItem(FIRST.getYear() - 1 - 2016);
        years.findViewById(R.id.tv_ok).performClick();
        TestHost.waitFor(() -> text(screen, R.id.txt_choose_date).equals((FIRST.getYear() - 1) + "年"));
        // After a year change the month label returns to the current month's number, so the test
        // waits for that label and does not read it at once.
        TestHost.waitFor(() -> text(screen, R.id.txt_choose_date_z).equals(String.format("%02d月", FIRST.getMonthValue())));
        assertTrue(TestHost.texts(screen).contains("你还没有填写本月月报"));
    }

    @Test
    public void writeThisMonthsReport() {
        signIn("lisi", "李四");
        MonthReportActivity screen = myMonths();
        assertEquals(FIRST.getYear() + "年", text(screen, R.id.txt_choose_date));
        assertEquals(String.format("%02d月", FIRST.getMonthValue()), text(screen, R.id.txt_choose_date_z));
        assertTrue(TestHost.texts(screen).contains("你还没有填写本月月报"));

        // img_add_daily_report opens the editor for a month with no report. Its pages are
        // fragments reached through MonthContentPageAdapter: the summary on page 0 and the plan on
        // page 1.
        EditMonthReportActivity edit = follow(() -> screen.findViewById(R.id.img_add_daily_report).performClick());
        ViewPager pager = edit.findViewById(R.id.pager_week_content);
        // The adapter exists only once the editor has loaded, so the pages are read after this
        // wait.
        TestHost.waitFor(() -> pager.getAdapter() != null);
        List<BasicFragment> pages = ((MonthContentPageAdapter) pager.getAdapter()).getFragments();
        fill(pages.get(1), "年会筹备", "预算编制", "制度修订");
        // every row must be written: the empty summary page is refused and shown
        edit.findViewById(R.id.forgetZhifu).performClick();
        assertEquals("请补充完善本月计划总结内容", ShadowToast.getTextOfLatestToast());
        // The refused submit moves the pager to the page that failed, index 0, so the unwritten
        // rows are the ones in view.
        assertEquals(0, pager.getCurrentItem());

        fill(pages.get(0), "完成招聘计划", "组织消防演练", "更新资产台账");
        edit.findViewById(R.id.forgetZhifu).performClick();
        // forgetZhifu is the editor's submit button, and a successful submit finishes the editor.
        // u2002 is the id the server keeps this user's report under.
        TestHost.waitFor(edit::isFinishing);
        JSONObject stored = monthly("u2002");
        assertEquals(2, stored.getIntValue("dailyType"));
        // endDate is the month's last day: one month after FIRST, less a day. For a 30-day month
        // that is the 30th.
        assertEquals(FIRST.plusMonths(1).minusDays(1).toString(), stored.getString("endDate"));

        // the screen of my months reloads on tag_update_month_report, the report shown as this month's
        TestHost.waitFor(() -> TestHost.texts(screen).contains("1、完成招聘计划"));
        assertTrue(TestHost.texts(screen).contains("3、制度修订"));
        // "编辑" marks the user's own unscored report as editable. A scored one shows "详情" instead,
        // as myScoredMonthOpensItsDetail checks.
        assertEquals("编辑", text(screen, R.id.editTip));

        // edit_week reopens the editor, now loaded with the stored report.
        EditMonthReportActivity again = follow(() -> screen.findViewById(R.id.edit_week).performClick());
        ViewPager pager2 = again.findViewById(R.id.pager_week_content);
        TestHost.waitFor(() -> pager2.getAdapter() != null);
        BasicFragment summary = ((MonthContentPageAdapter) pager2.getAdapter()).getFragments().get(0);
        // fill reads the fragment's view, which is null until the page has been created, hence the
        // wait.
        TestHost.waitFor(() -> summary.getView() != null);
        // Only the first summary row is replaced. fill leaves later rows with the text they were
        // loaded with.
        fill(summary, "完成年度招聘计划");
        again.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(again::isFinishing);
        TestHost.waitFor(() -> TestHost.texts(screen).contains("1、完成年度招聘计划"));
        // The edit reaches both the server's planJson and the reloaded screen.
        assertTrue(monthly("u2002").getString("planJson").contains("完成年度招聘计划"));
    }

    @Test
    public void expiredSignInKeepsTheReportOpen() {
        signIn("lisi", "李四");
        MonthReportActivity screen = myMonths();
        EditMonthReportActivity edit = follow(() -> screen.findViewById(R.id.img_add_daily_report).performClick());
        ViewPager pager = edit.findViewById(R.id.pager_week_content);
        TestHost.waitFor(() -> pager.getAdapter() != null);
        List<BasicFragment> pages = ((MonthContentPageAdapter) pager.getAdapter()).getFragments();
        fill(pages.get(0), "完成招聘计划", "组织消防演练", "更新资产台账");
        fill(pages.get(1), "年会筹备", "预算编制", "制度修订");
        // Clearing the server's tokens makes the next request fail as an expired sign-in.
        StandInServer.state().tokens.clear();

        edit.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The editor is not finished and monthly finds no report, so the failed submit neither
        // closes the screen nor saves a partial report.
        assertFalse(edit.isFinishing());
        assertNull(monthly("u2002"));
    }

    @Test
    public void myScoredMonthOpensItsDetail() {
        signIn("zhangsan", "张三");
        MonthReportActivity screen = myMonths();
        assertTrue(TestHost.texts(screen).contains("1、完成考勤与日报模块"));
        // This user's month is already scored, so the tip offers the detail instead of the edit.
        assertEquals("详情", text(screen, R.id.editTip));

        // When the report is scored, edit_week leads to MonthReportDetailActivity rather than to
        // the editor.
        MonthReportDetailActivity detail = follow(() -> screen.findViewById(R.id.edit_week).performClick());
        List<String> texts = TestHost.texts(detail);
        // 85 is the stored score, shown as plain text.
        assertTrue(texts.toString(), texts.contains("85"));
        assertEquals("本月完成良好", text(detail, R.id.edit_score_content));
        assertEquals(String.format("%02d月", FIRST.getMonthValue()), text(detail, R.id.txt_report_date));
        // the two lists open from their heads
        ((ViewGroup) detail.findViewById(R.id.layout_today_total)).getChildAt(0).performClick();
        assertTrue(TestHost.texts(detail).toString(), TestHost.texts(detail).contains("2、支持周报月报"));
    }

    /** The review screen of the subordinates' monthly reports, from the review entry of my months, once its list has loaded. */
    static ReadMonthReportActivity review() {
        // grantReview runs before myMonths so that the permission is already stored when the
        // screen shows or hides the review entry, which reuses the forgetZhifu id.
        signIn("lisi", "李四");
        grantReview();
        MonthReportActivity mine = myMonths();
        assertTrue(shown(mine, R.id.forgetZhifu));
        ReadMonthReportActivity read = follow(() -> mine.findViewById(R.id.forgetZhifu).performClick());
        RecyclerView list = read.findViewById(R.id.recycle_week_read);
        // Waiting for a non-empty list lets callers index rows right away.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return read;
    }

    @Test
    public void reviewAndScoreThisMonthsReports() {
        ReadMonthReportActivity read = review();
        // Two subordinates have this month's report.
        assertEquals(2, rows(read).size());
        RecyclerView list = read.findViewById(R.id.recycle_week_read);
        // The row is looked up by user name, so the test holds whatever order the server returns
        // the rows in.
        int row = "王五".equals(rows(read).get(0).getUserName()) ? 0 : 1;
        View item = list.findViewHolderForAdapterPosition(row).itemView;

        // no score given: this screen sends it, and the server's refusal is shown
        item.findViewById(R.id.post_py).performClick();
        // Here the refusal comes back from the server, so the test waits for it to appear among
        // the screen's texts.
        TestHost.waitFor(() -> TestHost.texts(read).contains("请输入评分"));

        ((RatingBar) item.findViewById(R.id.rating_bar_stars)).setRating(3.5f);
        ((EditText) item.findViewById(R.id.edit_score_content)).setText("继续保持");
        item.findViewById(R.id.post_py).performClick();
        TestHost.waitFor(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        // The score stored is the rating times twenty: 3.5 stars become 70.
        assertEquals(70, monthly("u2003").getIntValue("score"));
    }

    @Test
    public void aReboundRowShowsItsStoredScoreAndAFailedScoreLeavesItOpen() {
        ReadMonthReportActivity read = review();
        RecyclerView list = read.findViewById(R.id.recycle_week_read);
        SmartRefreshLayout refresh = read.findViewById(R.id.smart_week_read);
        int row = "王五".equals(rows(read).get(0).getUserName()) ? 0 : 1;

        // scored elsewhere meanwhile: the unscored row, rebound, shows the exact score
        monthly("u2003").put("score", 73);
        // autoRefresh returns true when a refresh actually starts.
        assertTrue(refresh.autoRefresh());
        // 73 is not a multiple of ten, so no half-star rating times twenty gives it. The label
        // therefore has to show the stored number itself, "73分".
        TestHost.waitFor(() -> rows(read).get(row).getScore() == 73);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        assertEquals("73分", ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_score_num)).getText().toString());

        // a score the server did not take leaves the row to be scored again
        monthly("u2003").put("score", 0);
        assertTrue(refresh.autoRefresh());
        // After the refresh the row's holder is null until the list lays it out again, so the
        // holder is awaited together with the score.
        TestHost.waitFor(() -> rows(read).get(row).getScore() == 0 && list.findViewHolderForAdapterPosition(row) != null);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        ((RatingBar) item.findViewById(R.id.rating_bar_stars)).setRating(4f);
        // With the tokens cleared, the score post fails.
        StandInServer.state().tokens.clear();
        item.findViewById(R.id.post_py).performClick();
        TestHost.waitForReplies();
        // Forcing a rebind makes the row show its state after the failure rather than the one
        // bound before the tap.
        list.getAdapter().notifyItemChanged(row);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        // post_py is still visible, so the row can be scored again.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.post_py).getVisibility());
    }

    @Test
    public void statusFilterNarrowsTheReviewList() {
        ReadMonthReportActivity read = review();
        read.findViewById(R.id.layout_choose_status).performClick();
        // The status choices are the list in the dialog this tap opened. The same list is tapped
        // again further down without reopening the dialog.
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_week_report);
        // findViewHolderForAdapterPosition returns null until the dialog's list has been laid out,
        // hence the wait.
        TestHost.waitFor(() -> choices.findViewHolderForAdapterPosition(2) != null);
        choices.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("未总结", text(read, R.id.txt_choose_status));
        // No row matches choice 2, labelled "未总结", so the empty layout is shown.
        TestHost.waitFor(() -> shown(read, R.id.layout_empty_report));

        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choice 1 brings both rows back.
        TestHost.waitFor(() -> rows(read).size() == 2);
    }

    @Test
    public void viewOneSubordinatesMonth() {
        ReadMonthReportActivity read = review();
        int row = "王五".equals(rows(read).get(0).getUserName()) ? 0 : 1;
        // Blanking actualJson on the server and then refreshing gives a report with one list not
        // written.
        monthly("u2003").put("actualJson", "");
        assertTrue(((SmartRefreshLayout) read.findViewById(R.id.smart_week_read)).autoRefresh());
        // The wait ends once the refreshed row holds the empty string, so the bean read next is
        // the refreshed one.
        TestHost.waitFor(() -> rows(read).get(row).getActualJson().isEmpty());
        WeekReportReadBean report = rows(read).get(row);
        ReadMonthReportDetailActivity detail = follow(() -> ((RecyclerView) read.findViewById(R.id.recycle_week_read))
                .findViewHolderForAdapterPosition(row).itemView.performClick());
        List<String> texts = TestHost.texts(detail);
        assertTrue(texts.contains(report.getUserName()));
        // The detail shows the creation time exactly as the row's bean holds it.
        assertTrue(texts.toString(), texts.contains(report.getCreateTime()));
        // The expected text is the content of the first planJson item, numbered "1、" the way the
        // detail prints list items.
        assertTrue(texts.toString(), texts.contains("1、" + JSON.parseArray(report.getPlanJson()).getJSONObject(0).getString("content")));
        // the list that was not written shows its placeholder
        assertTrue(texts.toString(), texts.contains("尚未提交上月工作"));
    }

    @Test
    public void whoHasNotWrittenThisMonth() {
        ReadMonthReportActivity read = review();
        // On the review screen, forgetZhifu opens the list of people who have not written a
        // report.
        NotMentionReportActivity missing = follow(() -> read.findViewById(R.id.forgetZhifu).performClick());
        RecyclerView list = missing.findViewById(R.id.recycle_daily_read);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one subordinate is without this month's report.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestHost.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("赵六"));
    }
}
