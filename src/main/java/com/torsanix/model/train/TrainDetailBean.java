/*
 * Holds one training as the server returns it: title, last reviser and revise time, content, video
 * links, deadline and reading minutes, plus the attached files. Each attached file pairs the
 * server's name, extension and path with client-side download fields that a screen updates while
 * it fetches the file. Both classes are Serializable, so the whole object can be put into an
 * Intent or Bundle.
 */
package com.torsanix.model.train;

import java.io.Serializable;
import java.util.List;

/** One training (v1/Training/GetTraining): trainingTime is the deadline, duration the reading time in minutes. */
public class TrainDetailBean implements Serializable {
    private String trainingTitle;
    private String reviserName;
    private String reviseTime;
    private String content;
    /**
     * One entry per video; the field stays null until it is set.
     */
    private List<String> videoUrl;
    private String trainingTime;
    /**
     * Reading time in minutes; being an int, it is 0 until it is set.
     */
    private int duration;
    private List<AttachFilesBean> attachFiles;

    public String getTrainingTitle() {
        return trainingTitle;
    }

    public void setTrainingTitle(String trainingTitle) {
        this.trainingTitle = trainingTitle;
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

    public List<String> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<String> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(String trainingTime) {
        this.trainingTime = trainingTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<AttachFilesBean> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFilesBean> attachFiles) {
        this.attachFiles = attachFiles;
    }

    /**
     * One attached file. fileName, extName and filePath describe the file, while the public fields
     * below hold the row's download state on the client.
     */
    public static class AttachFilesBean implements Serializable {
        private String fileName;
        private String extName;
        private String filePath;

        /** Download state of the row: 1 downloading, 2 done or failed. */
        public int state;
        /**
         * Download progress of the row; it stays 0 until a download sets it.
         */
        public int progress;
        /**
         * Set by the client and false until then; the server's fields do not carry it.
         */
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
