/*
 * Five independent counters with getters and setters. Each stays 0 until set, and nothing here
 * adds them up or checks that they are not negative.
 */
package com.torsanix.model.approcal;

/**
 * Today's counts of the home badges.
 */
public class NoticeCountBean {

    /**
     * The three approval counts are kept apart; a single total for them must be summed by the
     * caller.
     */
    private int fqApprovalNumber;
    private int csApprovalNumber;
    private int dwApprovalNumber;
    /**
     * These two counts have the same plain int shape as the approval counts.
     */
    private int trainingNumber;
    private int questionnaireNumber;

    public int getFqApprovalNumber() {
        return fqApprovalNumber;
    }

    public void setFqApprovalNumber(int fqApprovalNumber) {
        this.fqApprovalNumber = fqApprovalNumber;
    }

    public int getCsApprovalNumber() {
        return csApprovalNumber;
    }

    public void setCsApprovalNumber(int csApprovalNumber) {
        this.csApprovalNumber = csApprovalNumber;
    }

    public int getDwApprovalNumber() {
        return dwApprovalNumber;
    }

    public void setDwApprovalNumber(int dwApprovalNumber) {
        this.dwApprovalNumber = dwApprovalNumber;
    }

    public int getTrainingNumber() {
        return trainingNumber;
    }

    public void setTrainingNumber(int trainingNumber) {
        this.trainingNumber = trainingNumber;
    }

    public int getQuestionnaireNumber() {
        return questionnaireNumber;
    }

    public void setQuestionnaireNumber(int questionnaireNumber) {
        this.questionnaireNumber = questionnaireNumber;
    }
}
