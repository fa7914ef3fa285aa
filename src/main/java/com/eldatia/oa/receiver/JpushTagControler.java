/*
 * Keeps this device's push alias and tag set in one shared instance and sends them to the JPush
 * SDK. The setters change the local alias or tags and then call registerTags, which sends both.
 * addTag changes only local state, so its tag takes effect at the next registration. Tag and alias
 * results come back through MyJPushMessageReceiver, and on the two listed error codes the current
 * state is sent again after one minute. In DEBUG_TEST builds, tags get a _TEST suffix, and version
 * tags also get the day's date.
 */
package com.eldatia.oa.receiver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.TagAliasCallback;

import com.eldatia.common.BuildConfig;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>极光推送的设置别名和标签控制类</p>
 */
public class JpushTagControler {

    private static JpushTagControler mControler;
    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, so that thread
     * must have a looper; retries run on it.
     */
    private Handler delaySendHandler = new Handler();
    /**
     * Static, and no method here empties it; a tag leaves the set only through removeTag or
     * removeTagAndAlias.
     */
    private static Set<String> tagSet = new HashSet<>();
    //设置别名
    private final static int sSetAlias = 4;
    //设置标签
    private final static int sSetTag = 2;
    //清理标签
    private final static int sClearTag = 1;
    //删除别名
    private final static int sDeleteAlias = 3;
    private String alias = "";
    /**
     * Day stamp for version tags in test builds; in those builds, removal matches only a tag added
     * on the same calendar day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    /**
     * Created on the first call and shared by every later caller.
     */
    public static JpushTagControler getInstance() {
        if (null == mControler) {
            mControler = new JpushTagControler();
        }
        return mControler;
    }

    /**
     * Sends the alias and the tags as separate sequenced calls: an empty alias is deleted and an
     * empty set is cleaned. It then sends both again in one setAliasAndTags call, whose result is
     * only logged. The sequence numbers let the result callbacks tell the operations apart.
     */
    private void registerTags(final Context context) {
        if (TextUtils.isEmpty(alias)) {
            JPushInterface.deleteAlias(context, sDeleteAlias);
        } else
        {
            JPushInterface.setAlias(context, sSetAlias, alias);
        }

        if (CollectionUtils.isEmpty(tagSet)) {
            JPushInterface.cleanTags(context, sClearTag);
        } else
        {
            JPushInterface.setTags(context, sSetTag, tagSet);
        }

        JPushInterface.setAliasAndTags(context,
                alias,
                tagSet,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        LogUtil.d("jiguang=", "" + i);
                    }
                });

    }

    /**
     * <p>回调</p>
     * <p>如果错误码是6002, 6014 代表超时, 您需要重新设置</p>
     * {@link com.eldatia.oa.receiver.MyJPushMessageReceiver}
     */
    public void onTagOperatorResult(final Context context, JPushMessage jPushMessage) {
        final int errorCode = jPushMessage.getErrorCode();
        LogUtil.d("jpush", "errorCode=" + errorCode + ";" + "sequence=" + jPushMessage.getSequence());
        // After 60000 ms the retry reads tagSet as it is at that moment, not as it was when the
        // failure arrived, so any changes made during that minute are what gets sent.
        if (errorCode == 6002 || errorCode == 6014) {
            delaySendHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CollectionUtils.isEmpty(tagSet)) {
                        JPushInterface.cleanTags(context, sClearTag);
                    } else
                    {
                        JPushInterface.setTags(context, sSetTag, tagSet);
                    }
                }
            }, 1000 * 60);
        }
    }

    /**
     * <p>回调</p>
     * <p>如果错误码是6002, 6014 代表超时, 您需要重新设置</p>
     * {@link com.eldatia.oa.receiver.MyJPushMessageReceiver}
     */
    public void onAliasOperatorResult(final Context context, JPushMessage jPushMessage) {
        final int errorCode = jPushMessage.getErrorCode();
        LogUtil.d("jpush", "errorCode=" + errorCode + ";" + "sequence=" + jPushMessage.getSequence());
        // Like the tag retry, this one reads alias when it runs, so an alias cleared during that
        // minute leads to deleteAlias.
        if (errorCode == 6002 || errorCode == 6014) {
            delaySendHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(alias)) {
                        JPushInterface.deleteAlias(context, sDeleteAlias);
                    } else
                    {
                        JPushInterface.setAlias(context, sSetAlias, alias);
                    }
                }
            }, 1000 * 60);
        }
    }

    /**
     * Asks the SDK to delete the alias and clean the tags, but leaves the local alias and tagSet
     * unchanged, so the next registerTags sends them again.
     */
    public void clear(Context context) {
        JPushInterface.deleteAlias(context, sSetAlias);
        JPushInterface.cleanTags(context, sSetTag);
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Example in a test build: alias "u1" with userType "staff" stores the tag "staff_TEST", then
     * registers the alias and every stored tag.
     */
    public void setAliasAndTag(Context context, String alias, String userType) {
        this.alias = alias;
        if (BuildConfig.DEBUG_TEST) {
            tagSet.add(userType + "_" + "TEST");
        } else
        {
            tagSet.add(userType);
        }
        registerTags(context);
    }


    /**
     * Adding a tag that is already present changes nothing, because tagSet is a set.
     */
    public void addTag(String userType) {
        if (BuildConfig.DEBUG_TEST) {
            tagSet.add(userType + "_" + "TEST");
        } else
        {
            tagSet.add(userType);
        }
    }

    /**
     * Non-test builds store the tag as given; test builds append _TEST and today's yyyyMMdd.
     */
    public void setVersionTag(Context context, String examinationTag) {
        if (BuildConfig.DEBUG_TEST) {
            tagSet.add(examinationTag + "_" + "TEST" + "_" + format.format(new Date()));
        } else
        {
            tagSet.add(examinationTag);
        }
        registerTags(context);
    }

    public void removeTag(Context context, String examinationTag) {
        if (BuildConfig.DEBUG_TEST) {
            tagSet.remove(examinationTag + "_" + "TEST" + "_" + format.format(new Date()));
        } else
        {
            tagSet.remove(examinationTag);
        }
        registerTags(context);
    }

    /**
     * Sets the alias to empty, so the following registerTags calls deleteAlias instead of
     * setAlias.
     */
    public void removeTagAndAlias(Context context, String examinationTag) {
        this.alias = "";
        if (BuildConfig.DEBUG_TEST) {
            tagSet.remove(examinationTag + "_" + "TEST" + "_" + format.format(new Date()));
        } else
        {
            tagSet.remove(examinationTag);
        }
        registerTags(context);
    }
}
