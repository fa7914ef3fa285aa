package com.eldatia.oa.reactnative.module;

import com.baidu.aip.asrwakeup3.uiasr.activity.ActivityListMain;

/**
 * 语音插件
 */
public class ActivityRadio extends ActivityListMain {
}
