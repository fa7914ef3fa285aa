/*
 * Wraps a PLVideoView in a FrameLayout with a loading indicator, a cover image, a play/pause
 * button, a back label and a MediaController, and passes user actions on to a
 * PlayViewActionListener. init() inflates the layout, builds player options from startPos and
 * wires every player, controller and surface callback. userPlay records whether the user wants
 * playback: start() resumes only when it is true, while completion and the pause button clear it.
 * mPrepared and mSurfaceDestroyed are set from player and surface callbacks and decide whether the
 * cover, the loading view or the play button is shown.
 */
package com.eldatia.oa.videoplay;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoView;
import com.eldatia.oa.R;
import com.torsanix.utils.LogUtil;

public class PlayVideoView extends FrameLayout implements IPlayVideoController {
    private PLVideoView mVideoView;
    private View loadingView;
    private MediaController mMediaController;
    private PlayViewActionListener mPlayViewActionListener;
    private ImageView mPauseAndStart;
    private TextView mTvVideoBack;
    // 视频播放的路径
    private String mVideoPath;
    private long startPos;
    private SimpleDraweeView mCoverView;
    private String mCoverPath;
    private boolean isExpand;
    // 准备完成
    private boolean mPrepared;
    // surface 已销毁
    private boolean mSurfaceDestroyed;
    // 手动播放和手动暂停
    private boolean userPlay;

    /**
     * startPos and isExpand are stored before init() runs, because init() reads both: startPos
     * goes into the player options and isExpand goes to the controller.
     */
    public  PlayVideoView(Context context, long startPos, boolean isExpand){
        super(context);
        this.startPos = startPos;
        this.isExpand = isExpand;
        init();
    }


//播放的路径
    public void setmVideoPath(String videoPath) {
        // The path is kept so that onCompletion can reload the same source and the expand action
        // can hand it on.
        mVideoPath = videoPath;
        // 设置视频播放的路径
        mVideoView.setVideoPath(videoPath);
    }

