/*
 * Exercises the image picker against a media store held in memory. setUp registers a provider for
 * the MediaStore authority and writes three real 8x8 PNG files, inserting a row for each. It also
 * inserts one row whose file does not exist and grants image-read permission. open launches the
 * picker and waits until the grid holds the expected tile count, then lays it out so tap can find
 * view holders by adapter position. result requires the picker to be finishing with RESULT_OK and
 * reads its "select_result" path list. The tests cover the multi-select limit, single mode with a
 * camera tile, and a camera photo returned as the result.
 */
package com.eldatia.oa.module.image_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorTest {

    /** The device's media store: one table of images, filled through ContentResolver.insert. */
    public static class MediaProvider extends ContentProvider {
        /**
         * One in-memory SQLite database per provider instance; query and insert both go to its
         * single images table whatever uri is passed.
         */
        private SQLiteDatabase mDb;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so the table starts empty
            // each time the provider is set up.
            mDb = SQLiteDatabase.create(null);
            // Column names match MediaStore's _data, _display_name and date_added, which setUp
            // fills through the MediaStore.Images.Media constants.
            mDb.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order pass straight to SQLite, so any ordering the
            // picker requests is applied by the database; grouping and having are always null.
            return mDb.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri, so the first insert into a fresh table
            // returns the content uri ending in /1.
            return ContentUris.withAppendedId(uri, mDb.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /** Paths of the images in the album, newest first. */
    private final List<String> album = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        TestHost.freshProcess();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Files are created from photo3 down to photo1 with DATE_ADDED equal to the base plus i,
        // so album index 0 is photo3 (the newest), index 1 photo2 and index 2 photo1.
        for (int i = 3; i >= 1; i--) {
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds a real 8x8 PNG, so it exists on disk with content.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            row.put(MediaStore.Images.Media.DATE_ADDED, 1700000000L + i);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            album.add(file.getPath());
        }
        // a row whose file is gone stays out of the grid
        ContentValues gone = new ContentValues();
        // This row points at a path where no file was written and has the newest DATE_ADDED of
        // all; the tests expect three tiles without the camera, so it must not appear.
        gone.put(MediaStore.Images.Media.DATA, new File(app.getCacheDir(), "deleted.png").getPath());
        gone.put(MediaStore.Images.Media.DATE_ADDED, 1700000009L);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone);
    }

    /** Opens the picker and waits until the grid shows the given number of tiles. */
    private static Activity open(Intent intent, int tiles) {
        Activity picker = TestHost.launch(intent);
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        // The adapter fills after launch, so the test polls; with the camera tile shown the count
        // is one more than the album, 4 instead of 3.
        TestHost.waitFor(() -> grid.getAdapter().getItemCount() == tiles);
        // Measuring and laying out at 1080x1920 creates the view holders that tap looks up;
        // without it findViewHolderForAdapterPosition returns null and tap throws.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return picker;
    }

    private static void tap(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        // Positions are adapter positions; when show_camera is on, position 0 is the camera tile
        // and album image k sits at position k+1.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> result(Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getStringArrayListExtra("select_result");
    }

    @Test
    public void multiSelectReturnsThePickedImagesUpToTheMax() {
        // as React Native's imageSelector(2, cb) starts it
        Activity picker = open(new Intent(app, MultiImageSelectorActivity.class).putExtra("max_select_count", 2), 3);

        // Taps 0 and 2 pick photo3 and photo1; the third pick exceeds the maximum of 2 and only
        // toasts; tap 0 then clears photo3 and tap 1 adds photo2, so the result in tap order is
        // photo1, photo2.
        tap(picker, 0);
        tap(picker, 2);
        tap(picker, 1);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        tap(picker, 0);
        tap(picker, 1);
        TextView done = picker.findViewById(R.id.right_text);
        assertEquals("完成(2/2)", done.getText().toString());
        done.performClick();

        assertEquals(Arrays.asList(album.get(2), album.get(1)), result(picker));
    }

    @Test
    public void singleModeReturnsOnTheFirstTapAndShowsTheCameraFirst() {
        // as the profile tab starts it for a new avatar
        Intent intent = new Intent(app, MultiImageSelectorActivity.class)
                .putExtra("show_camera", true)
                .putExtra("select_count_mode", 0);
        // In single mode (select_count_mode 0) with the camera tile at position 0, position 2 is
        // album.get(1), and that one tap finishes the picker without a done button.
        Activity picker = open(intent, 4);

        tap(picker, 2);

        assertEquals(Arrays.asList(album.get(1)), result(picker));
    }

    @Test
    public void cameraTileReturnsTheTakenPhoto() throws IOException {
        // Camera permission is granted only in this test, so the camera tile can start the capture
        // intent here.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, MultiImageSelectorActivity.class).putExtra("show_camera", true)
                .putExtra("max_select_count", 1);
        Activity picker = open(intent, 4);

        // with the one allowed image picked, the camera does not open
        tap(picker, 1);
        tap(picker, 0);
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivityForResult());
        // Tapping the selected tile again clears the selection, after which the camera tile starts
        // ACTION_IMAGE_CAPTURE for a result.
        tap(picker, 1);
        tap(picker, 0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo behind the output uri: a file in the app's cache directory
        // here, where no external storage is mounted
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("/cache/" + output.getLastPathSegment(), output.getPath());
        File photo = new File(app.getCacheDir(), output.getLastPathSegment());
        // The photo is written before the result is delivered, because the path returned is
        // expected to be this file's path.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries RESULT_OK and no data intent, so the picker can only know the photo
        // through the output uri it put on the capture intent.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(Arrays.asList(photo.getPath()), result(picker));
    }
}
