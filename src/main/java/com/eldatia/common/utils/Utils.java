/*
 * Gathers static helpers used across the app: typed view lookup, tagged logging, one private
 * preferences file, keyboard control, phone and package queries, Fresco cache probes, inline image
 * labels in a TextView, and small text and number conversions. The members share no mutable state.
 * The preference and toast helpers fall back to the application context from ApplicationHelper
 * when no context is given. The cache probes consult Fresco's bitmap memory cache first and only
 * then its disk caches, so Fresco must be initialised before they run.
 */
package com.eldatia.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {

	public static final String QRCODE = "qrcode";
	/**
	 * Name of the single SharedPreferences file that every sp* helper reads and writes in private
	 * mode.
	 */
	public static final String PREFERENCE_NAME = "app_config";

	/**
	 * The cast is unchecked: a wrong T still compiles and fails with ClassCastException where the
	 * result is assigned, and an unknown id yields null.
	 */
	public static <T extends View> T findViewById(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	public static <T extends View> T findViewById(View view, int id) {
		return (T) view.findViewById(id);
	}

	/**
	 * Single-argument loggers write under the fixed tag "test"; the two-argument forms take the
	 * caller's tag.
	 */
	public static void Logv(String msg) {
		Log.v("test", msg);
	}

	public static void Logv(String TAG, String msg) {
		Log.v(TAG, msg);
	}

	public static void Logd(String msg) {
		Log.d("test", msg);
	}

	public static void Logd(String TAG, String msg) {
		Log.d(TAG, msg);
	}

	public static void Logi(String msg) {
		Log.i("test", msg);
	}

	public static void Logi(String TAG, String msg) {
		Log.i(TAG, msg);
	}

	public static void Logw(String msg) {
		Log.i("test", msg);
	}

	public static void Logw(String TAG, String msg) {
		Log.i(TAG, msg);
	}

	public static void Loge(String msg) {
		Log.e("test", msg);
	}

	public static void Loge(String TAG, String msg) {
		Log.e(TAG, msg);
	}

	public static void Loga(String msg) {
		Log.i("test", msg);
	}

	public static void Loga(String TAG, String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * A null context is replaced by the application context. commit() writes synchronously and
	 * returns whether the value reached storage, so a main-thread caller waits on disk.
	 */
	public static boolean spPutBoolean(Context context, String key, boolean value) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(key, value);
		return ed.commit();
	}

	/**
	 * A missing key yields false.
	 */
	public static boolean spGetBoolean(Context context, String key) {
		return spGetBoolean(context, key, false);
	}

	public static boolean spGetBoolean(Context context, String key, boolean def) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, def);
	}

	public static boolean spPutFloat(Context context, String key, float value) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putFloat(key, value);
		return ed.commit();
	}

	/**
	 * A missing key yields -1, which cannot be told apart from a stored -1; the int and long
	 * getters below behave the same way.
	 */
	public static float spGetFloat(Context context, String key) {
		return spGetFloat(context, key, -1);
	}

	public static float spGetFloat(Context context, String key, float def) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getFloat(key, def);
	}

	public static boolean spPutInt(Context context, String key, int value) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(key, value);
		return ed.commit();
	}

	public static int spGetInt(Context context, String key) {
		return spGetInt(context, key, -1);
	}

	public static int spGetInt(Context context, String key, int def) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, def);
	}

	public static boolean spPutLong(Context context, String key, long value) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putLong(key, value);
		return ed.commit();
	}

	public static long spGetLong(Context context, String key) {
		return spGetLong(context, key, -1);
	}

	public static long spGetLong(Context context, String key, long def) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getLong(key, def);
	}

	public static boolean spPutString(Context context, String key, String value) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(key, value);
		return ed.commit();
	}

	/**
	 * A missing key yields null.
	 */
	public static String spGetString(Context context, String key) {
		return spGetString(context, key, null);
	}

	public static String spGetString(Context context, String key, String def) {
		if (context == null) {
			context = ApplicationHelper.getInstance().getContext();
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, def);
	}

	/**
	 * The view only supplies the window token, so any attached view of the target window works.
	 */
	public static void hideKeyboard(Context context, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 关闭软件盘
	 * 
	 * @param context
	 * @param window
	 */
	public static void hideKeyBoard(Context context, Window window) {
		// peekDecorView returns null until the window's decor view exists, and in that case
		// nothing is hidden.
		View focusView = window.peekDecorView();
		if (null != focusView) {
			InputMethodManager inputManger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManger.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(Context context, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is explicitly hidden, for example through
		// hideKeyboard.
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 获取SD卡上的文件夹
	 */
	public static File getOwnCacheDirectory(Context context, String cacheDir) {
		File appCacheDir = null;
		// External storage is used only when it is mounted and write permission is held; cacheDir
		// is resolved against the storage root.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
			appCacheDir = new File(android.os.Environment.getExternalStorageDirectory(), cacheDir);
		}
		// && binds tighter than ||, so the internal cache dir is chosen when no external path was
		// picked, or when it does not exist and cannot be created.
		if (appCacheDir == null || !appCacheDir.exists() && !appCacheDir.mkdirs()) {
			appCacheDir = context.getCacheDir();
		}
		return appCacheDir;
	}

	private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

	private static boolean hasExternalStoragePermission(Context context) {
		int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Uses the application context, so it can be called without an Activity.
	 */
	public static void showToast(String msg) {
		ToastUtils.show(ApplicationHelper.getInstance().getContext(), msg);
	}

	/**
	 * 
	 * 方法说明: 手机号码验证
	 * 
	 * @param num
	 * @return
	 */
	public static boolean isMobileNum(String num) {
		if (TextUtils.isEmpty(num)) {
			return false;
		}
		// Only the trimmed length is tested; the characters themselves are not inspected, and
		// surrounding whitespace does not count.
		int length = num.trim().length();
		if (length == 11) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * 方法说明 : 拨打电话
	 * 
	 * @param phone
	 *            : 电话号
	 * @return void
	 */
	public static void callPhone(Context context, String phone) {
		// Without a SIM in the READY state this returns silently, without showing the toast below.
		if (!isTelephonyEnabled(context))
			return;
		if (!TextUtils.isEmpty(phone)) {
			Intent intent = new Intent();
			// ACTION_DIAL opens the dialer with the number filled in; the user still places the
			// call.
			intent.setAction(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + phone);
			intent.setData(data);
			context.startActivity(intent);
		} else{
			showToast("暂无商家联系方式!");
		}
	}

	private static boolean isTelephonyEnabled(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null TelephonyManager counts as not enabled.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * 获取versionCode
	 * 
	 * @param context
	 * @return versionCode
	 */
	public static int getAppVersionCode(Context context) {
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pI = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pI.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/** 版本名 */
	public static String getVersionName(Context context) {
		// Returned unchanged when the package lookup fails.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	public static boolean isAppRunning(Context context, String packageName) {
		String MY_PKG_NAME = packageName;
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isAppRunning = false;
		// Integer.MAX_VALUE asks for every task the system will report; a task matches when its
		// base activity's package equals packageName, ignoring case.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = myManager.getRunningTasks(Integer.MAX_VALUE);
		for (ActivityManager.RunningTaskInfo rti : runningTaskInfos) {
			if (MY_PKG_NAME.equalsIgnoreCase(rti.baseActivity.getPackageName())) {
				isAppRunning = true;
				break;
			}
		}

		return isAppRunning;
	}

	/**
	 * Returns the cached file for the key, or null when the key is null or absent from both
	 * caches. The main disk cache is probed before the small-image cache, so a key present in both
	 * resolves to the main one. The cast assumes file-backed resources.
	 */
	public static File getCachedImageOnDisk(CacheKey cacheKey) {
		File localFile = null;
		if (cacheKey != null) {
			if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey) == true) {
				BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
				if (resource != null) {
					localFile = ((FileBinaryResource) resource).getFile();
				}
			} else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
				BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
				if (resource != null) {
					localFile = ((FileBinaryResource) resource).getFile();
				}
			}
		}
		return localFile;
	}

	public static boolean hasCache(String imageUri) {
		if (TextUtils.isEmpty(imageUri)) {
			return false;
		}
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		Uri uri = Uri.parse(imageUri);
		// A decoded bitmap in memory answers at once without touching disk.
		if (imagePipeline.isInBitmapMemoryCache(uri)) {
			return true;
		}

		// Rebuilds the encoded cache key for a plain request of this URI, with a null caller
		// context, and looks it up on disk.
		if (Utils.getCachedImageOnDisk(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null)) == null) {
			return false;
		} else {
			return true;
		}
	}

	public final static void setImageSpan(TextView tv, int drawableId, String text) {
		String space = "  ";
		SpannableString span = new SpannableString(space + text);

		// The icon replaces only the first of the two spaces, [0,1), and the second stays as a
		// gap: text "abc" becomes "  abc" with the icon at index 0.
		span.setSpan(new MiddleImageSpan(tv.getContext(), drawableId), 0, space.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(span);
	}

	/**
	 * 验证email
	 * 
	 * @param email
	 * @return
	 */
	public static boolean checkEmail(String email) {
		boolean isCheck = false;
		try {
			String emailRegex = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			Pattern p = Pattern.compile(emailRegex);
			// A null email throws inside matcher(); the exception is swallowed and false is
			// returned.
			isCheck = p.matcher(email).matches();
		} catch (Exception e) {
		}
		return isCheck;
	}

	public static long getAppointTime(int hour, int minute) {
		// Keeps today's date in the default time zone and sets the time: hour 8, minute 30 gives
		// today at 08:30:00.000. Calendar is lenient, so hour 25 rolls into tomorrow at 01:00.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static void setImageSpans(TextView tv, String text, List<Integer> labels) {
		if (!ListUtils.isEmpty(labels)) {
			int size = labels.size();
			// Two spaces are added per label: labels [a, b] with text "hi" give "    hi".
			StringBuilder sb = new StringBuilder("");
			for (int i = 0; i < size; i++) {
				sb.append("  ");
			}
			sb.append(text);
			SpannableString span = new SpannableString(sb.toString());

			for (int i = 0; i < size; i++) {
				// Label i covers the first space of its pair, [2i, 2i+1), so a sits at [0,1) and b
				// at [2,3).
				span.setSpan(new MiddleImageSpan(tv.getContext(), labels.get(i)), i * 2, i * 2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setText(span);
		} else {
			// With no labels the text is shown plain.
			tv.setText(text);
		}
	}

	/**
	 * 后面增加标签
	 * 
	 * @param tv
	 * @param text
	 * @param labels
	 */
	public static void setImageSufSpans(TextView tv, String text, List<Integer> labels) {
		if (!ListUtils.isEmpty(labels)) {
			int size = labels.size();
			StringBuilder sb = new StringBuilder(text);
			for (int i = 0; i < size; i++) {
				sb.append("  ");
			}

			SpannableString span = new SpannableString(sb.toString());

			// The +1 skips the first space of each pair, so label i covers [len+2i+1, len+2i+2).
			// For text "ab" with one label the string is "ab  " and the icon sits at [3,4), the
			// last character.
			int textlen = text.length() + 1;
			for (int i = 0; i < size; i++) {
				span.setSpan(new MiddleImageSpan(tv.getContext(), labels.get(i)), i * 2 + textlen, i * 2 + 1 + textlen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setText(span);
		} else {
			tv.setText(text);
		}
	}

	/**
	 * 保留两位小数点
	 * 
	 * @param num
	 */
	public static double getTwoPoint(double num) {
		// new BigDecimal(double) keeps the exact binary value, and half-up rounding acts on it:
		// 0.125 is exact and gives 0.13, while 1.005 is stored just below 1.005 and gives 1.0.
		BigDecimal b = new BigDecimal(num);
		b = b.setScale(2, BigDecimal.ROUND_HALF_UP);

		return b.doubleValue();
	}

	/**
	 * 全角转半角
	 * 
	 * @param input
	 *            String.
	 * @return 半角字符串
	 */
	public static String toDBC(String input) {
		// Null input throws NullPointerException from toCharArray.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {// 全角空格
				c[i] = (char) 32;
				continue;
			}

			// Code points 65281–65374 shift down by 65248 onto ASCII 33–126, so fullwidth 'Ａ'
			// (65313) becomes 'A' (65).
			if (c[i] > 65280 && c[i] < 65375)
				// 其他全角字符
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
	/**
	 * Callback for hasAsyCache; it receives true when the image is in the memory or disk cache.
	 */
	public interface IHasCache {
		void hasCache(boolean hasCache);
	}

	/**
	 * Returns without calling the listener when the URI is empty or the listener is null. A memory
	 * hit calls the listener synchronously on the calling thread. Otherwise the disk check runs
	 * asynchronously and its answer is delivered on the UI thread.
	 */
	public static void hasAsyCache(String imageUri , final IHasCache listener) {
		if (TextUtils.isEmpty(imageUri) || listener == null) {
			return;
		}
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		Uri uri = Uri.parse(imageUri);
		if (imagePipeline.isInBitmapMemoryCache(uri)) {
			listener.hasCache(true);
		}else {
			imagePipeline.isInDiskCache(uri).subscribe(new BaseDataSubscriber<Boolean>() {
				@Override
				protected void onNewResultImpl(DataSource<Boolean> dataSource) {
					// An unfinished data source is reported as a miss instead of being waited on.
					if (!dataSource.isFinished()) {
						listener.hasCache(false);
						return;
					}
					boolean result = dataSource.getResult();
					listener.hasCache(result);
				}

				@Override
				protected void onFailureImpl(DataSource<Boolean> dataSource) {
					// A failed lookup counts as not cached.
					listener.hasCache(false);
				}

			}, UiThreadImmediateExecutorService.getInstance());
		}

	}

}
