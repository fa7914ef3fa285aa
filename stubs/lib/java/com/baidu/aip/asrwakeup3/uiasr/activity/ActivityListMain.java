/*
 * Stand-in for the speech vendor demo's start screen (Baidu ASR demo list): a plain screen with its
 * title, the demos behind it needing the microphone and the vendor server.
 */
package com.baidu.aip.asrwakeup3.uiasr.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ActivityListMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("语音识别");
        setContentView(title);
    }
}
