/*
 * Stand-in for JPush's JPushInterface. There is no push server here: init() gives the device a
 * registration id, and alias and tag operations are kept in memory (tags() and alias() read what a
 * send by tag or alias would reach). They succeed while the device has a network connection;
 * without one they time out as the SDK's do, with error 6002, and change nothing. As with the
 * SDK, each operation's result reaches the app's JPushMessageReceiver (the receiver the manifest
 * registers for cn.jpush.android.intent.RECEIVE_MESSAGE) as a broadcast, and init's registration
 * arrives there as onRegister; setAliasAndTags answers through its TagAliasCallback on the main
 * thread. The action and extra names are the SDK's, for the app's push receiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    // Delivery to JPushMessageReceiver; the receiver reads the same names.
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_OPERATION = "cn.jpush.android.standin.OPERATION";
    private static final String EXTRA_MESSAGE = "cn.jpush.android.standin.MESSAGE";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.standin.REGISTRATION_ID";

    private static final String TAG = "JPushInterface";
    /** The SDK's error code of an operation that timed out. */
    private static final int ERROR_TIMEOUT = 6002;

    private static boolean sDebugMode = false;
    private static String sRegistrationId;
    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    /**
     * Registers the device once; the id is reported to the receiver through onRegister.
     */
    public static synchronized void init(Context context) {
        if (sRegistrationId == null) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            log("registered " + sRegistrationId);
            Intent intent = messageIntent(context, "register");
            intent.putExtra(EXTRA_REGISTRATION_ID, sRegistrationId);
            context.sendBroadcast(intent);
        }
    }

    /**
     * The id init() gave, or "" before registration.
     */
    public static synchronized String getRegistrationID(Context context) {
        return sRegistrationId == null ? "" : sRegistrationId;
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        if (!online(context, "alias", sequence)) {
            return;
        }
        sAlias = alias;
        log("alias " + alias);
        report(context, "alias", sequence);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        if (!online(context, "alias", sequence)) {
            return;
        }
        sAlias = null;
        log("alias deleted");
        report(context, "alias", sequence);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        if (!online(context, "tag", sequence)) {
            return;
        }
        sTags.clear();
        sTags.addAll(tags);
        log("tags " + sTags);
        report(context, "tag", sequence);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        if (!online(context, "tag", sequence)) {
            return;
        }
        sTags.clear();
        log("tags cleaned");
        report(context, "tag", sequence);
    }

    /**
     * A null alias or null tags leave that part as it is; "" or an empty set clear it.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, final TagAliasCallback callback) {
        final String resultAlias;
        final Set<String> resultTags;
        final int code = connected(context) ? 0 : ERROR_TIMEOUT;
        synchronized (JPushInterface.class) {
            if (code == 0 && alias != null) {
                sAlias = alias.isEmpty() ? null : alias;
            }
            if (code == 0 && tags != null) {
                sTags.clear();
                sTags.addAll(tags);
            }
            resultAlias = sAlias;
            resultTags = Collections.unmodifiableSet(new LinkedHashSet<>(sTags));
            log("alias " + resultAlias + ", tags " + resultTags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, resultAlias, resultTags);
                }
            });
        }
    }

    /**
     * The tags the device holds at the push service.
     */
    public static synchronized Set<String> tags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(sTags));
    }

    /**
     * The device's alias at the push service, null when it has none.
     */
    public static synchronized String alias() {
        return sAlias;
    }

    private static void report(Context context, String operation, int sequence) {
        report(context, operation, sequence, 0);
    }

    private static void report(Context context, String operation, int sequence, int errorCode) {
        Intent intent = messageIntent(context, operation);
        intent.putExtra(EXTRA_MESSAGE, new JPushMessage(sequence, errorCode));
        context.sendBroadcast(intent);
    }

    /**
     * Whether the operation can reach the push service; if not, its timeout is reported.
     */
    private static boolean online(Context context, String operation, int sequence) {
        if (connected(context)) {
            return true;
        }
        log(operation + " timed out");
        report(context, operation, sequence, ERROR_TIMEOUT);
        return false;
    }

    private static boolean connected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static Intent messageIntent(Context context, String operation) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPERATION, operation);
        return intent;
    }

    private static void log(String message) {
        if (sDebugMode) {
            Log.d(TAG, message);
        }
    }
}
