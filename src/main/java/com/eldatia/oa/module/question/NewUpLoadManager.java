/*
 * Tracks attachment uploads, one Loader per QFilelist, and runs each through QnyManager's
 * single-file upload. Callers register a file with putLoad, fetch its Loader, attach a listener
 * and call startUpLoad. The Loader records its state and, on success, writes the returned path and
 * id back into the QFilelist. Entries stay in the map until removeLoad, and resetLoader makes an
 * entry startable again.
 */
package com.eldatia.oa.module.question;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestHandle;
import com.eldatia.common.app_manager.QnyManager;
import com.eldatia.common.bean.UploadImgV2Bean;

import java.util.HashMap;
import java.util.Map;

public class NewUpLoadManager {
    /**
     * Keyed by QFilelist, so lookups rely on its equals and hashCode. The HashMap keeps no order
     * and is not synchronized.
     */
    private Map<QFilelist, Loader> map = new HashMap<>();

    public Context context;

    public NewUpLoadManager(Context context) {
        this.context = context;
    }

    /**
     * 入队
     */
    public void putLoad(QFilelist qFilelist) {
        // A file already present keeps its existing Loader and state, so adding it again neither
        // restarts nor discards that upload.
        if (!map.containsKey(qFilelist)) {
            map.put(qFilelist, new Loader(qFilelist, context));
        }
    }


    /**
     * 出队
     *
     * @param qFilelist
     */
    public void removeLoad(QFilelist qFilelist) {
        map.remove(qFilelist);
    }

    /**
     * 获取Loader
     *
     * @param qFilelist
     * @return
     */
    public Loader getLoader(QFilelist qFilelist) {
        return map.get(qFilelist);
    }

    /**
     * 重置Loader
     */
    public void resetLoader(QFilelist qFilelist) {
        Loader loader = map.get(qFilelist);
        if (loader != null) {
            loader.loadState = Loader.STATE_NOT_START;
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect the manager.
     */
    public Map<QFilelist, Loader> getMap() {
        return map;
    }


    //*****************************************Loader************************************************

    public class Loader {
        /**
         * A Loader moves from NOT_START to START when launched, to PROGRESS on each progress
         * report, then to SUCCESS or FAILE.
         */
        public static final int STATE_NOT_START = 0;//未开始
        public static final int STATE_START = 1;//已开始
        public static final int STATE_PROGRESS = 2;//上传中
        public static final int STATE_SUCCESS = 3;//成功
        public static final int STATE_FAILE = 4;//失败
        private int loadState = STATE_NOT_START;//控制上传状态


        private QFilelist qFilelist;
        private Context context;
        private RequestHandle mHandle;
        private QnyManager.UploadFileCallback2 callback2;

        public Loader(QFilelist qFilelist, Context context) {
            this.qFilelist = qFilelist;
            this.context = context;
        }

        public void startUpLoad() {
            // Only fresh or failed loaders start. A call while in START or PROGRESS, or after
            // SUCCESS, does nothing, so repeated calls do not send duplicate uploads.
            if (loadState == STATE_NOT_START || loadState == STATE_FAILE) {
                loadState = STATE_START;
                uploadPic();
            }
        }

        /**
         * 上传图片
         */
        private void uploadPic() {

            QnyManager.getInstance().uploadSingleFile(context, qFilelist.getLocalUrl(), new QnyManager.UploadFileCallback2() {
                @Override
                public void onUploadSuccess(UploadImgV2Bean.PathData pathData) {
                    loadState = STATE_SUCCESS;
                    // The path and id are written into the shared QFilelist before the listener is
                    // told, so the listener already sees the updated object.
                    qFilelist.setPath(pathData.getPath());
                    qFilelist.setId(pathData.getId());

                    if (callback2 != null) {
                        callback2.onUploadSuccess(pathData);
                    }
                    Log.e("uploader",pathData.getPath());
                }


                @Override
                public void onProgress(double progress) {
                    loadState = STATE_PROGRESS;
                    if (callback2 != null) {
                        callback2.onProgress(progress);
                    }

                }

                @Override
                public void onUploadFailed() {
                    loadState = STATE_FAILE;

                    if (callback2 != null) {
                        callback2.onUploadFailed();
                    }

                }

                @Override
                public void onUploadStart(RequestHandle handle) {
                    // Holds the request handle returned through getHandle, which stays null until
                    // QnyManager reports the start.
                    mHandle = handle;
                }
            });


        }


        /**
         * Only one listener is kept, and setting a new one replaces the old. Events that arrive
         * before any listener is set only change loadState.
         */
        public void setListener(QnyManager.UploadFileCallback2 callback) {
            this.callback2 = callback;
        }

        public RequestHandle getHandle() {
            return mHandle;
        }
    }

    public boolean checkPic(String picPath) {
        return true;
    }
}
