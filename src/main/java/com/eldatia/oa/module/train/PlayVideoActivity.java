/*
 * Video player opened for a result: stareMeForresult passes a URL and start position,
 * getDataFromIntent reads them, and bindData loads the URI. After 500 ms bindData either starts
 * playback or seeks to the saved position. Once the player is prepared, a seek-complete listener
 * starts playback after any seek. Closing returns the current position as a RESULT_OK extra so the
 * caller can resume from there. bindData relies on videoUrl and videoPosition already being filled
 * from the intent.
 */
package com.eldatia.oa.module.train;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.train.widget.FullScreenVideoView;

public class PlayVideoActivity extends BasicActivity {
    /**
     * Request code the caller matches in onActivityResult to read the returned videoPosition.
     */
    public static final int PLAYVIDEOPOSITION = 888;
    @BindView(R.id.videoview)
    FullScreenVideoView videoview;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.img_close)
    ImageView imgClose;
    private String videoUrl;
    /**
     * Start offset handed to seekTo; 0 means start from the beginning without seeking.
     */
    private int videoPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter: this screen drives the player directly.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        videoUrl = intent.getStringExtra("videoUrl");
        videoPosition = intent.getIntExtra("videoPosition", 0);
    }

    @Override
    public void bindData() {
        // An empty or missing URL skips loading entirely, so neither the spinner nor the player is
        // touched.
        if (!TextUtils.isEmpty(videoUrl)) {
            loading.setVisibility(View.VISIBLE);
            videoview.setVideoURI(Uri.parse(videoUrl));
            // A nonzero position only seeks here, and playback then begins from the seek-complete
            // listener set in onPrepared. For example, position 12000 seeks to 12000, and the
            // video starts when that seek finishes.
            videoview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoPosition==0) {
                        videoview.start();//开始播放
                    } else {
                        videoview.seekTo(videoPosition);
                    }

                }
            },500);
        }
    }

    @Override
    public void setListener() {
        MediaController mc = new MediaController(this);
        videoview.setMediaController(mc);//设置MediaController为videoView提供的控制器
        mc.show();
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//准备完成
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The spinner is hidden once the media is prepared. The seek-complete listener is
                // installed on the prepared player, which is what starts a resumed position
                // playing.
                loading.setVisibility(View.GONE);
                //重置进度后开始播放
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        videoview.start();
                    }
                });
            }
        });
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showToast("播放完成");
            }
        });
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The current position goes back to the caller, which can pass it into stareMeForresult
        // again to resume.
        intent.putExtra("videoPosition", videoview.getCurrentPosition());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Takes an Activity so the result returns to it under PLAYVIDEOPOSITION.
     */
    public static void stareMeForresult(Activity mContext, String videoUrl, int videoPosition) {
        Intent intent = new Intent(mContext, PlayVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoPosition", videoPosition);
        mContext.startActivityForResult(intent, PLAYVIDEOPOSITION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a binding that never ran; stopPlayback releases the player when
        // the screen is destroyed.
        if (videoview != null)
            videoview.stopPlayback();
    }
}
