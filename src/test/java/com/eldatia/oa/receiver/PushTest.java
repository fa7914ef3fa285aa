/*
 * Sends push broadcasts into the app under Robolectric and follows what the receivers do with
 * them. A tapped push opens a screen chosen by its JSON type: type 2 opens the React Native host
 * on an approval, and type 1 leads to the notice detail. A received push is reposted as a
 * notification on the app's own channel, and nothing opens until that notification is tapped. The
 * last test checks that signing in replaces the push alias and tags, and that a change made while
 * offline is retried after a minute.
 */
package com.eldatia.oa.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.main.activity.MainActivity;
import com.eldatia.oa.module.main.MainShellTest;
import com.eldatia.oa.module.notice.activity.NoticeDetailActivity;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.facebook.react.ReactRootView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        TestHost.freshProcess();
        TestHost.startServer();
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            // Only the tag test starts the main screen, so the other tests leave this field null.
            mMain.destroy();
        }
    }

    private static void push(String action, Bundle extras) {
        // The intent carries the app's category and package so that only the app's own receivers
        // get it, and the main looper is idled so they have run before the caller asserts.
        Intent intent = new Intent(action).addCategory("com.eldatia.oa").setPackage("com.eldatia.oa").putExtras(extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The push payload is a JSON string stored under the SDK's extra key, with "type" selecting
     * the target and "args.id" naming the item.
     */
    private static Bundle message(String json) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_EXTRA, json);
        return extras;
    }

    @Test
    public void openedToDoPushOpensTheReactNativeHostOnTheApproval() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, message("{\"type\":2,\"args\":{\"id\":\"ap-88\"}}"));

        Intent next = TestHost.nextStarted();
        assertEquals(ReactNativeMainActivity.class.getName(), next.getComponent().getClassName());
        Activity host = TestHost.launch(next);
        Bundle props = ((ReactRootView) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0))
                .getAppProperties();
        assertEquals("ArchiveDetailPage", props.getString("pageName"));
        // For type 2 the item id reaches JS as approvalId, and the page is ArchiveDetailPage.
        assertEquals("ap-88", props.getString("approvalId"));
    }

    @Test
    public void receivedPushIsRepostedOnTheAppChannelAndItsTapOpensIt() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle extras = message("{\"type\":1,\"args\":{\"id\":\"n5003\"}}");
        // The notification is reposted under the same id, 17, so
        // shadowOf(manager).getNotification(17) finds it.
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 17);
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新公告");
        extras.putString(JPushInterface.EXTRA_ALERT, "请查阅");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);

        assertTrue(manager.getNotificationChannel("com.eldatia.oajpush") != null);
        Notification notification = shadowOf(manager).getNotification(17);
        assertEquals("com.eldatia.oajpush", notification.getChannelId());
        assertEquals("新公告", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请查阅", notification.extras.getString(Notification.EXTRA_TEXT));
        // Receiving a push starts no activity; only tapping the reposted notification does.
        assertNull(TestHost.nextStarted());

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = TestHost.nextStarted();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n5003", next.getStringExtra("noticeId"));
    }

    @Test
    public void tagsSetAfterSignInReachThePushServiceAndARetryFollowsATimeout() {
        Context app = RuntimeEnvironment.getApplication();
        // An alias is set before sign-in so that its removal after sign-in can be seen.
        JPushInterface.setAlias(app, 9, "old");
        TestHost.signIn("zhangsan", "123456");
        mMain = MainShellTest.startMain();
        TestHost.waitFor(() -> "u2001".equals(MineInfoOperation.getInstance().getUserInfo().getUserId()));
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-in the tags are a version tag, the user id and the tenant id, and the alias
        // is cleared.
        assertEquals(new HashSet<>(Arrays.asList("VERSION_52", "u2001", "t1001")), JPushInterface.tags());
        assertNull(JPushInterface.alias());

        // out of reach, the next change times out (6002) and is sent again a minute later
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        JPushInterface.setAlias(app, 9, "old");
        shadowOf(connectivity).setActiveNetworkInfo(null);
        JpushTagControler.getInstance().setAliasAndTag(app, "", "t1002");
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network the change fails, so the old alias and the three old tags remain.
        assertEquals("old", JPushInterface.alias());
        assertEquals(3, JPushInterface.tags().size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // After 59 seconds the retry has not run yet; 2 more seconds, 61 in total, pass the
        // one-minute delay, and the retry adds t1002 and clears the alias.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("old", JPushInterface.alias());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(new HashSet<>(Arrays.asList("VERSION_52", "u2001", "t1001", "t1002")), JPushInterface.tags());
        assertNull(JPushInterface.alias());
    }
}
