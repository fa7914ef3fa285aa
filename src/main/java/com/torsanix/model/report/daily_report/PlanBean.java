/*
 * Describes one plan item with its text, an added-item flag, a progress value and a number. Two
 * factories build items with every numeric and flag field reset.
 */
package com.torsanix.model.report.daily_report;

public class PlanBean {

    private String content;
    private boolean planAdd;
    private int progress;
    private int num;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * planAdd 如果是添加计划的项， 是true， 否则， false
     */
    public boolean isPlanAdd() {
        return planAdd;
    }

    public void setPlanAdd(boolean planAdd) {
        this.planAdd = planAdd;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Content starts non-null here, so callers can append to it or compare it without a null
     * check.
     */
    public static PlanBean newInstance() {
        PlanBean bean = new PlanBean();
        bean.setContent("");
        bean.setPlanAdd(false);
        bean.setProgress(0);
        bean.setNum(0);
        return bean;
    }

    /**
     * The given content is stored as-is, so passing null yields a null content, unlike the
     * no-argument factory.
     */
    public static PlanBean newInstance(String content) {
        PlanBean bean = new PlanBean();
        bean.setContent(content);
        bean.setPlanAdd(false);
        bean.setProgress(0);
        bean.setNum(0);
        return bean;
    }

}
