/*
 * Plain data holder for an image folder with its cover, path and images. Two folders are equal
 * when their paths match ignoring case; otherwise equality falls back to identity.
 */
package com.eldatia.oa.module.image_select.bean;

import java.util.List;

/**
 * 相册
 */
public class Folder {
    /** 相册名字 */
    public String name;
    /** 相册封面 */
    public Image cover;
    /** 存放文件路径的路径 */
    public String path;
    /** 相册所拥有的图片 */
    public List<Image> images;

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            if (other != null) {
                return path.equalsIgnoreCase(other.path);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
