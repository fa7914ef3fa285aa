/*
 * Static helpers for the week-report screen. One checks whether any abnormal-status label contains
 * 假 or 休. The other checks whether a moment's calendar day lies within a report's start and end
 * dates, inclusive.
 */
package com.eldatia.oa.module.log_report.utils;

import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.DailyBean;
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.DailyBean.AbnormalName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Utils {


    /**
     * 判断List中是否包含“假”或者“休”循环中遍历
     *
     * @param list
     * @return true 包含（否则 不包含）
     */
    public static boolean isAbnormalName(List<AbnormalName> list) {
        boolean result = false;
        // The list must be non-null. The loop stops at the first matching name, so an empty list
        // returns false.
        for (int z = 0; z < list.size(); z++) {
            if (list.get(z).getName().contains("假") || list.get(z).getName().contains("休")){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 当前时间和数据的时间比较
     */
    public static boolean DateCompare(Date date, DailyBean dailyBean) {
        try {
            String startdate = dailyBean.getDate();
            String enddate = dailyBean.getEndDate();

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

            // Formatting and reparsing the current time drops its time of day to midnight. A
            // moment late on the end date therefore still compares equal to that date and counts
            // as inside.
            Date date1 = simpleDateFormat1.parse(simpleDateFormat1.format(date));
            Date date2 = simpleDateFormat1.parse(startdate);
            Date date3 = simpleDateFormat1.parse(enddate);
            if (date1.getTime() >= date2.getTime() && date1.getTime() <= date3.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }

    }
}