    private void init() {
        View.inflate(getContext(), R.layout.pl_video_view, this);
        //背景色
        setBackgroundColor(Color.BLACK);
        mVideoView = (PLVideoView) findViewById(R.id.VideoView);

        loadingView = findViewById(R.id.loading);
        mVideoView.setBufferingIndicator(loadingView);
        mCoverView = findViewById(R.id.cover_view);
        mVideoView.setCoverView(mCoverView);

        mTvVideoBack = (TextView) findViewById(R.id.video_back);
        mTvVideoBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPlayViewActionListener != null ){
                    mPlayViewActionListener.clickBack();
                }
            }
        });
        mPauseAndStart = (ImageView) findViewById(R.id.puse_and_start);
        mPauseAndStart.setOnClickListener(mPauseAndStartListener);
        // 配置项
        AVOptions options = new AVOptions();
        // 解码方式:
        // 1 -> 硬解
        // 0 -> 软解
        options.setInteger("mediacodec", 1);
        // 超时时间, 单位毫秒
        options.setInteger("timeout", 10 * 1000);
        // 是否开启直播优化, 1 -> 开启 0 -> 关闭
        options.setInteger("live-streaming", 0);
        // 开播前的起始位置
        options.setInteger("start-position", (int) (startPos * 1000));
        // The start-position option receives startPos multiplied by 1000 and cast to int, so a
        // startPos of 12 becomes 12000.
        mVideoView.setAVOptions(options);
        // 设置视频画面的显示模式
        mVideoView.setDisplayAspectRatio(1);
        //OnCompletionListener (listener-只是当媒体文件读取完（但不一定播完）时被回调
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        //设置错误监听
        mVideoView.setOnErrorListener(mOnErrorListener);
        //准备完成
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                LogUtil.d("chg", " 准备完成");
                // Later steps read this flag. While it is false, onHidden keeps the play button
                // visible, and start() and the play button show the loading view instead of hiding
                // the cover.
                mPrepared = true;
                loadingView.setVisibility(View.GONE);
            }
        });

        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int buffer) {
                //开始渲染画面时调用
                if (i == 3) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
        mVideoView.setScreenOnWhilePlaying(true);
        mVideoView.setLooping(false);

        mMediaController = (MediaController) findViewById(R.id.media_controller);
        mMediaController.setIsExpand(isExpand);
        // When the player is idle or not yet prepared, the play button stays visible so the user
        // can still start playback. The back label is hidden in every case.
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                // 非空闲并且准备好了、播放按钮才隐藏
                if ((mVideoView.getPlayerState() != PlayerState.IDLE) && mPrepared) {
                    mPauseAndStart.setVisibility(INVISIBLE);
                }
                mTvVideoBack.setVisibility(INVISIBLE);
            }
        });
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                mPauseAndStart.setVisibility(VISIBLE);
                // The back label is shown only in expanded mode, matching setExpand.
                if(isExpand){
                    mTvVideoBack.setVisibility(VISIBLE);
                }
            }
        });
        mMediaController.setSeekBarChangeListener(()->{
            // 拖动进度条
            if (!mVideoView.isPlaying()) {
                // Dragging the seek bar while paused counts as a user start, so userPlay and the
                // selected button state stay consistent with playback.
                userPlay = true;
                mPauseAndStart.setSelected(true);
                mVideoView.start();
            }
        });
        mVideoView.setMediaController(mMediaController);
        //动作事件监听
        mMediaController.setOnActionListener(() -> {
            if (null != mPlayViewActionListener) {
                // Passes the current position and playing state so the receiver can continue from
                // the same point.
                mPlayViewActionListener.clickExpand(PlayVideoView.this, mVideoPath, mVideoView.getCurrentPosition(), mVideoView.isPlaying());
            }
        });

        // surface 重建时, 未手动播放则重新显示封面和播放按钮
        mVideoView.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The view changes only when the surface is created after a destroy, so the first
                // creation leaves it untouched.
                if (mSurfaceDestroyed) {
                    mSurfaceDestroyed = false;
                    // When the surface is rebuilt and the user had not started playback, the cover
                    // and play button appear again.
                    if (!userPlay) {
                        mCoverView.setVisibility(VISIBLE);
                        mPauseAndStart.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // surfaceCreated reads this flag and then clears it.
                mSurfaceDestroyed = true;
            }
        });
    }

    /**
     * 被动暂停
     */
    @Override
    public void pause() {
        // userPlay is left unchanged, so a later passive start() resumes playback the user had
        // begun.
        mVideoView.pause();
        mPauseAndStart.setSelected(false);
        if (null != mPlayViewActionListener) {
            mPlayViewActionListener.playState(false);
        }
    }

    /**
     * 被动开始
     */
    @Override
    public void start() {
        mMediaController.show();
        // When the user never started playback, start() only shows the controller and does not
        // start the player.
        if (userPlay) {
            mVideoView.start();
            mPauseAndStart.setSelected(true);
            if (null != mPlayViewActionListener) {
                mPlayViewActionListener.playState(true);
            }

            // Until the player is prepared the cover stays up and the loading view is shown in its
            // place.
            if (mPrepared) {
                mCoverView.setVisibility(GONE);
            } else {
                loadingView.setVisibility(VISIBLE);
            }
        }
    }

    public boolean isUserPlay() {
        return userPlay;
    }

    public void setUserPlay(boolean userPlay) {
        this.userPlay = userPlay;
    }

    /**
     * 停止播放
     */
    @Override
    public void stopPlayback() {
        mVideoView.stopPlayback();
    }

    /**
     * 播放与暂停监听
     */
    @Override
    public void setPlayAndPauseListener(PlayViewActionListener playViewActionListener) {
        this.mPlayViewActionListener = playViewActionListener;
    }


    @Override
    public void getStartPos() {
        mVideoView.getCurrentPosition();
    }

    public void upDateUI() {


    }

    public void setCoverViewParams(FrameLayout.LayoutParams params) {
        mCoverView.setLayoutParams(params);
    }

    //有没有展开
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        this.isExpand = expand;
        // The controller gets the new mode, and the back label follows it directly instead of
        // waiting for a show or hide.
        mMediaController.setIsExpand(isExpand);
        if(isExpand){
            mTvVideoBack.setVisibility(VISIBLE);
        }else{
            mTvVideoBack.setVisibility(INVISIBLE);
        }
    }

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // Only code -3 returns false, which per the comment below leads to onCompletion. Every
            // other code is reported as handled.
            boolean flag = true;
            switch (errorCode) {
                case -3:
                    // IO Error!
                    Log.d("play","IO Error!");
                    flag = false;
                    break;
            }
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return flag;
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            mPauseAndStart.setVisibility(VISIBLE);
            mPauseAndStart.setSelected(false);
            // Clearing userPlay stops a later passive start() from resuming. Resetting the path
            // and seeking to 0 makes the next press play from the beginning.
            userPlay = false;
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.seekTo(0);
        }
    };

    private OnClickListener mPauseAndStartListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button's selected state stands for "playing". Pressing it while selected pauses,
            // clears userPlay and hides the loading view. Pressing it otherwise starts playback,
            // sets userPlay and shows the loading view when the player is not yet prepared.
            if (mPauseAndStart.isSelected()) {
                mPauseAndStart.setSelected(false);
                mVideoView.pause();
                if (null != mPlayViewActionListener) {
                    mPlayViewActionListener.playState(false);
                }
                userPlay = false;
                loadingView.setVisibility(GONE);
            } else {
                mPauseAndStart.setSelected(true);
                mVideoView.start();
                if (null != mPlayViewActionListener) {
                    mPlayViewActionListener.playState(true);
                }
                userPlay = true;
                if (mPrepared) {
                } else {
                    loadingView.setVisibility(VISIBLE);
                }
            }
        }
    };


}
