/*
 * Stand-in backend, part of StandInServer: the work reports (v1/Daily/*) of every kind, told apart
 * by dailyType (0 day, 1 week, 2 month): my reports of a month, one report, add, edit, the
 * subordinates' reports to review and score, who has not submitted and the reviewer's comment on
 * them. Daily reports of the last month are seeded from standin-org.json, dated back from the day
 * the server loads.
 */
package com.eldatia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReportRoutes implements Routes {

    /** The stored reports and the reviewers' comments on missing ones. */
    static class Reports {
        final List<JSONObject> list = new ArrayList<>();
        /** userId|dailyType|date → comment. */
        final Map<String, String> evaluations = new HashMap<>();

        static Reports load(StandInServer.Store store) {
            Reports reports = new Reports();
            JSONObject seed = StandInServer.seed("standin-org.json").getJSONObject("dailySeed");
            LocalDate today = LocalDate.now();
            for (JSONObject writer : StandInServer.objects(seed.getJSONArray("writers"))) {
                List<String> plans = writer.getJSONArray("plans").toJavaList(String.class);
                int skip = writer.getIntValue("skipEvery");
                for (int back = 1; back <= seed.getIntValue("days"); back++) {
                    LocalDate day = today.minusDays(back);
                    if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY
                            || (skip > 0 && back % skip == 0)) {
                        continue;
                    }
                    JSONObject report = new JSONObject(true);
                    report.put("id", store.nextId());
                    report.put("userId", writer.getString("userId"));
                    report.put("dailyType", 0);
                    report.put("date", day.toString());
                    report.put("theme", "");
                    report.put("planJson", items(plans.get(back % plans.size()), plans.get((back + 1) % plans.size()), 0, 0));
                    report.put("planNote", "");
                    report.put("actualJson", items(plans.get(back % plans.size()), plans.get((back + 1) % plans.size()), 100, 60));
                    report.put("actualNote", "");
                    report.put("createTime", day + " 09:05:00");
                    report.put("planTime", day + " 09:05:00");
                    report.put("actualTime", day + " 18:10:00");
                    boolean scored = back > seed.getIntValue("scoredAfterDays");
                    report.put("score", scored ? 80 : 0);
                    report.put("scoreNote", scored ? "按时完成" : "");
                    JSONArray abnormal = new JSONArray();
                    if (back == writer.getIntValue("leaveOnDay")) {
                        JSONObject tag = new JSONObject(true);
                        tag.put("name", "请假");
                        tag.put("bgColor", "#FF8800");
                        abnormal.add(tag);
                    }
                    report.put("abnormalName", abnormal);
                    report.put("attachFileIds", new JSONArray());
                    reports.list.add(report);
                }
            }
            return reports;
        }

        private static String items(String first, String second, int firstProgress, int secondProgress) {
            JSONArray items = new JSONArray();
            items.add(item(first, firstProgress, 0));
            items.add(item(second, secondProgress, 1));
            return items.toJSONString();
        }

        static JSONObject item(String content, int progress, int num) {
            JSONObject item = new JSONObject(true);
            item.put("content", content);
            item.put("planAdd", true);
            item.put("progress", progress);
            item.put("num", num);
            return item;
        }

        JSONObject find(String id) {
            return StandInServer.find(list, "id", id);
        }

        /** A person's report of a kind for the period starting on a day, null when none. */
        JSONObject find(String userId, int type, LocalDate date) {
            for (JSONObject report : list) {
                if (report.getString("userId").equals(userId) && report.getIntValue("dailyType") == type
                        && date != null && date.equals(day(report.getString("date")))) {
                    return report;
                }
            }
            return null;
        }
    }

    static Reports reports(StandInServer.Store store) {
        return store.part(Reports.class, () -> Reports.load(store));
    }

    /** The stored reports (for tests). */
    public static List<JSONObject> stored() {
        return reports(StandInServer.state()).list;
    }

    /** A stored reviewer's comment on a missing report, null when none (for tests). */
    public static String evaluation(String userId, int type, String date) {
        return reports(StandInServer.state()).evaluations.get(userId + "|" + type + "|" + day(date));
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                                      StandInServer.Request req) {
        String route = req.path.toLowerCase(Locale.ROOT);
        if (!route.startsWith("v1/daily/")) {
            return null;
        }
        Reports reports = reports(store);
        OrgRoutes.Org org = OrgRoutes.org(store);
        JSONObject body = req.json();
        switch (route) {
            case "v1/daily/getdailylist":
                return myReports(reports, session.userId, body);
            case "v1/daily/getdaily":
                return detail(store, reports, org, session.userId, body.getString("id"));
            case "v1/daily/adddaily":
                return add(store, reports, session.userId, body);
            case "v1/daily/editdaily":
                return edit(reports, session.userId, body);
            case "v1/daily/getdailyreviewlist":
                return reviewList(reports, org, session.userId, body);
            case "v1/daily/adddailyscore":
                return score(reports, org, session.userId, body);
            case "v1/daily/getnotbeensubmittedlist":
                return notSubmitted(reports, org, session.userId, body);
            case "v1/daily/adddailyevaluation":
                return evaluate(reports, org, session.userId, body);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- my reports

    /** The whole reply is the bean: {status, message, data: {dailyList, statistical}}. */
    private static StandInServer.Reply myReports(Reports reports, String userId, JSONObject body) {
        int type = type(body);
        int year = body.getIntValue("year");
        int month = body.getIntValue("month");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject report : reports.list) {
            LocalDate date = day(report.getString("date"));
            if (report.getString("userId").equals(userId) && report.getIntValue("dailyType") == type
                    && date != null && date.getYear() == year && date.getMonthValue() == month) {
                mine.add(report);
            }
        }
        mine.sort(Comparator.comparing(r -> day(r.getString("date"))));
        JSONArray dailyList = new JSONArray();
        for (JSONObject report : mine) {
            dailyList.add(listRow(report));
        }
        JSONObject data = new JSONObject(true);
        data.put("dailyList", dailyList);
        data.put("statistical", statistical(reports, userId, year, month));
        return StandInServer.ok("ok", data);
    }

    static JSONObject listRow(JSONObject report) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "date", "endDate", "week", "planJson", "actualJson", "planTime",
                "actualTime", "score", "scoreNote", "abnormalName"}) {
            row.put(key, report.get(key));
        }
        return row;
    }

    /**
     * The month's counts: working days (Monday to Friday), those passed so far, the days on leave
     * (a leave mark on the day's report) and the days passed without a daily report. No fines are
     * kept here.
     */
    static JSONObject statistical(Reports reports, String userId, int year, int month) {
        int should = 0;
        int passed = 0;
        int leave = 0;
        int lack = 0;
        LocalDate today = LocalDate.now();
        if (month >= 1 && month <= 12) {
            for (LocalDate day = LocalDate.of(year, month, 1); day.getMonthValue() == month; day = day.plusDays(1)) {
                if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                    continue;
                }
                should++;
                if (!day.isBefore(today)) {
                    continue;
                }
                passed++;
                JSONObject report = reports.find(userId, 0, day);
                if (report == null) {
                    lack++;
                } else if (report.getJSONArray("abnormalName").toJSONString().contains("假")) {
                    leave++;
                }
            }
        }
        JSONObject stats = new JSONObject(true);
        stats.put("attendance", passed - leave);
        stats.put("leave", leave);
        stats.put("should", should);
        stats.put("actual", passed - leave);
        stats.put("fill", 0);
        stats.put("lack", lack);
        stats.put("free", 0);
        stats.put("punishmentVacancy", 0);
        stats.put("money", 0);
        stats.put("totalMoney", 0);
        return stats;
    }

    // ---------------------------------------------------------------- one report

    private static StandInServer.Reply detail(StandInServer.Store store, Reports reports, OrgRoutes.Org org,
                                              String userId, String id) {
        JSONObject report = id == null ? null : reports.find(id);
        if (report == null || !canRead(org, userId, report)) {
            return StandInServer.fail("日志不存在");
        }
        JSONObject detail = reviewRow(org, report);
        detail.put("planTime", report.getString("planTime"));
        detail.put("actualTime", report.getString("actualTime"));
        JSONArray files = new JSONArray();
        for (Object fileId : report.getJSONArray("attachFileIds")) {
            for (StandInServer.StoredFile file : store.uploads) {
                if (file.id.equals(String.valueOf(fileId))) {
                    int dot = file.name.lastIndexOf('.');
                    JSONObject row = new JSONObject(true);
                    row.put("fileId", file.id);
                    row.put("fileName", dot < 0 ? file.name : file.name.substring(0, dot));
                    row.put("extName", dot < 0 ? "" : file.name.substring(dot + 1));
                    row.put("filePath", store.fileHost + file.path);
                    row.put("fileSizeStr", file.bytes.length < 1024 ? file.bytes.length + "B" : file.bytes.length / 1024 + "KB");
                    files.add(row);
                }
            }
        }
        detail.put("attachFiles", files);
        return StandInServer.ok("ok", detail);
    }

    private static StandInServer.Reply add(StandInServer.Store store, Reports reports, String userId, JSONObject body) {
        int type = type(body);
        LocalDate date = day(body.getString("date"));
        if (date == null) {
            return StandInServer.fail("请选择日期");
        }
        if (isEmpty(body.getString("planJson")) && isEmpty(body.getString("actualJson"))) {
            return StandInServer.fail("请至少填写一项记录");
        }
        if (reports.find(userId, type, date) != null) {
            return StandInServer.fail("该日期已提交过");
        }
        String now = StandInServer.now();
        JSONObject report = new JSONObject(true);
        report.put("id", store.nextId());
        report.put("userId", userId);
        report.put("dailyType", type);
        report.put("score", 0);
        report.put("scoreNote", "");
        report.put("abnormalName", new JSONArray());
        report.put("createTime", now);
        report.put("planTime", now);
        fill(report, body, date, now);
        reports.list.add(report);
        return StandInServer.ok("提交成功", report.getString("id"));
    }

    private static StandInServer.Reply edit(Reports reports, String userId, JSONObject body) {
        JSONObject report = reports.find(String.valueOf(body.get("id")));
        if (report == null || !report.getString("userId").equals(userId)) {
            return StandInServer.fail("日志不存在");
        }
        if (report.getIntValue("score") > 0) {
            return StandInServer.fail("已评分的日志不能修改");
        }
        LocalDate date = body.containsKey("date") ? day(body.getString("date")) : day(report.getString("date"));
        if (date == null) {
            return StandInServer.fail("请选择日期");
        }
        JSONObject other = reports.find(userId, report.getIntValue("dailyType"), date);
        if (other != null && other != report) {
            return StandInServer.fail("该日期已提交过");
        }
        fill(report, body, date, StandInServer.now());
        return StandInServer.ok("提交成功", report.getString("id"));
    }

    /** Takes the posted fields; the summary time is set when a summary is there. */
    private static void fill(JSONObject report, JSONObject body, LocalDate date, String now) {
        report.put("date", date.toString());
        for (String key : new String[]{"endDate", "week", "theme", "planJson", "planNote", "actualJson", "actualNote"}) {
            if (body.containsKey(key)) {
                report.put(key, body.get(key));
            }
        }
        JSONArray files = body.getJSONArray("attachFileIds");
        report.put("attachFileIds", files == null ? new JSONArray() : files);
        if (!isEmpty(report.getString("actualJson"))) {
            report.put("actualTime", now);
        }
    }

    // ---------------------------------------------------------------- review

    private static StandInServer.Reply reviewList(Reports reports, OrgRoutes.Org org, String userId, JSONObject body) {
        int type = type(body);
        LocalDate start = day(body.getString("startTime"));
        LocalDate end = day(body.getString("endTime"));
        List<String> only = ids(body.getJSONArray("userIdList"));
        int actualType = body.getIntValue("actualType");
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject person : org.subordinates(userId)) {
            if (!only.isEmpty() && !only.contains(person.getString("userId"))) {
                continue;
            }
            for (JSONObject report : reports.list) {
                LocalDate date = day(report.getString("date"));
                if (!report.getString("userId").equals(person.getString("userId"))
                        || report.getIntValue("dailyType") != type || date == null
                        || (start != null && date.isBefore(start)) || (end != null && date.isAfter(end))) {
                    continue;
                }
                boolean summarised = !isEmpty(report.getString("actualJson"));
                if ((actualType == 1 && !summarised) || (actualType == 2 && summarised)) {
                    continue;
                }
                matches.add(report);
            }
        }
        matches.sort(Comparator.comparing((JSONObject r) -> day(r.getString("date")))
                .thenComparing(r -> r.getString("createTime")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject report : matches) {
            rows.add(reviewRow(org, report));
        }
        return StandInServer.ok("ok", page(rows, body));
    }

    static JSONObject reviewRow(OrgRoutes.Org org, JSONObject report) {
        JSONObject person = org.staff.get(report.getString("userId"));
        JSONObject row = new JSONObject(true);
        row.put("id", report.getString("id"));
        row.put("userId", report.getString("userId"));
        row.put("userName", person == null ? "" : person.getString("name"));
        row.put("departmentName", person == null ? "" : org.deptName(person));
        row.put("positionName", person == null ? "" : person.getString("positionName"));
        for (String key : new String[]{"createTime", "date", "endDate", "week", "theme", "planJson", "planNote",
                "actualJson", "actualNote", "score", "scoreNote"}) {
            row.put(key, report.get(key));
        }
        return row;
    }

    private static StandInServer.Reply score(Reports reports, OrgRoutes.Org org, String userId, JSONObject body) {
        JSONObject report = reports.find(String.valueOf(body.get("id")));
        if (report == null || !isManager(org, userId, report.getString("userId"))) {
            return StandInServer.fail("无权评阅该日志");
        }
        int score = body.getIntValue("score");
        if (score <= 0 || score > 100) {
            return StandInServer.fail("请输入评分");
        }
        report.put("score", score);
        report.put("scoreNote", body.getString("scoreNote") == null ? "" : body.getString("scoreNote"));
        return StandInServer.ok("评分成功", report.getString("id"));
    }

    private static StandInServer.Reply notSubmitted(Reports reports, OrgRoutes.Org org, String userId, JSONObject body) {
        int type = type(body);
        LocalDate date = day(body.getString("date"));
        List<String> only = ids(body.getJSONArray("userList"));
        JSONObject manager = org.staff.get(userId);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject person : org.subordinates(userId)) {
            String id = person.getString("userId");
            if ((!only.isEmpty() && !only.contains(id)) || reports.find(id, type, date) != null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", id);
            row.put("userName", person.getString("name"));
            row.put("departmentName", org.deptName(person));
            row.put("positionName", person.getString("positionName"));
            row.put("deptManagerName", manager == null ? "" : manager.getString("name"));
            row.put("evaluation", reports.evaluations.getOrDefault(id + "|" + type + "|" + date, ""));
            rows.add(row);
        }
        return StandInServer.ok("ok", page(rows, body));
    }

    private static StandInServer.Reply evaluate(Reports reports, OrgRoutes.Org org, String userId, JSONObject body) {
        String target = body.getString("userId");
        LocalDate date = day(body.containsKey("Date") ? body.getString("Date") : body.getString("date"));
        String text = body.getString("evaluation");
        if (target == null || !isManager(org, userId, target)) {
            return StandInServer.fail("无权评价该人员");
        }
        if (date == null || StandInServer.blank(text)) {
            return StandInServer.fail("请输入评语");
        }
        reports.evaluations.put(target + "|" + type(body) + "|" + date, text);
        return StandInServer.ok("评价成功", target);
    }

    // ---------------------------------------------------------------- helpers

    /** dailyType of the body (the review lists send it as DailyType). */
    static int type(JSONObject body) {
        return body.containsKey("DailyType") ? body.getIntValue("DailyType") : body.getIntValue("dailyType");
    }

    /** A date as the app sends it (yyyy-M-d, with or without zero padding, time ignored), null if none or partial. */
    static LocalDate day(String text) {
        if (StandInServer.blank(text)) {
            return null;
        }
        String[] parts = text.trim().split("[ T]")[0].split("-");
        try {
            return parts.length != 3 ? null
                    : LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** True when a plan/summary JSON holds no item with content. */
    static boolean isEmpty(String json) {
        if (StandInServer.blank(json)) {
            return true;
        }
        Object parsed;
        try {
            parsed = JSON.parse(json);
        } catch (RuntimeException notJson) {
            return false;
        }
        if (!(parsed instanceof JSONArray)) {
            return false;
        }
        for (Object item : (JSONArray) parsed) {
            if (item instanceof JSONObject && !StandInServer.blank(((JSONObject) item).getString("content"))) {
                return false;
            }
        }
        return true;
    }

    private static List<String> ids(JSONArray array) {
        List<String> ids = new ArrayList<>();
        if (array != null) {
            for (Object id : array) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }

    static boolean isManager(OrgRoutes.Org org, String managerId, String userId) {
        JSONObject manager = org.manager(userId);
        return manager != null && manager.getString("userId").equals(managerId) && !managerId.equals(userId);
    }

    private static boolean canRead(OrgRoutes.Org org, String userId, JSONObject report) {
        return report.getString("userId").equals(userId) || isManager(org, userId, report.getString("userId"));
    }

    /** A V2 page: {list, pageIndex, pageSize, total}, pageIndex counted from 0. */
    static JSONObject page(List<JSONObject> rows, JSONObject body) {
        int pageIndex = StandInServer.pageIndex(body);
        int pageSize = StandInServer.pageSize(body, 20);
        JSONObject page = new JSONObject(true);
        page.put("list", StandInServer.pageRows(rows, pageIndex, pageSize));
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        page.put("total", rows.size());
        return page;
    }
}
