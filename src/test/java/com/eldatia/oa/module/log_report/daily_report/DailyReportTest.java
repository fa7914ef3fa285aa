/*
 * Covers the daily report screens against the local server's seeded reports, signing in either as
 * the staff account (user u2001) or as the manager account. Helpers read the server's stored
 * reports directly. latestReport picks a user's report with the greatest date string, storedOn
 * finds one by user and date, and plan parses the first PlanBean content of a JSON column. started
 * checks the next started intent's class before launching it, and pickDate turns the latest dialog
 * to a date and confirms. Tests write and summarise reports, check refusals, read a scored report,
 * review and score inline or on a detail screen, filter the review list, and remind those who have
 * not submitted.
 */
package com.eldatia.oa.module.log_report.daily_report;

import static com.eldatia.oa.TestHost.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.log_report.daily_report.add_or_edit.EditDailyReportActivity;
import com.eldatia.oa.module.log_report.daily_report.read.ReadDailyReportActivity;
import com.eldatia.oa.module.log_report.daily_report.read.detail.DailyReportReadDetailActivity;
import com.eldatia.oa.module.log_report.daily_report.read.notMentionReport.NotMentionReportActivity;
import com.eldatia.oa.module.log_report.week_report.WeekReportsTest;
import com.eldatia.standin.ReportRoutes;
import com.eldatia.standin.StandInServer;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.PlanBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Daily reports: my month, write, summarise, view, review inline, score
 * on the detail screen, who did not submit.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    /**
     * Application context used for shared preferences and the launch intents.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
    }

    private static void signInStaff() {
        TestHost.signIn("zhangsan", "123456");
    }

    private static void signInManager() {
        // The manager's password is read from the server's store rather than written out here.
        TestHost.signIn("lisi", StandInServer.storedPassword("lisi"));
    }

    /** zhangsan's newest seeded report (the seed writes every working day before today). */
    private static JSONObject latestReport(String userId) {
        JSONObject latest = null;
        for (JSONObject report : ReportRoutes.stored()) {
            // Dates are compared as strings, which orders ISO yyyy-MM-dd correctly; the strict
            // greater-than keeps the first of equal dates, and null comes back when the user has
            // no reports.
            if (report.getString("userId").equals(userId) && (latest == null
                    || report.getString("date").compareTo(latest.getString("date")) > 0)) {
                latest = report;
            }
        }
        return latest;
    }

    private static JSONObject storedOn(String userId, String date) {
        // Returns the first match, or null when nothing is stored for that day; tests use the null
        // to prove a refused save stored nothing.
        for (JSONObject report : ReportRoutes.stored()) {
            if (report.getString("userId").equals(userId) && report.getString("date").equals(date)) {
                return report;
            }
        }
        return null;
    }

    private static TextView withText(View root, String text) {
        // Returns the first TextView under root whose whole text equals the given text, or null if
        // there is none.
        for (TextView view : all(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    private static String plan(JSONObject report, String key) {
        // Only the first plan entry's content is read; an empty list makes get(0) throw.
        return JSON.parseArray(report.getString(key), PlanBean.class).get(0).getContent();
    }

    private <T extends Activity> T started(Class<T> type) {
        Intent intent = TestHost.nextStarted();
        // Fails before launching when the started activity is of another class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestHost.launch(intent);
    }

    // ---------------------------------------------------------------- my reports

    /** The month's calendar, a day's plan and summary, the statistics, the review entry. */
    @Test
    public void myDailyReportsOfAMonth() {
        signInStaff();
        // commit() writes the permission list synchronously, so it is in place before the screen
        // launches; the review entry checked as visible at the end depends on this test having set
        // it.
        mApp.getSharedPreferences("permissionData", Context.MODE_PRIVATE).edit()
                .putString("permissionData", "[\"WR-Day-001\"]").commit();
        DailyReportActivity screen = TestHost.launch(new Intent(mApp, DailyReportActivity.class));
        // Today has no report yet, so the empty-day text appears; the title shows the current
        // month as yyyy年MM月.
        TestHost.waitFor(() -> TestHost.texts(screen).contains("暂无日报"));
        LocalDate today = LocalDate.now();
        assertTrue(TestHost.texts(screen).contains(today.format(DateTimeFormatter.ofPattern("yyyy年MM月"))));

        JSONObject report = latestReport("u2001");
        LocalDate day = LocalDate.parse(report.getString("date"));
        View calendar = screen.findViewById(R.id.calendar_view);
        // The newest report may fall in the previous month, for example on the first working day
        // of a month, so the calendar's "<" is tapped and the test waits for that month's title
        // before tapping the day.
        if (day.getMonthValue() != today.getMonthValue()) {
            withText(calendar, "<").performClick();
            TestHost.waitFor(() -> TestHost.texts(screen).contains(day.format(DateTimeFormatter.ofPattern("yyyy年MM月"))));
        }
        withText(calendar, String.valueOf(day.getDayOfMonth())).performClick();
        // The plan is listed numbered, as "1、" followed by the first entry's content; this seeded
        // report is expected to show 60%.
        TestHost.waitFor(() -> TestHost.texts(screen).contains("1、" + plan(report, "planJson")));
        assertTrue(TestHost.texts(screen).contains("60%"));
        assertEquals("详情", ((TextView) screen.findViewById(R.id.btn_submit_summary)).getText().toString());
        // Counts Monday to Friday in the report's month (getValue 1 to 5); a 30-day month starting
        // on a Monday gives 22, which ybcsText must show.
        int weekdays = 0;
        for (LocalDate d = day.withDayOfMonth(1); d.getMonth() == day.getMonth(); d = d.plusDays(1)) {
            weekdays += d.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        assertEquals(String.valueOf(weekdays), ((TextView) screen.findViewById(R.id.ybcsText)).getText().toString());

        // For a summarised day the button reads 详情 and opens the report by its id under
        // "extra_report_id".
        screen.findViewById(R.id.btn_submit_summary).performClick();
        Intent browse = TestHost.nextStarted();
        assertEquals(report.getString("id"), browse.getStringExtra("extra_report_id"));
        View review = screen.findViewById(R.id.forgetZhifu);
        assertEquals(View.VISIBLE, review.getVisibility());
        review.performClick();
        assertEquals(ReadDailyReportActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    /** The month screen for the staff member, once today (with no report yet) is shown. */
    private DailyReportActivity myDays() {
        signInStaff();
        DailyReportActivity screen = TestHost.launch(new Intent(mApp, DailyReportActivity.class));
        TestHost.waitFor(() -> TestHost.texts(screen).contains("暂无日报"));
        return screen;
    }

    /** "+", one plan row filled in and saved: the plan is stored for today. */
    private void writeTodaysPlan(DailyReportActivity screen) {
        screen.findViewById(R.id.img_add_daily_report).performClick();
        EditDailyReportActivity edit = started(EditDailyReportActivity.class);
        // The editor builds its rows after launch; three EditText fields in the body are expected
        // before typing into the first.
        TestHost.waitFor(() -> all(edit.findViewById(R.id.layout_body_content), EditText.class).size() == 3);
        all(edit.findViewById(R.id.layout_body_content), EditText.class).get(0).setText("整理需求文档");
        // Tapping forgetZhifu saves; the editor finishes, toasts 提交成功, and the plan is stored
        // under today's ISO date.
        edit.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("整理需求文档", plan(storedOn("u2001", LocalDate.now().toString()), "planJson"));
    }

    /** "+" on an empty day, one plan row filled in, saved and stored for that day. */
    @Test
    public void writeAPlan() {
        writeTodaysPlan(myDays());
    }

    /** After a month is picked, "+" still writes for a day (the picker gives yyyy-MM). */
    @Test
    public void monthPickerThenWrite() {
        DailyReportActivity screen = myDays();
        screen.findViewById(R.id.layout_choose_date).performClick();
        // Picking today in the month dialog reloads the same month, so the empty-day text returns
        // before writing.
        pickDate(LocalDate.now());
        TestHost.waitFor(() -> TestHost.texts(screen).contains("暂无日报"));
        writeTodaysPlan(screen);
    }

    /** Saving with every row empty is refused; an expired token is reported and nothing is stored. */
    @Test
    public void emptyPlanAndExpiredTokenAreRefused() {
        // a profile without a real name
        WeekReportsTest.signIn("zhangsan", "");
        // addMe opens the editor in add mode for today's date string.
        EditDailyReportActivity.addMe(TestHost.caller(), LocalDate.now().toString());
        EditDailyReportActivity edit = started(EditDailyReportActivity.class);
        TestHost.waitFor(() -> all(edit.findViewById(R.id.layout_body_content), EditText.class).size() == 3);
        // With all three rows empty the save is refused with a toast, before anything is stored.
        edit.findViewById(R.id.forgetZhifu).performClick();
        assertEquals("请至少填写一项记录", ShadowToast.getTextOfLatestToast());

        // Clearing the server's tokens leaves the signed-in token unknown, so the save gets the
        // expired-login reply; the editor stays open and nothing is stored for today.
        StandInServer.state().tokens.clear();
        all(edit.findViewById(R.id.layout_body_content), EditText.class).get(0).setText("整理需求文档");
        edit.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertNull(storedOn("u2001", LocalDate.now().toString()));
    }

    /** The summary of a past day is corrected and stored for that same day. */
    @Test
    public void summariseAReport() {
        signInStaff();
        JSONObject report = latestReport("u2001");
        String date = report.getString("date");
        // summaryMe with the report id and 1 opens the summary form; the test waits for two
        // SeekBars, whose index matches the index in actualJson.
        EditDailyReportActivity.summaryMe(TestHost.caller(), report.getString("id"), 1);
        EditDailyReportActivity edit = started(EditDailyReportActivity.class);
        // layout_summary_content is null until the form is built, so it is checked before its bars
        // are counted.
        TestHost.waitFor(() -> edit.findViewById(R.id.layout_summary_content) != null
                && all(edit.findViewById(R.id.layout_summary_content), SeekBar.class).size() == 2);
        // Setting the second bar to 90 must come back as the second actualJson entry's progress,
        // with the note stored beside it.
        all(edit.findViewById(R.id.layout_summary_content), SeekBar.class).get(1).setProgress(90);
        ((TextView) edit.findViewById(R.id.actualNote)).setText("下午完成联调");
        edit.findViewById(R.id.forgetZhifu).performClick();

        TestHost.waitFor(edit::isFinishing);
        JSONObject stored = storedOn("u2001", date);
        assertEquals(90, JSON.parseArray(stored.getString("actualJson"), PlanBean.class).get(1).getProgress());
        assertEquals("下午完成联调", stored.getString("actualNote"));
    }

    /** No progress at all, or a row without content, is refused. */
    @Test
    public void emptySummaryIsRefused() {
        signInStaff();
        JSONObject report = latestReport("u2001");
        EditDailyReportActivity.summaryMe(TestHost.caller(), report.getString("id"), 1);
        EditDailyReportActivity edit = started(EditDailyReportActivity.class);
        TestHost.waitFor(() -> edit.findViewById(R.id.layout_summary_content) != null
                && all(edit.findViewById(R.id.layout_summary_content), SeekBar.class).size() == 2);
        View rows = edit.findViewById(R.id.layout_summary_content);
        // With every bar at 0 the save is refused; then one bar at 50 with the second row's text
        // emptied is refused with a different message, and actualJson stays as seeded.
        for (SeekBar bar : all(rows, SeekBar.class)) {
            bar.setProgress(0);
        }
        edit.findViewById(R.id.forgetZhifu).performClick();
        assertEquals("请至少填写一任务总结进度", ShadowToast.getTextOfLatestToast());

        all(rows, SeekBar.class).get(0).setProgress(50);
        all(rows, EditText.class).get(1).setText("");
        edit.findViewById(R.id.forgetZhifu).performClick();
        assertEquals("请完善好总结内容后评分", ShadowToast.getTextOfLatestToast());
        assertEquals(report.getString("actualJson"), storedOn("u2001", report.getString("date")).getString("actualJson"));
    }

    /** A scored report read back with its stars, score and note. */
    @Test
    public void viewAScoredReport() {
        signInStaff();
        JSONObject scored = null;
        for (JSONObject report : ReportRoutes.stored()) {
            // Keeps the last of u2001's reports with a positive score; with none, scored stays
            // null and getString throws.
            if (report.getString("userId").equals("u2001") && report.getIntValue("score") > 0) {
                scored = report;
            }
        }
        EditDailyReportActivity.browseMe(TestHost.caller(), scored.getString("id"));
        EditDailyReportActivity view = started(EditDailyReportActivity.class);
        TestHost.waitFor(() -> view.findViewById(R.id.rating_bar_stars) != null
                && TestHost.texts(view).contains("按时完成"));
        // Four stars with a score of 80 matches the review tests below, where each star counts 20
        // points (3 stars store 60, 4 store 80).
        assertEquals(4f, ((RatingBar) view.findViewById(R.id.rating_bar_stars)).getRating(), 0.01);
        assertTrue(TestHost.texts(view).contains("1、" + plan(scored, "planJson")));
        assertTrue(TestHost.texts(view).toString().contains("80"));
    }

    // ---------------------------------------------------------------- review

    /** Taps the sticky header of the first row (its top part opens the row). */
    private static void tapFirstHeader(RecyclerView list) {
        // Down and up at the list's horizontal middle, 40 px from its top, land on the first row's
        // sticky header; both events use the same down time with the up 50 ms later.
        long now = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 40, 0));
    }

    private static void pickDate(LocalDate day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // TestHost.turn sets the dialog's year, month and day; tv_ok confirms the pick.
        TestHost.turn(dialog, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** The review list (the month screen's "评阅") signed in as the manager, showing the reports of the date. */
    private RecyclerView reviewList(String date) {
        signInManager();
        ReadDailyReportActivity screen = TestHost.launch(new Intent(mApp, ReadDailyReportActivity.class));
        screen.findViewById(R.id.layout_choose_date).performClick();
        pickDate(LocalDate.parse(date));
        RecyclerView list = screen.findViewById(R.id.recycle_daily_read);
        // Waits until the list has laid-out children and adapter items and its first row belongs
        // to the picked date, since it can first show another date's reports.
        TestHost.waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() > 0
                && firstRow(list).getDate().equals(date));
        return list;
    }

    private static DailyReportReadBean firstRow(RecyclerView list) {
        // The list's adapter is a BaseQuickAdapter, so item 0 is the first row's bean.
        return (DailyReportReadBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
    }

    /** The reports of a picked day, one opened from its header and scored inline (0 stars refused). */
    @Test
    public void reviewAndScoreInline() {
        JSONObject report = latestReport("u2001");
        RecyclerView list = reviewList(report.getString("date"));
        DailyReportReadBean first = firstRow(list);
        tapFirstHeader(list);
        // Tapping the header expands the row, which makes content_detail visible.
        TestHost.waitFor(() -> list.getChildAt(0).findViewById(R.id.content_detail).getVisibility() == View.VISIBLE);
        View row = list.getChildAt(0);
        // Posting with no stars is refused with the ask-for-score toast.
        row.findViewById(R.id.post_py).performClick();
        assertEquals("请输入评分", ShadowToast.getTextOfLatestToast());

        ((RatingBar) row.findViewById(R.id.rating_bar_stars)).setRating(4);
        ((TextView) row.findViewById(R.id.edit_score_content)).setText("思路清晰");
        row.findViewById(R.id.post_py).performClick();
        TestHost.waitFor(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = storedOn(first.getUserId(), report.getString("date"));
        // Four stars are stored as 80, together with the note, on the reviewed user's report for
        // that date.
        assertEquals(80, stored.getIntValue("score"));
        assertEquals("思路清晰", stored.getString("scoreNote"));
    }

    /** The status filter and the people filter (the picker's result) narrow the list. */
    @Test
    public void reviewFilters() {
        signInManager();
        ReadDailyReportActivity screen = TestHost.launch(new Intent(mApp, ReadDailyReportActivity.class));
        screen.findViewById(R.id.layout_choose_date).performClick();
        pickDate(LocalDate.parse(latestReport("u2001").getString("date")));
        RecyclerView list = screen.findViewById(R.id.recycle_daily_read);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 0);

        screen.findViewById(R.id.layout_choose_status).performClick();
        RecyclerView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_week_report);
        // The status dialog's list is measured and laid out so its rows exist as views before one
        // is looked up by text.
        statuses.measure(0, 0);
        statuses.layout(0, 0, 1080, 2000);
        withText(statuses, "未总结").performClick();
        // Picking 未总结 for that date leaves the list empty, shown by layout_empty_report, and the
        // status label takes the picked text.
        TestHost.waitFor(() -> screen.findViewById(R.id.layout_empty_report).getVisibility() == View.VISIBLE);
        assertEquals("未总结", ((TextView) screen.findViewById(R.id.txt_choose_status)).getText().toString());

        screen.findViewById(R.id.txt_choose_department).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.eldatia.oa.module.choose_user.ChooseUserActivity", pick.getComponent().getClassName());
        // The people picker's reply comes with ChooseUtils.RESULT_CODE and a JSON array of chosen
        // users; with only u2003 chosen the list is empty again.
        shadowOf(screen).receiveResult(pick, ChooseUtils.RESULT_CODE, new Intent()
                .putExtra(ChooseUtils.TRANSFORM_KEY, "[{\"id\":\"u2003\",\"name\":\"王五\",\"checked\":true}]"));
        TestHost.waitFor(() -> screen.findViewById(R.id.layout_empty_report).getVisibility() == View.VISIBLE);
    }

    /** A tapped review row on its detail screen, numbered from 1, scored (0 stars refused), shown on the list on return. */
    @Test
    public void scoreOnTheDetailScreen() {
        String date = latestReport("u2001").getString("date");
        RecyclerView list = reviewList(date);
        DailyReportReadBean row = firstRow(list);
        list.getChildAt(0).performClick();
        DailyReportReadDetailActivity detail = started(DailyReportReadDetailActivity.class);
        // The first actualJson entry, numbered "1、", must appear exactly twice on the detail
        // screen.
        String first = "1、" + plan(storedOn(row.getUserId(), date), "actualJson");
        assertEquals(2, TestHost.texts(detail).stream().filter(first::equals).count());
        // Saving without stars is refused with the ask-for-score toast.
        detail.findViewById(R.id.forgetZhifu).performClick();
        assertEquals("请完善评阅分数", ShadowToast.getTextOfLatestToast());

        ((RatingBar) detail.findViewById(R.id.rating_bar_stars)).setRating(3);
        detail.findViewById(R.id.forgetZhifu).performClick();
        TestHost.waitFor(detail::isFinishing);
        // Three stars are stored as 60; waitForReplies lets the list reload before its first row's
        // score and the 60分 header text are read.
        assertEquals(60, storedOn(row.getUserId(), date).getIntValue("score"));
        TestHost.waitForReplies();
        assertEquals(60, firstRow(list).getScore());
        tapFirstHeader(list);
        TestHost.waitFor(() -> TestHost.texts(list).contains("60分"));
    }

    /** Who has not submitted today, and a reminder left for one of them (an empty text becomes the default). */
    @Test
    public void notSubmittedAndReminder() {
        signInManager();
        NotMentionReportActivity.startMe(TestHost.caller(), 0);
        NotMentionReportActivity screen = started(NotMentionReportActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_daily_read);
        // Three not-submitted rows are expected, each listing the manager as 主管.
        TestHost.waitFor(() -> list.getChildCount() == 3);
        assertTrue(TestHost.texts(list).contains("主管：李四"));
        TestHost.row(list, "赵六").findViewById(R.id.status_btn_text_py).performClick();
        // The reminder dialog is posted with its text untouched; the text stored for u2004, type 0
        // and today's date must be the default reminder.
        ShadowDialog.getLatestDialog().findViewById(R.id.post_py).performClick();
        TestHost.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请准时提报工作进度", ReportRoutes.evaluation("u2004", 0, LocalDate.now().toString()));
    }
}
