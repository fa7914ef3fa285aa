/*
 * Serializable container for a list of notices, each described by the nested NoticeBean with its
 * identifiers, text, display flags, revision info and counters. The outer bean only stores the
 * list reference it is given. The nested bean's fastjson annotations and getter names decide how
 * each notice is written out as JSON. Boolean and int fields are primitives, so a notice built
 * without them reads as false or 0.
 */
package com.torsanix.model.notice;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Serializable;
import java.util.List;

public class NoticeListBean implements Serializable {

    private List<NoticeBean> list;

    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }

    /**
     * Declared static so it can be instantiated on its own, without an enclosing NoticeListBean
     * instance, which a deserializer needs when it builds list entries.
     */
    public static class NoticeBean implements Serializable{

        private String noticeId;
        private String categoryId;
        /**
         * With WriteNullStringAsEmpty, fastjson writes a null categoryName as an empty string
         * instead of leaving the key out. The same applies to the title and content below, while
         * the other String fields are dropped from the output when null.
         */
        @JSONField(serialzeFeatures = SerializerFeature.WriteNullStringAsEmpty)
        private String categoryName;
        @JSONField(serialzeFeatures = SerializerFeature.WriteNullStringAsEmpty)
        private String noticeTitle;
        @JSONField(serialzeFeatures = SerializerFeature.WriteNullStringAsEmpty)
        private String content;
        private boolean allowDiscuss;
        private boolean allowDownFile;
        /**
         * The is-prefixed boolean fields pair with getters named isIs..., so the bean property and
         * JSON key keep the is prefix. For example, isIsTop() yields the key isTop, and renaming
         * that getter to isTop() would turn the key into top.
         */
        private boolean isMsgNotify;
        private boolean isRelease;
        private boolean isAttention;
        private boolean isTop;
        private boolean isUrgent;
        private String reviseTime;
        private String reviserName;
        private boolean hasAttachFile;
        /**
         * Counters default to 0 and are never changed by this class; whatever fills the bean
         * supplies them.
         */
        private int readCount;
        private int discussCount;

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isAllowDiscuss() {
            return allowDiscuss;
        }

        public void setAllowDiscuss(boolean allowDiscuss) {
            this.allowDiscuss = allowDiscuss;
        }

        public boolean isAllowDownFile() {
            return allowDownFile;
        }

        public void setAllowDownFile(boolean allowDownFile) {
            this.allowDownFile = allowDownFile;
        }

        public boolean isIsMsgNotify() {
            return isMsgNotify;
        }

        public void setIsMsgNotify(boolean isMsgNotify) {
            this.isMsgNotify = isMsgNotify;
        }

        public boolean isIsRelease() {
            return isRelease;
        }

        public void setIsRelease(boolean isRelease) {
            this.isRelease = isRelease;
        }

        public boolean isIsAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }

        public boolean isIsTop() {
            return isTop;
        }

        public void setIsTop(boolean isTop) {
            this.isTop = isTop;
        }

        public boolean isIsUrgent() {
            return isUrgent;
        }

        public void setIsUrgent(boolean isUrgent) {
            this.isUrgent = isUrgent;
        }

        public String getReviseTime() {
            return reviseTime;
        }

        public void setReviseTime(String reviseTime) {
            this.reviseTime = reviseTime;
        }

        public String getReviserName() {
            return reviserName;
        }

        public void setReviserName(String reviserName) {
            this.reviserName = reviserName;
        }

        /**
         * hasAttachFile is a stored flag only; nothing here checks whether attachments actually
         * exist.
         */
        public boolean isHasAttachFile() {
            return hasAttachFile;
        }

        public void setHasAttachFile(boolean hasAttachFile) {
            this.hasAttachFile = hasAttachFile;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getDiscussCount() {
            return discussCount;
        }

        public void setDiscussCount(int discussCount) {
            this.discussCount = discussCount;
        }

    }
}
