/*
 * Uploads local files to the server through two HTTP stacks: the shared AsyncHttpClient taken from
 * RestUtils, and OkHttp, used either directly or through the OkHttpUtils builder. Callers get
 * results through the nested callback interfaces. Single uploads report a parsed path object or a
 * URL string, and multi-file uploads report a map from each caller key to the data string the
 * server returned. The instance methods are reached through the lazily created singleton, whose
 * constructor fills keyTypeMap for the "type" header. The recursive multipleFileUpload overload
 * uploads one entry at a time and keeps its results in the shared resultMap field across the chain
 * of calls.
 */
package com.eldatia.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.eldatia.common.CommonInterfaceValues;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.bean.UploadImgBean;
import com.eldatia.common.bean.UploadImgV2Bean;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.GsonUtils;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.common.network_helper.RestUtils;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.NetworkUtils;
import com.torsanix.utils.ext.AppTools;
import com.torsanix.utils.ext.FileUtils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp.OkHttpUtils;
import okhttp.callback.GenericsCallback;
import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploadUtils {

	/**
	 * Created on the first getInstance call and reused by every later one.
	 */
	private static FileUploadUtils instance;
	/**
	 * Every AsyncHttpClient upload method overwrites this field, so it holds only the handler of
	 * the most recently started request, while each request keeps the handler it was posted with.
	 */
	private AsyncHttpResponseHandler fileHandler;
	/**
	 * Holds the results of a recursive upload chain and is replaced whenever a chain starts with
	 * newResult set to true.
	 */
	private Map<String, String> resultMap;
	/**
	 * Uploads here reuse the client that RestUtils exposes, so they run with whatever setup
	 * RestUtils gives it.
	 */
	private static final AsyncHttpClient client = RestUtils.client;

	/**
	 * Maps a caller key in the first multipleFileUpload overload to the "type" header sent with
	 * that file; a key missing from this map is sent as its own type.
	 */
	private Map<String, String> keyTypeMap = new HashMap<>();
	private int mIndex = 0;

	private FileUploadUtils() {
		keyTypeMap.put("idCardPath1", "ShopIdCard");
		keyTypeMap.put("idCardPath2", "ShopIdCard ");
		keyTypeMap.put("idCardPath3", "ShopIdCard ");
		keyTypeMap.put("insideOutPath1", "ShopInsideOut");
		keyTypeMap.put("insideOutPath2", "ShopInsideOut");
	}

	/**
	 * The check and the creation both run under the class lock, so two threads making the first
	 * call at the same time still create only one instance.
	 */
	public static FileUploadUtils getInstance() {
		synchronized (FileUploadUtils.class) {
			if (instance == null) {
				instance = new FileUploadUtils();
			}

			return instance;
		}
	}

	/** 单文件上传 */
	public void uploadFile(Context context, File file, String type) {
		//获得上传所需要的参数
		RequestParams params = new RequestParams();

		/**
		 * 回调
		 */
		fileHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				// The response is only logged; uploadFile gives the caller no result or error
				// signal.
				LogUtil.e("tag", "结果：" + new String(bytes));
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				LogUtil.e("tag", "结果：" + throwable);
			}

			public String getParams() {
				return null;
			}

			public void setParams(String params) {
			}
		};

		// If the file is missing, put throws FileNotFoundException, which is only printed, and the
		// request is still posted without the file part.
		try {
			params.put("files", new File[] { file });
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Forces a multipart body even when no file part was added, for example after the
		// exception above.
		params.setForceMultipartEntityContentType(true);
		// The caller's type string is sent as an HTTP header, not as a form field.
		Header[] headers = { new BasicHeader("type", type) };
		client.post(context, CommonInterfaceValues.CommonInterface.UPLOAD_CERTIFICATIONINFO, headers, params, null,
				fileHandler);
	}

	/**
	 * Returns the RequestHandle from client.post; the response is parsed as UploadImgV2Bean, and
	 * its data goes to onCallback, while unparsable or data-less responses go to onError.
	 */
	public RequestHandle singleFileUpload(Context context,File file,final SingleCallbackV2 callback){
		RequestParams params = new RequestParams();

		fileHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				String info=new String(bytes);
				LogUtil.e("tag", "结果：" + info);
				if(callback!=null){
					UploadImgV2Bean bean= GsonUtils.parseFromString(info,UploadImgV2Bean.class);
					if(bean!=null){
						if(bean.getData()!=null){
							callback.onCallback(bean.getData());
						}else {
							callback.onError();
							// onError runs before the "loginExpired" event is posted, so the
							// caller's error handling happens first.
							if("5".equals(bean.getStatus())){
								//登录过期
								EventBus.getDefault().post("expired","loginExpired");
							}
						}
					}else {
						callback.onError();
					}
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				if(callback!=null){
					callback.onError();
				}
				LogUtil.e("tag", "结果：" + throwable);
			}

			public String getParams() {
				return null;
			}

			public void setParams(String params) {
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				if(callback!=null){
					// The multiplication by 1.0 forces floating-point division, so 512 of 2048
					// bytes reports 0.25 instead of the integer result 0.
					callback.onProgress(bytesWritten*1.0/totalSize);
				}
			}
		};

		try {
			// The server receives the target folder as the "dir" field and the file under the part
			// name "img".
			params.put("dir", "oaimage");
			params.put("img", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.setForceMultipartEntityContentType(true);
		Header[] headers = RestUtils.generateHeader();
		return client.post(context, CommonInterfaceValues.CommonInterface.UPLOAD_CERTIFICATIONINFO,headers , params, null,
				fileHandler);
	}


	/**
	 * Builds a fresh OkHttpClient on each call and sends the file as an unnamed MIXED part plus a
	 * "dir" field, with the user token, or an empty string, as the Authorization header.
	 */
	public void sigleFileUpload(Context context,File file,final SingleCallbackV2 callback){
		OkHttpClient client = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder();

		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		RequestBody multipartBody = builder.setType(MultipartBody.MIXED)
				.addPart(requestBody)
				.addFormDataPart("dir", "oaimage") //文件上传的路径
				.build();

		Request request = new Request.Builder()
				.url(CommonInterfaceValues.CommonInterface.UPLOAD_CERTIFICATIONINFO)
				.post(multipartBody)

				.addHeader("Authorization",
						TextUtils.isEmpty(UserOperation.getInstance().getToken()) ? "" :UserOperation.getInstance().getToken())
				.build();
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// OkHttp needs each response body closed to release its connection.
				response.body().close();
			}
		});
	}

	/**
	 * 上传文件
	 */
	public static void postFromData(Context context,final File file,final SingleCallbackV2 callback){
		// Without a connection, onError fires at once and no request is built.
		if(!NetworkUtils.isNetworkConnected(context)){
			if(callback!=null){
				callback.onError();
			}
			return;
		}
		// The file part is named after the file's extension and carries the file name; the request
		// is tagged with context.toString(), and the folder sent is "oafiles".
		OkHttpUtils.post().headers(OkRestUtils.generateHeader())
				.tag(context.toString())
				.url(CommonInterfaceValues.CommonInterface.UPLOAD_CERTIFICATIONINFO)
				.addFile(FileUtils.getFileExtension(file.getPath()), FileUtils.getFileName(file.getPath()),file)
				.addParams("dir", "oafiles")
				.build().execute(new GenericsCallback<UploadImgV2Bean>() {
			@Override
			public void onError(Call call, ErrorEntity result,int id) {
				if(callback!=null){
					callback.onError();
				}
			}


			@Override
			public void inProgress(float progress, long total,int id) {
				if(callback!=null){
					callback.onProgress(progress);
				}
			}

			@Override
			public void onSuccess(UploadImgV2Bean bean,int id) {
				if(callback!=null){
					// There is no null check on getData here, so a missing data object reaches
					// onCallback as null rather than going to onError.
					callback.onCallback(bean.getData());
				}
			}
		});
	}

	/**
	 * 上传头像
	 */
	public static void postHeadLogo(Context context,final File file,final SingleCallback callback){
		if(!NetworkUtils.isNetworkConnected(context)){
			if(callback!=null){
				callback.onError();
			}
			return;
		}
		// Avatars go to UPLOAD_USER_PICTURE under the part "img", and the response is read as
		// Result<String>, whose data string is passed to onCallback.
		OkHttpUtils.post().headers(OkRestUtils.generateHeader())
				.tag(context.toString())
				.url(CommonInterfaceValues.CommonInterface.UPLOAD_USER_PICTURE)
				.addFile("img", PictureUtils.getFilName(FileUtils.getFileName(file.getPath())),file)
				.addParams("dir", "oaimage")
				.build().execute(new GenericsV2Callback<String>() {
			@Override
			public void onError(Call call, ErrorEntity result,int id) {
				if(callback!=null){
					callback.onError();
				}
			}

			@Override
			public void onSuccess(Result<String> resultBean,int id) {
				if(callback!=null){
					callback.onCallback(resultBean.getData());
				}
			}
		});

	}

	/** 多文件上传 */
	public void multipleFileUpload(Context context, Map<String, File> map, final MultipilCallback callback) {
		// This local map shadows the field, so each call collects its own results; with an empty
		// input map, nothing is sent and no callback fires.
		final Map<String, String> resultMap = new HashMap<String, String>();

		Iterator<Map.Entry<String, File>> entries = map.entrySet().iterator();
		// Every entry's upload starts without waiting for the others, so responses can arrive in
		// any order.
		while (entries.hasNext()) {
			Map.Entry<String, File> entry = entries.next();

			//获得上传所需要的参数
			RequestParams params = new RequestParams();

			/**
			 * 回调
			 */
			fileHandler = new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int i, Header[] headers, byte[] bytes) {
					String info=new String(bytes);
					LogUtil.e("tag", "结果：" + info);
					UploadImgBean bean=GsonUtils.parseFromString(info,UploadImgBean.class);
					if(bean!=null&&bean.getData()!=null&&bean.getData().length()>0){
						resultMap.put(entry.getKey(), bean.getData());
						// Completion is judged by count: with three entries, onCallback fires
						// once, on the third successful response. After any failure the count can
						// never reach the total, so only onError is heard.
						if (resultMap.size() == map.size()) {
							// 返回
							if (callback != null) {
								callback.onCallback(resultMap);
							}
						}
					}else if(callback!=null){
						callback.onError();
					}
				}

				@Override
				public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
					LogUtil.e("tag", "结果：" + throwable);
					if(callback!=null){
						callback.onError();
					}
				}

				public String getParams() {
					return null;
				}

				public void setParams(String params) {
				}
			};

			try {
				params.put("files", new File[] { entry.getValue() });
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			params.setForceMultipartEntityContentType(true);
			Header[] headers = new Header[1];
			// For example, "insideOutPath1" sends the type "ShopInsideOut", while an unlisted key
			// such as "logo" sends "logo".
			if (keyTypeMap.containsKey(entry.getKey())) {
				headers[0] = new BasicHeader("type", keyTypeMap.get(entry.getKey()));
			} else {
				headers[0] = new BasicHeader("type", entry.getKey());
			}
			client.post(context,
					CommonInterfaceValues.CommonInterface.UPLOAD_CERTIFICATIONINFO, headers, params, null, fileHandler);
		}
	}

	public void multipleFileUpload(Context context, Map<String, File> map, String uploadUrl, final MultipilCallback callback) {
		// Starts a fresh chain, so results from an earlier chain are not carried over.
		multipleFileUpload(context,map,uploadUrl,true,callback);
	}

	/**
	 * 递归上传
	 * @param context
	 * @param localMap
	 * @param uploadUrl
	 * @param newResult true:newResultMap
	 * @param callback
     */
	public void multipleFileUpload(final Context context, final Map<String, File> localMap, final String uploadUrl,boolean newResult,final MultipilCallback callback) {
		// Only the first call of a chain clears the shared resultMap. The recursive calls pass
		// false so results keep accumulating. Each call keeps its own reference to its chain's
		// map, so a newly started chain does not disturb one already running.
		if(newResult){
			resultMap = new HashMap<String, String>();
		}
		final Map<String, String> chainResult = resultMap;

		// Each round uploads only the first remaining entry. For {a, b}, a is uploaded and
		// removed, the next round uploads b, and the third round finds the map empty and reports
		// {a: …, b: …}. The caller's map is emptied as uploads succeed.
		final Iterator<Map.Entry<String, File>> entries = localMap.entrySet().iterator();

		if (entries.hasNext()) {
			final Map.Entry<String, File> entry = entries.next();

			//获得上传所需要的参数
			RequestParams params = new RequestParams();

			/**
			 * 回调
			 */
			fileHandler = new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int i, Header[] headers, byte[] bytes) {
					String info=new String(bytes);
					LogUtil.e("tag", "结果：" + info);
					UploadImgBean bean=GsonUtils.parseFromString(info,UploadImgBean.class);
					if(bean!=null&&bean.getData()!=null&&bean.getData().length()>0){
						chainResult.put(entry.getKey(), bean.getData());
						// The entry is removed through the same iterator that returned it, which
						// drops it from localMap before the next round re-reads the map.
						entries.remove();
						// The next round is called with newResult false and reads the field, so
						// the field is pointed back at this chain's map before recursing.
						resultMap = chainResult;
						multipleFileUpload(context,localMap,uploadUrl, false,callback);
					}else if(callback!=null){
						// A failed round stops the chain; the entries not yet uploaded stay in
						// localMap and collected results are not reported.
						callback.onError();
					}
				}

				@Override
				public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
					LogUtil.e("tag", "结果：" + throwable);
					if(callback!=null){
						callback.onError();
					}
				}

				public String getParams() {
					return null;
				}

				public void setParams(String params) {
				}
			};

			try {
				params.put("files", new File[] { entry.getValue() });
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			params.setForceMultipartEntityContentType(true);
			Header[] headers = new Header[4];
			//向上传入Headers （os，version，appCode）
			headers[0] = new BasicHeader("Authorization",
					TextUtils.isEmpty(UserOperation.getInstance().getToken()) ? "" :UserOperation.getInstance().getToken());
			headers[1] = new BasicHeader("os", "android");
			headers[2] = new BasicHeader("version",String.valueOf(AppTools.getVersionCode(ApplicationHelper.getInstance().getContext())));
			headers[3] = new BasicHeader("appCode", "007");
			// Unlike the parallel overload, this one posts to the caller's uploadUrl with auth and
			// app headers instead of a "type" header.
			client.post(context, uploadUrl, headers, params, null, fileHandler);
		}else {
			// 返回
			if (callback != null) {
				// If localMap is empty on the very first call, this fires at once with an empty
				// map.
				callback.onCallback(chainResult);
			}
		}
	}
	// 回调
	public interface Callback {
		void onCallback(Map<String, String> map);

		void uploadFail();
	}

	// 回调
	public interface MultipilCallback {
		/**
		 * Receives each caller key mapped to the data string the server returned for that file.
		 */
		void onCallback(Map<String, String> map);

		/**
		 * In the parallel overload this can fire once per failed file, while a recursive chain
		 * fires it once and then stops.
		 */
		void onError();
	}

	// 回调
	public interface SingleCallback {
		void onCallback(String url);
		void onError();
	}

	/**
	 * singleFileUpload passes onProgress a fraction of bytes written, while postFromData forwards
	 * the float from OkHttpUtils unchanged.
	 */
	public interface SingleCallbackV2{
		void onCallback(UploadImgV2Bean.PathData data);
		void onError();
		void onProgress(double bytesWritten);
	}
}
