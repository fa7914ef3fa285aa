/*
 * Holds five recruitment-stage counts as plain int fields, each read and written through its own
 * getter and setter, with no total or cross-check between them.
 */
package com.torsanix.model.recruit;

/**
 * Because the counts are primitives, a count that was never set reads as 0, so callers cannot tell
 * an absent stage from an empty one.
 */
public class RecruitCountBean {

    /**
     * 待约谈
     */
    private int waitTalkNumber;

    /**
     * 待面试
     */
    private int waitFaceNumber;

    /**
     * 面试录用
     */
    private int faceHireNumber;

    /**
     * 面试拒绝
     */
    private int faceRejectNumber;

    /**
     * 已关闭
     */
    private int closeNumber;

    public int getWaitTalkNumber() {
        return waitTalkNumber;
    }

    public void setWaitTalkNumber(int waitTalkNumber) {
        this.waitTalkNumber = waitTalkNumber;
    }

    public int getWaitFaceNumber() {
        return waitFaceNumber;
    }

    public void setWaitFaceNumber(int waitFaceNumber) {
        this.waitFaceNumber = waitFaceNumber;
    }

    public int getFaceHireNumber() {
        return faceHireNumber;
    }

    public void setFaceHireNumber(int faceHireNumber) {
        this.faceHireNumber = faceHireNumber;
    }

    public int getFaceRejectNumber() {
        return faceRejectNumber;
    }

    public void setFaceRejectNumber(int faceRejectNumber) {
        this.faceRejectNumber = faceRejectNumber;
    }

    /**
     * closeNumber is kept apart from the other four; setting it does not reduce them here.
     */
    public int getCloseNumber() {
        return closeNumber;
    }

    public void setCloseNumber(int closeNumber) {
        this.closeNumber = closeNumber;
    }
}
