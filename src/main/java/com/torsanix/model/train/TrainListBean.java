/*
 * Holds one page of the user's trainings as a list of summary rows. Each ListBean carries the
 * trainingId that identifies the training, together with the title, description, deadline,
 * creation time and creator shown in a list row. All values stay as the server's strings, and the
 * fields have plain get/set pairs with no checks.
 */
package com.torsanix.model.train;

import java.io.Serializable;
import java.util.List;

/** A page of the user's trainings (v1/Training/GetMeTrainingList). */
public class TrainListBean implements Serializable {
    /**
     * The rows in the order they were set; the list is null until setList is called, so callers
     * check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String trainingId;
        private String trainingTitle;
        private String describe;
        /**
         * The deadline, as in TrainDetailBean; it is kept as a string and never parsed here.
         */
        private String trainingTime;
        private String createTime;
        private String creatorName;

        public String getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(String trainingId) {
            this.trainingId = trainingId;
        }

        public String getTrainingTitle() {
            return trainingTitle;
        }

        public void setTrainingTitle(String trainingTitle) {
            this.trainingTitle = trainingTitle;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTrainingTime() {
            return trainingTime;
        }

        public void setTrainingTime(String trainingTime) {
            this.trainingTime = trainingTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }
    }
}
