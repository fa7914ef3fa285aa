/*
 * Runs a full-screen photo screen on the android.hardware.Camera API, previewing on a TextureView
 * and collecting up to nine JPEG paths to hand back to the caller. startMe passes in the existing
 * path list. onResume opens the camera, keeps only roughly 16:9 sizes, applies parameters and
 * starts preview; onPause stops the preview and releases the camera, and switchCamera repeats the
 * same sequence for the other lens. A shutter click captures on a short-lived HandlerThread, and
 * mPictureCallback saves the image through saveJpegFile, puts its path first in photoPathList and
 * restarts preview. photoPathList and isView are the shared state: one drives the thumbnail,
 * counter and returned result, the other gates capture.
 */
package com.eldatia.oa.module.camera.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldatia.common.activity.BrowsePhotoActivity;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.camera.utils.BitmapUtils;
import com.eldatia.oa.module.camera.utils.CameraUtil;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 自定义Camera
 */
public class CameraActivity extends BasicActivity implements TextureView.SurfaceTextureListener {
    /**
     * Intent extra key used for the incoming list in startMe and getDataFromIntent, for the list
     * returned through setResult, and for the list read back from the photo browser.
     */
    public static final String PHOTOS = "photos";

    // 闪光灯
    @BindView(R.id.flash_light)
    ImageView flashLight;
    // 摄像头前后切换
    @BindView(R.id.camera_front_back)
    ImageView cameraFrontBack;
    // 拍照
    @BindView(R.id.btn_take_photo)
    ImageView btnTakePhoto;
    /**
     * Returns the collected paths when clicked. It stays INVISIBLE until a photo exists, and
     * mPictureCallback checks for that INVISIBLE state to decide whether to reveal the bottom bar.
     */
    @BindView(R.id.tv_show_photo)
    TextView tvShowPhoto;
    /**
     * Thumbnail of the newest photo, which is index 0 of photoPathList; clicking it opens the
     * photo browser.
     */
    @BindView(R.id.iv_show_photo)
    ImageView ivShowPhoto;
    /**
     * Shows the "n/9" counter written by setRefreshData; clicking it also opens the photo browser.
     */
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Bottom bar background: a black shape while photos exist, transparent when the list is empty.
     */
    @BindView(R.id.csl_bg)
    ConstraintLayout cslBg;
    /**
     * Overlay that becomes visible only for the shutter flash animation and is set back to GONE
     * when that animation ends.
     */
    @BindView(R.id.view_body)
    View viewBody;
    /**
     * Preview target; this activity is its surface listener, so a late-arriving surface still gets
     * attached.
     */
    @BindView(R.id.camera_preview)
    TextureView mTextureView;


