package com.eldatia.oa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.common.app_manager.ActivityManager;
import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.TrainCacheOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.utils.UrlHostUtil;
import com.eldatia.oa.module.checkin.utils.LocationUtils;
import com.eldatia.oa.module.main.UpdataProgressDialog;
import com.eldatia.oa.receiver.JpushTagControler;
import com.eldatia.standin.StandInServer;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.ui.wheel.AbstractWheel;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the tests and the start example share: the stand-in server, waiting for replies on the main
 * looper, following started activities and reading what a screen shows.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * A new process, as after the app was closed: the app's singletons and start-up statics are
     * dropped (Robolectric keeps one class loader for many tests).
     */
    public static void freshProcess() {
        // the replies of an earlier test's requests still in flight are dropped with that process
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        for (Class<?> type : new Class<?>[]{ConfigOperation.class, UserOperation.class, MineInfoOperation.class,
                ActivityManager.class, TrainCacheOperation.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(UrlHostUtil.class, "loaderInit", false);
        // FileProvider keeps the roots of the first test's directories (the app's own FileProvider)
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        // the bus of a new process has no subscribers (earlier tests' presenters stay registered)
        try {
            Field subscribers = EventBus.class.getDeclaredField("mSubscribers");
            subscribers.setAccessible(true);
            ((Map<?, ?>) subscribers.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UpdataProgressDialog.isShow = false;
        setStatic(JpushTagControler.class, "mControler", null);
        setStatic(JpushTagControler.class, "tagSet", new HashSet<String>());
        setStatic(LocationUtils.class, "instance", null);
        // ButterKnife takes no click until its re-enabling post has run, which a test may end before.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs a seed user in at the server and stores the reply as the login screen does.
     */
    public static void signIn(String userName, String password) {
        JSONObject body = new JSONObject();
        body.put("UserName", userName);
        body.put("Password", password);
        Request request = new Request.Builder().url(OAInterfaceValues.User.LOGIN)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            UserEntity user = JSON.parseObject(response.body().string()).getObject("data", UserEntity.class);
            user.setAccount(userName);
            UserOperation.getInstance().setUserInfo(user);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Location allowed (privacy agreed, permissions granted), the device at "lat,lng". */
    public static void locatedAt(String latLng) {
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("amap.location", latLng);
    }

    public static void startServer() {
        StandInServer.start();
        StandInServer.reset();
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds
     * (timers fire, replies arrive from OkHttp's threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the app's requests are answered and their replies handled (for a
     * reply that changes nothing on screen).
     */
    public static void waitForReplies() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent of the next activity the app started, or null.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The intent of the next activity the app starts, once it has started one.
     */
    public static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Runs the main looper until the latest toast shows the text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An activity of the app to start screens from, as their callers do. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts the activity an intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the year, month, day, hour and minute wheels of a date dialog to the values (as many as given). */
    public static void turn(Dialog dialog, int... values) {
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.minute};
        int[] base = {2016, 1, 1, 0, 0};
        for (int i = 0; i < values.length; i++) {
            ((AbstractWheel) dialog.findViewById(ids[i])).setCurrentItem(values[i] - base[i]);
        }
    }

    /** The text of a TextView of a screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * The texts of the shown TextViews (and buttons) under a view, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The first row of a list that shows the text, once one does. */
    public static View row(ViewGroup list, String text) {
        waitFor(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    /**
     * The first row of a list that shows the text, once one does; the list is laid out 1080 px wide
     * and at most the height high before each look.
     */
    public static View row(ViewGroup list, int height, String text) {
        waitFor(() -> laidOutRow(list, height, text) != null);
        return laidOutRow(list, height, text);
    }

    private static View laidOutRow(ViewGroup list, int height, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return rowOrNull(list, text);
    }

    private static View rowOrNull(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The views of a type under a view (the view itself included), in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
