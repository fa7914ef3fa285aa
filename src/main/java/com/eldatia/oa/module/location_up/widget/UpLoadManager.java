/*
 * Keeps one upload Loader per PicBean and runs each upload through QnyManager. Callers register a
 * bean with putLoad, fetch its loader with getLoader to start the upload and attach a listener,
 * and drop it with removeLoad. Each Loader tracks its state, writes the uploaded path and id back
 * into its bean on success, and forwards each result to the single listener currently set. Because
 * of that, only one view at a time sees progress for a bean. resetLoader moves a loader back to
 * not-started so the next start uploads again.
 */
package com.eldatia.oa.module.location_up.widget;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestHandle;
import com.eldatia.common.app_manager.QnyManager;
import com.eldatia.common.bean.UploadImgV2Bean;
import com.torsanix.model.location_up.PicBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description :七牛上传管理
 */

public class UpLoadManager {
    public Context context;
    /**
     * Keyed by the bean objects themselves through a HashMap, so lookups follow PicBean's equals
     * and hashCode.
     */
    private Map<PicBean, Loader> map;

    public UpLoadManager(Context context) {
        map = new HashMap<>();
        this.context = context;
    }

    public void putLoad(PicBean picBean) {
        // Registering the same bean twice keeps the first loader and its state, so an upload
        // already running or finished is not repeated.
        if (!map.containsKey(picBean)) {
            map.put(picBean, new Loader(picBean, context));
        }
    }

    public void putLoads(List<PicBean> picBeans) {
        if (ListUtils.isEmpty(picBeans)) {
            return;
        }

    }

    public void removeLoad(PicBean picBean) {
        // Only forgets the loader. An upload in progress is not cancelled here and may still write
        // into the bean.
        map.remove(picBean);
    }

    public Loader getLoader(PicBean picBean) {
        return map.get(picBean);

    }

    public void resetLoader(PicBean picBean) {
        Loader loader = map.get(picBean);
        if (loader != null) {
            // Writes the inner class's private field directly, which Java allows from the
            // enclosing class.
            loader.loadState = Loader.STATE_NOT_START;
        }
    }

    public Map<PicBean, Loader> getMap() {
        return map;
    }

    public boolean checkPic(String path) {

        return true;
    }

    public class Loader {
        /**
         * States move from NOT_START to START to PROGRESS, then to SUCCESS or FAILE, driven by the
         * QnyManager callbacks below.
         */
        public static final int STATE_NOT_START = 0;//未开始
        public static final int STATE_START = 1;//开始
        public static final int STATE_PROGRESS = 2;//中
        public static final int STATE_SUCCESS = 3;//完成
        public static final int STATE_FAILE = 4;//失败


        private RequestHandle mHandle;

        private int loadState;

        private Context context;

        private PicBean picBean;

        private List<PicBean> picBeanList;
        private QnyManager.UploadFileCallback2 callback2;

        public Loader(PicBean picBean, Context context) {
            loadState = STATE_NOT_START;
            this.picBean = picBean;
            this.context = context;
        }

        public Loader(List<PicBean> picBeanList, Context context) {
            loadState = STATE_NOT_START;
            this.picBeanList = picBeanList;
            this.context = context;
        }


        public void startUpLoad() {
            // This guard makes repeated calls harmless. A second start while running or after
            // success does nothing, while a failed or reset loader uploads again.
            if (loadState == STATE_NOT_START || loadState == STATE_FAILE) {
                loadState = STATE_START;
                uploadPic();
            }
        }


        private void uploadPic() {
            // Uploads the bean's local file path. Each callback updates the state first and then
            // notifies the listener, so the state stays current even when no view is listening.
            QnyManager.getInstance().uploadSingleFile(context, picBean.getLocalUrl(), new QnyManager.UploadFileCallback2() {
                @Override
                public void onUploadSuccess(final UploadImgV2Bean.PathData data) {
                    loadState = STATE_SUCCESS;
                    //成功回来,记录上传后的地址
                    picBean.setUpUrl(data.getPath());
                    // The path and id are stored on the bean, which is where the adapter's
                    // getBigImg later reads the ids.
                    picBean.setId(data.getId());
                    if (callback2 != null) {
                        callback2.onUploadSuccess(data);
                    }

                    Log.e("uploader", data.getPath());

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
                public void onUploadStart(RequestHandle requestHandle) {
                    // Kept so callers can reach the running request through getHandle.
                    mHandle = requestHandle;
                }
            });
        }


        /**
         * Only one listener is held. Setting a new one replaces the previous one, and null stops
         * forwarding.
         */
        public void setListener(QnyManager.UploadFileCallback2 callback2) {
            this.callback2 = callback2;
        }


        public RequestHandle getHandle() {
            return mHandle;
        }
    }


}