    // 相机参数
    private Camera.Parameters mParameters;
    // 闪光灯方式 0 关闭 2 常亮
    private int flashMode = 0;
    // 本地相机数量
    private int mCameraNum;
    // 预览尺寸
    private List<Camera.Size> mSupportedPreSizeList;
    // 拍照尺寸
    private List<Camera.Size> mSupportedPicSizeList;
    // 屏幕宽度
    private int screenWidth;
    // 照片高度
    private int picHeight;
    // 后置摄像头 0  前置 1
    private int mCameraId = 0;
    // 预览还是拍照 true 预览 false 拍照
    private boolean isView = false;
    /**
     * Open camera handle, or null when none is open or opening failed. openCamera opens only while
     * this is null, so closeCamera must null it before a different id can be opened.
     */
    private Camera mCamera;
    /**
     * Photo paths, newest first, capped at nine by the shutter check and by saveJpegFile. It
     * starts as the intent's list and is replaced by the photo browser's result.
     */
    private List<String> photoPathList;


    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    /**
     * The surface listener is registered only when the device reports a camera feature. Otherwise
     * a toast is shown, mCameraNum stays 0 and switchCamera does nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_camera);
        if (checkCameraHardware(this)) {
            mCameraNum = Camera.getNumberOfCameras();
            mTextureView.setSurfaceTextureListener(this);
        } else {
            ToastUtils.show(this, "手机没有摄像头");
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        // Null when the extra is absent; the callers that follow test it with ListUtils.isEmpty,
        // which accepts null.
        photoPathList = intent.getStringArrayListExtra(PHOTOS);
    }

    @Override
    public void bindData() {
        // screenWidth feeds picHeight in initParameters and the output width of the scaled bitmap
        // in saveJpegFile.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (!ListUtils.isEmpty(photoPathList)) {
            showBottomView();
            setRefreshData(photoPathList.get(0));
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fixed order: open, read sizes, apply parameters, rotate 90 degrees, attach the texture,
        // start preview. Each step reads state the previous one set, first mCamera and then
        // mParameters and the size lists. On first launch getSurfaceTexture can still be null;
        // onSurfaceTextureAvailable then repeats the attach and start.
        requestCamera(mCameraId);
        initSizeList();
        initParameters();
        setDisplayOrientation(90);
        setPreviewTexture(mTextureView.getSurfaceTexture());
        startPreview();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Preview is stopped before release; onResume reopens the camera from scratch.
        stopPreview();
        closeCamera();
    }

    @OnClick({R.id.btn_take_photo, R.id.flash_light, R.id.tv_show_photo, R.id.tv_photo_num, R.id.camera_front_back, R.id.iv_show_photo, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // Capture is allowed while fewer than nine paths exist; a null or empty list
                // counts as zero.
                if (ListUtils.isEmpty(photoPathList) || photoPathList.size() < 9) {
                    // isView becomes true only in startPreview and is cleared below and in
                    // mPictureCallback, so clicks between the shutter and the restarted preview do
                    // nothing.
                    if (isView) {
                        // 开启子线程拍照
                        HandlerThread mTakePhotoThread = new HandlerThread("mTakePhotoThread");
                        mTakePhotoThread.start();

                        Handler mWorkThreadHandler = new Handler(mTakePhotoThread.getLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                takePicture(view);
                                mTakePhotoThread.quit();
                            }
                        };
                        mWorkThreadHandler.sendEmptyMessage(1);
                    }
                    isView = false;
                } else {
                    ToastUtils.showInMiddle(this, "不能超过9张图片");
                }

                break;
            case R.id.flash_light:
                switchFlash();
                break;
            case R.id.camera_front_back:
                switchCamera();
                break;
            case R.id.iv_show_photo:
            case R.id.tv_photo_num:
                // Opening the browser first switches off a lit torch (flashMode 2) and resets the
                // flash icon.
                if (!ListUtils.isEmpty(photoPathList)) {
                    // The cast holds because photoPathList is only ever assigned from
                    // getStringArrayListExtra.
                    BrowsePhotoActivity.startMe(this, (ArrayList<String>) photoPathList, 0);
                    Camera.Parameters parameters = mCamera.getParameters();
                    if (flashMode == 2) {
                        closeFlash(parameters, 0, Camera.Parameters.FLASH_MODE_OFF,
                                R.drawable.ic_camera_flash_off);
                    }
                }
                break;

            case R.id.tv_show_photo://返回
                // Hands back the current list, newest first, as RESULT_OK data under PHOTOS.
                Intent intent = new Intent();
                intent.putStringArrayListExtra(PHOTOS, (ArrayList<String>) photoPathList);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.iv_back:
                // Finishes without calling setResult, so the caller sees no result data.
                this.finish();
                break;
        }

    }

    /**
     * 请求相机
     */
    private void requestCamera(int id) {
        openCamera(id);
    }

    /**
     * 初始化size集合
     */
    private void initSizeList() {
        // Must run after openCamera. With no camera, mParameters and both size lists become null
        // and initParameters then skips all of its work.
        mParameters = getParameters();
        mSupportedPreSizeList = getSupportedPreviewSizes(mParameters);
        mSupportedPicSizeList = getSupportedPictureSizes(mParameters);
    }

