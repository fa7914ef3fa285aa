package com.eldatia.oa.module.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.eldatia.common.activity.BrowsePhotoActivity;
import com.eldatia.oa.module.approval.activity.sameTimeApproval.SameTimeApprovalActivity;
import com.eldatia.oa.module.image_select.MultiImageSelectorTest;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.common.databases.business.EnumCacheOperation;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;
import com.eldatia.oa.module.approval.activity.ApprocalListActivity;
import com.eldatia.oa.module.main.MainShellTest;
import com.eldatia.oa.module.main.presenter.HomePresenter;
import com.eldatia.standin.ApprovalRoutes;
import com.eldatia.standin.StandInServer;
import com.torsanix.ui.wheel.AbstractWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Approvals: choosing a process, filling in and submitting a request with its
 * attachments, and the refusals the form and the server make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ApprovalTest {

    /**
     * The application used for permissions, the content resolver and the presenter in appState.
     */
    static final Application APP = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
    }

    /**
     * What the app holds before a form opens: the user's profile (the main shell requests it) and
     * the enumerations (the home page's presenter requests them).
     */
    static void appState() {
        // The main shell is started only so it requests the profile. Once the profile is stored,
        // the shell is destroyed.
        ActivityController<?> main = MainShellTest.startMain();
        TestHost.waitFor(() -> MineInfoOperation.getInstance().getUserInfo() != null);
        main.destroy();
        // The presenter is built with null as its second argument and used only for its
        // enumeration request.
        new HomePresenter(APP, null).getEnumValue();
        TestHost.waitFor(() -> EnumCacheOperation.getInstance().getEnumValue() != null);
    }

    /** The form of a process, opened as the process list opens it. */
    static AddApprocalDetialActivity openForm(String processId) {
        AddApprocalDetialActivity.startMe(TestHost.caller(), processId);
        AddApprocalDetialActivity form = TestHost.launch(TestHost.nextStarted());
        // Returns only once the adapter holds more than two items. A form whose process does not
        // load never gets there, so such a form has to be launched directly.
        TestHost.waitFor(() -> list(form).getAdapter().getItemCount() > 2);
        return form;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycleview);
    }

    /** The shown row of a list whose texts contain the text (the list laid out up to 9000 px high). */
    static View row(RecyclerView list, String text) {
        // The list is allowed up to 9000 px high, so rows below a phone screen's height are still
        // laid out as children for the search.
        return TestHost.row(list, 9000, text);
    }

    static void type(View row, int editId, String text) {
        ((EditText) row.findViewById(editId)).setText(text);
    }

    static Dialog dialog() {
        // Fails if the latest dialog has already been dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps the option of the latest list dialog (a select dialog) that shows the text. */
    static void choose(String text) {
        // Waits for a showing dialog that has a recycleview, which is a list dialog and not a time
        // picker.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycleview) != null);
        RecyclerView options = dialog().findViewById(R.id.recycleview);
        row(options, text).performClick();
    }

    /** Turns the wheels of the latest time picker to the values (year, month, day[, hour, minute]) and confirms. */
    static void pickTime(int... values) {
        Dialog picker = dialog();
        // The wheels are taken in layout order and assumed to run year, month, day, hour, minute.
        List<AbstractWheel> wheels = TestHost.all(picker.getWindow().getDecorView(), AbstractWheel.class);
        int[] base = {2016, 1, 1, 0, 0};
        for (int i = 0; i < values.length; i++) {
            // Each value becomes an item offset from its base. For 2026, 12, 21, 9, 30 that gives
            // items 10, 11, 20, 9, 30.
            wheels.get(i).setCurrentItem(values[i] - base[i]);
        }
        // tv_ok confirms the picker, which hands the time to the row that opened it.
        picker.findViewById(R.id.tv_ok).performClick();
    }

    static List<JSONObject> stored() {
        // The list is copied while the server state is locked, so the server's threads cannot
        // change it mid-copy. Tests index the copy in the order requests were sent.
        synchronized (StandInServer.state()) {
            return new ArrayList<>(ApprovalRoutes.data(StandInServer.state()).requests);
        }
    }

    /** The value of a stored request's form item of the given control type. */
    static Object value(JSONObject request, int controlType) {
        // Returns the first item whose controlType matches, or null when the request has none.
        for (Object item : request.getJSONArray("formsContent")) {
            if (((JSONObject) item).getIntValue("controlType") == controlType) {
                return ((JSONObject) item).get("value");
            }
        }
        return null;
    }

    /** Clicks a view once the main looper has run (ButterKnife takes one click a frame). */
    static void click(View view) {
        // Idles before the tap, unlike TestHost.click, so ButterKnife's re-enabling post from an
        // earlier click has run.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void submit(AddApprocalDetialActivity form) {
        click(form.findViewById(R.id.tv_commit));
    }

    // ---------------------------------------------------------------- choosing a process

    @Test
    public void chooseAProcessOftenUsedFirstAndFilteredByType() {
        ApprocalListActivity.startMe(TestHost.caller());
        ApprocalListActivity screen = TestHost.launch(TestHost.nextStarted());
        RecyclerView processes = list(screen);
        // Waits for the often-used group heading, then for the full list's last process.
        row(processes, "常用"); // both replies: the often-used group and the whole list
        row(processes, "离职申请");
        List<String> shown = TestHost.texts(processes);
        assertEquals("常用", shown.get(0));
        // The often-used group comes first, then the processes grouped under their type headings.
        assertEquals(List.of("常用", "请假", "通用申请", "人事", "请假", "外出", "加班", "调休", "补卡", "转正申请", "离职申请"),
                shown.subList(0, 11));

        // On this screen the forgetZhifu view is the filter button.
        TextView filter = screen.findViewById(R.id.forgetZhifu);
        assertEquals("筛选", filter.getText().toString());
        click(filter);
        RecyclerView types = screen.findViewById(R.id.recycleview_approcal_type);
        row(types, "全部");
        assertEquals(List.of("全部", "人事", "行政", "财务"), TestHost.texts(types));
        // back closes the open panel first
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back hides the type panel.
        assertFalse(types.isShown());
        click(filter);
        // Picking a type closes the panel, and the list then narrows to that type's processes.
        row(types, "财务").performClick();
        assertFalse(types.isShown());
        TestHost.waitFor(() -> TestHost.texts(processes).equals(List.of("财务", "请款", "费用报销", "出差")));

        row(processes, "出差").performClick();
        Intent form = TestHost.nextStarted();
        assertEquals(AddApprocalDetialActivity.class.getName(), form.getComponent().getClassName());
        // The trip entry opens the form for process ap12.
        assertEquals("ap12", form.getStringExtra("id"));
    }

    // ---------------------------------------------------------------- filling in and submitting a request

    @Test
    public void fillInAndSubmitARequest() {
        appState();
        AddApprocalDetialActivity form = openForm("ap1");
        RecyclerView rows = list(form);
        List<String> head = TestHost.texts(rows.getChildAt(0));
        // The head row shows the process name, the user and their department. The message includes
        // the row's texts if this fails.
        assertTrue(head.toString(), head.contains("通用申请") && head.contains("张三") && head.contains("研发部"));
        // The approval chain is one text: its steps are joined by a newline and ">>".
        assertTrue(head.contains("会签部门审批(李四)\n>>行政备案(王五)"));

        type(row(rows, "事项"), R.id.editText, "领用电脑");
        type(row(rows, "详细说明"), R.id.editText, "新员工入职");
        row(rows, "紧急程度").performClick();
        choose("紧急");
        row(rows, "所需物品").performClick();
        RecyclerView options = dialog().findViewById(R.id.recycleview);
        row(options, "电脑").performClick();
        row(options, "键盘").performClick();
        dialog().findViewById(R.id.tv_comfirm).performClick();
        row(rows, "需要时间").performClick();
        pickTime(2026, 12, 21, 9, 30);
        row(rows, "紧急");
        row(rows, "2026-12-21 09:30");
        row(rows, "使用期间").performClick();
        Dialog range = dialog();
        // The range dialog's wheels are turned by id with TestHost.turn, first for the start and
        // then for the end.
        range.findViewById(R.id.linear_start_time).performClick();
        TestHost.turn(range, 2026, 12, 14, 9, 0);
        range.findViewById(R.id.linear_end_time).performClick();
        TestHost.turn(range, 2026, 12, 15, 18, 0);
        range.findViewById(R.id.tvok_dg_areachose).performClick();
        // The period is shown as its start and end on two lines.
        row(rows, "2026-12-14 09:00\n2026-12-15 18:00");
        // The ll_email tap sets the reminder, which the stored request later shows as remindWay
        // "2".
        form.findViewById(R.id.ll_email).performClick();
        submit(form);

        TestHost.waitFor(() -> form.isFinishing());
        assertEquals("新增申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject request = stored().get(0);
        assertEquals("ap1", request.getString("processId"));
        assertEquals("2", request.getString("remindWay"));
        assertEquals("u2002", request.getJSONArray("nowApprovalUser").getJSONObject(0).getString("userId"));
        assertEquals("领用电脑", value(request, 1));
        assertEquals("新员工入职", value(request, 2));
        assertEquals("紧急", value(request, 4));
        assertEquals(JSONArray.parseArray("[\"电脑\",\"键盘\"]"), value(request, 5));
        assertEquals("2026-12-21 09:30", value(request, 7));
        assertEquals("2026-12-15 18:00", ((JSONObject) value(request, 8)).getString("endDate"));
        // With no image attached, the attachment item's value is an empty string.
        assertEquals("", value(request, 9));
    }

    // ---------------------------------------------------------------- attachments (type 9)

    /** Opens the image picker from the form's row, picks the album's first photo and hands it back. */
    static void attachPhoto(AddApprocalDetialActivity form, String name) throws Exception {
        // Registers a media provider for MediaStore and grants the permissions. It then writes an
        // 8 by 8 PNG to the cache and adds a media row pointing at that file.
        Robolectric.setupContentProvider(MultiImageSelectorTest.MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(APP).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        File file = new File(APP.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DATA, file.getPath());
        photo.put(MediaStore.Images.Media.DATE_ADDED, 1700000000L);
        APP.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);

        row(list(form), "添加图片").findViewById(R.id.tv_add_image).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = TestHost.launch(started.intent);
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        // Waits for two items and taps the one at position 1. The grid is laid out first so a view
        // holder exists for that position.
        TestHost.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // right_text confirms the pick, and the result goes back to the form as in
        // ApprovalFormsTest's deliver.
        picker.findViewById(R.id.right_text).performClick();
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void attachmentsAreUploadedSentWithTheRequestAndOpenInTheBrowser() throws Exception {
        appState();
        AddApprocalDetialActivity form = openForm("ap1");
        attachPhoto(form, "receipt.png");
        // Waits until the form shows one thumbnail, after the upload has finished.
        TestHost.waitFor(() -> ((ViewGroup) row(list(form), "添加图片").findViewById(R.id.ll_image_list)).getChildCount() == 1);
        ViewGroup images = row(list(form), "添加图片").findViewById(R.id.ll_image_list);
        assertEquals(List.of("receipt.png"), StandInServer.uploadedFileNames());
        String id = StandInServer.state().uploads.get(0).id;

        ((ViewGroup) images.getChildAt(0)).getChildAt(0).performClick();
        Intent browse = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(List.of("http://img.example/oafiles/" + id + ".png"), browse.getStringArrayListExtra("photos"));
        BrowsePhotoActivity browser = TestHost.launch(browse);
        assertEquals("第1张/共1张", ((TextView) browser.findViewById(R.id.tv_show_num)).getText().toString());
        ImageView photo = browser.findViewById(R.id.iv_photo);
        TestHost.waitFor(() -> photo.getDrawable() != null);
        assertFalse(browser.findViewById(R.id.tv_reload).isShown());

        type(row(list(form), "事项"), R.id.editText, "报销单据");
        row(list(form), "紧急程度").performClick();
        choose("一般");
        submit(form);
        TestHost.waitFor(() -> form.isFinishing());
        // The attachment item's value is the upload's id.
        assertEquals(id, value(stored().get(0), 9));
    }

    // ---------------------------------------------------------------- leave (type 10) and overlapping requests

    /** Fills in a leave of the given type from start to end (year, month, day, hour, minute each). */
    static AddApprocalDetialActivity leave(String type, int[] start, int[] end, String balance) {
        // Opens process ap2 and picks the leave type. Only after that does the row show the type
        // and its time fields.
        AddApprocalDetialActivity form = openForm("ap2");
        View leave = row(list(form), "请假类型");
        leave.findViewById(R.id.ll_type).performClick();
        choose(type);
        row(list(form), type).findViewById(R.id.ll_strat_time).performClick();
        pickTime(start);
        // the balance shows until the row is drawn again
        TestHost.waitFor(() -> ((TextView) row(list(form), type).findViewById(R.id.tv_tip)).getText().toString().contains(balance));
        row(list(form), type).findViewById(R.id.ll_end_time).performClick();
        pickTime(end);
        return form;
    }

    @Test
    public void leaveShowsBalanceAndHoursAndOverlapsWithStoredRequests() {
        appState();
        AddApprocalDetialActivity form = leave("年假", new int[]{2026, 12, 14, 9, 0}, new int[]{2026, 12, 15, 18, 0},
                "总共时间是120.0小时,累计占用:0.0小时,剩余:120.0小时,(2026-12-31前可用)");
        // 9:00 on the 14th to 18:00 on the 15th shows 16.0 hours, not the 33 between the two
        // times.
        row(list(form), "16.0小时");
        assertFalse(form.findViewById(R.id.ll_timeSame).isShown());
        type(row(list(form), "请假事由"), R.id.editText, "回家");
        submit(form);
        TestHost.waitFor(() -> form.isFinishing());
        JSONObject sent = (JSONObject) value(stored().get(0), 10);
        assertEquals("2026-12-14 09:00", sent.getString("startDate"));
        assertEquals("2026-12-15 18:00", sent.getString("endDate"));
        // 16 hours × 60 = 960 minutes.
        assertEquals(960, sent.getIntValue("hour"));
        // 120 hours × 60 = 7200, the balance before this leave.
        assertEquals(7200, sent.getJSONObject("leaveTimes").getIntValue("remainingTime"));

        // a second leave within the first one's period
        AddApprocalDetialActivity second = leave("年假", new int[]{2026, 12, 15, 10, 0}, new int[]{2026, 12, 15, 12, 0},
                "累计占用:16.0小时,剩余:104.0小时");
        View overlap = second.findViewById(R.id.ll_timeSame);
        TestHost.waitFor(overlap::isShown);
        // One stored request overlaps this leave, so commit is disabled and a toast asks for new
        // times.
        assertEquals("1", ((TextView) second.findViewById(R.id.timeSame)).getText().toString());
        assertFalse(second.findViewById(R.id.tv_commit).isEnabled());
        assertEquals("请重新选择时间", ShadowToast.getTextOfLatestToast());
        row(list(second), "2.0小时");
        // The overlap bar opens a list that shows the first leave's period and its pending status.
        overlap.performClick();
        SameTimeApprovalActivity same = TestHost.launch(TestHost.nextStarted());
        TestHost.waitFor(() -> TestHost.texts(same).contains("2026-12-14 09:00"));
        assertTrue(TestHost.texts(same).containsAll(List.of("审批中", "请假", "2026-12-15 18:00")));
    }
}
