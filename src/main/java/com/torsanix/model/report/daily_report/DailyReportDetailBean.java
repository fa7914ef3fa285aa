/*
 * Extends WeekReportDetailBean with three string fields for the day and the two writing times, so
 * everything the week detail carries comes along unchanged. Its two static nested classes are each
 * Serializable and describe an attached file and a forwarding recipient as records with plain
 * accessors only.
 */
package com.torsanix.model.report.daily_report;

import com.torsanix.model.report.week_report.WeekReportDetailBean;

import java.io.Serializable;

/**
 * One daily report in full (v1/Daily/GetDaily): the fields of a full week report, with the day
 * and the times the plan and the summary were written.
 */
public class DailyReportDetailBean extends WeekReportDetailBean {

    /**
     * The day is kept as text, not a Date, so no time-zone or format conversion happens here; it
     * is null until set.
     */
    private String date;
    private String planTime;
    private String actualTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    /** A file attached to the report. */
    public static class AttachFilesBean implements Serializable {

        /**
         * fileId is a separate field from filePath, and neither is derived from the other.
         */
        private String fileId;
        private String fileName;
        private String extName;
        private String filePath;
        /**
         * The size is ready-made text rather than a number, so it cannot be summed or compared
         * without parsing.
         */
        private String fileSizeStr;
    
        public String getFileId() {
            return fileId;
        }
    
        public void setFileId(String fileId) {
            this.fileId = fileId;
        }
    
        public String getFileName() {
            return fileName;
        }
    
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    
        /**
         * extName is held apart from fileName and not derived from it, so the two can disagree if
         * they are set inconsistently.
         */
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
    
        public String getFileSizeStr() {
            return fileSizeStr;
        }
    
        public void setFileSizeStr(String fileSizeStr) {
            this.fileSizeStr = fileSizeStr;
        }
    
    }

    /** A person the report is forwarded to. */
    public static class RecipientIdsBean implements Serializable {

        /**
         * The recipient's id and display name are both null until set.
         */
        private String id;
        private String name;
    
        public String getId() {
            return id;
        }
    
        public void setId(String id) {
            this.id = id;
        }
    
        public String getName() {
            return name;
        }
    
        public void setName(String name) {
            this.name = name;
        }
    
    }
}
