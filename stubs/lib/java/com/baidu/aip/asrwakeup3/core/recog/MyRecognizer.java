/*
 * Stand-in for the speech vendor demo's recogniser (Baidu ASR: a microphone and the vendor's
 * recognition server). It hears the text that the system property "standin.asr.text" gives: when
 * started it reports ready, speaking and that text as a final result, and keeps listening until it
 * is stopped, when it reports the end of the long speech and goes idle. With no text set it hears
 * nothing and reports an error, then idle.
 */
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;

import java.util.Map;

public class MyRecognizer {
    public static final String TEXT_PROPERTY = "standin.asr.text";

    private final MessageStatusRecogListener mListener;
    private boolean mListening;

    public MyRecognizer(Context context, MessageStatusRecogListener listener) {
        mListener = listener;
    }

    public void start(Map<String, Object> params) {
        mListening = true;
        mListener.onStatus(IStatus.STATUS_READY, "ready");
        String text = System.getProperty(TEXT_PROPERTY, "");
        if (text.isEmpty()) {
            mListening = false;
            mListener.onStatus(IStatus.STATUS_FINISHED, "finish_error no speech heard");
            mListener.onStatus(IStatus.STATUS_IDLE, "idle");
            return;
        }
        mListener.onStatus(IStatus.STATUS_SPEAKING, "speaking");
        mListener.onStatus(IStatus.STATUS_RECOGNISING, text);
        mListener.onStatus(IStatus.STATUS_FINISHED, "finish_result" + text + "\n");
    }

    public void stop() {
        if (mListening) {
            mListening = false;
            mListener.onStatus(IStatus.STATUS_LONG_SPEECH_FINISHED, "long speech finished");
            mListener.onStatus(IStatus.STATUS_IDLE, "idle");
        }
    }

    public void cancel() {
        mListening = false;
    }

    public void release() {
        mListening = false;
    }
}
