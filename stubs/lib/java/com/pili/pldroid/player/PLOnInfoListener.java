/* Stand-in for the PLDroid video player SDK (a renderer, not served): the info callback of PLVideoView. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    /** what 3: the first frame is rendered. */
    void onInfo(int what, int extra);
}
