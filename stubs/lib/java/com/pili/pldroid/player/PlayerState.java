/* Stand-in for the PLDroid video player SDK (a renderer, not served): the states PLVideoView reports. */
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR
}