    /**
     * 初始化相机样式
     */
    private void initParameters() {
        // Preview uses the last 16:9 size in the camera's reported order. The picture size is
        // chosen by CameraUtil for height 800 from all supported sizes, not from the filtered
        // list.
        if (mSupportedPreSizeList != null && mSupportedPicSizeList != null) {
            if (!mSupportedPreSizeList.isEmpty()) {
                mParameters.setPreviewSize(mSupportedPreSizeList.get(mSupportedPreSizeList.size() - 1).width,
                        mSupportedPreSizeList.get(mSupportedPreSizeList.size() - 1).height);
            }
            Camera.Size size = CameraUtil.getInstance().getPropSizeForHeight(mParameters.getSupportedPictureSizes(), 800);
            mParameters.setPictureSize(size.width, size.height);
            // Keeps the picture's aspect at screen width, because the sensor's width becomes
            // portrait height after rotation. For example, a 1920x1080 picture on a screen 1080 px
            // wide gives 1080*1920/1080 = 1920.
            picHeight = (screenWidth * size.width) / size.height;
            setParameters();
        }
    }

    /**
     * 设置相机参数
     */
    private void setParameters() {
        if (mCamera != null && mParameters != null) {
            mCamera.setParameters(mParameters);
        }
    }

    /**
     * @return 相机对象的参数
     */
    private Camera.Parameters getParameters() {
        return mCamera != null ? mCamera.getParameters() : null;
    }

