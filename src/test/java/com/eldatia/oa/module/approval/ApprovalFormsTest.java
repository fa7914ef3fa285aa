package com.eldatia.oa.module.approval;

import static com.eldatia.oa.module.approval.ApprovalTest.appState;
import static com.eldatia.oa.module.approval.ApprovalTest.choose;
import static com.eldatia.oa.module.approval.ApprovalTest.click;
import static com.eldatia.oa.module.approval.ApprovalTest.dialog;
import static com.eldatia.oa.module.approval.ApprovalTest.list;
import static com.eldatia.oa.module.approval.ApprovalTest.openForm;
import static com.eldatia.oa.module.approval.ApprovalTest.pickTime;
import static com.eldatia.oa.module.approval.ApprovalTest.row;
import static com.eldatia.oa.module.approval.ApprovalTest.stored;
import static com.eldatia.oa.module.approval.ApprovalTest.submit;
import static com.eldatia.oa.module.approval.ApprovalTest.type;
import static com.eldatia.oa.module.approval.ApprovalTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.eldatia.oa.module.approval.activity.SelectUserActivity;
import com.eldatia.oa.module.approval.activity.TravelDetailActivity;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.eldatia.standin.StandInServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The request form's other rows: a business trip with its legs, the applicant picked by
 * search, the free-flow approver, the copy and edit modes, and the refusals: the form's
 * validation, a failed upload and an expired token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ApprovalFormsTest {

    /**
     * The order matters: freshProcess drops the UserOperation singleton and the other statics that
     * signIn and appState then fill again for this test.
     */
    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
        appState();
    }

    /** Hands a started screen's result back to the form, as the system does. */
    static void deliver(AddApprocalDetialActivity form, ShadowActivity.IntentForResult started, Activity screen) {
        assertTrue(screen.isFinishing());
        // Passes the original request intent, so the form sees the request code it started with,
        // together with the sub-screen's result code and data.
        shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Only the most recent toast, or null if none has shown. An earlier refusal's text stays here
     * until a new toast replaces it.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void businessTripLegsAreCheckedTotalledAndSent() {
        // Opens process ap12, the process the list screen opens for the trip entry.
        AddApprocalDetialActivity form = openForm("ap12");
        TextView total = form.findViewById(R.id.tv_total);
        assertEquals("¥ 0.00", total.getText().toString());
        click(form.findViewById(R.id.tv_add_travel));
        // Adding a leg starts the leg screen for result with request code 300. launch then opens
        // that intent the way the system would.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(300, started.requestCode);
        TravelDetailActivity leg = TestHost.launch(started.intent);

        // Sure is tapped with one more field filled each time. The toasts show the checks run in
        // the order date, place, days, amount, and stop at the first one missing.
        click(leg.findViewById(R.id.tv_sure));
        assertEquals("请选择日期", toast());
        click(leg.findViewById(R.id.ll_date));
        // Each wheel is offset from the picker's base of 2016-1-1, so this selects items 10, 11
        // and 20.
        pickTime(2026, 12, 21);
        assertEquals("2026-12-21", ((TextView) leg.findViewById(R.id.tv_select)).getText().toString());
        click(leg.findViewById(R.id.tv_sure));
        assertEquals("请输入地址", toast());
        ((EditText) leg.findViewById(R.id.et_place)).setText("杭州-上海");
        click(leg.findViewById(R.id.tv_sure));
        assertEquals("请输入天数", toast());
        ((EditText) leg.findViewById(R.id.et_numberdays)).setText("2");
        click(leg.findViewById(R.id.tv_sure));
        assertEquals("请输入金额", toast());
        ((CustomEditTextLayout) leg.findViewById(R.id.et_airfare)).getEditText().setText("1200.5");
        ((CustomEditTextLayout) leg.findViewById(R.id.et_accommodation)).getEditText().setText("300");
        EditText other = ((CustomEditTextLayout) leg.findViewById(R.id.et_other)).getEditText();
        other.setText("."); // shown as "0."; with the 0 deleted a lone point counts as 0
        other.getText().delete(0, 1);
        // 1200.5 airfare + 300 accommodation + 0 for the lone point = 1500.5, shown with two
        // decimals.
        assertEquals("¥ 1500.50", ((CustomTextViewLayout) leg.findViewById(R.id.tv_total)).getTextView2().getText().toString());
        click(leg.findViewById(R.id.tv_sure));
        // The leg screen has finished, so its result goes back to the form under request code 300.
        deliver(form, started, leg);

        // The leg is listed as its own row, and the form's total takes over the leg's total.
        row(list(form), "起讫地点 :杭州-上海");
        assertEquals("¥ 1500.50", total.getText().toString());
        row(list(form), "开始日期").findViewById(R.id.ll_start_time).performClick();
        pickTime(2026, 12, 21);
        // an end before the start is refused and not kept
        row(list(form), "结束日期").findViewById(R.id.ll_end_time).performClick();
        // December 20 comes before the chosen start of December 21, so this pick is refused.
        pickTime(2026, 12, 20);
        assertEquals("结束时间不能小于开始时间", toast());
        // The refused end leaves the end date's text empty.
        assertEquals("", ((TextView) row(list(form), "结束日期").findViewById(R.id.tv_end_time)).getText().toString());
        row(list(form), "结束日期").findViewById(R.id.ll_end_time).performClick();
        pickTime(2026, 12, 23);
        // The purpose is typed into the edit text of the row that shows the traveller label. The
        // stored trip's purpose checks that it arrived.
        type(row(list(form), "出差人"), R.id.editText, "拜访客户");
        submit(form);
        TestHost.waitFor(form::isFinishing);
        // Reads the value of the item with control type 33 in the first stored request.
        JSONObject trip = (JSONObject) value(stored().get(0), 33);
        assertEquals("u2001", trip.getString("userId"));
        assertEquals("拜访客户", trip.getString("purpose"));
        assertEquals("2026-12-21", trip.getString("startDate"));
        // This 2 equals both 23 − 21 and the leg's day count. The edit below tells the two apart.
        assertEquals(2, trip.getIntValue("totalNumberDays"));
        JSONObject money = trip.getJSONArray("moneyList").getJSONObject(0);
        assertEquals("杭州-上海", money.getString("place"));
        assertEquals(2, money.getIntValue("numberDays"));
        assertEquals(1200.5, money.getDoubleValue("airfare"), 0);
        assertEquals(300, money.getDoubleValue("accommodation"), 0);

        // editing the stored trip, a new end alone counts the days from the stored start
        JSONObject detail = new JSONObject();
        // An edit takes the stored formsContent as a JSON string inside dataDetail, type 1, and
        // the stored request's id as applyId.
        detail.put("formsContent", stored().get(0).getJSONArray("formsContent").toJSONString());
        AddApprocalDetialActivity editing = TestHost.launch(new Intent(form, AddApprocalDetialActivity.class)
                .putExtra("id", "ap12").putExtra("type", 1).putExtra("applyId", stored().get(0).getString("id"))
                .putExtra("dataDetail", detail.toJSONString()));
        // Only the end date changes; the start comes from the stored content.
        row(list(editing), "结束日期").findViewById(R.id.ll_end_time).performClick();
        pickTime(2026, 12, 25);
        submit(editing);
        TestHost.waitFor(editing::isFinishing);
        // With the new end: 25 − 21 = 4 days.
        assertEquals(4, ((JSONObject) value(stored().get(0), 33)).getIntValue("totalNumberDays"));
    }

    @Test
    public void applicantIsPickedBySearchAndReachesTheForm() {
        AddApprocalDetialActivity form = openForm("ap9");
        // Tapping the name in the departing-employee row starts SelectUserActivity with request
        // code 100.
        row(list(form), "离职员工").findViewById(R.id.tv_name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        SelectUserActivity picker = TestHost.launch(started.intent);
        // Confirming with nobody chosen is refused and the picker stays open.
        click(picker.findViewById(R.id.tv_comfirm));
        assertEquals("请选择人员", toast());
        ((EditText) picker.findViewById(R.id.edit_query)).setText("李");
        RecyclerView results = picker.findViewById(R.id.recycleview_select);
        // The search result row is waited for, because results only appear after the looper has
        // run.
        row(results, "李四").performClick();
        click(picker.findViewById(R.id.tv_comfirm));
        deliver(form, started, picker);

        // The name appears only after the looper runs, so it is polled. The entry date and post
        // then show beside it.
        TestHost.waitFor(() -> TestHost.texts(row(list(form), "离职员工")).contains("李四"));
        assertTrue(TestHost.texts(row(list(form), "离职员工")).containsAll(List.of("2017-07-15", "行政主管")));
        row(list(form), "离职类型").findViewById(R.id.ll_type).performClick();
        choose("合同到期");
        row(list(form), "离职日期").findViewById(R.id.ll_end_time).performClick();
        pickTime(2027, 1, 31);
        type(row(list(form), "离职员工"), R.id.editText, "合同到期不续签");
        submit(form);
        TestHost.waitFor(form::isFinishing);
        // Item 22 carries the picked user's id, that user's title under actualUser, their entry
        // date as startDate, and the remark typed in the row.
        JSONObject value = (JSONObject) value(stored().get(0), 22);
        assertEquals("u2002", value.getString("userId"));
        assertEquals("李四", value.getJSONObject("actualUser").getString("title"));
        assertEquals("2017-07-15", value.getString("startDate"));
        assertEquals("合同到期不续签", value.getString("remark"));
    }

    @Test
    public void freeFlowApproverIsPickedWithTheUserPicker() {
        AddApprocalDetialActivity form = openForm("ap7");
        // The form's first row shows the free-flow label.
        assertTrue(TestHost.texts(list(form).getChildAt(0)).contains("自由流程（申请人手动选择审批人）"));
        type(row(list(form), "事项"), R.id.editText, "借用会议室");
        // Without an approver the submit is refused with a toast, and the form stays open.
        submit(form);
        TestHost.waitFor(() -> "请选择审批人".equals(toast()));
        assertFalse(form.isFinishing());

        // The choose-people row starts ChooseUserActivity with request code 200.
        row(list(form), "选择人员").performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        ChooseUserActivity picker = TestHost.launch(started.intent);
        RecyclerView tree = picker.findViewById(R.id.recycle_user_tree);
        row(tree, "研发部"); // the search filters the tree the picker has loaded
        ((EditText) picker.findViewById(R.id.edit_search_key)).setText("王");
        // One text in the row matches name, title and department joined by spaces.
        row(tree, "王五 测试工程师 研发部").performClick();
        // The confirm button carries the id forgetZhifu on this screen.
        click(picker.findViewById(R.id.forgetZhifu));
        deliver(form, started, picker);
        deliver(form, started, picker); // picked again: the approver is replaced, not added
        row(list(form), "王五");
        submit(form);
        TestHost.waitFor(form::isFinishing);
        // Exactly one approver is sent, with userType 0, even though the picker's result was
        // delivered twice.
        assertEquals(JSON.parseArray("[{\"userId\":\"u2003\",\"userType\":0}]"), stored().get(0).getJSONArray("nowApprovalUser"));
    }

    @Test
    public void aStoredRequestIsEditedAndCopied() {
        AddApprocalDetialActivity form = openForm("ap1");
        // Fills the rows ap1 requires: subject, urgency and the needed items. The multi-select
        // dialog is confirmed with its tv_comfirm button.
        type(row(list(form), "事项"), R.id.editText, "领用电脑");
        row(list(form), "紧急程度").performClick();
        choose("一般");
        row(list(form), "所需物品").performClick();
        choose("显示器");
        choose("键盘");
        dialog().findViewById(R.id.tv_comfirm).performClick();
        submit(form);
        TestHost.waitFor(form::isFinishing);
        JSONObject request = stored().get(0);

        JSONObject detail = new JSONObject();
        detail.put("formsContent", request.getJSONArray("formsContent").toJSONString());
        // remindWay travels only inside dataDetail, and the edited request must keep it.
        detail.put("remindWay", "4");
        // Type 1 opens the stored request for editing under its own id.
        Intent edit = new Intent(form, AddApprocalDetialActivity.class).putExtra("id", "ap1").putExtra("type", 1)
                .putExtra("applyId", request.getString("id")).putExtra("dataDetail", detail.toJSONString());
        AddApprocalDetialActivity editing = TestHost.launch(edit);
        // Edit mode shows its resubmission note, and the stored content fills the rows.
        row(list(editing), "注：修改并确定后会将原申请重新发起审批");
        row(list(editing), "领用电脑");
        EditText subject = row(list(editing), "事项").findViewById(R.id.editText);
        assertEquals("领用电脑", subject.getText().toString());
        row(list(editing), "一般");
        subject.setText("领用显示器");
        submit(editing);
        TestHost.waitFor(editing::isFinishing);
        assertEquals("修改申请成功", toast());
        // An edit replaces the stored request rather than adding one.
        assertEquals(1, stored().size());
        assertEquals("领用显示器", value(stored().get(0), 1));
        assertEquals("4", stored().get(0).getString("remindWay"));

        // The same intent with type 0 copies instead. Its dataDetail was built before the edit, so
        // the copy carries the original subject.
        AddApprocalDetialActivity copying = TestHost.launch(new Intent(edit).putExtra("type", 0));
        row(list(copying), "注：确定后将会发起新的审批");
        row(list(copying), "领用电脑");
        // The stored item list is shown joined by a comma.
        row(list(copying), "显示器,键盘");
        submit(copying);
        TestHost.waitFor(copying::isFinishing);
        assertEquals("复制申请成功", toast());
        assertEquals(2, stored().size());
        // The copy is stored as a second request with the pre-edit subject, from the dataDetail
        // content.
        assertEquals("领用电脑", value(stored().get(1), 1));
        // Both requests keep the two chosen items.
        for (JSONObject copied : stored()) {
            assertEquals(List.of("显示器", "键盘"), value(copied, 5));
        }
    }

    @Test
    public void theFormRefusesMissingFieldsAndSendsTheApproverOnce() {
        AddApprocalDetialActivity form = openForm("ap1");
        // An empty form is refused.
        submit(form);
        assertEquals("请正确输入字段", toast());
        type(row(list(form), "事项"), R.id.editText, "领用电脑");
        // The subject alone is still refused, since urgency is missing.
        submit(form);
        assertEquals("请正确输入字段", toast());
        row(list(form), "紧急程度").performClick();
        choose("一般");
        type(row(list(form), "事项"), R.id.editText, "");
        submit(form);
        // With the subject cleared, only the form staying open is checked, once any requests have
        // been answered.
        TestHost.waitForReplies();
        assertFalse(form.isFinishing());
        type(row(list(form), "事项"), R.id.editText, "领用电脑");
        submit(form);
        TestHost.waitFor(form::isFinishing);
        // The process's approver is sent once, as u2002 with userType 2, after the earlier refused
        // submits.
        assertEquals(JSON.parseArray("[{\"userId\":\"u2002\",\"userType\":2}]"), stored().get(0).getJSONArray("nowApprovalUser"));

        AddApprocalDetialActivity patch = openForm("ap6");
        // An ap6 form with no clock-in time added is refused with the time prompt.
        submit(patch);
        assertEquals("请选择签到时间", toast());

        AddApprocalDetialActivity money = openForm("ap10");
        type(row(list(money), "请款金额"), R.id.ed_purpose, "差旅借款");
        submit(money);
        // A purpose without an amount is refused.
        assertEquals("请输入请款金额", toast());
        type(row(list(money), "请款金额"), R.id.ed_money, "800");
        submit(money);
        TestHost.waitFor(money::isFinishing);
        // Index 1, because the ap1 request sent above sits at index 0.
        JSONObject value = (JSONObject) value(stored().get(1), 31);
        assertEquals(800, value.getDoubleValue("money"), 0);
        assertEquals("差旅借款", value.getString("purpose"));

        // ap0 is launched directly rather than with openForm, because openForm waits for rows that
        // this form never gets; the form shows the missing-process toast instead.
        AddApprocalDetialActivity.startMe(TestHost.caller(), "ap0");
        AddApprocalDetialActivity missing = TestHost.launch(TestHost.nextStarted());
        TestHost.waitForToast("审批流程不存在");
        submit(missing);
        TestHost.waitForReplies();
        // Submitting that form stores nothing, so the count stays at 2.
        assertEquals(2, stored().size());
    }

    @Test
    public void aFailedUploadAndAnExpiredTokenAreReported() throws Exception {
        AddApprocalDetialActivity form = openForm("ap1");
        // The server state is locked while its tokens are cleared, as stored() locks it when
        // reading, so the signed-in token is no longer accepted.
        synchronized (StandInServer.state()) {
            StandInServer.state().tokens.clear();
        }
        ApprovalTest.attachPhoto(form, "scan.png");
        // showedToast looks through every toast shown, not just the latest, so both upload-failure
        // texts can be checked.
        TestHost.waitFor(() -> ShadowToast.showedToast("网络或服务器异常，请重试"));
        assertTrue(ShadowToast.showedToast("您当前网络较差，图片上传失败，请更换网络或重新提交"));
        assertTrue(StandInServer.uploadedFileNames().isEmpty());

        type(row(list(form), "事项"), R.id.editText, "领用电脑");
        row(list(form), "紧急程度").performClick();
        choose("一般");
        submit(form);
        // The submit gets the expired-login toast, the form stays open, and nothing is stored.
        TestHost.waitFor(() -> "登录已过期，请重新登录".equals(toast()));
        assertFalse(form.isFinishing());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void theOtherRowsAreFilledAndSent() {
        // overtime (12): an enumerated type, whole hours only
        AddApprocalDetialActivity overtime = openForm("ap4");
        row(list(overtime), "加班类型").findViewById(R.id.ll_type).performClick();
        choose("工作日加班");
        row(list(overtime), "工作日加班").findViewById(R.id.ll_strat_time).performClick();
        // Five values also set the hour and minute wheels, whose bases are 0.
        pickTime(2026, 12, 14, 18, 0);
        row(list(overtime), "工作日加班").findViewById(R.id.ll_end_time).performClick();
        // 17:00 on the same day is before the 18:00 start.
        pickTime(2026, 12, 14, 17, 0);
        row(list(overtime), "0.0小时"); // an end before the start gives no negative hours and is not kept
        assertEquals("", ((TextView) row(list(overtime), "工作日加班").findViewById(R.id.tv_end_time)).getText().toString());
        row(list(overtime), "工作日加班").findViewById(R.id.ll_end_time).performClick();
        pickTime(2026, 12, 14, 20, 30);
        // 18:00 to 20:30 shows 2.0 hours; the half hour is dropped.
        row(list(overtime), "2.0小时");
        submit(overtime);
        TestHost.waitFor(overtime::isFinishing);
        JSONObject hours = (JSONObject) value(stored().get(0), 12);
        // The hour field is in minutes: 2.0 × 60 = 120.
        assertEquals(120, hours.getIntValue("hour"));

        // time off (13): the month's overtime balance goes with it
        AddApprocalDetialActivity off = openForm("ap5");
        row(list(off), "调休类型").findViewById(R.id.ll_strat_time).performClick();
        pickTime(2026, 12, 16, 9, 0);
        row(list(off), "调休类型").findViewById(R.id.ll_end_time).performClick();
        // 9:00 to 11:00 shows 2.0 hours.
        pickTime(2026, 12, 16, 11, 0);
        row(list(off), "2.0小时");
        // the month's overtime balance has arrived
        TestHost.waitFor(() -> ((AddAppracalAdapter) list(off).getAdapter()).dataList.get(0).getMonthOverTimeBean() != null);
        // Submitted only after the balance has arrived, so the balance goes with the request.
        submit(off);
        TestHost.waitFor(off::isFinishing);
        JSONObject offValue = (JSONObject) value(stored().get(1), 13);
        // remainingTime is the balance's value as the server sent it.
        assertEquals(120, offValue.getJSONObject("overTimes").getIntValue("remainingTime"));

        // missed clock-in (14): times and a reason
        AddApprocalDetialActivity patch = openForm("ap6");
        // tv_add_time opens the time picker, and the chosen time is listed in the row as
        // yyyy-MM-dd HH:mm.
        row(list(patch), "添加补卡时间").findViewById(R.id.tv_add_time).performClick();
        pickTime(2026, 12, 15, 9, 0);
        row(list(patch), "2026-12-15 09:00");
        type(row(list(patch), "添加补卡时间"), R.id.editText, "忘记打卡");
        submit(patch);
        TestHost.waitFor(patch::isFinishing);
        // Third stored request, after the overtime and time-off requests.
        JSONObject clockIn = (JSONObject) value(stored().get(2), 14);
        assertEquals(List.of("2026-12-15 09:00"), clockIn.getJSONArray("timeList"));
        assertEquals("忘记打卡", clockIn.getString("remark"));

        // regularisation (21): the applicant's entry date and the picked date
        AddApprocalDetialActivity regular = openForm("ap8");
        row(list(regular), "转正日期").findViewById(R.id.ll_end_time).performClick();
        pickTime(2026, 12, 31);
        submit(regular);
        TestHost.waitFor(regular::isFinishing);
        JSONObject regularValue = (JSONObject) value(stored().get(3), 21);
        // startDate was never picked: it is the applicant's entry date.
        assertEquals("2019-03-01", regularValue.getString("startDate"));
        assertEquals("2026-12-31", regularValue.getString("endDate"));

        // expense lines (32): a running total
        AddApprocalDetialActivity expense = openForm("ap11");
        type(row(list(expense), "费用报销明细1"), R.id.ed_purpose, "打车");
        type(row(list(expense), "费用报销明细1"), R.id.ed_money, "100");
        // Adding a line makes a second expense row. Its fields are child 1 of the shared
        // container.
        row(list(expense), "添加报销明细").findViewById(R.id.tv_add).performClick();
        ViewGroup container = row(list(expense), "费用报销明细2").findViewById(R.id.ll_container);
        ((EditText) container.getChildAt(1).findViewById(R.id.ed_purpose)).setText("餐费");
        ((EditText) container.getChildAt(1).findViewById(R.id.ed_money)).setText(".");
        ((EditText) container.getChildAt(1).findViewById(R.id.ed_money)).setText("200.5");
        // 100 + 200.5 = 300.5, shown with two decimals.
        assertEquals("¥ 300.50", ((TextView) expense.findViewById(R.id.tv_total)).getText().toString());
        submit(expense);
        TestHost.waitFor(expense::isFinishing);
        JSONObject spent = (JSONObject) value(stored().get(4), 32);
        assertEquals(2, spent.getJSONArray("moneyList").size());
        assertEquals("餐费", spent.getJSONArray("moneyList").getJSONObject(1).getString("purpose"));
        assertEquals(200.5, spent.getJSONArray("moneyList").getJSONObject(1).getDoubleValue("money"), 0);
    }
}
