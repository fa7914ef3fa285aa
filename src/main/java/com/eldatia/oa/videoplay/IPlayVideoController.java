package com.eldatia.oa.videoplay;

/**
 * What the screen holding a video view asks of it.
 */
public interface IPlayVideoController {

    /** Pauses from outside, keeping whether the user had started the video. */
    void pause();

    /** Resumes from outside a video the user had started. */
    void start();

    void stopPlayback();

    void setPlayAndPauseListener(PlayViewActionListener playViewActionListener);

    void getStartPos();
}
