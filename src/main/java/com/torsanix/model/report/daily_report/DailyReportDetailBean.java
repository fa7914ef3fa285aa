package com.torsanix.model.report.daily_report;

import java.io.Serializable;
import java.util.List;

/**
 * One daily report in full (v1/Daily/GetDaily).
 */
public class DailyReportDetailBean implements Serializable {

    private String id;
    private String userName;
    private String departmentName;
    private String date;
    private String theme;
    private String planJson;
    private String planNote;
    private String actualJson;
    private String actualNote;
    private Integer score;
    private String scoreNote;
    private String createTime;
    private String planTime;
    private String actualTime;
    private List<AttachFilesBean> attachFiles;
    private List<RecipientIdsBean> recipientIds;
    private boolean planEmptyFlag;
    private boolean actualEmptyFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getPlanJson() {
        return planJson;
    }

    public void setPlanJson(String planJson) {
        this.planJson = planJson;
    }

    public String getPlanNote() {
        return planNote;
    }

    public void setPlanNote(String planNote) {
        this.planNote = planNote;
    }

    public String getActualJson() {
        return actualJson;
    }

    public void setActualJson(String actualJson) {
        this.actualJson = actualJson;
    }

    public String getActualNote() {
        return actualNote;
    }

    public void setActualNote(String actualNote) {
        this.actualNote = actualNote;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getScoreNote() {
        return scoreNote;
    }

    public void setScoreNote(String scoreNote) {
        this.scoreNote = scoreNote;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public List<AttachFilesBean> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFilesBean> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public List<RecipientIdsBean> getRecipientIds() {
        return recipientIds;
    }

    public void setRecipientIds(List<RecipientIdsBean> recipientIds) {
        this.recipientIds = recipientIds;
    }

    public boolean isPlanEmptyFlag() {
        return planEmptyFlag;
    }

    public void setPlanEmptyFlag(boolean planEmptyFlag) {
        this.planEmptyFlag = planEmptyFlag;
    }

    public boolean isActualEmptyFlag() {
        return actualEmptyFlag;
    }

    public void setActualEmptyFlag(boolean actualEmptyFlag) {
        this.actualEmptyFlag = actualEmptyFlag;
    }

    /** A file attached to the report. */
    public static class AttachFilesBean implements Serializable {

        private String fileId;
        private String fileName;
        private String extName;
        private String filePath;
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
