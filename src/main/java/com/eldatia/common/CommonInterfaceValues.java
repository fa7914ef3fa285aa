/*
 * Holds server endpoint constants. The upload-image URL is built on IMG_HOST, the others on
 * GLOBAL_HOST, which UrlHostUtil.getGlobalHost supplies once, when the interface is initialized.
 */
package com.eldatia.common;

import com.eldatia.common.utils.UrlHostUtil;

/**
 * 生效的接口
 */
public interface CommonInterfaceValues {

    String IMG_HOST = "http://img.example/";

    String GLOBAL_HOST = UrlHostUtil.getGlobalHost(null);

    interface CommonInterface{

        String UPLOAD_FILE = IMG_HOST + "upload/uploadImg";

        String UPLOAD_CERTIFICATIONINFO = GLOBAL_HOST + "v1/uploadsdb";

        String UPLOAD_USER_PICTURE = GLOBAL_HOST + "v1/user/picture";

        String HOST = GLOBAL_HOST + "life-app-user/apis/";

        /**
         * 初始化sign
         */
        String INIT_TOKEN = HOST + "v2/users/mobile/genSignCode?validSec=30000";


    }
}
