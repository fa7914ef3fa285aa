/*
 * Stand-in for the backend's approval routes (stand-in, not the real server): process types and
 * processes with their form definitions, the often-used list, leave types and balances, working
 * hours, overlaps and the month's overtime computed from the stored requests, submit and update,
 * and the enumerations the app caches. Seeded from
 * standin-approval.json.
 */
package com.eldatia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the approval, leave, enumeration and two attendance paths, and gives null for every
 * other path and for a listed route called with the other HTTP method, so another handler can take
 * the request. A store's ApprovalData, obtained through store.part, holds the seed and the
 * requests submitted so far, which later calls read back. Submitting either appends a new request
 * or, for an update, rewrites the caller's own request with the matching id, resetting its status
 * to 0 and its creation time. The overlap, leave balance and overtime routes read those requests
 * through their form items of control type 10 to 13, whose times are parsed with a pattern chosen
 * by text length.
 */
public class ApprovalRoutes implements Routes {

    private static final String[] CONTROL_NAMES = {"", "", "", "", "", "", "", "", "", "", "请假", "外出", "加班", "调休"};

    /** The approval part's data: the seed, and the requests stored since. */
    public static class ApprovalData {
        public final JSONObject seed = StandInServer.seed("standin-approval.json");
        /** Stored requests: {id, userId, processId, processName, remindWay, nowApprovalUser, formsContent, createTime, approvalStatus}. */
        public final List<JSONObject> requests = new ArrayList<>();
    }

    /** The approval data of a store (tests read what was submitted here). */
    public static ApprovalData data(StandInServer.Store store) {
        return store.part(ApprovalData.class, ApprovalData::new);
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                                      StandInServer.Request req) throws Exception {
        String route = req.path.toLowerCase(Locale.ROOT);
        if (!(route.startsWith("v1/approval") || route.startsWith("v1/leavemanage/") || route.startsWith("v1/utils/enumlist/")
                || route.equals("v1/attendance/monthovertime") || route.equals("v1/attendance/getworkinghours"))) {
            return null;
        }
        ApprovalData data = data(store);
        boolean post = "POST".equals(req.method);
        if (route.startsWith("v1/utils/enumlist/")) {
            return enums(data, req.path.substring("v1/utils/enumlist/".length()));
        }
        switch (route) {
            case "v1/approval/getapprovaltypelist":
                return post ? typeList(data, req.json()) : null;
            case "v1/approvalapply/getapprovalprocesslist":
                return post ? StandInServer.ok("ok", groups(data, req.json())) : null;
            case "v1/approvalapply/getapprovalprocessoftenlist":
                return post ? often(data, session, req.json()) : null;
            case "v1/approval/getprocessinfoadd":
                return post ? null : processInfo(data, req.query.get("id"));
            case "v1/approvalapply/add":
                return post ? submit(store, data, session, req.json(), false) : null;
            case "v1/approvalapply/update":
                return post ? submit(store, data, session, req.json(), true) : null;
            case "v1/approvalapply/approvalperiodtimedetail":
                return post ? overlaps(data, session, req.json()) : null;
            case "v1/leavemanage/getleavetype":
                return post ? leaveTypes(data) : null;
            case "v1/leavemanage/getleavetime":
                return post ? leaveTime(data, session, req.json()) : null;
            case "v1/attendance/monthovertime":
                return post ? null : monthOvertime(data, session, req.query);
            case "v1/attendance/getworkinghours":
                return post ? null : workingHours(data, req.query.get("startTime"), req.query.get("endTime"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- processes

    private static StandInServer.Reply enums(ApprovalData data, String names) {
        JSONObject all = data.seed.getJSONObject("enums");
        JSONObject reply = new JSONObject(true);
        for (String name : names.split("-")) {
            if (all.containsKey(name)) {
                reply.put(name, all.get(name));
            }
        }
        return StandInServer.ok("ok", reply);
    }

    private static StandInServer.Reply typeList(ApprovalData data, JSONObject body) {
        List<JSONObject> types = StandInServer.objects(data.seed.getJSONArray("types"));
        int size = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : types.size();
        int from = Math.min(types.size(), body.getIntValue("pageIndex") * size);
        JSONObject page = new JSONObject(true);
        page.put("list", types.subList(from, Math.min(types.size(), from + size)));
        page.put("pageIndex", body.getIntValue("pageIndex"));
        page.put("pageSize", size);
        page.put("total", types.size());
        return StandInServer.ok("ok", page);
    }

    /** Processes grouped by type ({typeName, list[{id, processName}]}), of the asked type and key word. */
    private static List<JSONObject> groups(ApprovalData data, JSONObject body) {
        String typeId = body.getString("typeId");
        String keyWord = body.getString("keyWord");
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject type : StandInServer.objects(data.seed.getJSONArray("types"))) {
            if (typeId != null && !typeId.isEmpty() && !typeId.equals(type.getString("id"))) {
                continue;
            }
            JSONArray list = new JSONArray();
            for (JSONObject process : StandInServer.objects(data.seed.getJSONArray("processes"))) {
                boolean inType = type.getString("id").equals(process.getString("typeId"));
                boolean named = keyWord == null || process.getString("processName").contains(keyWord);
                if (inType && named) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", process.getString("id"));
                    item.put("processName", process.getString("processName"));
                    list.add(item);
                }
            }
            JSONObject group = new JSONObject(true);
            group.put("typeName", type.getString("typeName"));
            group.put("list", list);
            groups.add(group);
        }
        return groups;
    }

    /** One group "常用": the processes the user applied for, most often first, else the seed's defaults. */
    private static StandInServer.Reply often(ApprovalData data, StandInServer.Session session, JSONObject body) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject request : data.requests) {
            if (session.userId.equals(request.getString("userId"))) {
                counts.merge(request.getString("processId"), 1, Integer::sum);
            }
        }
        List<String> ids = new ArrayList<>(counts.keySet());
        ids.sort((a, b) -> counts.get(b) - counts.get(a));
        if (ids.isEmpty()) {
            ids = data.seed.getJSONArray("often").toJavaList(String.class);
        }
        List<JSONObject> groups = groups(data, body);
        JSONArray list = new JSONArray();
        for (String id : ids) {
            for (JSONObject group : groups) {
                for (JSONObject item : StandInServer.objects(group.getJSONArray("list"))) {
                    if (id.equals(item.getString("id"))) {
                        list.add(item);
                    }
                }
            }
        }
        JSONObject group = new JSONObject(true);
        group.put("typeName", "常用");
        group.put("list", list);
        List<JSONObject> reply = new ArrayList<>();
        reply.add(group);
        return StandInServer.ok("ok", reply);
    }

