/*
 * A single test-environment flag, true on a new instance until it is set otherwise.
 */
package com.eldatia.common.bean;

public class EnvironmentBean {

    private boolean isTestEnvironment = true;

    public boolean isTestEnvironment() {
        return isTestEnvironment;
    }

    public void setTestEnvironment(boolean testEnvironment) {
        isTestEnvironment = testEnvironment;
    }

}
