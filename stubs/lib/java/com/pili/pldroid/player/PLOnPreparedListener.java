/* Stand-in for the PLDroid video player SDK (a renderer, not served): the prepared callback of PLVideoView. */
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
