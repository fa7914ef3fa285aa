package com.torsanix.model.report.week_report;

import com.torsanix.model.report.daily_report.DailyReportReadBean;

/**
 * A subordinate's weekly or monthly report in the review list (v1/Daily/GetDailyReviewList): the
 * same fields as a daily one.
 */
public class WeekReportReadBean extends DailyReportReadBean {
}
