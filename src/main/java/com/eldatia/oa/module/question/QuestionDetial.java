/*
 * Holds one questionnaire field: an answer whose Java type depends on controlType, plus a
 * ControlValueBean of display and validation settings. QuestionDetailActivity builds these from
 * JSON and later serialises them for submission.
 */
package com.eldatia.oa.module.question;

/**
 * 问卷字段model
 */

public class QuestionDetial<T> {
    /**
     * Types 1, 2 and 7 give a String, and 3, 4 and 6 give an Integer. Type 5 gives a
     * List<Integer>, 8 a List<String> and 9 a list of files.
     */
    private T value;//值
    private int controlType;//输入类型 1-单行文本 2-多行文本 3-数字 4-金额 5-单选 6-下拉框 7-手机号码  8-复选框 9-文件
    private ControlValueBean controlValue;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public ControlValueBean getControlValue() {
        return controlValue;
    }

    public void setControlValue(ControlValueBean controlValue) {
        this.controlValue = controlValue;
    }

    @Override
    public String toString() {
        return "QuestionDetial{" +
                "value=" + value +
                ", controlType=" + controlType +
                ", controlValue=" + controlValue +
                '}';
    }

    /**
     * Filled by fastjson from each field's nested controlValue object, so property names must
     * match the JSON keys.
     */
    public static class ControlValueBean {
        private String dateFormat; //日期格式
        /**
         * Holds the options as JSON array text, not as a parsed list.
         */
        private String optionsStr; //单选或复选的选项， 格式："[\"选项1\",\"选项2\"]"
        private String title; //标题
        private String hintText; //提示语
        /**
         * Only the value 1 makes the commit handler reject an empty answer.
         */
        private int isMust; //是否必填 0-非必填， 1-必填
        private int vertical;//0-水平 1-垂直

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        public String getOptionsStr() {
            return optionsStr;
        }

        public void setOptionsStr(String optionsStr) {
            this.optionsStr = optionsStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHintText() {
            return hintText;
        }

        public void setHintText(String hintText) {
            this.hintText = hintText;
        }

        public int getIsMust() {
            return isMust;
        }

        public void setIsMust(int isMust) {
            this.isMust = isMust;
        }

        public int getVertical() {
            return vertical;
        }

        public void setVertical(int vertical) {
            this.vertical = vertical;
        }
    }
}
