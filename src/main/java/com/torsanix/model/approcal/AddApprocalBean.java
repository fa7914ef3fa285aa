/*
 * Plain data holders for an approval process to fill in, nested up to three deep: the process; a
 * list of steps, each with its approvers; and a list of form controls, each with a
 * ControlValueBean of settings. No class here has logic. Every getter returns the stored field
 * itself, so changing a list obtained from a getter changes the bean, and every setter accepts
 * null. Unset ints stay 0, booleans false and objects null.
 */
package com.torsanix.model.approcal;

import com.torsanix.model.location_up.PicBean;
import com.torsanix.model.user_entity.UserInfoBean;
import java.util.List;

/**
 * An approval process to fill in: the process, its approval steps and its form controls.
 */
public class AddApprocalBean {

    /**
     * Null until set; nothing in this class creates it.
     */
    private ApprovalProcessBean approvalProcess;
    /**
     * Steps are kept in list order; the step type has no sort field of its own.
     */
    private List<ApprovalStepBranchBean> approvalStepBranch;
    /**
     * Each control carries its own sort value, but the list is not reordered by it here.
     */
    private List<FormsSetBean> formsSet;

    public ApprovalProcessBean getApprovalProcess() {
        return approvalProcess;
    }

    public void setApprovalProcess(ApprovalProcessBean approvalProcess) {
        this.approvalProcess = approvalProcess;
    }

    public List<ApprovalStepBranchBean> getApprovalStepBranch() {
        return approvalStepBranch;
    }

    public void setApprovalStepBranch(List<ApprovalStepBranchBean> approvalStepBranch) {
        this.approvalStepBranch = approvalStepBranch;
    }

    public List<FormsSetBean> getFormsSet() {
        return formsSet;
    }

    public void setFormsSet(List<FormsSetBean> formsSet) {
        this.formsSet = formsSet;
    }

    /**
     * The process: id, name and explanation.
     */
    public static class ApprovalProcessBean {

        /**
         * Kept as text, not a number.
         */
        private String id;
        private String processName;
        private String processExplain;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getProcessExplain() {
            return processExplain;
        }

        public void setProcessExplain(String processExplain) {
            this.processExplain = processExplain;
        }
    }

    /**
     * One approval step: 1 all must agree, 2 any one; its node name and approvers.
     */
    public static class ApprovalStepBranchBean {

        /**
         * A plain int, so any value can be stored; nothing here checks it.
         */
        private int stepType;
        private String nodeName;
        /**
         * Null until set; the approvers are kept in the order given.
         */
        private List<ApprovalUserListBean> approvalUserList;

        public int getStepType() {
            return stepType;
        }

