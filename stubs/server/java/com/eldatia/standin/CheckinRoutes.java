package com.eldatia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The check-in part of the stand-in backend (stand-in, not the real server): the day's shift and
 * rule with its check-in places, clock-ins filling the day's work periods, the day's history of
 * clock-ins, position reports (with their uploaded photos) and track points. Seeded from
 * standin-checkin.json.
 */
public class CheckinRoutes implements Routes {

    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] CHECK_TYPES = {"", "考勤打卡", "位置上报", "实时轨迹"};

    public static final class Data {
        JSONObject rule;
        /** Every record: userId, date, checkTime, checkType, client, checkPlace, latitude, longitude. */
        public final List<JSONObject> records = new ArrayList<>();
        /** userId + " " + date → that day's work periods with their punches. */
        final Map<String, JSONArray> days = new HashMap<>();

        static Data load(StandInServer.Store store) {
            Data data = new Data();
            data.rule = StandInServer.seed("standin-checkin.json");
            for (JSONObject seed : StandInServer.objects(data.rule.getJSONArray("records"))) {
                JSONObject user = StandInServer.findUser(store, seed.getString("userName"));
                LocalDate date = LocalDate.now().plusDays(seed.getIntValue("dayOffset"));
                data.add(user.getString("userId"), date + " " + seed.getString("time"), seed);
            }
            return data;
        }

        void add(String userId, String checkTime, JSONObject fields) {
            JSONObject record = new JSONObject(true);
            record.put("userId", userId);
            record.put("checkTime", checkTime);
            for (String key : new String[]{"checkType", "client", "checkPlace", "latitude", "longitude", "instructions", "imgList"}) {
                if (fields.containsKey(key)) {
                    record.put(key, fields.get(key));
                }
            }
            records.add(record);
        }
    }

    /** The check-in data of the store (tests read what was stored). */
    public static Data data(StandInServer.Store store) {
        return store.part(Data.class, () -> Data.load(store));
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                                      StandInServer.Request req) throws Exception {
        if (!"POST".equals(req.method)) {
            return null;
        }
        Data data = data(store);
        JSONObject body = req.json();
        switch (req.path.toLowerCase()) {
            case "v1/attendance/usershiftdetails":
                return StandInServer.ok("ok", details(data, session.userId, LocalDate.parse(body.getString("date"))));
            case "v1/attendance/applyusershift":
                return StandInServer.ok("ok", shift(data, LocalDate.parse(body.getString("date"))));
            case "v1/attendance/getrealtimelocation":
                return StandInServer.ok("ok", history(data, session.userId, body.getString("date")));
            case "v1/attendance/clockin":
                return clockIn(data, session.userId, body);
            case "v1/attendance/realtimereport":
                return report(store, data, session.userId, body, 3);
            case "v1/attendance/positionreport":
                return report(store, data, session.userId, body, 2);
            default:
                return null;
        }
    }

    private static JSONObject item(int value, String name) {
        JSONObject item = new JSONObject(true);
        item.put("value", value);
        item.put("name", name);
        return item;
    }

    private static JSONObject dayShift(Data data, LocalDate date) {
        boolean weekend = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
        return data.rule.getJSONObject(weekend ? "weekend" : "weekday");
    }

    /** The day's work periods with the punches made so far (made on first use). */
    private static JSONArray periods(Data data, String userId, LocalDate date) {
        return data.days.computeIfAbsent(userId + " " + date, key -> {
            JSONArray list = new JSONArray();
            for (JSONObject time : StandInServer.objects(dayShift(data, date).getJSONArray("times"))) {
                if (time.getIntValue("timeType") == 1) {
                    JSONObject period = new JSONObject(true);
                    period.put("startTime", time.getString("startTime"));
                    period.put("endTime", time.getString("endTime"));
                    period.put("startName", item(0, "正常"));
                    period.put("endName", item(0, "正常"));
                    period.put("startCheckType", item(0, ""));
                    period.put("endCheckType", item(0, ""));
                    list.add(period);
                }
            }
            return list;
        });
    }

    private static JSONObject details(Data data, String userId, LocalDate date) {
        JSONObject rule = data.rule;
        JSONObject bean = new JSONObject(true);
        bean.put("week", item(date.getDayOfWeek().getValue(), WEEK[date.getDayOfWeek().getValue() - 1]));
        bean.put("date", date.toString());
        bean.put("teamName", rule.getString("teamName"));
        bean.put("isMachine", item(rule.getIntValue("isMachine"), ""));
        bean.put("isPhone", item(rule.getIntValue("isPhone"), ""));
        bean.put("isLocation", item(rule.getIntValue("isLocation"), ""));
        bean.put("locationList", rule.getJSONArray("places"));
        bean.put("timeList", periods(data, userId, date));
        return bean;
    }

    private static JSONObject shift(Data data, LocalDate date) {
        JSONObject day = dayShift(data, date);
        JSONArray times = new JSONArray();
        for (JSONObject time : StandInServer.objects(day.getJSONArray("times"))) {
            JSONObject row = new JSONObject(true);
            row.put("timeType", item(time.getIntValue("timeType"), ""));
            row.put("startTime", time.getString("startTime"));
            row.put("endTime", time.getString("endTime"));
            times.add(row);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("teamName", data.rule.getString("teamName"));
        bean.put("shiftName", day.getString("shiftName"));
        bean.put("timeList", times);
        return bean;
    }

    private static JSONArray history(Data data, String userId, String date) {
        JSONArray list = new JSONArray();
        data.records.stream()
                .filter(r -> r.getString("userId").equals(userId) && r.getString("checkTime").startsWith(date + " "))
                .sorted(Comparator.comparing(r -> r.getString("checkTime")))
                .forEach(r -> {
                    JSONObject row = new JSONObject(true);
                    row.put("checkTime", r.getString("checkTime"));
                    JSONObject type = item(r.getIntValue("checkType"), "");
                    type.put("description", CHECK_TYPES[r.getIntValue("checkType")]);
                    row.put("checkType", type);
                    JSONObject client = new JSONObject();
                    client.put("description", r.getString("client"));
                    row.put("client", client);
                    row.put("checkPlace", r.getString("checkPlace"));
                    row.put("latitude", r.getDouble("latitude"));
                    row.put("longitude", r.getDouble("longitude"));
                    list.add(row);
                });
        return list;
    }

    /** The place whose range holds the point, or null (haversine distance in metres). */
    private static JSONObject placeAt(Data data, double longitude, double latitude) {
        for (JSONObject place : StandInServer.objects(data.rule.getJSONArray("places"))) {
            double lat1 = Math.toRadians(latitude);
            double lat2 = Math.toRadians(place.getDoubleValue("latitude"));
            double dLng = Math.toRadians(longitude - place.getDoubleValue("longitude"));
            double h = Math.pow(Math.sin((lat1 - lat2) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            if (2 * 6378137.0 * Math.asin(Math.sqrt(h)) <= place.getDoubleValue("distance")) {
                return place;
            }
        }
        return null;
    }

    /**
     * Fills the next empty punch of today's periods (start, then end, period by period); once all
     * are filled a new punch replaces the last period's end. Late starts and early ends are marked.
     */
    private static StandInServer.Reply clockIn(Data data, String userId, JSONObject body) {
        String place = body.getString("checkPlace");
        if (place == null || body.getString("longitude") == null || body.getString("latitude") == null) {
            return StandInServer.fail("获取不到当前位置");
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        JSONArray periods = periods(data, userId, now.toLocalDate());
        if (periods.isEmpty()) {
            return StandInServer.fail("今天没有排班");
        }
        String clock = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        JSONObject period = null;
        String side = "end";
        for (int i = 0; i < periods.size() && period == null; i++) {
            JSONObject p = periods.getJSONObject(i);
            if (p.getString("startRecordTime") == null) {
                period = p;
                side = "start";
            } else if (p.getString("endRecordTime") == null) {
                period = p;
            }
        }
        if (period == null) {
            period = periods.getJSONObject(periods.size() - 1);
        }
        boolean start = side.equals("start");
        period.put(side + "RecordTime", clock);
        String planned = period.getString(side + "Time");
        boolean off = start ? clock.substring(0, 5).compareTo(planned) > 0 : clock.substring(0, 5).compareTo(planned) < 0;
        period.put(side + "Name", off ? item(start ? 2 : 3, start ? "迟到" : "早退") : item(0, "正常"));
        boolean inRange = placeAt(data, body.getDoubleValue("longitude"), body.getDoubleValue("latitude")) != null;
        period.put(side + "CheckType", inRange ? item(2, "手机打卡") : item(3, "外勤打卡"));
        period.put(side + "CheckPlace", place);
        JSONObject fields = new JSONObject(body);
        fields.put("checkType", 1);
        fields.put("client", "手机");
        data.add(userId, now.format(StandInServer.TIME), fields);
        return StandInServer.ok("打卡成功", data.records.size());
    }

    /** A position report (type 2: note and uploaded photos required) or a track point (type 3). */
    private static StandInServer.Reply report(StandInServer.Store store, Data data, String userId, JSONObject body, int type) {
        if (body.getString("checkPlace") == null || body.getString("longitude") == null || body.getString("latitude") == null) {
            return StandInServer.fail("获取不到当前位置");
        }
        JSONObject fields = new JSONObject(body);
        if (type == 2) {
            String note = body.getString("instructions");
            JSONArray images = body.getJSONArray("imgList");
            if (StandInServer.blank(note)) {
                return StandInServer.fail("请填写备注");
            }
            if (images == null || images.isEmpty()) {
                return StandInServer.fail("请上传现场照片");
            }
            for (Object id : images) {
                if (store.uploads.stream().noneMatch(f -> f.id.equals(id) && userId.equals(f.userId))) {
                    return StandInServer.fail("照片不存在: " + id);
                }
            }
        }
        fields.put("checkType", type);
        fields.put("client", "手机");
        data.add(userId, StandInServer.now(), fields);
        return StandInServer.ok(type == 2 ? "上报成功" : "ok", data.records.size());
    }
}
