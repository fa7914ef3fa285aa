/* Stand-in for the PLDroid video player SDK (a renderer, not served): the error callback of PLVideoView. */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    /** True when handled; false lets the view report completion. */
    boolean onError(int errorCode);
}
