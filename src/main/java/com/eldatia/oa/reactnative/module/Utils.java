/*
 * Static helpers used by the React Native bridge code: two MD5 hex encoders, storage and lookup of
 * the saved permission string, emitting device events through the application's React host, and
 * rendering a drawable resource into PNG bytes.
 */
package com.eldatia.oa.reactnative.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.eldatia.oa.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class Utils {

    /**
     * MD5 加密
     * @param val
     * @return
     */
    public static String getMd5Value(String val){
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(val.getBytes());
            StringBuffer sb = new StringBuffer();
            byte []array=e.digest();
            for(int i = 0; i < array.length; ++i) {
                int t = array[i];
                // Java bytes are signed, so -128..-1 are shifted into 128..255. For example, byte
                // -1 becomes 255 and prints "ff".
                if(t < 0) {
                    t += 256;
                }
                // Pads values below 16 to two digits: byte 10 prints "0a" rather than "a".
                if(t < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(t));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Same digest as getMd5Value, but in uppercase hex; any exception, including a null val,
     * yields null.
     */
    public static String getMd5Value2(String val){
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] btInput = val.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, so the & 0xf is needed: for
                // byte -1 (0xFF), >>> 4 gives 0x0FFFFFFF, and masking leaves 15, giving 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Replaces the whole stored permission string; commit writes it synchronously before
     * returning.
     */
    public static void savePermissionData(Context context, String value) {
        SharedPreferences data = context.getSharedPreferences("permissionData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        editor.putString("permissionData", value);
        editor.commit();
    }

    /**
     * 获取权限信息，是否有某项权限
     * @param str
     * @return
     */
    public static int getPermissionData(Context context,String str) {
        SharedPreferences data = context.getSharedPreferences("permissionData", Context.MODE_PRIVATE);
        String permission = data.getString("permissionData", null);
        // The code matches only as a whole, so "WR-Day" does not match when only "WR-Day-001" is
        // stored. The method returns 4 when nothing has been saved.
        if(permission!=null&&Pattern.compile("(?<![\\w-])" + Pattern.quote(str) + "(?![\\w-])").matcher(permission).find()){
            return 0;
        }else {
            return 4;
        }
    }
    /**
     * Goes through the application's React host rather than an activity; if the application
     * context or the React context is null, the event is silently dropped.
     */
    public static void sendMsgJs(String emit,String value) {
        if(MyApplication.context!=null){
            ReactContext reactContext = MyApplication.context.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if(reactContext!=null){
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(emit, value);
            }
        }

    }
    public static void setJpushAlias(Context context) {
    }
    /**
     * Renders the resource at xxxhdpi density into an ARGB bitmap of the drawable's intrinsic size
     * and returns it as PNG bytes; the quality value is ignored for PNG. Returns null if an
     * IOException occurs.
     */
    public static byte[] getIconAsByteArray(Context context, int resourceId) {
        byte[] bytes = null;
        try {
            Drawable drawable =
                    context.getResources().getDrawableForDensity(resourceId, DisplayMetrics.DENSITY_XXXHIGH, context.getTheme());
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
