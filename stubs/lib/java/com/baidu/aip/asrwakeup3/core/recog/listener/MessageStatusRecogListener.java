/*
 * Stand-in for the speech vendor demo's status listener (Baidu ASR): hands each recogniser state to
 * the app's Handler as a message whose what is the state (IStatus) and whose obj is its text.
 */
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;
import android.os.Message;

public class MessageStatusRecogListener {
    private final Handler mHandler;

    public MessageStatusRecogListener(Handler handler) {
        mHandler = handler;
    }

    public void onStatus(int status, String text) {
        Message.obtain(mHandler, status, text).sendToTarget();
    }
}
