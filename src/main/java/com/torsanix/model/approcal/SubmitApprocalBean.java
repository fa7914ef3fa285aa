/*
 * Carries the fields of a new approval request: a process id, a reminder way as a string, and the
 * list of approvers, each a user id with an integer type.
 */
package com.torsanix.model.approcal;

import java.util.List;

/**
 * What a new approval request is sent with.
 */
public class SubmitApprocalBean {

    private String processId;
    private String remindWay;
    /**
     * Approvers are kept in list order. The setter stores the caller's list reference as given,
     * and nothing here checks it for null, emptiness or duplicate user ids.
     */
    private List<NowApprovalUserBean> nowApprovalUser;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getRemindWay() {
        return remindWay;
    }

    public void setRemindWay(String remindWay) {
        this.remindWay = remindWay;
    }

    public List<NowApprovalUserBean> getNowApprovalUser() {
        return nowApprovalUser;
    }

    public void setNowApprovalUser(List<NowApprovalUserBean> nowApprovalUser) {
        this.nowApprovalUser = nowApprovalUser;
    }

    /**
     * An approver: user id and user type.
     */
    public static class NowApprovalUserBean {

        private String userId;
        /**
         * A primitive int, so an approver whose type is never set reads as 0.
         */
        private int userType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
