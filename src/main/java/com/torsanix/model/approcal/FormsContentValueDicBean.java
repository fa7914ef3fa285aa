/*
 * The value of a compound form control as one flat object: dates, purpose, hours, daysOffSet,
 * remark, a list of time strings, an amount and a list of MoneyBean lines. Any field may be left
 * unset, in which case it stays null, 0 or 0.0. Nothing here parses the dates or checks one field
 * against another.
 */
package com.torsanix.model.approcal;

import java.util.List;

/**
 * The JSON value of a saved form control of the compound types (dates, leave, card times, money lines).
 */
public class FormsContentValueDicBean {

    /**
     * These three fields are public as well as having accessors, so a direct write and the setter
     * change the same field.
     */
    public String startDate;
    public String endDate;
    public String purpose;
    /**
     * A double, so part hours such as 1.5 can be stored.
     */
    private double hour;
    private int daysOffSet;
    private String remark;
    /**
     * The time strings are held as given; their format is not checked here.
     */
    private List<String> timeList;
    /**
     * The total is stored, not computed from moneyList. For example, lines of 30 and 20 leave
     * money at whatever was set, or 0.0 if it was never set.
     */
    private double money;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<MoneyBean> moneyList;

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

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public double getHour() {
        return hour;
    }

    public void setHour(double hour) {
        this.hour = hour;
    }

    public int getDaysOffSet() {
        return daysOffSet;
    }

    public void setDaysOffSet(int daysOffSet) {
        this.daysOffSet = daysOffSet;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public List<MoneyBean> getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(List<MoneyBean> moneyList) {
        this.moneyList = moneyList;
    }

    /**
     * One expense line or business trip.
     */
    public static class MoneyBean {

        private String purpose;
        /**
         * Not the sum of the cost fields below: with airfare 500 and accommodation 300, money
         * keeps its own value.
         */
        private double money;
        private String date;
        private String place;
        /**
         * Whole days only, since this is an int.
         */
        private int numberDays;
        /**
         * Each cost is a separate double; nothing in this class adds them up or checks their sign.
         */
        private double airfare;
        private double transport;
        private double trafficCity;
        private double accommodation;
        private double business;
        private double saving;
        private double other;

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public int getNumberDays() {
            return numberDays;
        }

        public void setNumberDays(int numberDays) {
            this.numberDays = numberDays;
        }

        public double getAirfare() {
            return airfare;
        }

        public void setAirfare(double airfare) {
            this.airfare = airfare;
        }

        public double getTransport() {
            return transport;
        }

        public void setTransport(double transport) {
            this.transport = transport;
        }

        public double getTrafficCity() {
            return trafficCity;
        }

        public void setTrafficCity(double trafficCity) {
            this.trafficCity = trafficCity;
        }

        public double getAccommodation() {
            return accommodation;
        }

        public void setAccommodation(double accommodation) {
            this.accommodation = accommodation;
        }

        public double getBusiness() {
            return business;
        }

        public void setBusiness(double business) {
            this.business = business;
        }

        public double getSaving() {
            return saving;
        }

        public void setSaving(double saving) {
            this.saving = saving;
        }

        public double getOther() {
            return other;
        }

        public void setOther(double other) {
            this.other = other;
        }
    }
}
