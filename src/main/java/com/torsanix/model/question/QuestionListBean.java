/*
 * Wraps one page as a list of ListBean rows, each with its own nested QuestionnaireTypeBean. All
 * three classes are Serializable, and every field is either a String or one of these classes, so a
 * whole page can be serialized in one piece.
 */
package com.torsanix.model.question;

import java.io.Serializable;
import java.util.List;

/** A page of the user's questionnaires (v1/Training/GetMeQuestionnaireList). */
public class QuestionListBean implements Serializable {
    /**
     * The list has no default, so it stays null when it is never set; check it before reading its
     * size.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * The two id fields are kept side by side, and neither is derived from the other.
         */
        private String questionnaireId;
        private String trainingId;
        private String title;
        private String desc;
        /**
         * Only the type's name is carried, and this reference is null when no type was set, so
         * call getName() only after a null check.
         */
        private QuestionnaireTypeBean questionnaireType;
        /**
         * Revision time and reviser stay plain text, with no parsing or formatting here.
         */
        private String reviseTime;
        private String reviser;

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public String getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(String trainingId) {
            this.trainingId = trainingId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public QuestionnaireTypeBean getQuestionnaireType() {
            return questionnaireType;
        }

        public void setQuestionnaireType(QuestionnaireTypeBean questionnaireType) {
            this.questionnaireType = questionnaireType;
        }

        public String getReviseTime() {
            return reviseTime;
        }

        public void setReviseTime(String reviseTime) {
            this.reviseTime = reviseTime;
        }

        public String getReviser() {
            return reviser;
        }

        public void setReviser(String reviser) {
            this.reviser = reviser;
        }

        public static class QuestionnaireTypeBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