    private static JSONObject process(ApprovalData data, String id) {
        return StandInServer.find(StandInServer.objects(data.seed.getJSONArray("processes")), "id", id);
    }

    private static StandInServer.Reply processInfo(ApprovalData data, String id) {
        JSONObject process = process(data, id);
        if (process == null) {
            return StandInServer.fail("审批流程不存在");
        }
        JSONObject info = new JSONObject(true);
        JSONObject head = new JSONObject(true);
        head.put("id", process.getString("id"));
        head.put("processName", process.getString("processName"));
        head.put("processExplain", process.getString("processExplain"));
        info.put("approvalProcess", head);
        info.put("approvalStepBranch", process.get("approvalStepBranch"));
        info.put("formsSet", process.get("formsSet"));
        // A copy, so that what the client is given never changes the seed.
        return StandInServer.ok("ok", JSON.parseObject(info.toJSONString()));
    }

    // ---------------------------------------------------------------- requests

    private static StandInServer.Reply submit(StandInServer.Store store, ApprovalData data, StandInServer.Session session,
                                              JSONObject body, boolean update) {
        JSONObject process = process(data, body.getString("processId"));
        if (process == null) {
            return StandInServer.fail("审批流程不存在");
        }
        JSONArray approvers = body.getJSONArray("nowApprovalUser");
        if (approvers == null || approvers.isEmpty()) {
            return StandInServer.fail("请选择审批人");
        }
        if (body.getJSONArray("formsContent") == null) {
            return StandInServer.fail("表单内容不能为空");
        }
        JSONObject request = null;
        if (update) {
            for (JSONObject stored : data.requests) {
                if (stored.getString("id").equals(body.getString("applyId")) && session.userId.equals(stored.getString("userId"))) {
                    request = stored;
                }
            }
            if (request == null) {
                return StandInServer.fail("申请不存在");
            }
        } else {
            request = new JSONObject(true);
            request.put("id", store.nextId());
            request.put("userId", session.userId);
            data.requests.add(request);
        }
        request.put("processId", process.getString("id"));
        request.put("processName", process.getString("processName"));
        request.put("remindWay", body.getString("remindWay"));
        request.put("nowApprovalUser", approvers);
        request.put("formsContent", body.getJSONArray("formsContent"));
        request.put("createTime", StandInServer.now());
        request.put("approvalStatus", 0);
        return StandInServer.ok(update ? "修改成功" : "提交成功", request.getString("id"));
    }

