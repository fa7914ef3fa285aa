/*
 * A plain expense line. The amount is a double, so a value like 0.1 is not exact and totals built
 * from these lines can round.
 */
package com.torsanix.model.approcal;

/**
 * One expense line: purpose and amount.
 */
public class MoneyListBean {

    private String purpose;
    private double money;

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
}
