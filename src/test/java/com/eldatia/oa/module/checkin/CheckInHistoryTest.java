package com.eldatia.oa.module.checkin;

import static com.eldatia.oa.TestHost.click;
import static com.eldatia.oa.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.torsanix.model.interface_entity.CheckInHistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * My shift for a day, the day's history, one record and the day's track.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInHistoryTest {

    /**
     * Runs before each test in this order: a fresh process so no state carries over from an
     * earlier test, then the server, then the sign-in.
     */
    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
    }

    /** Picks a day in the date dialog that the date row opened. */
    private static void pickInDialog(android.app.Activity activity, LocalDate day) {
        // The dialog is read back as ShadowDialog's latest one, so it must be the one this click
        // just opened; turn sets year, month and day, and tv_ok confirms.
        click(activity.findViewById(R.id.tv_date_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestHost.turn(dialog, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        click(dialog.findViewById(R.id.tv_ok));
    }

    @Test
    public void myShiftsStepsThroughDays() {
        // The rule text passed in the "rule" extra is expected to show unchanged in tv_team_hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShiftsActivity.class).putExtra("rule", "根据考勤规则,您可以使用手机打卡");
        MyShiftsActivity shifts = TestHost.launch(intent);
        LocalDate today = LocalDate.now();
        // The team name arrives with the server's reply, so the test waits for it; until the user
        // picks another day, the date row shows today.
        TestHost.waitFor(() -> text(shifts, R.id.tv_team_name).equals("班组：研发一组"));
        assertEquals(today.toString(), text(shifts, R.id.tv_date_time));
        assertEquals("根据考勤规则,您可以使用手机打卡", text(shifts, R.id.tv_team_hint));

        // last week's Friday (work, rest, overtime), then the Saturday after it (work only)
        LocalDate friday = today.minusDays(today.getDayOfWeek().getValue() + 2);
        // The Friday is today minus (ISO weekday + 2): on a Wednesday (3) that is 5 days back, and
        // on a Sunday (7) it is 9 days back, in each case the Friday before this week's Monday.
        pickInDialog(shifts, friday);
        TestHost.waitForReplies(); // a weekday's shift shows the same as Friday's: wait for Friday's own reply
        TestHost.waitFor(() -> text(shifts, R.id.tv_shift_name).equals("班次：常规班"));
        assertEquals(friday.toString(), text(shifts, R.id.tv_date_time));
        // The three rows are compared as one list, so a mismatch shows all of them at once.
        assertEquals(Arrays.asList("上班时间：09:00-18:00", "休息时间：12:00-13:30", "加班计算：18:30-21:00"),
                Arrays.asList(text(shifts, R.id.tv_on_time), text(shifts, R.id.tv_off_time), text(shifts, R.id.tv_over_time)));
        // tv_add_date steps one day forward from the shown day, here from the picked Friday to its
        // Saturday, whose weekend shift has no rest or overtime.
        click(shifts.findViewById(R.id.tv_add_date));
        TestHost.waitFor(() -> text(shifts, R.id.tv_shift_name).equals("班次：周末值班"));
        assertEquals(friday.plusDays(1).toString(), text(shifts, R.id.tv_date_time));
        assertEquals(Arrays.asList("上班时间：10:00-16:00", "休息时间：-", "加班计算：-"),
                Arrays.asList(text(shifts, R.id.tv_on_time), text(shifts, R.id.tv_off_time), text(shifts, R.id.tv_over_time)));

        // tv_today resets the date row to today, and the row is checked at once without waiting.
        click(shifts.findViewById(R.id.tv_today));
        assertEquals(today.toString(), text(shifts, R.id.tv_date_time));
        // nextStarted yields the Intent the screen just started, and only its target class is
        // checked.
        shifts.findViewById(R.id.forgetZhifu).performClick();
        assertEquals(CheckInHistoryActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void historyListsTheDayAndOpensARecord() {
        // History opens on today, which has no records, so the adapter is set but holds 0 items.
        CheckInHistoryActivity history = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), CheckInHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.rv_history);
        TestHost.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        // Stepping back one day loads yesterday, for which the server holds 6 records.
        click(history.findViewById(R.id.tv_minus_date));
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(LocalDate.now().minusDays(1).toString(), text(history, R.id.tv_date_time));
        // The records are read from the adapter's data rather than the views, because only the
        // first row's views are checked.
        List<CheckInHistoryBean> rows = ((CheckInHistoryActivity.HistoryAdapter) list.getAdapter()).getData();
        assertEquals("08:56", TestHost.texts(list.getChildAt(0)).get(2));
        // The first row's texts are the type, the place line and the time, in that order.
        assertEquals(Arrays.asList("考勤打卡", "考勤机  示例大厦", "08:56"), TestHost.texts(list.getChildAt(0)));
        assertEquals("位置上报", rows.get(4).getCheckType().getDescription());

        // Clicking a row starts the detail screen, which is launched from the started Intent and
        // shows the time to the second, the full date-time, the type and the place split in two.
        list.getChildAt(0).performClick();
        CheckInDetailActivity detail = TestHost.launch(TestHost.nextStarted());
        assertTrue(TestHost.texts(detail).containsAll(Arrays.asList("考勤详情", "08:56:12",
                LocalDate.now().minusDays(1) + " 08:56:12", "考勤打卡", "考勤机", "示例大厦")));

        // the date dialog opens on yesterday, the latest day it offers
        click(history.findViewById(R.id.tv_date_time));
        // Confirming without turning leaves the dialog's initial day, so the row still reads
        // yesterday.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(history, R.id.tv_date_time));
    }

    @Test
    public void trackMapDrawsTheDay() {
        CheckInHistoryMapActivity track = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), CheckInHistoryMapActivity.class));
        AMap map = ((MapView) track.findViewById(R.id.mapView)).getMap();
        // A filled date row shows that the screen has set up its first day before the dialog is
        // used.
        TestHost.waitFor(() -> text(track, R.id.tv_date_time).length() > 0);

        // yesterday, picked in the dialog: 3 track points (line with start and end), 2 clock-ins, 1 report
        pickInDialog(track, LocalDate.now().minusDays(1));
        // Yesterday gives 5 markers: start and end of the line (2), plus 2 clock-ins and 1 report;
        // the camera is then checked to within 1e-6 of latitude 31.2400.
        TestHost.waitFor(() -> map.getMapScreenMarkers().size() == 5);
        assertEquals(31.2400, map.getCameraPosition().target.latitude, 1e-6);
        // the next day steps from the picked one: today has nothing
        click(track.findViewById(R.id.tv_add_date));
        // With no data for today, the markers are cleared and the date row moves to today.
        TestHost.waitFor(() -> map.getMapScreenMarkers().isEmpty());
        assertEquals(LocalDate.now().toString(), text(track, R.id.tv_date_time));
    }
}