    /** The user's stored leave, outing, overtime and time-off items (controlType 10-13) with the request's status. */
    private static List<JSONObject> timedItems(ApprovalData data, String userId) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject request : data.requests) {
            if (!userId.equals(request.getString("userId"))) {
                continue;
            }
            for (JSONObject item : StandInServer.objects(request.getJSONArray("formsContent"))) {
                int type = item.getIntValue("controlType");
                if (type >= 10 && type <= 13 && item.get("value") instanceof JSONObject) {
                    JSONObject entry = new JSONObject(true);
                    entry.putAll(item.getJSONObject("value"));
                    entry.put("controlType", type);
                    entry.put("title", item.getString("title"));
                    entry.put("approvalStatus", request.getIntValue("approvalStatus"));
                    entry.put("createTime", request.getString("createTime"));
                    items.add(entry);
                }
            }
        }
        return items;
    }

    /** The user's requests whose period overlaps [startTime, endTime], as JSON text. */
    private static StandInServer.Reply overlaps(ApprovalData data, StandInServer.Session session, JSONObject body) throws ParseException {
        String userId = body.getString("userId") == null ? session.userId : body.getString("userId");
        Date start = parse(body.getString("startTime"));
        Date end = parse(body.getString("endTime"));
        if (start == null || end == null) {
            return StandInServer.fail("请选择时间");
        }
        JSONArray found = new JSONArray();
        for (JSONObject item : timedItems(data, userId)) {
            Date itemStart = parse(item.getString("startDate"));
            Date itemEnd = parse(item.getString("endDate"));
            if (itemStart != null && itemEnd != null && itemStart.before(end) && start.before(itemEnd)) {
                JSONObject entry = new JSONObject(true);
                JSONObject status = new JSONObject(true);
                status.put("value", item.getIntValue("approvalStatus"));
                status.put("name", "审批中");
                entry.put("approvalStatus", status);
                JSONObject type = new JSONObject(true);
                type.put("value", item.getIntValue("controlType"));
                type.put("name", CONTROL_NAMES[item.getIntValue("controlType")]);
                entry.put("controlType", type);
                entry.put("startDate", item.getString("startDate"));
                entry.put("endDate", item.getString("endDate"));
                entry.put("createTime", item.getString("createTime"));
                found.add(entry);
            }
        }
        return StandInServer.ok("ok", found.toJSONString());
    }

    // ---------------------------------------------------------------- leave and hours

    private static StandInServer.Reply leaveTypes(ApprovalData data) {
        JSONArray list = new JSONArray();
        for (JSONObject type : StandInServer.objects(data.seed.getJSONArray("leaveTypes"))) {
            JSONObject item = new JSONObject(true);
            item.put("leaveType", type.getIntValue("leaveType"));
            item.put("name", type.getString("name"));
            item.put("enableLeaveBalance", type.getBooleanValue("enableLeaveBalance"));
            list.add(item);
        }
        return StandInServer.ok("ok", list);
    }

    /** The yearly balance of a leave type less the minutes of the user's stored leave of that type. */
    private static StandInServer.Reply leaveTime(ApprovalData data, StandInServer.Session session, JSONObject body) {
        JSONObject type = null;
        for (JSONObject candidate : StandInServer.objects(data.seed.getJSONArray("leaveTypes"))) {
            if (candidate.getIntValue("leaveType") == body.getIntValue("leaveType") && candidate.getBooleanValue("enableLeaveBalance")) {
                type = candidate;
            }
        }
        if (type == null) {
            return StandInServer.fail("该请假类型没有余额");
        }
        int used = 0;
        for (JSONObject item : timedItems(data, session.userId)) {
            if (item.getIntValue("controlType") == 10 && String.valueOf(body.getIntValue("leaveType")).equals(item.getString("title"))) {
                used += item.getIntValue("hour");
            }
        }
        JSONObject time = new JSONObject(true);
        time.put("totalTime", type.getIntValue("totalTime"));
        time.put("usedTime", used);
        time.put("remainingTime", type.getIntValue("totalTime") - used);
        time.put("expireTime", type.getString("expireTime"));
        return StandInServer.ok("ok", time);
    }

    /**
     * Overtime (12) less time off (13) of the user, in minutes, over the period that leaveType names
     * relative to StartTime: 1 the month before, 2 its month, 3 the day before, 4 everything.
     */
    private static StandInServer.Reply monthOvertime(ApprovalData data, StandInServer.Session session, Map<String, String> query) throws ParseException {
        Date at = parse(query.get("StartTime"));
        if (at == null) {
            return StandInServer.fail("请选择时间");
        }
        Calendar from = midnight(at);
        Calendar to = (Calendar) from.clone();
        String mode = query.get("leaveType");
        if ("3".equals(mode)) {
            from.add(Calendar.DAY_OF_MONTH, -1);
        } else if ("1".equals(mode) || "2".equals(mode)) {
            from.set(Calendar.DAY_OF_MONTH, 1);
            if ("1".equals(mode)) {
                from.add(Calendar.MONTH, -1);
            }
            to = (Calendar) from.clone();
            to.add(Calendar.MONTH, 1);
        } else {
            from.setTimeInMillis(0);
            to.setTimeInMillis(Long.MAX_VALUE);
        }
        int total = 0;
        int used = 0;
        for (JSONObject item : timedItems(data, session.userId)) {
            Date start = parse(item.getString("startDate"));
            if (start != null && !start.before(from.getTime()) && start.before(to.getTime())) {
                if (item.getIntValue("controlType") == 12) {
                    total += item.getIntValue("hour");
                } else if (item.getIntValue("controlType") == 13) {
                    used += item.getIntValue("hour");
                }
            }
        }
        JSONObject time = new JSONObject(true);
        time.put("totalTime", total);
        time.put("usedTime", used);
        time.put("remainingTime", total - used);
        return StandInServer.ok("ok", time);
    }

    /** Minutes of working time (weekdays, the seed's hours) between the two times. */
    private static StandInServer.Reply workingHours(ApprovalData data, String startTime, String endTime) throws ParseException {
        Date start = parse(startTime);
        Date end = parse(endTime);
        if (start == null || end == null) {
            return StandInServer.fail("请选择时间");
        }
        long minutes = 0;
        Calendar day = midnight(start);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        while (day.getTime().before(end)) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                for (Object span : data.seed.getJSONArray("workingHours")) {
                    JSONArray hours = (JSONArray) span;
                    Date from = parse(dayFormat.format(day.getTime()) + " " + hours.getString(0));
                    Date to = parse(dayFormat.format(day.getTime()) + " " + hours.getString(1));
                    long overlap = Math.min(to.getTime(), end.getTime()) - Math.max(from.getTime(), start.getTime());
                    minutes += Math.max(0, overlap / 60000);
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return StandInServer.ok("ok", (int) minutes);
    }

    /** The start of the day of a time. */
    private static Calendar midnight(Date at) {
        Calendar day = Calendar.getInstance();
        day.setTime(at);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** A time as the forms write it ("yyyy-MM-dd HH:mm", with or without seconds, or a day); null when absent. */
    private static Date parse(String text) throws ParseException {
        if (StandInServer.blank(text)) {
            return null;
        }
        String value = text.trim();
        String pattern = value.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : value.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.ROOT).parse(value);
    }
}
