/*
 * Tests the position report screen against a local server started in setUp, signed in as a staff
 * account, with TestHost.locatedAt given 31.2305,121.4738. setUp also registers camera permission,
 * the camera feature and a back camera rotated 90 degrees, and supplies the shown address through
 * the "amap.location.address" system property. open waits for that address to appear. openCamera
 * taps the last photo cell and launches the camera intent the report recorded, and back hands the
 * camera's result code and intent to the report. reports reads the server's check-in records with
 * checkType 2. tearDown clears the properties and camera info so later tests start without them.
 */
package com.eldatia.oa.module.location_up;

import static com.eldatia.oa.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldatia.common.activity.BrowsePhotoActivity;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.camera.activity.CameraActivity;
import com.eldatia.oa.module.location_up.activity.LocationUpActivity;
import com.eldatia.oa.module.location_up.widget.PicView;
import com.eldatia.oa.reactnative.module.MapModule;
import com.eldatia.oa.shadows.ShadowDeviceCamera;
import com.eldatia.standin.CheckinRoutes;
import com.eldatia.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reporting my position with a note and site photos, the photos taken, browsed and deleted
 * in the camera screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceCamera.class)
public class LocationUpTest {

    /**
     * Expected in both position fields; the detail field adds two leading characters before it.
     */
    private static final String ADDRESS = "上海市黄浦区示例大厦";

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
        TestHost.locatedAt("31.2305,121.4738");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("amap.location.address", ADDRESS);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera id 0 is registered as back-facing; clearCameraInfo in tearDown removes it so the
        // registry does not carry into the next test.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        System.clearProperty("amap.location.address");
        ShadowCamera.clearCameraInfo();
    }

    private static LocationUpActivity open() {
        // as LocationUpActivity.startMe builds it (from the check-in screen)
        LocationUpActivity report = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), LocationUpActivity.class));
        // The position text is filled in only after the location arrives, so the test waits for it
        // rather than reading it at once.
        TestHost.waitFor(() -> ADDRESS.equals(((TextView) report.findViewById(R.id.tv_position)).getText().toString()));
        return report;
    }

    /** Taps the photo cell, which opens the camera for its result. */
    private static CameraActivity openCamera(LocationUpActivity report) {
        RecyclerView cells = report.findViewById(R.id.pic_list);
        // The photo cell is the last child of the list; the started intent must target
        // CameraActivity, checked by class name before it is launched.
        cells.getChildAt(cells.getChildCount() - 1).performClick();
        Intent intent = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        return TestHost.launch(intent);
    }

    /** Returns the camera's result to the report screen. */
    private static void back(LocationUpActivity report, CameraActivity camera) {
        // Only the result code and result intent copied from the camera activity reach the report;
        // the request intent just names CameraActivity.
        Intent intent = new Intent(report, CameraActivity.class);
        shadowOf(report).receiveResult(intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static List<JSONObject> reports() {
        List<JSONObject> reports = new ArrayList<>();
        // Reads the server state on every call, so a count taken before a test step can be
        // compared with one taken after it.
        for (JSONObject record : CheckinRoutes.data(StandInServer.state()).records) {
            // Only records with checkType 2 are kept; other check-in records are skipped.
            if (record.getIntValue("checkType") == 2) {
                reports.add(record);
            }
        }
        return reports;
    }

    @Test
    public void reportWithNoteAndPhotos() {
        ((MyApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .createReactContextInBackground();
        LocationUpActivity report = open();
        // the place line starts with its icon (an image span over a space)
        assertEquals("  " + ADDRESS, ((TextView) report.findViewById(R.id.tv_detail_position)).getText().toString());
        ((TextView) report.findViewById(R.id.tv_description)).setText("拜访客户");
        // The counter shows typed characters over the 500 limit: the four-character note gives
        // 4/500.
        assertEquals("4/500", ((TextView) report.findViewById(R.id.tv_description_label)).getText().toString());

        // two photos, the first browsed and deleted, one returned
        CameraActivity camera = openCamera(report);
        TextView count = camera.findViewById(R.id.tv_photo_num);
        click(camera.findViewById(R.id.btn_take_photo));
        // Each shutter press adds a photo asynchronously, so the test waits for the counter over
        // the maximum of 9 to read 1/9, then 2/9.
        TestHost.waitFor(() -> "1/9".equals(count.getText().toString()));
        click(camera.findViewById(R.id.btn_take_photo));
        TestHost.waitFor(() -> "2/9".equals(count.getText().toString()));
        click(camera.findViewById(R.id.iv_show_photo));
        Intent browse = shadowOf(camera).getNextStartedActivityForResult().intent;
        BrowsePhotoActivity browser = TestHost.launch(browse);
        // Delete removes the shown photo in the browser; its result, replayed into the camera,
        // drops the count back to 1/9.
        click(browser.findViewById(R.id.delete));
        click(browser.findViewById(R.id.back));
        shadowOf(camera).receiveResult(browse, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals("1/9", count.getText().toString());
        click(camera.findViewById(R.id.tv_show_photo));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The kept photo comes back under CameraActivity.PHOTOS as exactly one path to a non-empty
        // file.
        List<String> photos = shadowOf(camera).getResultIntent().getStringArrayListExtra(CameraActivity.PHOTOS);
        assertEquals(1, photos.size());
        assertTrue(new File(photos.get(0)).length() > 0);

        back(report, camera);
        assertEquals("现场照片（1/9）", ((TextView) report.findViewById(R.id.tv_pic_label)).getText().toString());
        PicView cell = (PicView) ((RecyclerView) report.findViewById(R.id.pic_list)).getChildAt(0);
        // The cell gets an id only once its upload finishes; that id must equal the id of the
        // single file the server received.
        TestHost.waitFor(() -> cell.getPicBean().getId() != null);
        assertEquals(1, StandInServer.uploadedFileNames().size());
        String photoId = StandInServer.state().uploads.get(0).id;
        assertEquals(photoId, cell.getPicBean().getId());

        click(report.findViewById(R.id.tv_commit));
        TestHost.waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // The newest record is the last in the list; it carries the place with its two-character
        // prefix, the note, the uploaded photo id and the longitude 121.4738 from the fix.
        JSONObject stored = reports().get(reports().size() - 1);
        assertEquals("  " + ADDRESS, stored.getString("checkPlace"));
        assertEquals("拜访客户", stored.getString("instructions"));
        assertEquals(Arrays.asList(photoId), stored.getJSONArray("imgList").toJavaList(String.class));
        assertEquals("121.4738", stored.getString("longitude"));
        // After a successful commit the first emitted event is refreshHistory.
        assertEquals("refreshHistory", MapModule.mReactContext.getEmittedEvents().get(0).getName());
    }

    @Test
    public void reportRefusedWithoutAFix() {
        // With amap.location cleared, the screen shows the location-failure toast, and commit is
        // refused with the ask-for-position message even though a note is filled in.
        System.clearProperty("amap.location");
        int before = reports().size();
        LocationUpActivity report = TestHost.launch(new Intent(RuntimeEnvironment.getApplication(), LocationUpActivity.class));
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位失败，建议开启设备的WIFI模块"));
        ((TextView) report.findViewById(R.id.tv_description)).setText("拜访客户");
        click(report.findViewById(R.id.tv_commit));
        assertEquals("请先获取位置信息！", ShadowToast.getTextOfLatestToast());
        // The refusal adds no record to the server.
        assertEquals(before, reports().size());
    }

    @Test
    public void reportRefusedWithoutNoteOrUploadedPhoto() throws Exception {
        LocationUpActivity report = open();
        int before = reports().size();
        // Checks run in order: an empty note and a whitespace-only note are both refused, then a
        // missing photo is refused.
        click(report.findViewById(R.id.tv_commit));
        assertEquals("请填写备注！", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.tv_description)).setText("   ");
        click(report.findViewById(R.id.tv_commit));
        assertEquals("请填写备注！", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.tv_description)).setText("拜访客户");
        click(report.findViewById(R.id.tv_commit));
        assertEquals("请上传现场照片！", ShadowToast.getTextOfLatestToast());

        // a photo whose upload the server refuses (an empty file)
        File empty = new File(report.getExternalFilesDir(null), "empty.jpeg");
        assertTrue(empty.createNewFile());
        Intent photos = new Intent().putStringArrayListExtra(CameraActivity.PHOTOS, new ArrayList<>(Arrays.asList(empty.getPath())));
        RecyclerView cells = report.findViewById(R.id.pic_list);
        // The first cell is tapped before the result is delivered, matching the camera request
        // that tap makes.
        cells.getChildAt(0).performClick();
        shadowOf(report).receiveResult(new Intent(report, CameraActivity.class), Activity.RESULT_OK, photos);
        // The failed upload shows the network toast and leaves the cell without an id, so the next
        // commit is still refused as having no uploaded photo and no record is added.
        TestHost.waitFor(() -> "您当前网络较差，图片上传失败，请更换网络或重新提交".equals(ShadowToast.getTextOfLatestToast()));
        click(report.findViewById(R.id.tv_commit));
        assertEquals("请上传现场照片！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, reports().size());
    }
}
