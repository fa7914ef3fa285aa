/*
 * Privacy settings screen. For location, camera, album and storage it shows whether the app holds
 * the matching permissions, and turns a quoted title inside each tip text into a link to the
 * privacy policy page. initView sets each arrow label from a PermissionManager check, then builds
 * the coloured clickable spans with setClickListener, which open Html5Activity through showH5.
 * Tapping any arrow opens the system details page for this app. The labels are computed only in
 * initView, so they show the state at the time it ran.
 */
package com.eldatia.oa.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldatia.common.app_manager.PermissionManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.module.h5.Html5Activity;
import com.torsanix.utils.ext.AppTools;

public class PermissionActivity extends BasicActivity {

    /**
     * Each array is passed whole to PermissionManager.lacksPermissions by getPermissionState, so a
     * row covers every permission in its array together.
     */
    private static final String[] CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA};
    private static final String[] PHONE_STATE_PERMISSION = new String[]{Manifest.permission.READ_PHONE_STATE};
    private static final String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] WRITE_EXTERNAL_STORAGE_PREMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] RECORD_AUDIO_PREMISSION = new String[]{Manifest.permission.RECORD_AUDIO};
    private static final String[] BLUETOOTH_PREMISSION = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    private static final String[] CONTACTS_PREMISSION = new String[]{Manifest.permission.READ_CONTACTS};

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.forgetZhifu)
    TextView mForgetZhifu;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.iv_right2)
    ImageView mIvRight2;
    @BindView(R.id.tv_camera)
    TextView mTvCamera;
    @BindView(R.id.tv_camera_sub)
    TextView mTvCameraSub;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_location_sub)
    TextView mTvLocationSub;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.tv_storage_sub)
    TextView mTvStorageSub;
    @BindView(R.id.tv_audio)
    TextView mTvAudio;
    @BindView(R.id.tv_audio_sub)
    TextView mTvAudioSub;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_album_sub)
    TextView tvAlbumSub;

    ///////////////////////////////////////箭头TextView
    @BindView(R.id.tv_camera_arrow)
    TextView mTvCameraArrow;
    @BindView(R.id.tv_location_arrow)
    TextView mTvLocationArrow;
    @BindView(R.id.tv_storage_arrow)
    TextView mTvStorageArrow;
    @BindView(R.id.tv_audio_arrow)
    TextView mTvAudioArrow;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.tv_album_arrow)
    TextView tvAlbumArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_permission);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void initView() {
        setTitle("隐私设置");

        getPermissionState(mTvLocationArrow, LOCATION_PERMISSION);
        getPermissionState(mTvCameraArrow, CAMERA_PERMISSION);
        // The album and storage rows use the same storage permission pair, so their labels always
        // agree.
        getPermissionState(tvAlbumArrow, WRITE_EXTERNAL_STORAGE_PREMISSION);
        getPermissionState(mTvStorageArrow, WRITE_EXTERNAL_STORAGE_PREMISSION);


        // The quoted title must appear word for word in the tip string, because only that
        // substring becomes the link.
        setClickListener(mTvLocationSub, getString(R.string.location_tips), "《位置信息》", new OnClickEvent() {

            @Override
            public void onClickPosition() {
                showH5();
            }
        });

        setClickListener(mTvCameraSub, getString(R.string.camera_tips), "《访问相机》", new OnClickEvent() {

            @Override
            public void onClickPosition() {
                showH5();
            }
        });

        setClickListener(mTvStorageSub, getString(R.string.storage_tips), "《手机存储信息》", new OnClickEvent() {

            @Override
            public void onClickPosition() {
                showH5();
            }
        });

        setClickListener(tvAlbumSub, getString(R.string.album_tips), "《图片与视频》", new OnClickEvent() {

            @Override
            public void onClickPosition() {
                showH5();
            }
        });
    }

    private void showH5() {
        // Adds a #table fragment to the policy address so the page opens at that anchor.
        Html5Activity.startMe(this, "示例OA隐私政策", OAInterfaceValues.PrivacyPolicy.PRIVACY_POLICY + "#table");
    }

    private void getPermissionState(TextView textView, String[] permissions) {
        // If AppTools reports a version below Marshmallow, where permissions are granted at
        // install, the label always reads as enabled ("已开启 >").
        if (AppTools.isMarshmallowOrHigher()) {
            // Missing permissions give the "go to settings" label ("去设置 >"); otherwise the label
            // reads as enabled.
            if (PermissionManager.getInstance().lacksPermissions(permissions)) {
                textView.setText("去设置 >");
            } else {
                textView.setText("已开启 >");
            }
        } else {
            textView.setText("已开启 >");

        }

    }

    private void goSetting() {
        // The package URI built from getPackageName makes settings open this app's own details
        // page, where the user can grant or revoke permissions.
        Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        myIntent.setData(uri);
        // A device without that settings screen makes startActivity throw; the catch logs the
        // trace instead of crashing.
        try {
            startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PermissionActivity.class));
    }



    @OnClick({R.id.tv_camera_arrow, R.id.tv_location_arrow, R.id.tv_storage_arrow, R.id.tv_audio_arrow, R.id.tv_album_arrow})
    public void onViewClicked(View view) {
        // All five arrow ids go to the same settings page.
        switch (view.getId()) {
            case R.id.tv_camera_arrow:
            case R.id.tv_location_arrow:
            case R.id.tv_storage_arrow:
            case R.id.tv_audio_arrow:
            case R.id.tv_album_arrow:
                goSetting();
                break;
        }
    }

    private void setClickListener(TextView textView, String text, final String needClick, final OnClickEvent listener) {
        // If the view, text or phrase is missing, the method returns and the view keeps the text
        // it had.
        if (textView == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(needClick)) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        // Worked case: text "ab《x》cd" with phrase "《x》" gives start 2 and end 2+3=5, so characters
        // 2 to 4 are styled. Only the first match is used. An absent phrase gives start -1, which
        // setSpan rejects, so callers must pass a phrase that is in the text.
        int startIndex = text.indexOf(needClick);
        int endIndex = startIndex + needClick.length();
        //超链接形式的Span
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF1100ff"));
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the span. The
        // colour span and the click span share one range, so the coloured part is exactly the
        // clickable part.
        style.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                // The clicked view is tagged with the phrase before the callback runs, so code
                // that reads the tag can tell which link fired.
                tv.setTag(needClick);
                listener.onClickPosition();
            }
        };

        style.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod paints a highlight behind a pressed link, and a transparent highlight
        // hides it.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // A ClickableSpan receives taps only when the TextView has a movement method like this
        // one.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
    }

    /**
     * Callback for a link tap. It carries no data, so each caller gives its own action.
     */
    interface OnClickEvent {

        void onClickPosition();
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setListener() {

    }
}
