/*
 * Lets the user pick local photos from a three-column grid and hands the picked paths back to the
 * caller. The base activity drives the steps: getDataFromIntent reads the mode, limit and camera
 * flag, initView builds the grid and its two cell kinds, bindData asks for the read permission,
 * and passPermission then loads the gallery on a worker thread. Taps go through setListener either
 * to selectImage or to the camera permission and openCamera. Each path that returns a result goes
 * through returnResult, which sends mSelected. mSelected is the shared state that the check marks,
 * the done button text and the result all read.
 */
package com.eldatia.oa.module.image_select;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.MultiItemTypeAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ItemViewDelegate;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.image_select.bean.Image;
import com.eldatia.oa.module.image_select.utils.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：相册中的本地图片排成网格，可选一张（select_count_mode 为 0）或多张（最多 max_select_count
 * 张），show_camera 时第一格为拍照。选中的本地路径以 ArrayList 放在 select_result 中随 RESULT_OK 返回。
 */
public class MultiImageSelectorActivity extends BasicActivity {

    /**
     * Values read from the select_count_mode extra; multi-select is the default.
     */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;
    /**
     * Limit used when the caller gives no max_select_count.
     */
    private static final int DEFAULT_MAX_COUNT = 9;
    /**
     * Request code that ties onActivityResult to the capture started in openCamera.
     */
    private static final int REQUEST_CAMERA = 100;

