package com.eldatia.oa.videoplay;

/**
 * Told of the user's actions on a video view: back, expand (with where the video is) and
 * playing or paused.
 */
public interface PlayViewActionListener {

    void clickBack();

    void clickExpand(PlayVideoView view, String videoPath, long position, boolean playing);

    void playState(boolean playing);
}
