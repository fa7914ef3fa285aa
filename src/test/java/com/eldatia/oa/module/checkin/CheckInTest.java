package com.eldatia.oa.module.checkin;

import static com.eldatia.oa.TestHost.click;
import static com.eldatia.oa.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.customer.activity.CrateCustomerActivity;
import com.eldatia.oa.module.location_up.activity.LocationUpActivity;
import com.eldatia.oa.module.main.activity.ContainerActivity;
import com.eldatia.standin.CheckinRoutes;
import com.eldatia.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The container screen (check-in and customers) and clocking in and out on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    /**
     * This address is set as the location's address and expected both on screen and in a stored
     * record's checkPlace.
     */
    private static final String ADDRESS = "上海市黄浦区示例大厦";

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
        // 15 m from the first check-in place
        TestHost.locatedAt("31.2305,121.4738");
        // The screen and each stored punch take their address from this property.
        System.setProperty("amap.location.address", ADDRESS);
    }

    /**
     * System properties are process-wide, so both are cleared to keep one test's location out of
     * the next.
     */
    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        System.clearProperty("amap.location.address");
    }

    /**
     * start is given the application context; nextStarted takes the Intent it started, and launch
     * brings up the activity for the chosen page type.
     */
    private static ContainerActivity open(int type) {
        ContainerActivity.start(RuntimeEnvironment.getApplication(), type);
        return TestHost.launch(TestHost.nextStarted());
    }

    /** Today's clock-ins stored at the server. */
    private static List<JSONObject> clockIns() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : CheckinRoutes.data(StandInServer.state()).records) {
            // Only records with checkType 1 whose checkTime begins with today's date and a space
            // (the "yyyy-MM-dd " prefix) are kept.
            if (record.getIntValue("checkType") == 1 && record.getString("checkTime").startsWith(LocalDate.now() + " ")) {
                list.add(record);
            }
        }
        return list;
    }

    @Test
    public void clockInAndOutOnTheMap() {
        ContainerActivity host = open(ContainerActivity.CHECK_IN);
        TextView button = host.findViewById(R.id.tv_check_in);
        TestHost.waitFor(() -> button.isShown() && TestHost.texts(host).contains(ADDRESS));
        // Saturday (6) and Sunday (7) are the only ISO values of 6 or more, and on those days the
        // weekend shift hours are expected.
        boolean weekend = LocalDate.now().getDayOfWeek().getValue() >= DayOfWeek.SATURDAY.getValue();
        assertTrue(TestHost.texts(host).containsAll(List.of("考勤", "历史", LocalDate.now().toString(), "研发一组",
                weekend ? "10:00-16:00" : "09:00-18:00", "根据考勤规则,您可以使用考勤机手机打卡,有效范围 (示例大厦)",
                "上班打卡", "一天开始了，撸起袖子加油干！")));

        // The first click stores one punch and turns the button to clock-out; its longitude,
        // 121.4738, is the second half of the located "31.2305,121.4738".
        click(button);
        TestHost.waitFor(() -> "下班打卡".equals(button.getText().toString()));
        assertEquals(1, clockIns().size());
        assertEquals(ADDRESS, clockIns().get(0).getString("checkPlace"));
        assertEquals("121.4738", clockIns().get(0).getString("longitude"));
        assertTrue(TestHost.texts(host).contains("手机打卡"));

        // punches are kept to the second: the next one is a later one
        String first = clockIns().get(0).getString("checkTime");
        // The wait compares the clock, in the same seconds pattern as checkTime, with the first
        // punch, so the next punch gets a later time.
        TestHost.waitFor(() -> !first.equals(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        click(button);
        // After clocking out the button is hidden and the warm hint changes.
        TestHost.waitFor(() -> !button.isShown());
        assertEquals("工作辛苦了，好好休息！", text(host, R.id.tv_warm_hint));
        // clocking out again replaces the end of the day
        RecyclerView rows = host.findViewById(R.id.rv_check_in);
        TestHost.waitFor(() -> rows.getChildAt(0).findViewById(R.id.iv_check_out).isShown());
        click(rows.getChildAt(0).findViewById(R.id.iv_check_out));
        // The row's clock-out adds a third stored record: clock-in, clock-out, then this one.
        TestHost.waitFor(() -> clockIns().size() == 3);

        click(host.findViewById(R.id.iv_upload_location));
        assertEquals(LocationUpActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        // The header opens the shift screen and passes the rule text shown here as its "rule"
        // extra.
        click(host.findViewById(R.id.rl_header));
        Intent shifts = TestHost.nextStarted();
        assertEquals(MyShiftsActivity.class.getName(), shifts.getComponent().getClassName());
        assertEquals(text(host, R.id.tv_rule), shifts.getStringExtra("rule"));
        // On the check-in page, forgetZhifu opens the history screen.
        click(host.findViewById(R.id.forgetZhifu));
        assertEquals(CheckInHistoryActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void clockInRefusedWithoutAFixOrOutOfRange() {
        // Clearing the location before opening leaves no fix, so the location-failure dialog
        // appears.
        System.clearProperty("amap.location");
        ContainerActivity host = open(ContainerActivity.CHECK_IN);
        TextView button = host.findViewById(R.id.tv_check_in);
        TestHost.waitFor(() -> button.isShown() && ShadowDialog.getLatestDialog() != null);
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog()).contains(
                "定位失败，建议开启设备的WIFI模块，并将设备中插入一张可以正常工作的SIM卡，或者检查GPS是否开启；如果以上都内容都确认无误，请您检查App是否被授予定位权限"));
        ShadowDialog.getLatestDialog().dismiss();
        // With no fix, the punch is refused with a toast.
        click(button);
        assertEquals("获取不到当前位置，请手动刷新定位", ShadowToast.getTextOfLatestToast());

        // relocated far from every place
        System.setProperty("amap.location", "31.3000,121.6000");
        // iv_re_location locates again, now at the far point, and the test waits for the address
        // to return.
        click(host.findViewById(R.id.iv_re_location));
        TestHost.waitFor(() -> TestHost.texts(host).contains(ADDRESS));
        // The far fix is out of range: the punch is refused, nothing is stored and the button
        // still reads clock-in.
        click(button);
        assertEquals("您不在打卡有效范围，请走近目的地重新打卡", ShadowToast.getTextOfLatestToast());
        assertTrue(clockIns().isEmpty());
        assertEquals("上班打卡", button.getText().toString());
    }

    @Test
    public void containerHostsTheCustomerList() {
        // On the customer page, forgetZhifu starts CrateCustomerActivity while the container stays
        // open.
        ContainerActivity host = open(ContainerActivity.CUSTOMER);
        RecyclerView list = host.findViewById(R.id.recycleview);
        TestHost.waitFor(() -> list.getChildCount() > 0);
        assertTrue(TestHost.texts(host).containsAll(List.of("客户", "新建")));
        click(host.findViewById(R.id.forgetZhifu));
        assertEquals(CrateCustomerActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        assertFalse(host.isFinishing());
    }
}
