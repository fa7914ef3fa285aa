package com.eldatia.common.bean;

import com.torsanix.model.basic_entity.BaseEntity;

/**
 * Reply of the multiple-file upload: {status, message, data: url}.
 */
public class UploadImgBean extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
