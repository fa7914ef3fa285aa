/*
 * Builds image and API URLs. wrapHttpURL turns relative image paths into full URLs under IMG_HOST.
 * URLs on the img.example host get a size suffix inserted before the last dot, chosen by type and
 * screen width. Other URLs get imageMogr2 query parameters whose quality drops as device DPI
 * rises. appendKeyValue adds one query parameter unless the key is already present.
 */
package com.eldatia.common;

import android.text.TextUtils;

import com.eldatia.common.utils.UIHelper;

public final class UrlUtil {

    /** 图片大 小 中的大 **/
    public static String TARGET_BIG = "-b";

    /**  图片大 小 中的小 **/
    public static String TARGET_SMALL = "-s";

    /** 图片大 小 中的中 **/
    public static String TARGET_MIDDLE = "-m";

    /** 图片不改变原始尺寸大小，需要压缩到的百分比尺寸 */
    public static String TARGET_NO_CHANGE_SIZE = "-c70";

    /** 图片等比缩放宽和高 */
    public static String TARGET_CHANGE_SIZE = "-c";

    /**
     * Null or empty input yields "". Any string not starting with "http" (https also matches) is
     * treated as a path under IMG_HOST, so "p/a.jpg" becomes IMG_HOST + "p/a.jpg".
     */
    public static String wrapHttpURL(String url) {
		if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
			url = CommonInterfaceValues.IMG_HOST + url;
		}
		return TextUtils.isEmpty(url) ? "" : url;
	}

    /**
     * The type argument is not read here. img.example URLs come back unchanged; others only get a
     * quality parameter, so at 320 dpi "x.jpg" becomes "x.jpg?imageMogr2/quality/65".
     */
    public static String wrapImageByType(String imgUrl, String type) {

        UIHelper.getDisplayWidth();
        if (imgUrl == null) {
            return "";
        }

        if (imgUrl.contains("img.example")) {
            return imgUrl;
        }

        // 根据分辨率指定生成合适的图片链接
        int density = UIHelper.getDeviceDpi();
        if (!TextUtils.isEmpty(imgUrl)) {
            StringBuilder imb = new StringBuilder(imgUrl);
            imb.append("?imageMogr2/quality/");
            if (density > 300) {
                imb.append("65");
            } else if (density > 250) {
                imb.append("75");
            } else {
                imb.append("90");
            }
            imgUrl = imb.toString();
        }
        return imgUrl;
    }

    /**
     * Screen width in pixels at or above which middle and small requests are served one size
     * larger.
     */
    private static final int CONSANT_WIDTH = 1080;

    /**
     * Empty or null input yields "". img.example URLs are resized through a filename suffix; any
     * other URL gets a thumbnail of the requested width and height.
     */
    public static String wrapImageByType(String imgUrl, String type, int requestWidth, int requestHeight) {
        int screenWidth = UIHelper.getDisplayWidth();

        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }

        if (imgUrl.contains("img.example")) {
            return combineOldUrl(imgUrl, type, screenWidth);
        } else {
            return combineUrl(imgUrl, requestWidth, requestHeight);
        }
    }

    /**
     * Maps a type constant to a suffix variant. On a screen 1080 pixels wide or wider,
     * TARGET_MIDDLE yields the -b variant and TARGET_SMALL the -m variant. An unrecognised or null
     * type yields "".
     */
    private static String combineOldUrl(String imgUrl, String type, int screenWidth) {

        if (TARGET_BIG.equals(type)) {
            // 大图
            return wrapImageInBig(imgUrl);
        }else if (TARGET_MIDDLE.equals(type)) {
            // 中图
            return (screenWidth >= CONSANT_WIDTH) ? wrapImageInBig(imgUrl) : wrapImageInMiddle(imgUrl);
        } else if (TARGET_SMALL.equals(type)) {
            // 小图
            return (screenWidth >= CONSANT_WIDTH) ? wrapImageInMiddle(imgUrl) : wrapImageInSmall(imgUrl);
        } else if (TARGET_CHANGE_SIZE.equals(type)) {
            // 免正方形 等比缩放宽和高
            return wrapImageInChangeSize(imgUrl);
        } else if (TARGET_NO_CHANGE_SIZE.equals(type)) {
            // 免正方形 不改变原始尺寸大小
            return wrapImageInNoChangeSize(imgUrl);
        }
        return "";
    }

    /**
     * For 200x100 at 400 dpi this builds "x.jpg?imageMogr2/thumbnail/200x100!/quality/50". Quality
     * is 50 above 300 dpi, 65 above 250 and 90 otherwise, which is lower than the one-argument
     * variant gives at the same density.
     */
    private static String combineUrl(String imgUrl, int requestWidth, int requestHeight) {
        int density = UIHelper.getDeviceDpi();
        if (!TextUtils.isEmpty(imgUrl)) {
            StringBuilder imb = new StringBuilder(imgUrl);
            imb.append("?imageMogr2/thumbnail/");
            imb.append(requestWidth);
            imb.append("x");
            imb.append(requestHeight);
            imb.append("!");
            imb.append("/quality/");
            if (density > 300) {
                imb.append("50");
            } else if (density > 250) {
                imb.append("65");
            } else {
                imb.append("90");
            }
            imgUrl = imb.toString();
        }
        return imgUrl;
    }

	/**
	 * Makes the URL absolute, then inserts the suffix before the last dot, so "p/a.jpg" becomes
	 * IMG_HOST + "p/a-b.jpg". A URL with no dot is returned without a suffix. The four methods
	 * below follow the same steps, each with its own suffix.
	 */
	public static String wrapImageInBig(String imgUrl) {
		imgUrl = wrapHttpURL(imgUrl);
		if (TextUtils.isEmpty(imgUrl)) {
			return "";
		}
		int pos = imgUrl.lastIndexOf(".");
		if (pos == -1) {
			return imgUrl;
		}

		return imgUrl.substring(0, pos) + TARGET_BIG + imgUrl.substring(pos);
	}

	/**
	 * Same steps as wrapImageInBig, using the -s suffix.
	 */
	public static String wrapImageInSmall(String imgUrl) {
		imgUrl = wrapHttpURL(imgUrl);

		if (TextUtils.isEmpty(imgUrl)) {
			return "";
		}
		int pos = imgUrl.lastIndexOf(".");
		if (pos == -1) {
			return imgUrl;
		}

		return imgUrl.substring(0, pos) + TARGET_SMALL + imgUrl.substring(pos);
	}

	/**
	 * Same steps as wrapImageInBig, using the -m suffix.
	 */
	public static String wrapImageInMiddle(String imgUrl) {
		imgUrl = wrapHttpURL(imgUrl);
		if (TextUtils.isEmpty(imgUrl)) {
			return "";
		}
		int pos = imgUrl.lastIndexOf(".");
		if (pos == -1) {
			return imgUrl;
		}

		return imgUrl.substring(0, pos) + TARGET_MIDDLE + imgUrl.substring(pos);
	}

	/**
	 * @param imgUrl
	 * @return
	 */
	public static String wrapImageInNoChangeSize(String imgUrl) {
		// Same steps as wrapImageInBig, using the -c70 suffix, so "a.jpg" becomes "a-c70.jpg".
		imgUrl = wrapHttpURL(imgUrl);
		if (TextUtils.isEmpty(imgUrl)) {
			return "";
		}
		int pos = imgUrl.lastIndexOf(".");
		if (pos == -1) {
			return imgUrl;
		}
		return imgUrl.substring(0, pos) + TARGET_NO_CHANGE_SIZE
				+ imgUrl.substring(pos);
	}

	/**
	 * @param imgUrl
	 * @return
	 */
	public static String wrapImageInChangeSize(String imgUrl) {
		// Same steps as wrapImageInBig, using the -c suffix.
		imgUrl = wrapHttpURL(imgUrl);
		if (TextUtils.isEmpty(imgUrl)) {
			return "";
		}
		int pos = imgUrl.lastIndexOf(".");
		if (pos == -1) {
			return imgUrl;
		}
		return imgUrl.substring(0, pos) + TARGET_CHANGE_SIZE
				+ imgUrl.substring(pos);
	}

	/**
	 * 在接口的url后面添加一组参数
	 * 
	 * @param url
	 * @param key
	 * @param value
	 * @return
	 */
	public static String appendKeyValue(String url, String key, String value) {
		// Null or empty url is returned as is. The presence test looks only for "?key=" or
		// "&key=", so an existing value is never replaced. For example, ("a?x=1", "y", "2") gives
		// "a?x=1&y=2" and ("a", "y", "2") gives "a?y=2".
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		// 如果已经存在，直接返回原url地址
		if (url.contains("?" + key + "=") || url.contains("&" + key + "=")) {
			return url;
		}
		// 如果已经包含参数，直接在后面拼接
		if (url.contains("?")) {
			return new StringBuilder(url).append("&").append(key).append("=")
					.append(value).toString();
		} else {
			return new StringBuilder(url).append("?").append(key).append("=")
					.append(value).toString();
		}
	}
}
