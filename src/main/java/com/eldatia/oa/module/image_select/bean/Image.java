package com.eldatia.oa.module.image_select.bean;

/**
 * 图片
 */
public class Image {
    /** 图片路径 */
    public String path;
    /** 图片名字 */
    public String name;
    /** 添加时间（毫秒） */
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Image) {
            Image other = (Image) o;
            return path != null && path.equalsIgnoreCase(other.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
