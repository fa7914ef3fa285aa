/*
 * Stand-in for the pull-to-refresh library's ILoadingLayout (com.lee.pullrefresh.ui): the states a
 * loading layout (header or footer) can be in, and the calls to set and read that state.
 */
package com.lee.pullrefresh.ui;

public interface ILoadingLayout {

    enum State {
        /** Idle: the footer shows its hint text. */
        RESET,
        /** Loading: the footer shows "加载中...". */
        REFRESHING,
        /** Nothing more to load: the footer shows the no-more-data message. */
        NO_MORE_DATA
    }

    void setState(State state);

    State getState();
}
