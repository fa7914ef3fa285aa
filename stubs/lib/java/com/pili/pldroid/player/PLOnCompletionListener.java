/* Stand-in for the PLDroid video player SDK (a renderer, not served): the end-of-file callback of PLVideoView. */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
