/*
 * Uploads images in two ways: straight to Qiniu cloud storage with an upload token fetched from
 * the app's own server, or one file at a time through FileUploadUtils. For a Qiniu batch,
 * uploadFiles first posts for a token, and only in that reply's success branch does it start one
 * compressed-image put per file. It then collects the public URLs and reports when every file has
 * succeeded. uploadMultipleFiles runs uploadSingleFile once per path and gathers the returned path
 * data into one list. Each batch keeps its counter and list in local variables, so only the Qiniu
 * UploadManager and the latest token live on the shared instance.
 */
package com.eldatia.common.app_manager;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ext.GsonObjectHttpResponseHandler;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.eldatia.common.CommonInterfaceValues;
import com.eldatia.common.bean.UploadImgV2Bean;
import com.eldatia.common.network_helper.RestUtils;
import com.eldatia.common.utils.FileUploadUtils;
import com.eldatia.common.utils.PictureUtils;
import com.torsanix.model.basic_entity.TokenEntity;
import com.torsanix.utils.ext.FileUtils;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description :七牛云相关
 */
public class QnyManager {
    /**
     * Single shared instance. Upload counters and result lists are kept per batch, not on it.
     */
    private static QnyManager instance;
    /**
     * Built once in the constructor and reused by every Qiniu put.
     */
    private UploadManager uploadManager;
    /**
     * Latest upload token. Each uploadFiles batch overwrites it before starting its puts.
     */
    private String mToken;
    private UploadFileCallback mCallback;
    private final String IMG_HOST = "https://img.cdn.example/";
    private final String TARGET_COMMENT_DIR = "image/comment/";
    private UploadFileCallback2 mCallback2;

    /**
     * Creates the instance lazily under a lock on the class, so concurrent first calls build only
     * one.
     */
    public static QnyManager getInstance() {
        synchronized (QnyManager.class) {
            if (instance == null) {
                instance = new QnyManager();
            }
        }
        return instance;
    }