    private int mMaxCount;
    private int mMode;
    private boolean mShowCamera;
    /** 网格中的条目；拍照格是 path 为 null 的条目 */
    private final List<Image> mImages = new ArrayList<>();
    /**
     * Picked paths in tap order. This same list is put into the result Intent, so its order is the
     * order the caller gets.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private MultiItemTypeAdapter<Image> mAdapter;
    /** 拍照输出的文件 */
    private File mTmpFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_multi_image_selector);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        // initView reads mShowCamera and mMode, so these fields have to be set before it runs.
        mMaxCount = intent.getIntExtra("max_select_count", DEFAULT_MAX_COUNT);
        mMode = intent.getIntExtra("select_count_mode", MODE_MULTI);
        mShowCamera = intent.getBooleanExtra("show_camera", false);
    }

    @Override
    public void initView() {
        setTitle("选择图片");
        // The camera cell goes in first so it keeps index 0; the gallery images are appended after
        // it later.
        if (mShowCamera) {
            mImages.add(new Image(null));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new MultiItemTypeAdapter<>(this, mImages);
        // The adapter picks a delegate with isForViewType. The two tests split on whether path is
        // null, so every item matches exactly one delegate. The camera cell's layout is static, so
        // its convert binds nothing.
        mAdapter.addItemViewDelegate(new ItemViewDelegate<Image>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_select_camera;
            }

            @Override
            public boolean isForViewType(Image item, int position) {
                return item.path == null;
            }

            @Override
            public void convert(ViewHolder holder, Image image, int position) {
            }
        });
        mAdapter.addItemViewDelegate(new ItemViewDelegate<Image>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_select_image;
            }

            @Override
            public boolean isForViewType(Image item, int position) {
                return item.path != null;
            }

            @Override
            public void convert(ViewHolder holder, Image image, int position) {
                SimpleDraweeView imageView = holder.getView(R.id.img_image);
                // The image is decoded to about 200x200 instead of full size, which keeps memory
                // low for a grid of thumbnails.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(image.path)))
                        .setResizeOptions(new ResizeOptions(200, 200))
                        .build();
                // Passing the old controller lets Fresco reuse it when a recycled holder shows
                // another image.
                imageView.setController(Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController())
                        .setImageRequest(request)
                        .build());
                ImageView check = holder.getView(R.id.img_check);
                // Only multi-select shows the check mark. In single mode a tap returns at once, so
                // there is no state to show.
                if (mMode == MODE_MULTI) {
                    check.setVisibility(View.VISIBLE);
                    check.setImageResource(mSelected.contains(image.path) ? R.drawable.customer_type_select : R.drawable.customer_type_disselect);
                } else {
                    check.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Single mode has no done button, since a tap on an image already returns.
        if (mMode == MODE_MULTI) {
            setRightText(doneText(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Done may be tapped with nothing picked; the result then holds an empty list.
                    returnResult();
                }
            });
        }
    }

    @Override
    public void bindData() {
        // 读取相册需要存储（Android 13 起为图片）权限，已有权限时直接进入 passPermission
        requestNeedPermissions(readImagesPermission());
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Items come from mImages, so the cast to Image holds.
                Image image = (Image) o;
                if (image.path == null) {
                    // The photo will be added to mSelected and returned, so the limit is checked
                    // before the camera opens. For example, with 9 of 9 picked the toast shows and
                    // nothing starts. Single mode skips the check, since a single pick finishes
                    // the screen at once.
                    if (mMode == MODE_MULTI && mSelected.size() >= mMaxCount) {
                        showToast("最多只能选择" + mMaxCount + "张图片");
                        return;
                    }
                    // The grant comes back through passPermission, which opens the camera.
                    requestNeedPermissions(Manifest.permission.CAMERA);
                } else {
                    selectImage(image, position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void passPermission(String permission) {
        // Routes each granted permission to its action; any other permission is ignored.
        if (Manifest.permission.CAMERA.equals(permission)) {
            openCamera();
        } else if (readImagesPermission().equals(permission)) {
            loadImages();
        }
    }

    private static String readImagesPermission() {
        // API level 33 and up asks for READ_MEDIA_IMAGES, and lower levels ask for
        // READ_EXTERNAL_STORAGE. bindData and passPermission both call this, so they compare the
        // same string.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * 在后台线程查询相册（最新的在前），再回到主线程显示。已不存在的文件不显示。
     */
    private void loadImages() {
        // A plain thread keeps the MediaStore query off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Image> images = new ArrayList<>();
                String[] projection = {MediaStore.Images.Media.DATA};
                // Only the DATA column, the file path, is read. Sorting by DATE_ADDED DESC puts
                // the newest first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    try {
                        // The finally block closes the cursor even if reading a row throws.
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            // MediaStore rows can outlive their files, so each path is checked on
                            // disk; null paths are dropped too.
                            if (path != null && new File(path).exists()) {
                                images.add(new Image(path));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // The worker fills its own list and hands it over here, so mImages and the adapter
                // are touched only on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appending keeps the camera cell, when there is one, at index 0.
                        mImages.addAll(images);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * 单选时点一张即返回；多选时点击切换选中，超过上限时提示。
     */
    private void selectImage(Image image, int position) {
        // There is no toggle in single mode: the path is added and returned at once, so the result
        // holds just this path.
        if (mMode == MODE_SINGLE) {
            mSelected.add(image.path);
            returnResult();
            return;
        }
        // The toggle works by value: a picked path is removed, otherwise it is added if under the
        // limit. Deselecting comes first, so it still works when the limit is reached.
        if (mSelected.contains(image.path)) {
            mSelected.remove(image.path);
        } else if (mSelected.size() >= mMaxCount) {
            showToast("最多只能选择" + mMaxCount + "张图片");
            return;
        } else {
            mSelected.add(image.path);
        }
        // Only the tapped cell is rebound, which redraws its check mark.
        mAdapter.notifyItemChanged(position);
        // right_text is the done button set in initView; its label now shows the new count.
        TextView doneTxt = findViewById(R.id.right_text);
        doneTxt.setText(doneText());
    }

    private String doneText() {
        // For example, 3 picked of max 9 gives "完成(3/9)", and none picked gives plain "完成".
        return mSelected.isEmpty() ? "完成" : "完成(" + mSelected.size() + "/" + mMaxCount + ")";
    }

    private void openCamera() {
        // createTmpFile only names a new file in the app's pictures or cache directory. The camera
        // app writes the file, and mTmpFile is kept for onActivityResult.
        mTmpFile = FileUtils.createTmpFile(this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content URI rather than a file path. The authority has to match a
        // FileProvider registered by the app, and the file's directory has to be one that provider
        // shares.
        Uri uri = FileProvider.getUriForFile(this, "com.eldatia.oa.file_provider", mTmpFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo through that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // Devices with no app handling ACTION_IMAGE_CAPTURE end up here instead of crashing.
            showToast("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mTmpFile is null if the camera was never opened, so other results are ignored.
        if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
            // 拍好的照片与已选的图片一起返回
            if (resultCode == RESULT_OK && mTmpFile.exists()) {
                // The photo joins the picks already made and the screen returns at once. In multi
                // mode the limit was checked before the camera opened.
                mSelected.add(mTmpFile.getAbsolutePath());
                returnResult();
            } else if (mTmpFile.exists()) {
                // On cancel or failure, any file the camera left behind is removed.
                mTmpFile.delete();
            }
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        // Callers read the key select_result; the extra holds the paths in mSelected's order.
        data.putStringArrayListExtra("select_result", mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter, so it returns null to the base activity.
        return null;
    }
}
