/*
 * Tests the weekly-report screens end to end under Robolectric. It also holds the helpers both
 * report test classes use: signing in, granting the review permission, typing into editor pages,
 * following a tap to the activity it starts, and reading review rows. A test signs in, opens the
 * screen of my weeks through myWeeks, and taps through to the editor, the detail, the review list
 * or the not-written list. It then checks the screen and the reports the server stores, found
 * through weekly or ReportRoutes.stored. Clearing the server's tokens makes a request fail, which
 * shows what a failure leaves on screen.
 */
package com.eldatia.oa.module.log_report.week_report;

import static com.eldatia.oa.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.EditWeekReportActivity;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.adapter.WeekContentPageAdapter;
import com.eldatia.oa.module.log_report.week_report.detail.WeekReportDetailActivity;
import com.eldatia.oa.module.log_report.week_report.read.ReadWeekReportActivity;
import com.eldatia.oa.module.log_report.week_report.read.detail.ReadWeekReportDetailActivity;
import com.eldatia.oa.module.log_report.week_report.read.notMentionReport.NotMentionReportActivity;
import com.eldatia.standin.ReportRoutes;
import com.eldatia.standin.StandInServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.model.user_entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

/**
 * Weekly reports: my weeks, writing and editing one, its detail, reviewing and
 * scoring the subordinates', one of them and who has not written one. The seed
 * has 张三's and 王五's reports for this week (张三's scored); 李四 manages them and 赵六.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekReportsTest {

    /**
     * Monday of the current week. with(DayOfWeek.MONDAY) stays inside the Monday-to-Sunday week,
     * so on a Sunday it goes back six days. Weekly reports are stored with this date, and weekly
     * matches on it.
     */
    private static final LocalDate MONDAY = LocalDate.now().with(DayOfWeek.MONDAY);

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
    }

    public static void signIn(String userName, String realName) {
        // Signs in through TestHost with the password the server keeps for that user. It then
        // stores a local profile with the given real name and a fixed department and position, for
        // screens that show the user.
        TestHost.signIn(userName, StandInServer.storedPassword(userName));
        UserInfoBean info = new UserInfoBean();
        info.setRealName(realName);
        info.setDeptName("研发部");
        info.setPositionName("工程师");
        MineInfoOperation.getInstance().setMineInfo(info);
    }

    /** The review entry's permission, as the RN side stores it. */
    public static void grantReview() {
        // The permission is written under the key "permissionData" in the preferences file of the
        // same name. commit writes synchronously, so the value is in place before the next screen
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("permissionData", Context.MODE_PRIVATE)
                .edit().putString("permissionData", "WR-Day-001").commit();
    }

    /** The screen of my weeks, started as workOperation("WR-Week") starts it, once this week is shown. */
    static WeekReportActivity myWeeks() {
        WeekReportActivity.startMe(RuntimeEnvironment.getApplication());
        WeekReportActivity screen = TestHost.launch(TestHost.nextStarted());
        // As in myMonths, a non-empty week label means the screen has shown this week.
        TestHost.waitFor(() -> text(screen, R.id.txt_choose_date_z).length() > 0);
        return screen;
    }

    public static boolean shown(Activity screen, int id) {
        // True only for View.VISIBLE; both GONE and INVISIBLE count as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Types the texts into a page's rows, row by row. */
    public static void fill(BasicFragment page, String... texts) {
        // Sets the edit_content of row i to texts[i], so the page's view must already exist. Rows
        // past the last text keep their content, so fill(page, "x") changes only the first row.
        ViewGroup rows = page.getView().findViewById(R.id.layout_body_content);
        for (int i = 0; i < texts.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.edit_content)).setText(texts[i]);
        }
    }

    public static <T extends Activity> T follow(Runnable tap) {
        // The tap runs first because nextStarted can only return an intent after something has
        // been started. The activity type is the one the caller assigns the result to.
        tap.run();
        Intent next = TestHost.nextStarted();
        return TestHost.launch(next);
    }

    @Test
    public void myWeeksShowThisWeekWithStatistics() {
        signIn("zhangsan", "张三");
        WeekReportActivity screen = myWeeks();

        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM月dd日");
        // The week label runs from Monday to Sunday in the "MM月dd日 - MM月dd日" form.
        assertEquals(MONDAY.format(md) + " - " + MONDAY.plusDays(6).format(md), text(screen, R.id.txt_choose_date_z));
        List<String> texts = TestHost.texts(screen);
        assertTrue(texts.toString(), texts.contains("1、完成考勤模块接口联调"));
        assertTrue(texts.contains("1、接入周报评阅"));
        assertEquals("详情", text(screen, R.id.editTip));
        // working days of the month the week belongs to (the month of its Sunday)
        LocalDate day = MONDAY.plusDays(6).withDayOfMonth(1);
        int should = 0;
        // Counts Monday to Friday, whose getValue is 1 to 5, until the month changes. A 30-day
        // month that starts on a Monday has four full weeks plus a Monday and a Tuesday, so 22.
        for (int month = day.getMonthValue(); day.getMonthValue() == month; day = day.plusDays(1)) {
            should += day.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        assertEquals(String.valueOf(should), text(screen, R.id.ybcsText));
        // no review entry without the permission
        assertFalse(shown(screen, R.id.forgetZhifu));
    }

    @Test
    public void monthAndWeekPickersSwitchTheWeek() {
        signIn("zhangsan", "张三");
        WeekReportActivity screen = myWeeks();
        // First day of last month, which the month picker is then turned to.
        LocalDate month = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        screen.findViewById(R.id.layout_choose_date).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        // TestHost.turn sets the dialog's year and month wheels to the given values.
        TestHost.turn(dates, month.getYear(), month.getMonthValue());
        dates.findViewById(R.id.tv_ok).performClick();

        // the month's first week: the first one that ends in it
        LocalDate first = month.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).minusDays(6);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM月dd日");
        // Picking a month moves to its first week. If the 1st is a Wednesday, the first Sunday is
        // the 5th, and the week starts on the Monday two days before the 1st.
        TestHost.waitFor(() -> text(screen, R.id.txt_choose_date_z).equals(first.format(md) + " - " + first.plusDays(6).format(md)));
        // The month label reads "yyyy年MM月".
        assertEquals(month.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(screen, R.id.txt_choose_date));

        screen.findViewById(R.id.layout_choose_date_z).performClick();
        RecyclerView weeks = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_week_report);
        // Position 1 in the week list is the month's second week, seven to thirteen days after
        // first. It is labelled with "至" in the list but with " - " once chosen.
        TestHost.waitFor(() -> weeks.findViewHolderForAdapterPosition(1) != null);
        assertEquals(first.plusDays(7).format(md) + " 至 " + first.plusDays(13).format(md),
                TestHost.texts(weeks.findViewHolderForAdapterPosition(1).itemView).get(0));
        weeks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(first.plusDays(7).format(md) + " - " + first.plusDays(13).format(md), text(screen, R.id.txt_choose_date_z));
    }

    @Test
    public void writeAWeekThenEditIt() {
        signIn("lisi", "李四");
        WeekReportActivity screen = myWeeks();
        // This user has no report for this week.
        assertTrue(TestHost.texts(screen).contains("你还没有填写本周周报"));

        // In the weekly editor the plan is page 1, the reverse of the monthly editor.
        EditWeekReportActivity edit = follow(() -> screen.findViewById(R.id.img_add_daily_report).performClick());
        ViewPager pager = edit.findViewById(R.id.pager_week_content);
        TestHost.waitFor(() -> pager.getAdapter() != null);
        List<BasicFragment> pages = ((WeekContentPageAdapter) pager.getAdapter()).getFragments();
        fill(pages.get(0), "整理行政制度", "安排季度团建", "采购办公设备");
        // every row must be written: the empty plan page is refused and shown
        edit.findViewById(R.id.forgetZhifu).performClick();
        assertEquals("请补充完善下周计划工作内容", ShadowToast.getTextOfLatestToast());
        // The refused submit moves the pager to the plan page, index 1.
        assertEquals(1, pager.getCurrentItem());

        fill(pages.get(1), "筹备年会", "更新通讯录", "盘点固定资产");
        edit.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // u2002 is this user's id. The report is stored as spanning Monday to Sunday of this week.
        JSONObject stored = weekly("u2002");
        assertEquals(MONDAY.toString(), stored.getString("date"));
        assertEquals(MONDAY.plusDays(6).toString(), stored.getString("endDate"));

        // the screen of my weeks reloads on tag_update_week_report and offers the edit of this week
        TestHost.waitFor(() -> TestHost.texts(screen).contains("1、整理行政制度"));
        assertTrue(TestHost.texts(screen).contains("3、盘点固定资产"));
        assertEquals("编辑", text(screen, R.id.editTip));

        // edit_week reopens the editor loaded with the stored report. The first row shows the
        // saved text before the test changes it.
        EditWeekReportActivity again = follow(() -> screen.findViewById(R.id.edit_week).performClick());
        ViewPager pager2 = again.findViewById(R.id.pager_week_content);
        TestHost.waitFor(() -> pager2.getAdapter() != null);
        List<BasicFragment> pages2 = ((WeekContentPageAdapter) pager2.getAdapter()).getFragments();
        EditText first = ((ViewGroup) pages2.get(0).getView().findViewById(R.id.layout_body_content))
                .getChildAt(0).findViewById(R.id.edit_content);
        assertEquals("整理行政制度", first.getText().toString());
        first.setText("修订行政制度");
        again.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(again::isFinishing);
        assertTrue(weekly("u2002").getString("planJson").contains("修订行政制度"));
        TestHost.waitFor(() -> TestHost.texts(screen).contains("1、修订行政制度"));
    }

    /** The one weekly report of this week a person has on the server. */
    static JSONObject weekly(String userId) {
        // The same scan as monthly in MonthReportsTest, but for dailyType 1 and this week's
        // Monday. It returns the first match, or null.
        for (JSONObject report : ReportRoutes.stored()) {
            if (report.getString("userId").equals(userId) && report.getIntValue("dailyType") == 1
                    && report.getString("date").equals(MONDAY.toString())) {
                return report;
            }
        }
        return null;
    }

    @Test
    public void myScoredWeekOpensItsDetail() {
        signIn("zhangsan", "张三");
        WeekReportActivity screen = myWeeks();

        // For a scored report, edit_week opens WeekReportDetailActivity.
        WeekReportDetailActivity detail = follow(() -> screen.findViewById(R.id.edit_week).performClick());
        List<String> texts = TestHost.texts(detail);
        assertTrue(texts.toString(), texts.contains("张三"));
        assertTrue(texts.contains("90"));
        assertEquals("进度把控得好", text(detail, R.id.edit_score_content));
        // 4.5 stars matches the stored score of 90, at twenty points a star.
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.rating_bar_stars)).getRating(), 0.01f);
    }

    /** The review screen of the subordinates' weekly reports, from the review entry of my weeks, once its list has loaded. */
    static ReadWeekReportActivity review() {
        signIn("lisi", "李四");
        // The permission is stored before myWeeks so that the review entry is shown, which the
        // next line checks.
        grantReview();
        WeekReportActivity mine = myWeeks();
        assertTrue(shown(mine, R.id.forgetZhifu));
        ReadWeekReportActivity read = follow(() -> mine.findViewById(R.id.forgetZhifu).performClick());
        RecyclerView list = read.findViewById(R.id.recycle_week_read);
        // Waiting for a non-empty list lets callers index rows right away.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return read;
    }

    /** The rows of a review list (weekly or monthly). */
    @SuppressWarnings("unchecked")
    public static List<WeekReportReadBean> rows(Activity read) {
        // The weekly and monthly review screens use the same list id, so this helper serves both.
        // The adapter is cast unchecked to a BaseQuickAdapter of WeekReportReadBean, and its data
        // list is returned as it is.
        RecyclerView list = read.findViewById(R.id.recycle_week_read);
        return ((BaseQuickAdapter<WeekReportReadBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void reviewAndScoreThisWeeksReports() {
        ReadWeekReportActivity read = review();
        assertEquals(2, rows(read).size());
        RecyclerView list = read.findViewById(R.id.recycle_week_read);
        // The row is looked up by user name, so the test does not depend on the order the server
        // returns.
        int row = "王五".equals(rows(read).get(0).getUserName()) ? 0 : 1;
        View item = list.findViewHolderForAdapterPosition(row).itemView;

        // no score given: refused before anything is sent
        item.findViewById(R.id.post_py).performClick();
        // The toast is read without waiting, because the refusal happens on the tap itself.
        assertEquals("请输入评分", ShadowToast.getTextOfLatestToast());

        ((RatingBar) item.findViewById(R.id.rating_bar_stars)).setRating(4f);
        ((EditText) item.findViewById(R.id.edit_score_content)).setText("测试覆盖充分");
        item.findViewById(R.id.post_py).performClick();
        TestHost.waitFor(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = weekly("u2003");
        // Four stars are stored as 80, and the typed note is stored as scoreNote.
        assertEquals(80, stored.getIntValue("score"));
        assertEquals("测试覆盖充分", stored.getString("scoreNote"));
    }

    @Test
    public void aFailedRefreshOfTheReviewListCanBeRetried() {
        ReadWeekReportActivity read = review();
        SmartRefreshLayout refresh = read.findViewById(R.id.smart_week_read);
        // With the tokens cleared, the refresh request fails.
        StandInServer.state().tokens.clear();
        assertTrue(refresh.autoRefresh());
        TestHost.waitForReplies();
        // The failed refresh leaves the two rows that were already loaded.
        assertEquals(2, rows(read).size());
        // A second autoRefresh that returns true shows the layout left its refreshing state after
        // the failure.
        assertTrue(refresh.autoRefresh());
        TestHost.waitForReplies();
    }

    @Test
    public void peopleAndWeekFiltersNarrowTheReviewList() {
        ReadWeekReportActivity read = review();
        read.findViewById(R.id.txt_choose_department).performClick();
        // The people filter starts ChooseUserActivity for a result. The test answers through
        // Robolectric with a JSON array holding one user.
        Intent pick = shadowOf(read).getNextStartedActivityForResult().intent;
        assertEquals(ChooseUserActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(read).receiveResult(pick, ChooseUtils.RESULT_CODE,
                new Intent().putExtra(ChooseUtils.TRANSFORM_KEY, "[{\"id\":\"u2003\",\"name\":\"王五\"}]"));
        // The list narrows to that one user's report.
        TestHost.waitFor(() -> rows(read).size() == 1);
        assertEquals("王五", rows(read).get(0).getUserName());

        // the month's first week, whoever wrote it
        read.findViewById(R.id.layout_choose_status).performClick();
        RecyclerView weeks = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_week_report);
        TestHost.waitFor(() -> weeks.findViewHolderForAdapterPosition(0) != null);
        weeks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The month is that of this week's Sunday, and first is the Monday of the first week that
        // ends in that month.
        LocalDate first = MONDAY.plusDays(6).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).minusDays(6);
        // Counts the stored weekly reports dated that Monday from anyone but u2002, the signed-in
        // user. When this week is the month's first week, the seeded reports of this week are
        // counted.
        long written = ReportRoutes.stored().stream().filter(r -> r.getIntValue("dailyType") == 1
                && !r.getString("userId").equals("u2002") && r.getString("date").equals(first.toString())).count();
        // When nothing was written for that week the list is empty and the empty layout has to
        // show. Otherwise the row count must equal the number written.
        TestHost.waitFor(() -> rows(read).size() == written
                && (written > 0 || shown(read, R.id.layout_empty_report)));
    }

    @Test
    public void viewOneSubordinatesWeek() {
        ReadWeekReportActivity read = review();
        // The first row's bean is kept so the detail can be compared with it.
        WeekReportReadBean report = rows(read).get(0);
        ReadWeekReportDetailActivity detail = follow(() -> ((RecyclerView) read.findViewById(R.id.recycle_week_read))
                .findViewHolderForAdapterPosition(0).itemView.performClick());
        List<String> texts = TestHost.texts(detail);
        assertTrue(texts.contains(report.getUserName()));
        assertTrue(texts.contains(report.getCreateTime()));
        // The detail numbers list items "1、", "2、" and so on, starting from the first planJson
        // item.
        assertTrue(texts.toString(), texts.contains("1、" + JSON.parseArray(report.getPlanJson()).getJSONObject(0).getString("content")));
    }

    @Test
    public void commentOnWhoHasNotWrittenThisWeek() {
        ReadWeekReportActivity read = review();
        // On the review screen, forgetZhifu opens the list of people who have not written a
        // report.
        NotMentionReportActivity missing = follow(() -> read.findViewById(R.id.forgetZhifu).performClick());
        RecyclerView list = missing.findViewById(R.id.recycle_daily_read);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestHost.texts(item).contains("赵六"));

        // status_btn_text_py opens the comment dialog for that row.
        item.findViewById(R.id.status_btn_text_py).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // an empty comment is sent as the standard reminder
        dialog.findViewById(R.id.post_py).performClick();
        TestHost.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The comment is stored for user u2004, type 1 and this week's Monday. The null check for
        // last week's Monday shows it is kept to this week only.
        assertEquals("请准时提报工作进度", ReportRoutes.evaluation("u2004", 1, MONDAY.toString()));
        // The row is fetched again after the dialog and now shows "评语：" followed by the comment.
        View shownItem = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestHost.texts(shownItem).contains("评语：请准时提报工作进度"));
        assertNull(ReportRoutes.evaluation("u2004", 1, MONDAY.minusWeeks(1).toString()));

        // a failed refresh keeps the row and can be pulled again
        SmartRefreshLayout refresh = missing.findViewById(R.id.smart_daily_read);
        // With the tokens cleared, the refresh fails.
        StandInServer.state().tokens.clear();
        assertTrue(refresh.autoRefresh());
        TestHost.waitForReplies();
        // The one row survives the failed refresh.
        assertEquals(1, list.getAdapter().getItemCount());
        // A true return shows a new refresh can start after the failed one.
        assertTrue(refresh.autoRefresh());
        TestHost.waitForReplies();
    }
}
