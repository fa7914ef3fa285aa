package com.torsanix.ui.wheel;

/**
 * Told when the user starts dragging a wheel and when it has come to rest.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