        public void setStepType(int stepType) {
            this.stepType = stepType;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public List<ApprovalUserListBean> getApprovalUserList() {
            return approvalUserList;
        }

        public void setApprovalUserList(List<ApprovalUserListBean> approvalUserList) {
            this.approvalUserList = approvalUserList;
        }

        /**
         * An approver of a step.
         */
        public static class ApprovalUserListBean {

            private String id;
            private String name;
            /**
             * Stored as an int; nothing in this class gives its values a meaning or checks them.
             */
            private int type;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * One form control: its type, place, title and settings, with what the user entered for the compound types.
     */
    public static class FormsSetBean {

        /**
         * Nothing in this class ties controlType to which of the fields below are set. Each
         * compound field is independent and may be null whatever the type.
         */
        private int controlType;
        /**
         * This class does not sort by this value; ordering is left to whoever reads the list.
         */
        private int sort;
        private String title;
        /**
         * Has the same name as the flag on LeaveTypeBean; nothing here copies one into the other.
         */
        private boolean enableLeaveBalance;
        /**
         * Null until set, so callers reading its settings need a null check first.
         */
        private ControlValueBean controlValue;
        /**
         * A list of plain strings, held as given.
         */
        private List<String> datalist;
        /**
         * Held as given; may be null or empty.
         */
        private List<PicBean> images;
        /**
         * Balance figures, in the minutes that LeaveTimeBean uses; null when unset.
         */
        private LeaveTimeBean leaveTimeBean;
        /**
         * Overtime balance in minutes; null when unset.
         */
        private MonthOverTimeBean monthOverTimeBean;
        /**
         * Expense lines; nothing here totals their amounts.
         */
        private List<MoneyListBean> moneyList;
        /**
         * Held as given; may be null.
         */
        private List<TravelBean> travelList;
        /**
         * Held as given; may be null.
         */
        private UserInfoBean userInfoBean;

        public int getControlType() {
            return controlType;
        }

        public void setControlType(int controlType) {
            this.controlType = controlType;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isEnableLeaveBalance() {
            return enableLeaveBalance;
        }

        public void setEnableLeaveBalance(boolean enableLeaveBalance) {
            this.enableLeaveBalance = enableLeaveBalance;
        }

        public ControlValueBean getControlValue() {
            return controlValue;
        }

        public void setControlValue(ControlValueBean controlValue) {
            this.controlValue = controlValue;
        }

        public List<String> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<String> datalist) {
            this.datalist = datalist;
        }

        public List<PicBean> getImages() {
            return images;
        }

        public void setImages(List<PicBean> images) {
            this.images = images;
        }

        public LeaveTimeBean getLeaveTimeBean() {
            return leaveTimeBean;
        }

        public void setLeaveTimeBean(LeaveTimeBean leaveTimeBean) {
            this.leaveTimeBean = leaveTimeBean;
        }

        public MonthOverTimeBean getMonthOverTimeBean() {
            return monthOverTimeBean;
        }

        public void setMonthOverTimeBean(MonthOverTimeBean monthOverTimeBean) {
            this.monthOverTimeBean = monthOverTimeBean;
        }

        public List<MoneyListBean> getMoneyList() {
            return moneyList;
        }

        public void setMoneyList(List<MoneyListBean> moneyList) {
            this.moneyList = moneyList;
        }

        public List<TravelBean> getTravelList() {
            return travelList;
        }

        public void setTravelList(List<TravelBean> travelList) {
            this.travelList = travelList;
        }

        public UserInfoBean getUserInfoBean() {
            return userInfoBean;
        }

        public void setUserInfoBean(UserInfoBean userInfoBean) {
            this.userInfoBean = userInfoBean;
        }

        /**
         * The settings and value of a form control: title, value (select), required, hint, options, date format, dates, minutes, overtime kind (daysOffSet), limits, rounding (ruleTime), formula (computeTime), amount.
         */
        public static class ControlValueBean {

            /**
             * Separate from the title on the enclosing FormsSetBean; the two are not kept in step.
             */
            private String title;
            /**
             * The chosen value is held as text, whatever the control type.
             */
            private String select;
            /**
             * Because the boolean is named isMust, its accessors are isIsMust and setIsMust.
             */
            private boolean isMust;
            private String hintText;
            /**
             * The options are held as one string; nothing here splits them.
             */
            private String optionSetStr;
            /**
             * The dates below are held as text; nothing here parses them or checks them against
             * this format.
             */
            private String dateFormat;
            private String startDate;
            private String endDate;
            /**
             * Whole minutes only, since this is an int.
             */
            private int minute;
            private int daysOffSet;
            /**
             * Its accessors are isIsrestrict and setIsrestrict.
             */
            private boolean isrestrict;
            private int ruleTime;
            private int computeTime;
            /**
             * A double, so an amount such as 0.1 is not held exactly and a sum of several amounts
             * can carry rounding error.
             */
            private double money;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }

            public boolean isIsMust() {
                return isMust;
            }

            public void setIsMust(boolean isMust) {
                this.isMust = isMust;
            }

            public String getHintText() {
                return hintText;
            }

            public void setHintText(String hintText) {
                this.hintText = hintText;
            }

            public String getOptionSetStr() {
                return optionSetStr;
            }

            public void setOptionSetStr(String optionSetStr) {
                this.optionSetStr = optionSetStr;
            }

            public String getDateFormat() {
                return dateFormat;
            }

            public void setDateFormat(String dateFormat) {
                this.dateFormat = dateFormat;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getMinute() {
                return minute;
            }

            public void setMinute(int minute) {
                this.minute = minute;
            }

            public int getDaysOffSet() {
                return daysOffSet;
            }

            public void setDaysOffSet(int daysOffSet) {
                this.daysOffSet = daysOffSet;
            }

            public boolean isIsrestrict() {
                return isrestrict;
            }

            public void setIsrestrict(boolean isrestrict) {
                this.isrestrict = isrestrict;
            }

            public int getRuleTime() {
                return ruleTime;
            }

            public void setRuleTime(int ruleTime) {
                this.ruleTime = ruleTime;
            }

            public int getComputeTime() {
                return computeTime;
            }

            public void setComputeTime(int computeTime) {
                this.computeTime = computeTime;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
