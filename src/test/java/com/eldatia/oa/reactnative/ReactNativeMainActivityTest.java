/*
 * Launches the React Native host activity under Robolectric and checks two paths through it. The
 * first is the set of launch properties that the root view hands to JS, built from the stored
 * session and the intent's page name. The second is how onActivityResult routes picker results
 * back to JS, either as an emitted event or through the static callback. setUp stores a token and
 * a profile before each launch so those properties have values to carry.
 */
package com.eldatia.oa.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.reactnative.constants.EventName;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeMainActivityTest {

    @Before
    public void setUp() {
        // The session and profile are stored before any activity is built, because the first test
        // expects them in the root view's properties as soon as setup() returns.
        TestHost.freshProcess();
        UserEntity user = new UserEntity();
        user.setToken("tok-1");
        UserOperation.getInstance().setUserInfo(user);
        UserInfoBean info = new UserInfoBean();
        info.setRealName("张三");
        MineInfoOperation.getInstance().setMineInfo(info);
    }

    /**
     * The host's ReactRootView must be the first child of the content frame; the cast throws if
     * any other view sits there.
     */
    private static ReactRootView rootView(Activity activity) {
        return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchOptionsCarryTheAppState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactNativeMainActivity.class)
                .putExtra("pageName", "TabBarPersonal");
        ReactNativeMainActivity activity = Robolectric.buildActivity(ReactNativeMainActivity.class, intent).setup().get();

        ReactRootView root = rootView(activity);
        assertEquals("zd-oa", root.getJSModuleName());
        Bundle props = root.getAppProperties();
        assertEquals(OAInterfaceValues.OA_HOST, props.getString("baseUrl"));
        assertEquals("tok-1", props.getString("token"));
        // The header property is a JSON string whose Authorization field is the bare token, with
        // no prefix added.
        assertEquals("tok-1", JSON.parseObject(props.getString("header")).getString("Authorization"));
        assertEquals("张三", JSON.parseObject(props.getString("userInfo")).getString("realName"));
        assertEquals("TabBarPersonal", props.getString("pageName"));
        // The loading view is a static field and is already showing once setup() has run.
        assertTrue(ReactNativeMainActivity.mPageLoadingView.isShown());
    }

    @Test
    public void pickerResultsGoBackToJs() {
        ReactNativeMainActivity activity = Robolectric.buildActivity(ReactNativeMainActivity.class).setup().get();
        ReactContext js = ((MyApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        List<Object> invoked = new ArrayList<>();
        // The static callback has to be in place before the results arrive; codes 209 and 999
        // below feed it in call order, so invoked.get(0) holds the staff JSON and invoked.get(1)
        // holds the path array.
        ReactNativeMainActivity.myCallback = args -> invoked.addAll(Arrays.asList(args));
        String staff = "[{\"id\":\"u1\",\"name\":\"李四\"}]";

        // These static fields are read when a code-200 result arrives, and the emitted data wraps
        // the staff list as {"_key":"approver","_value":[...]} under the chosen event name.
        EventName.userList = "chooseUserList";
        EventName.userKey = "approver";
        activity.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("user_id_list", staff));
        ReactContext.EmittedEvent event = js.getEmittedEvents().get(js.getEmittedEvents().size() - 1);
        assertEquals("chooseUserList", event.getName());
        JSONObject wrapped = JSON.parseObject((String) event.getData());
        assertEquals("approver", wrapped.getString("_key"));
        assertEquals("李四", wrapped.getJSONArray("_value").getJSONObject(0).getString("name"));

        activity.onActivityResult(209, Activity.RESULT_OK, new Intent().putExtra("user_id_list", staff));
        activity.onActivityResult(999, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList("/sdcard/a.jpg"))));
        assertEquals("u1", JSON.parseArray((String) invoked.get(0)).getJSONObject(0).getString("id"));
        assertEquals("[\"/sdcard/a.jpg\"]", invoked.get(1));
    }
}