    /**
     * Reads its Context from ApplicationHelper, so that helper must already hold a context before
     * the first getInstance call.
     */
    public QnyManager() {
        Configuration config = new Configuration.Builder(ApplicationHelper.getInstance().getContext())
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .responseTimeout(60)          // 服务器响应超时（秒）
                .recorder(null)           // recorder分片上传时，已上传片记录器
                .zone(Zone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP

                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * 上传文件到七牛
     *
     * @param context
     * @param fileList 文件list
     * @param callback
     */
    public void uploadFiles(Context context, final List<String> fileList, final UploadFileCallback callback) {
        // An empty list returns at once and the callback is never called.
        if (ListUtils.isEmpty(fileList)) {
            return;
        }
        // No upload starts until this token request succeeds, so each batch costs one extra server
        // round trip.
        GsonObjectHttpResponseHandler<TokenEntity> o = new GsonObjectHttpResponseHandler<TokenEntity>(TokenEntity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res, TokenEntity response) {
                // Any status other than "1" ends the batch with no upload and reports failure.
                if (RestUtils.SUCCESS_CODE.equals(response.getStatus())) {
                    mToken = response.getUptoken();
                    // One-element array so the anonymous completion handlers can change it. It
                    // counts successful files only.
                    final int[] done = {0};
                    // Filled in completion order, not list order, so URLs may come back in a
                    // different order than fileList.
                    final List<String> remoteList = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        // The remote key is the comment folder plus the file's place in the list and
                        // its bare name, so "/a/x.jpg" and "/b/x.jpg" in one batch map to
                        // "image/comment/0_x.jpg" and "image/comment/1_x.jpg".
                        final String filePath = fileList.get(i);
                        final String fileKey = TARGET_COMMENT_DIR + i + "_" + FileUtils.getFileName(filePath);

                        // 这是压缩完的文件路径
                        uploadManager.put(PictureUtils.scal(filePath), fileKey,
                                mToken, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // Every file's put has already been issued, so one failure
                                        // does not stop the others. Each failed file calls
                                        // onUploadFailed, so a batch can report failure more than
                                        // once, and success is then never reported because done
                                        // cannot reach the list size.
                                        if (info.isOK()) {
                                            done[0]++;
                                            // The public URL is the host plus the same key, for
                                            // example IMG_HOST + "image/comment/0_x.jpg".
                                            remoteList.add(IMG_HOST + fileKey);
                                            // With 3 files, success is reported once, on the third
                                            // successful completion, whichever file that is.
                                            if (done[0] == fileList.size() && callback != null) {
                                                callback.onUploadSuccess(remoteList);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onUploadFailed();
                                            }
                                        }
                                    }
                                }, null);
                    }
                } else if (callback != null) {
                    callback.onUploadFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // Network or HTTP failure of the token request itself; no file is uploaded.
                if (callback != null) {
                    callback.onUploadFailed();
                }
            }
        };
        // Sends the token request asynchronously. The method returns before any upload starts.
        RestUtils.post(context, CommonInterfaceValues.CommonInterface.INIT_TOKEN, o);
    }


    /**
     * @param localPath 需要上传的地址
     * @param callback  回调
     */
    public void uploadSingleFile(final Context context, String localPath, final UploadFileCallback2 callback) {
        // An empty path returns silently and the callback is never called.
        if (TextUtils.isEmpty(localPath))
            return;

        // Passes success, progress and error from FileUploadUtils straight to the callback.
        // onUploadStart is never called from here.
        FileUploadUtils.getInstance().postFromData(context, new File(localPath), new FileUploadUtils.SingleCallbackV2() {
            @Override
            public void onCallback(UploadImgV2Bean.PathData response) {
                if (callback != null) {
                    callback.onUploadSuccess(response);
                }
            }

            @Override
            public void onProgress(double progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onUploadFailed();
                }
                // The toast shows on every error, even when no callback was given.
                ToastUtils.show(context,"您当前网络较差，图片上传失败，请更换网络或重新提交");
            }
        });
    }


    /**
     * Starts every file's upload at once without waiting between them, then reports one combined
     * list through callback.
     */
    public void uploadMultipleFiles(Context context, final List<String> localPicList, final UploadFileCallback3 callback) {
        if (ListUtils.isEmpty(localPicList)) {
            return;
        }

        // Each batch has its own counter and result list.
        final List<UploadImgV2Bean.PathData> batchList = new ArrayList<>();
        final int[] batchIndex = {0};
        // Each path gets its own uploadSingleFile call and its own anonymous callback, which
        // captures that path.
        for (int i = 0; i < localPicList.size(); i++) {
            final String localPic = localPicList.get(i);
            uploadSingleFile(context, localPic, new UploadFileCallback2() {
                @Override
                public void onUploadSuccess(UploadImgV2Bean.PathData pathData) {
                    // Tags each result with its source path, because batchList follows completion
                    // order and callers need the tag to match results to files.
                    pathData.setLocalPath(localPic);
                    batchList.add(pathData);
                    // Fires on the last expected completion. With 3 files this happens on a
                    // success when the batch counter is 2, just before it is incremented.
                    if (batchIndex[0] == localPicList.size() - 1 && callback != null) {
                        callback.onUploadSuccess(batchList);
                    }
                    batchIndex[0]++;
                }

                @Override
                public void onUploadStart(RequestHandle handle) {

                }

                @Override
                public void onUploadFailed() {
                    // A failure is passed on for each file and does not advance batchIndex. If any
                    // file fails, the success check never matches and the combined list is not
                    // delivered.
                    if (callback != null) {
                        callback.onUploadFailed();
                    }
                }

                @Override
                public void onProgress(double progress) {

                }
            });
        }
    }


    /**
     * Reports a uploadFiles batch as a list of public URLs, or as failure.
     */
    public interface UploadFileCallback {
        void onUploadSuccess(List<String> remoteUrlList);

        void onUploadFailed();
    }

    /**
     * Per-file events for uploadSingleFile: result, start, failure and progress.
     */
    public interface UploadFileCallback2 {
        void onUploadSuccess(UploadImgV2Bean.PathData pathData);

        void onUploadStart(RequestHandle task);

        void onUploadFailed();

        void onProgress(double progress);
    }

    /**
     * Reports a uploadMultipleFiles batch as a list of path data, or as failure.
     */
    public interface UploadFileCallback3 {
        void onUploadSuccess(List<UploadImgV2Bean.PathData> pathDataList);

        void onUploadFailed();
    }
}
