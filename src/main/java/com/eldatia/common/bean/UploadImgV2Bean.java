/*
 * Holds the parsed reply of a file upload; data carries the stored file's id and path, and the
 * reply's other fields come from BaseEntity.
 */
package com.eldatia.common.bean;

import com.torsanix.model.basic_entity.BaseEntity;

/**
 * Reply of the file upload: {status, message, data: {id, path}}.
 */
public class UploadImgV2Bean extends BaseEntity {
    private PathData data;

    public PathData getData() {
        return data;
    }

    public void setData(PathData data) {
        this.data = data;
    }

    public static class PathData {
        private String id;
        private String path;
        /**
         * Unlike id and path, localPath is not part of the documented reply, so it stays null
         * after parsing until it is set.
         */
        private String localPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }
    }
}
