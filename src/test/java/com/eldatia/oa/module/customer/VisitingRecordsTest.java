package com.eldatia.oa.module.customer;

import static com.eldatia.oa.TestHost.click;
import static com.eldatia.oa.module.customer.CustomersTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.customer.activity.CustomerDetailActivity;
import com.eldatia.oa.module.customer.activity.visitingrecord.ScheduleAvtivity;
import com.eldatia.oa.module.customer.activity.visitingrecord.VisitingRecordDetailActivity;
import com.eldatia.oa.module.customer.activity.visitingrecord.VisitingRecordlistActivity;
import com.torsanix.ui.wheel.AbstractWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * Visiting records: the list by status, create one for a customer, view it with its
 * progress log, edit it and report progress.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingRecordsTest {

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
    }

    private static JSONObject visit(String id) {
        // Visits are searched by id in the live server list, and the result is null when no visit
        // matches.
        for (JSONObject visit : CustomersTest.data().visits) {
            if (visit.getString("id").equals(id)) {
                return visit;
            }
        }
        return null;
    }

    private static VisitingRecordDetailActivity detail(String id) {
        VisitingRecordDetailActivity.start(TestHost.caller(), id);
        VisitingRecordDetailActivity detail = TestHost.launch(TestHost.nextStarted());
        // A non-empty visit name shows that the record has loaded.
        TestHost.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_visiting_name)).length() > 0);
        return detail;
    }

    /** The progress screen of a record, its status picked in the dialog (null: confirmed untouched). */
    private static Activity schedule(String id, String status, int percent) {
        // Each progress screen is reached from a freshly loaded detail screen, as a user reaches
        // it.
        detail(id).findViewById(R.id.tv_update_schedule).performClick();
        Activity schedule = TestHost.launch(TestHost.nextStarted());
        click(schedule.findViewById(R.id.rl_visiting_type));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null status leaves the dialog's current choice and still confirms it; a negative
        // percent leaves the seek bar untouched.
        if (status != null) {
            TestHost.row(dialog.findViewById(R.id.recycleview), status).performClick();
        }
        click(dialog.findViewById(R.id.tv_comfirm));
        if (percent >= 0) {
            ((SeekBar) schedule.findViewById(R.id.seekbar)).setProgress(percent);
        }
        return schedule;
    }

    @Test
    public void visitingRecordsFilterByStatus() {
        VisitingRecordlistActivity.start(TestHost.caller());
        Activity list = TestHost.launch(TestHost.nextStarted());
        RecyclerView rows = list.findViewById(R.id.recycleview);
        // With no filter set there are two records, and the first row shows the in-progress
        // status.
        TestHost.waitFor(() -> rows.getChildCount() == 2);
        assertTrue(TestHost.texts(rows.getChildAt(0)).containsAll(List.of("望京科技有限公司", "年度采购洽谈", "张三", "进行中")));

        click(list.findViewById(R.id.rl_visiting_type));
        TestHost.row(list.findViewById(R.id.recycleview_visiting_type), "已完成").performClick();
        TestHost.waitFor(() -> rows.getChildCount() == 1 && TestHost.texts(rows).contains("合同签订"));
        rows.getChildAt(0).performClick();
        // A row click starts the detail screen with the record id under the "id" extra.
        assertEquals("v302", TestHost.nextStarted().getStringExtra("id"));
    }

    @Test
    public void visitingRecordsListEmptiesOnResumeWithNoRecords() {
        // The controller is kept so the test can pause and resume the same instance after the
        // server's visits are cleared.
        ActivityController<VisitingRecordlistActivity> list = Robolectric.buildActivity(VisitingRecordlistActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recycleview);
        TestHost.waitFor(() -> rows.getChildCount() == 2);
        CustomersTest.data().visits.clear();
        // The list reloads on resume; the empty-state text and a row count of zero show that the
        // old rows were removed, not kept.
        list.pause().resume();
        TestHost.waitFor(() -> TestHost.texts(list.get()).contains("您还没有拜访记录呦"));
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void progressChangesSurviveLeavingAndReturning() {
        detail("v302").findViewById(R.id.tv_update_schedule).performClick();
        // The schedule screen is built from the captured intent so its lifecycle can be stepped by
        // hand.
        ActivityController<ScheduleAvtivity> schedule = Robolectric.buildActivity(ScheduleAvtivity.class, TestHost.nextStarted()).setup();
        SeekBar bar = schedule.get().findViewById(R.id.seekbar);
        bar.setProgress(90);
        // A full stop-and-restart cycle must keep the seek bar at 90.
        schedule.pause().stop().restart().start().resume();
        assertEquals(90, bar.getProgress());
    }

    @Test
    public void visitIsCreatedForACustomer() {
        CustomerDetailActivity customer = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(),
                CustomerDetailActivity.class).putExtra("customerid", "c101"));
        TestHost.waitFor(() -> TestHost.texts(customer).contains("望京科技有限公司"));
        // On the customer detail, the view with id tv_delete opens the new-visit screen, already
        // filled with the customer's name.
        click(customer.findViewById(R.id.tv_delete));
        Activity create = TestHost.launch(TestHost.nextStarted());
        assertTrue(TestHost.texts(create).contains("望京科技有限公司"));

        click(create.findViewById(R.id.tv_submit));
        // An empty submit is refused with the result prompt.
        assertEquals("请输入结果", ShadowToast.getTextOfLatestToast());
        type(create, R.id.ll_ll_visiting_name, "售后回访");
        type(create, R.id.ll_visiting_result, "客户满意");
        click(create.findViewById(R.id.rl_visiting_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first child of the time picker is treated as the year wheel; moving it one item
        // forward gives next year, which is checked against the calendar year plus one.
        AbstractWheel year = (AbstractWheel) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0);
        year.setCurrentItem(year.getCurrentItem() + 1);
        click(picker.findViewById(R.id.tv_ok));
        String visitTime = ((TextView) create.findViewById(R.id.tv_visiting_time)).getText().toString();
        assertTrue(visitTime.startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
        click(create.findViewById(R.id.tv_submit));
        TestHost.waitForToast("创建成功");
        // The new visit is appended, and it takes its customer name and position from the customer
        // rather than from the form.
        JSONObject stored = CustomersTest.data().visits.get(CustomersTest.data().visits.size() - 1);
        assertEquals("售后回访", stored.getString("projectName"));
        assertEquals("望京科技有限公司", stored.getString("customerName"));
        assertEquals("望京SOHO", stored.getJSONObject("position").getString("address"));
        assertEquals("张三", stored.getString("realName"));
        // The stored visit time must equal the label text exactly.
        assertEquals(visitTime, stored.getString("visitTime"));
    }

    @Test
    public void visitDetailShowsItsProgressLog() {
        VisitingRecordDetailActivity detail = detail("v301");
        assertTrue(TestHost.texts(detail).containsAll(List.of("望京科技有限公司", "年度采购洽谈", "跟进中", "确认需求", "2026-12-01 10:00")));
        click(detail.findViewById(R.id.rl_schedule));
        // The progress log loads after its tab is clicked, so the test waits for an entry's text
        // and time.
        TestHost.waitFor(() -> TestHost.texts(detail).containsAll(List.of("已发送报价单", "2026-12-02 16:20:00")));
    }

    @Test
    public void visitIsEdited() {
        VisitingRecordDetailActivity detail = detail("v301");
        click(detail.findViewById(R.id.tv_update_visiting));
        Activity edit = TestHost.launch(TestHost.nextStarted());
        EditText name = ((com.eldatia.oa.module.customer.widget.CustomEditTextLayout) edit.findViewById(R.id.ll_ll_visiting_name)).getEditText();
        assertEquals("年度采购洽谈", name.getText().toString());
        name.setText("年度采购签约");
        click(edit.findViewById(R.id.tv_submit));
        TestHost.waitForToast("更新成功");
        assertEquals("年度采购签约", visit("v301").getString("projectName"));
        // Renaming the visit leaves its result field unchanged.
        assertEquals("确认需求", visit("v301").getString("result"));
    }

    @Test
    public void progressIsReportedWithNotePercentAndStatus() {
        Activity schedule = schedule("v301", "已完成", 100);
        ((EditText) schedule.findViewById(R.id.ed_scudle)).setText("客户同意报价");
        click(schedule.findViewById(R.id.bt_commit));
        TestHost.waitFor(schedule::isFinishing);
        // Finishing happens before the stored record is read, and the waits cover the asynchronous
        // save; the completed choice is stored as status 1, and the note is appended to the
        // comments list.
        TestHost.waitFor(() -> visit("v301").getIntValue("percent") == 100);
        assertEquals(1, visit("v301").getIntValue("projectStatus"));
        assertEquals("客户同意报价", CustomersTest.data().comments.get(CustomersTest.data().comments.size() - 1).getString("comment"));
    }

    @Test
    public void statusIsSavedAloneAndKeptWhenConfirmedUntouched() {
        // With percent -1, only the status changes: the closed choice is stored as 2 and the
        // percent stays at its earlier 30.
        Activity closed = schedule("v301", "已关闭", -1);
        click(closed.findViewById(R.id.bt_commit));
        TestHost.waitFor(() -> visit("v301").getIntValue("projectStatus") == 2);
        assertEquals(30, visit("v301").getIntValue("percent"));

        // Confirming the dialog untouched keeps the record's current status on screen, so saving
        // 90 percent leaves the status at 1.
        Activity kept = schedule("v302", null, 90);
        assertEquals("已完成", ((TextView) kept.findViewById(R.id.tv_visiting_type)).getText().toString());
        click(kept.findViewById(R.id.bt_commit));
        TestHost.waitFor(() -> visit("v302").getIntValue("percent") == 90);
        assertEquals(1, visit("v302").getIntValue("projectStatus"));
    }
}
