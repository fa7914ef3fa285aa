/*
 * Stand-in for the speech vendor demo's recogniser states (Baidu ASR): the numbers the status
 * listener sends its messages under, as the app's BDAsrModule reads them.
 */
package com.baidu.aip.asrwakeup3.core.recog;

public interface IStatus {
    /** Recognition over, back to idle. */
    int STATUS_IDLE = 2;
    int STATUS_READY = 3;
    int STATUS_SPEAKING = 4;
    int STATUS_RECOGNISING = 5;
    /** A final result ("finish_result" + text) or an error ("finish_error" + reason). */
    int STATUS_FINISHED = 6;
    int STATUS_LONG_SPEECH_FINISHED = 7;
}
