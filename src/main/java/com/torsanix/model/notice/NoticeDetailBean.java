package com.torsanix.model.notice;

import java.io.Serializable;
import java.util.List;

/**
 * One notice as the detail screen shows it: header fields, the HTML body and its attachments.
 */
public class NoticeDetailBean implements Serializable {

    private String noticeTitle;
    private String categoryName;
    private String reviserName;
    private String reviseTime;
    private String content;
    private boolean isAttention;
    private List<AttachFilesBean> attachFiles;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getReviserName() {
        return reviserName;
    }

    public void setReviserName(String reviserName) {
        this.reviserName = reviserName;
    }

    public String getReviseTime() {
        return reviseTime;
    }

    public void setReviseTime(String reviseTime) {
        this.reviseTime = reviseTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The doubled "is" keeps the JSON key "isAttention", as in NoticeListBean.
     */
    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public List<AttachFilesBean> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFilesBean> attachFiles) {
        this.attachFiles = attachFiles;
    }

    /**
     * One attachment. filePath is its full download URL. progress, state and hasDownload are the
     * screen's own download bookkeeping, not server fields: state 1 while a download runs, 2 once
     * it has ended.
     */
    public static class AttachFilesBean implements Serializable {

        private String fileName;
        private String extName;
        private String filePath;

        public int progress;
        public int state;
        public boolean hasDownload;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getExtName() {
            return extName;
        }

        public void setExtName(String extName) {
            this.extName = extName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
