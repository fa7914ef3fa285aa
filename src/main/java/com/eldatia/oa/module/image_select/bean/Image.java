/*
 * Holds one grid cell's file path; a null path marks the camera cell.
 */
package com.eldatia.oa.module.image_select.bean;

/**
 * 图片
 */
public class Image {
    /** 图片路径 */
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