    /**
     * @return 相机预览尺寸
     */
    private List<Camera.Size> getSupportedPreviewSizes(Camera.Parameters params) {
        if (params == null) {
            return null;
        }
        // Rebuilds the field as a side effect as well as returning it, keeping only sizes within
        // 0.1 of 1.777.
        mSupportedPreSizeList = new ArrayList<>();
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            if (equalsRate(size, 1.777f)) {
                mSupportedPreSizeList.add(size);
            }
        }
        return mSupportedPreSizeList;
    }

    /**
     * @return 相机拍照尺寸
     */
    private List<Camera.Size> getSupportedPictureSizes(Camera.Parameters params) {
        if (params == null) {
            return null;
        }
        mSupportedPicSizeList = new ArrayList<>();
        for (Camera.Size size : params.getSupportedPictureSizes()) {
            if (equalsRate(size, 1.777f)) {
                mSupportedPicSizeList.add(size);
            }
        }
        return mSupportedPicSizeList;
    }

    /**
     * @param s     预览宽度和高度
     * @param rate  代比例
     * @return 是否16:9
     */
    private boolean equalsRate(Camera.Size s, float rate) {
        // Divides width by height, so camera sizes are read as landscape. For example, 1280x720
        // gives 1.778 and is kept, 854x480 gives 1.779 and is kept, and 800x480 gives 1.667, off
        // by 0.11, and is rejected.
        if (Math.abs(s.width / (float) s.height - rate) <= 0.1f) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param id 打开相机
     */
    private void openCamera(int id) {
        try {
            // A held camera is kept, so switching lenses needs closeCamera first. An open failure
            // is only logged and leaves mCamera null.
            if (mCamera == null) {
                mCamera = Camera.open(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 闪光动画
     */
    private void setAnimAlpha(View view) {
        // Fades the clicked button in over 200 ms. It also shows viewBody for the alpha_camera
        // animation, and the listener hides it again when that animation ends.
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(200);
        view.startAnimation(anim);
        viewBody.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_camera);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewBody.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewBody.startAnimation(animation);
    }


    /**
     * 切换闪光灯
     */
    private void switchFlash() {
        // The torch is refused on the front lens, id 1. flashMode only takes 0 and 2, so the
        // switch toggles between them.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            ToastUtils.show(this, "请切换为后置摄像头开启闪光灯");
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        switch (flashMode) {
            case 0:
                closeFlash(parameters, 2, Camera.Parameters.FLASH_MODE_TORCH,
                        R.drawable.ic_camera_flash_on);
                break;
            case 2:
                closeFlash(parameters, 0, Camera.Parameters.FLASH_MODE_OFF,
                        R.drawable.ic_camera_flash_off);
                break;
        }
    }

    /**
     * 设置闪光灯模式
     */
    private void closeFlash(Camera.Parameters parameters, int flashModeOn, String flashModeOff, int drawable) {
        // flashModeOn receives the new flashMode code, 0 or 2. flashModeOff receives the Camera
        // flash mode string, either OFF or TORCH, and is used for turning the light on as well as
        // off.
        flashMode = flashModeOn;
        parameters.setFlashMode(flashModeOff);
        mCamera.setParameters(parameters);
        flashLight.setImageResource(drawable);
    }

    /**
     * 切换前后置摄像头
     */
    public void switchCamera() {
        // Runs only with two or more cameras and toggles between ids 0 and 1. It fully releases
        // the current camera, resets the flash state and icon to off, then repeats the onResume
        // sequence.
        if (mCameraNum > 1) {
            mCameraId = mCameraId == 0 ? 1 : 0;
            stopPreview();
            closeCamera();
            flashMode = 0;
            flashLight.setImageResource(R.drawable.ic_camera_flash_off);
            requestCamera(mCameraId);
            initSizeList();
            initParameters();
            setDisplayOrientation(90);
            setPreviewTexture(mTextureView.getSurfaceTexture());
            startPreview();
        }

    }

    /**
     * 拍照
     */
    private void takePicture(View view) {
        // No raw callback is passed. The shutter callback plays the flash animation, and
        // mPictureCallback receives the JPEG bytes.
        mCamera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                // 闪动动画效果
                setAnimAlpha(view);
            }
        }, null, mPictureCallback);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the photo browser is handled. Its list replaces photoPathList, and
        // an empty or missing list resets the bottom bar to the empty state.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == BrowsePhotoActivity.CAMERA_CODE) {
            if (data == null) {
                return;
            }
            photoPathList = data.getStringArrayListExtra(PHOTOS);
            if (!ListUtils.isEmpty(photoPathList)) {
                setRefreshData(photoPathList.get(0));
            } else {
                HideBottomView();
            }
        }

    }

    /**
     * @param data 拍摄图片byte[]
     * @return 图片存储地址
     */
    @NonNull
    private String saveJpegFile(byte[] data) {
        // Decodes the bytes and rotates them for the current lens through CameraUtil. The result
        // is scaled to screenWidth x picHeight and written as a JPEG named by the current
        // millisecond time, under the app's external DCIM directory.
        Bitmap takePhoto = BitmapFactory.decodeByteArray(data, 0, data.length);
        //设置拍照后的图片跟随手机旋转而旋转
        Bitmap rotateBitmap = CameraUtil.getInstance().setTakePictureOrientation(mCameraId, takePhoto);
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(rotateBitmap, screenWidth, picHeight, true);
        String path = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + System.currentTimeMillis() + ".jpeg";
        BitmapUtils.saveJPGE_After(this, scaleBitmap, path, 100);
        // The path is prepended only when decoding produced a bitmap and fewer than nine paths
        // exist; it is returned either way.
        if (takePhoto != null) {
            if (photoPathList.size() < 9){
                photoPathList.add(0, path);
            }

            // Recycling right after the write releases pixel memory without waiting for garbage
            // collection.
            if (!takePhoto.isRecycled()) {
                takePhoto.recycle();
            }
        }
        if (!scaleBitmap.isRecycled()) {
            scaleBitmap.recycle();
        }
        return path;

    }

    /**
     * 刷新选中图片数据
     */
    private void setRefreshData(String path) {
        ivShowPhoto.setImageURI(Uri.parse(path));
        // The counter shows the list size over the fixed cap of nine; for example, 3 paths show
        // "3/9".
        tvPhotoNum.setText(String.format(Locale.CHINESE, "%d/9", photoPathList.size()));
    }

    /**
     * 展示底部UI
     */
    private void showBottomView() {
        cslBg.setBackground(getResources().getDrawable(R.drawable.shape_camera_black_bg));
        tvShowPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部UI
     */
    private void HideBottomView() {
        // Resets the bottom bar to its empty state. The return button becomes INVISIBLE rather
        // than GONE because mPictureCallback checks for INVISIBLE.
        ivShowPhoto.setImageURI(null);
        cslBg.setBackgroundColor(0);
        tvShowPhoto.setVisibility(View.INVISIBLE);
        tvPhotoNum.setText("");
    }

    /**
     * 开始预览
     */
    private void startPreview() {
        if (mCamera != null) {
            mCamera.setErrorCallback(mErrorCallback);
            mCamera.startPreview();
            // This is what re-enables the shutter button after each capture.
            isView = true;
        }
    }

    /**
     * 停止预览
     */
    private void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 释放/关闭相机
     */
    private void closeCamera() {
        if (mCamera != null) {
            // The error callback is cleared before release, and mCamera is nulled so openCamera
            // will open a camera again.
            mCamera.setErrorCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * @param degrees 设置相机旋转角度
     */
    private void setDisplayOrientation(final int degrees) {
        if (mCamera != null) {
            // Always called with 90 here, which turns the landscape sensor image upright on a
            // portrait screen.
            mCamera.setDisplayOrientation(degrees);
        }
    }

    /**
     * @param mSurfaceTexture 设置相机预览控件
     */
    private void setPreviewTexture(SurfaceTexture mSurfaceTexture) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(mSurfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Covers a surface that appears after onResume has already run. It then runs one autofocus
        // pass. Once that pass reports success, it cancels it and sets a focus mode: plain auto
        // for one device model, continuous-picture for every other model.
        setPreviewTexture(surface);
        setDisplayOrientation(90);
        startPreview();
        if (mCamera != null) {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    camera.cancelAutoFocus();//停止对焦
                    if (success) {
                        Camera.Parameters parameters = camera.getParameters();//获取相机参数
                        if (Build.MODEL.equals("KORIDY H30")) {
                            // 该机型使用自动对焦
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                            camera.setParameters(parameters);//设置相机参数
                        } else {
                            // 其他机型使用拍照持续对焦
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            camera.setParameters(parameters);//设置相机参数
                        }

                    }
                }
            });
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 检测当前设备是否包含相机
     *
     * @param context Context
     * @return true 有 false 没有
     */
    private boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 拍照的回调
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Clears isView again so clicks are ignored until preview restarts at the end.
            isView = false;
            // 保存照片到sd卡
            String s = saveJpegFile(data);

            // 底部UI隐藏时变为可见
            if (tvShowPhoto.getVisibility() == View.INVISIBLE) {
                showBottomView();
            }
            // 显示最新的照片
            if (photoPathList.size() <= 9) {
                setRefreshData(s);
            }
            // Preview must be restarted here because the camera stops it after taking a picture.
            startPreview();

        }
    };


    private Camera.ErrorCallback mErrorCallback = new Camera.ErrorCallback() {
        @Override
        public void onError(int error, Camera camera) {
            // Only the server-died error is handled, by killing the app's process; other error
            // codes are ignored.
            if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    /**
     * 开启CameraActivity
     */
    public static void startMe(Activity activity, ArrayList<String> list, int code) {
        // The list may be empty. The result arrives in the caller's onActivityResult with the
        // request code given here, under the PHOTOS key.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putStringArrayListExtra(PHOTOS, list);
        activity.startActivityForResult(intent, code);
    }


}
