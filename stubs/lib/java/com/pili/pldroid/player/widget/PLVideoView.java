/*
 * Stand-in for the PLDroid video player SDK (a renderer, not served): PLVideoView hands on to
 * android.widget.VideoView, which it holds as its surface.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;

/**
 * Wraps a platform VideoView that fills this frame, relaying its events to the PL listeners and
 * tracking PlayerState itself from those events and from the play calls; the start-position option
 * becomes a seek once prepared.
 */
public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private final VideoView mVideo;
    private PlayerState mState = PlayerState.IDLE;
    private AVOptions mOptions = new AVOptions();
    private View mBuffering;
    private View mCover;
    private boolean mLooping;
    private PLOnPreparedListener mOnPrepared;
    private PLOnInfoListener mOnInfo;
    private PLOnCompletionListener mOnCompletion;
    private PLOnErrorListener mOnError;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideo = new VideoView(context);
        addView(mVideo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideo.setOnPreparedListener(mp -> {
            mState = PlayerState.PREPARED;
            mp.setLooping(mLooping);
            int start = mOptions.getInteger("start-position", 0);
            if (start > 0) {
                mVideo.seekTo(start);
            }
            show(mBuffering, false);
            if (mOnPrepared != null) {
                // The prepared time passed here is always 0, whereas the PLDroid player reports
                // how long preparing took.
                mOnPrepared.onPrepared(0);
            }
        });
        mVideo.setOnInfoListener((mp, what, extra) -> {
            if (what == 3) {
                show(mCover, false);
            }
            if (mOnInfo != null) {
                mOnInfo.onInfo(what, extra);
            }
            return true;
        });
        mVideo.setOnCompletionListener(mp -> {
            mState = PlayerState.COMPLETED;
            if (mOnCompletion != null) {
                mOnCompletion.onCompletion();
            }
        });
        mVideo.setOnErrorListener((mp, what, extra) -> {
            mState = PlayerState.ERROR;
            return mOnError != null && mOnError.onError(what);
        });
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setVideoPath(String path) {
        mState = PlayerState.PREPARING;
        show(mBuffering, true);
        mVideo.setVideoURI(Uri.parse(path));
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    public void setBufferingIndicator(View view) {
        mBuffering = view;
    }

    public void setCoverView(View view) {
        mCover = view;
    }

    /** The picture keeps the view's size here. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setScreenOnWhilePlaying(boolean on) {
        setKeepScreenOn(on);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPrepared = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfo = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletion = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnError = listener;
    }

    public void setMediaController(IMediaController controller) {
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public SurfaceView getSurfaceView() {
        return mVideo;
    }

    @Override
    public void start() {
        mState = PlayerState.PLAYING;
        mVideo.start();
    }

    @Override
    public void pause() {
        mState = PlayerState.PAUSED;
        mVideo.pause();
    }

    public void stopPlayback() {
        mState = PlayerState.IDLE;
        mVideo.stopPlayback();
    }

    @Override
    public long getDuration() {
        return mVideo.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mVideo.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        mVideo.seekTo((int) position);
    }

    @Override
    public boolean isPlaying() {
        return mVideo.isPlaying();
    }
}
