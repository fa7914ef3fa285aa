/*
 * Builds the seek bar and expand text in code and acts as the player's controller: the player is
 * set through setMediaPlayer, and show and hide are called from outside or by the seek bar itself.
 * show moves the seek bar to the current position and starts a delayed hide, which a later show
 * restarts and a drag cancels. A drag seeks the player while moving and restarts the timer when
 * released. The owner learns of showing, hiding, release and expand only through its four
 * listeners.
 */
package com.eldatia.oa.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * The bar under a video: a seek bar over the video's length and an expand button. Shown, it hides
 * itself after three seconds; its listeners hear it shown and hidden, the seek bar dragged and the
 * expand button tapped.
 */
public class MediaController extends LinearLayout implements IMediaController {

    /**
     * Delay before the bar hides itself, in milliseconds as postDelayed takes it.
     */
    private static final int SHOW_TIME = 3000;

    private final SeekBar mSeekBar;
    private final TextView mExpand;
    private MediaPlayerControl mPlayer;
    private OnShownListener mOnShownListener;
    private OnHiddenListener mOnHiddenListener;
    private OnSeekBarChangeListener mSeekBarChangeListener;
    private OnActionListener mOnActionListener;
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending hide.
     */
    private final Runnable mHide = this::hide;

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSeekBar = new SeekBar(context);
        // Zero width with weight 1 lets the seek bar take all the space the expand text leaves.
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mExpand = new TextView(context);
        addView(mExpand);
        mExpand.setOnClickListener(v -> {
            if (mOnActionListener != null) {
                mOnActionListener.onExpand();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null) {
                    // Only user drags seek. For example, duration 60000 and progress 25 of max 100
                    // seek to 15000. Progress set by show has fromUser false, so it does not seek
                    // back.
                    mPlayer.seekTo(mPlayer.getDuration() * progress / seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar stays up while the finger is on the seek bar.
                removeCallbacks(mHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mSeekBarChangeListener != null) {
                    mSeekBarChangeListener.onSeekBarChanged();
                }
                // show restarts the three-second timer and refreshes the bar from the player's
                // position.
                show();
            }
        });
        // The button starts with the small-view label.
        setIsExpand(false);
    }

    /** The button reads "全屏" in the small view and "退出" in the expanded one. */
    public void setIsExpand(boolean expand) {
        mExpand.setText(expand ? "退出" : "全屏");
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show() {
        // The position is mapped only when the duration is positive. For example, position 30000
        // of 60000 with max 100 gives progress 50.
        if (mPlayer != null && mPlayer.getDuration() > 0) {
            mSeekBar.setProgress((int) (mSeekBar.getMax() * mPlayer.getCurrentPosition() / mPlayer.getDuration()));
        }
        setVisibility(VISIBLE);
        if (mOnShownListener != null) {
            mOnShownListener.onShown();
        }
        // Removing first leaves at most one pending hide, so repeated shows push the deadline out
        // instead of stacking.
        removeCallbacks(mHide);
        postDelayed(mHide, SHOW_TIME);
    }

    @Override
    public void hide() {
        // hide also cancels any pending auto-hide, so a manual hide is not followed by a second
        // onHidden.
        removeCallbacks(mHide);
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
        if (mOnHiddenListener != null) {
            mOnHiddenListener.onHidden();
        }
    }

    @Override
    public boolean isShowing() {
        // Showing means VISIBLE; hide sets INVISIBLE.
        return getVisibility() == VISIBLE;
    }

    public void setOnShownListener(OnShownListener listener) {
        mOnShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        mOnHiddenListener = listener;
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mSeekBarChangeListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    /** The user let go of the seek bar at a new place. */
    public interface OnSeekBarChangeListener {
        void onSeekBarChanged();
    }

    /** The user tapped the expand button. */
    public interface OnActionListener {
        void onExpand();
    }
}
