/* Stand-in for the PLDroid video player SDK (a renderer, not served): the controller a PLVideoView drives. */
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    /** What the controller may ask of the player. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();
    }

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();
}
