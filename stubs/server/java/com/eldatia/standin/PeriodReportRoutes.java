/*
 * Stand-in backend, part of StandInServer: the weekly and monthly side of the work reports
 * (v1/Daily/*, dailyType 1 and 2). My reports of a kind list every period, written or not: the
 * weeks (Monday to Sunday) that end in the asked month, or the twelve months of the asked year; a
 * period not written yet has an empty id. Storing, reading, reviewing and scoring them is
 * ReportRoutes' work. A few weekly and monthly reports are seeded from standin-period-reports.json, in the
 * week or month the server loads in or one before it.
 */
package com.eldatia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;

public class PeriodReportRoutes implements Routes {

    /** Marks a store whose reports hold this part's seed. */
    static class Seeded {
        static Seeded load(StandInServer.Store store, ReportRoutes.Reports reports) {
            LocalDate today = LocalDate.now();
            for (JSONObject seed : StandInServer.objects(StandInServer.seed("standin-period-reports.json").getJSONArray("reports"))) {
                int type = seed.getIntValue("dailyType");
                int back = seed.getIntValue("back");
                LocalDate start = type == 1 ? today.with(DayOfWeek.MONDAY).minusWeeks(back)
                        : today.withDayOfMonth(1).minusMonths(back);
                LocalDate end = end(type, start);
                String written = (end.isBefore(today) ? end : today) + " 17:30:00";
                JSONObject report = new JSONObject(true);
                report.put("id", store.nextId());
                report.put("userId", seed.getString("userId"));
                report.put("dailyType", type);
                report.put("date", start.toString());
                report.put("endDate", end.toString());
                report.put("week", week(type, start));
                report.put("theme", "");
                report.put("planJson", items(seed.getJSONArray("summary")));
                report.put("planNote", "");
                report.put("actualJson", items(seed.getJSONArray("plan")));
                report.put("actualNote", seed.getString("note"));
                report.put("createTime", written);
                report.put("planTime", written);
                report.put("actualTime", written);
                report.put("score", seed.getIntValue("score"));
                report.put("scoreNote", seed.getString("scoreNote"));
                report.put("abnormalName", new JSONArray());
                report.put("attachFileIds", new JSONArray());
                reports.list.add(report);
            }
            return new Seeded();
        }

        private static String items(JSONArray contents) {
            JSONArray items = new JSONArray();
            for (int i = 0; i < contents.size(); i++) {
                items.add(ReportRoutes.Reports.item(contents.getString(i), 0, i));
            }
            return items.toJSONString();
        }
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                                      StandInServer.Request req) {
        if (!req.path.toLowerCase(Locale.ROOT).startsWith("v1/daily/")) {
            return null;
        }
        ReportRoutes.Reports reports = ReportRoutes.reports(store);
        store.part(Seeded.class, () -> Seeded.load(store, reports));
        JSONObject body = req.json();
        int type = ReportRoutes.type(body);
        if (!req.path.equalsIgnoreCase("v1/Daily/GetDailyList") || (type != 1 && type != 2)) {
            return null;
        }
        int year = body.getIntValue("year");
        int month = body.getIntValue("month");
        JSONArray dailyList = new JSONArray();
        if (year > 0 && month >= 1 && month <= 12) {
            LocalDate start = type == 1
                    ? LocalDate.of(year, month, 1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).minusDays(6)
                    : LocalDate.of(year, 1, 1);
            for (; type == 1 ? end(type, start).getMonthValue() == month : start.getYear() == year;
                 start = type == 1 ? start.plusWeeks(1) : start.plusMonths(1)) {
                JSONObject report = reports.find(session.userId, type, start);
                dailyList.add(report != null ? ReportRoutes.listRow(report) : unwritten(type, start));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("dailyList", dailyList);
        data.put("statistical", ReportRoutes.statistical(reports, session.userId, year, month));
        return StandInServer.ok("ok", data);
    }

    private static JSONObject unwritten(int type, LocalDate start) {
        JSONObject row = new JSONObject(true);
        row.put("id", "");
        row.put("date", start.toString());
        row.put("endDate", end(type, start).toString());
        row.put("week", week(type, start));
        row.put("planJson", "");
        row.put("actualJson", "");
        row.put("score", 0);
        row.put("scoreNote", "");
        row.put("abnormalName", new JSONArray());
        return row;
    }

    private static LocalDate end(int type, LocalDate start) {
        return type == 1 ? start.plusDays(6) : start.plusMonths(1).minusDays(1);
    }

    /** The week of the year of a weekly period, empty for a month. */
    private static String week(int type, LocalDate start) {
        return type == 1 ? String.valueOf(start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)) : "";
    }
}
