/*
 * Handles push broadcasts by reading the JSON in the extra field, parsing it into a
 * PushMessageBean and acting on the intent's action. A tapped notification opens either the notice
 * detail screen or the React Native page for an approval, chosen by the message type. On Android
 * 8.0 and above, a received notification is posted again on this app's own channel, with a tap
 * intent that comes back to this receiver carrying the original extras. Intents with no extra, an
 * extra that parses to null, or any other action are ignored.
 */
package com.eldatia.oa.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.eldatia.common.app_manager.ActivityManager;
import com.eldatia.common.network_helper.GsonUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.notice.activity.NoticeDetailActivity;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.torsanix.model.basic_entity.PushMessageBean;
import com.torsanix.utils.LogUtil;

/**
 * OA 极光推送接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    /**
     * Values of PushMessageBean.type handled when a notification is opened; any other type matches
     * no case in the switch and does nothing.
     */
    public static final int PUSH_TYPE_NOTICE = 1;
    public static final int PUSH_TYPE_TODO = 2;
    public final static String CHECK_VERSION = "updateVersion";


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = null;
        String stringExtra = "";
        // Logs the registration ID on every broadcast, before any filtering.
        LogUtil.d("jiguang",JPushInterface.getRegistrationID(context));
        // bundle stays null when the intent has no extras; the later bundle.getInt and putExtras
        // calls run only when stringExtra is non-empty, which needs a non-null bundle.
        if (null != (bundle = intent.getExtras())) {
           stringExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        }

        if (!TextUtils.isEmpty(stringExtra)) {
            PushMessageBean pushMessageBean = GsonUtils.parseFromString(stringExtra, PushMessageBean.class);

            if (null != pushMessageBean) {

                if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                    switch (pushMessageBean.type) {
                        case PUSH_TYPE_NOTICE:
                            //跳转到通告详情
                            if (isBackground()) {
                                Intent noticeIntent = new Intent(context,NoticeDetailActivity.class);
                                noticeIntent.putExtra("noticeId", pushMessageBean.args.id);
                                noticeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(noticeIntent);
                            } else
                            {
                                //跳转到通告详情
                                Intent noticeIntent = new Intent(context,NoticeDetailActivity.class);
                                noticeIntent.putExtra("noticeId", pushMessageBean.args.id);
                                noticeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(noticeIntent);
                            }
                            break;
                        // Both branches open the React Native host, naming the page through the
                        // pageName extra and passing the approval id under approvalId.
                        case PUSH_TYPE_TODO:
                            if (isBackground()) {

                                Intent mainActivityIntent = new Intent(context,ReactNativeMainActivity.class);

                                mainActivityIntent.putExtra("pageName", "ArchiveDetailPage");
                                mainActivityIntent.putExtra("approvalId", pushMessageBean.args.id);
                                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(mainActivityIntent);
                            } else
                            {
                                Intent mainActivityIntent = new Intent(context,ReactNativeMainActivity.class);
                                mainActivityIntent.putExtra("pageName", "ArchiveDetailPage");
                                mainActivityIntent.putExtra("approvalId", pushMessageBean.args.id);
                                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(mainActivityIntent);

                            }
                            break;
                    }
                } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                    // Below API 26, the received branch does nothing here.
                    if (Build.VERSION.SDK_INT >= 26) {
                        //删除旧的 "JPush" 渠道后再创建本应用的通知渠道
                        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The notification id from the extras serves both as the id for notify and
                        // as the PendingIntent request code, so posting the same id again replaces
                        // the earlier notification.
                        int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                        // The channel id is the package name with "jpush" appended, so each app
                        // package gets its own channel.
                        String ID = context.getPackageName()+"jpush";
                        String name = "消息通知";
                        String Description = "商城活动等通知";
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        NotificationChannel channel = new NotificationChannel(ID, name, importance);
                        channel.enableLights(true);
                        channel.setLightColor(Color.GREEN);
                        channel.enableVibration(true);
                        channel.setShowBadge(true);
                        channel.setDescription(Description);

                        // Creating a channel whose id already exists does not make a duplicate, so
                        // this can run on every received message; the "JPush" channel is deleted
                        // first.
                        if (null != manager) {
                            manager.deleteNotificationChannel("JPush");
                            manager.createNotificationChannel(channel);
                        }
                        Notification.Builder builder = new Notification.Builder(context, ID);
                        // An explicit broadcast back to this receiver that carries the opened
                        // action, the package-name category and the original bundle, so a tap
                        // reaches the opened branch with the same extra JSON.
                        Intent intent1 = new Intent();
                        intent1.setClass(context, JPushReceiver.class);
                        intent1.addCategory(context.getPackageName());
                        intent1.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
                        intent1.putExtras(bundle);
                        String notifTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                        String notifMessage = bundle.getString(JPushInterface.EXTRA_ALERT);
                        // The notification ID is the request code, so each reposted notification
                        // keeps its own PendingIntent and its own bundle.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentTitle(notifTitle)
                                .setContentText(notifMessage)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setContentIntent(pendingIntent);
                        Notification notification = builder.build();
                        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        // If the notification service is unavailable, the notification is built
                        // but never posted.
                        if (null != manager) {
                            manager.notify(notifyId, notification);
                        }
                    }
                }
            }
        }

    }

    /**
     * 界面是否在后台
     */
    private boolean isBackground() {
        // Zero or fewer activities counted by the app's ActivityManager means no app screen is
        // open.
        return ActivityManager.getInstance().getActivityNum() <= 0;
    }

}
