/*
 * Drives voice input through the BDAsr native module, taken from the React context of a freshly
 * launched host. A system property supplies the text the recogniser hears. With the property set,
 * bdAsrStart emits a custerDic event carrying the text and bdAsrEnd answers with it. With the
 * property absent, only the start callback is invoked, with an error, and no event is emitted.
 */
package com.eldatia.oa.reactnative.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.facebook.react.bridge.ReactContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Voice input through the BDAsr module that the React Native host made. */
@RunWith(RobolectricTestRunner.class)
public class BDAsrModuleTest {
    private ReactContext mJs;
    private BDAsrModule mAsr;

    @Before
    public void setUp() {
        TestHost.freshProcess();
        ReactNativeMainActivity activity = Robolectric.buildActivity(ReactNativeMainActivity.class).setup().get();
        mJs = ((MyApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
        mAsr = mJs.getNativeModule(BDAsrModule.class);
    }

    @After
    public void tearDown() {
        // The property is cleared after every test so that a later test hears nothing unless it
        // sets the text itself.
        System.clearProperty(MyRecognizer.TEXT_PROPERTY);
    }

    @Test
    public void voiceInputReachesTheEventAndTheEndCallback() {
        System.setProperty(MyRecognizer.TEXT_PROPERTY, "明天九点开会");
        List<Object> started = new ArrayList<>();
        List<Object> ended = new ArrayList<>();

        mAsr.bdAsrStart("1", args -> started.addAll(Arrays.asList(args)));
        // Recognition results reach JS through the main looper, so the looper is idled before the
        // newest event is read.
        shadowOf(Looper.getMainLooper()).idle();
        ReactContext.EmittedEvent event = mJs.getEmittedEvents().get(mJs.getEmittedEvents().size() - 1);
        assertEquals("custerDic", event.getName());
        JSONObject data = JSON.parseObject((String) event.getData());
        assertEquals("bd_audio", data.getString("type"));
        assertEquals("明天九点开会", data.getString("value"));

        mAsr.bdAsrEnd(args -> ended.addAll(Arrays.asList(args)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("明天九点开会"), ended);
        // On success the start callback is never invoked; only the end callback carries the
        // recognised text.
        assertTrue(started.isEmpty());
    }

    @Test
    public void voiceInputThatHearsNothingReportsTheErrorToStart() {
        List<Object> started = new ArrayList<>();
        int events = mJs.getEmittedEvents().size();

        mAsr.bdAsrStart("1", args -> started.addAll(Arrays.asList(args)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, started.size());
        assertTrue(((String) started.get(0)).startsWith("finish_error"));
        // Comparing the event count with the one taken before the start shows that the failed
        // recognition emitted nothing.
        assertEquals(events, mJs.getEmittedEvents().size());
    }
}
