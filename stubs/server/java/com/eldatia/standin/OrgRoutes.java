/*
 * Stand-in backend, part of StandInServer: the org tree (a company, its departments and staff,
 * seeded from standin-org.json), the name search and the user picker's recent and custom choices
 * (v1/dept/*).
 */
package com.eldatia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class OrgRoutes implements Routes {

    /** How many recent choices are kept per user. */
    private static final int RECENT_MAX = 10;

    /** The org and each user's picks. */
    static class Org {
        JSONObject company;
        final Map<String, JSONObject> departments = new LinkedHashMap<>();
        /** userId → {userId, name, deptId, positionName}. */
        final Map<String, JSONObject> staff = new LinkedHashMap<>();
        /** userId → chosen userIds, newest first. */
        final Map<String, List<String>> recent = new HashMap<>();
        /** userId → the custom list's userIds, in the order added. */
        final Map<String, Set<String>> custom = new HashMap<>();

        static Org load() {
            JSONObject seed = StandInServer.seed("standin-org.json");
            Org org = new Org();
            org.company = seed.getJSONObject("company");
            for (JSONObject dept : StandInServer.objects(seed.getJSONArray("departments"))) {
                org.departments.put(dept.getString("id"), dept);
            }
            for (JSONObject person : StandInServer.objects(seed.getJSONArray("staff"))) {
                org.staff.put(person.getString("userId"), person);
            }
            return org;
        }

        String deptName(JSONObject person) {
            JSONObject dept = departments.get(person.getString("deptId"));
            return dept == null ? "" : dept.getString("name");
        }

        /** The manager of a person's department, null when none. */
        JSONObject manager(String userId) {
            JSONObject person = staff.get(userId);
            JSONObject dept = person == null ? null : departments.get(person.getString("deptId"));
            return dept == null ? null : staff.get(dept.getString("managerId"));
        }

        /** The staff of the departments the user manages, the user left out. */
        List<JSONObject> subordinates(String managerId) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject person : staff.values()) {
                JSONObject dept = departments.get(person.getString("deptId"));
                if (dept != null && managerId.equals(dept.getString("managerId"))
                        && !managerId.equals(person.getString("userId"))) {
                    list.add(person);
                }
            }
            return list;
        }
    }

    static Org org(StandInServer.Store store) {
        return store.part(Org.class, Org::load);
    }

    /** A user's recent choices, newest first (for tests). */
    public static List<String> recentOf(String userId) {
        return org(StandInServer.state()).recent.getOrDefault(userId, new ArrayList<>());
    }

    /** A user's custom list (for tests). */
    public static Set<String> customOf(String userId) {
        return org(StandInServer.state()).custom.getOrDefault(userId, new LinkedHashSet<>());
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                                      StandInServer.Request req) {
        String route = req.path.toLowerCase(Locale.ROOT);
        if (!route.startsWith("v1/dept/")) {
            return null;
        }
        Org org = org(store);
        switch (route) {
            case "v1/dept/alltreeuser":
                return StandInServer.ok("ok", tree(org));
            case "v1/dept/searchdup":
                return StandInServer.ok("ok", search(org, req.query.get("Input")));
            case "v1/dept/getrecentchoose": {
                JSONObject body = req.json();
                List<String> ids = body.getBooleanValue("commonly")
                        ? org.recent.getOrDefault(session.userId, new ArrayList<>())
                        : new ArrayList<>(org.custom.getOrDefault(session.userId, new LinkedHashSet<>()));
                return StandInServer.ok("ok", people(org, ids));
            }
            case "v1/dept/setrecentchoose": {
                List<String> ids = chosen(org, req.json());
                if (ids.isEmpty()) {
                    return StandInServer.fail("请选择人员");
                }
                List<String> recent = org.recent.computeIfAbsent(session.userId, k -> new ArrayList<>());
                Set<String> custom = org.custom.computeIfAbsent(session.userId, k -> new LinkedHashSet<>());
                for (String id : ids) {
                    recent.remove(id);
                    recent.add(0, id);
                    custom.add(id);
                }
                while (recent.size() > RECENT_MAX) {
                    recent.remove(recent.size() - 1);
                }
                return StandInServer.ok("添加成功", null);
            }
            case "v1/dept/delrecentchoose": {
                Set<String> custom = org.custom.getOrDefault(session.userId, new LinkedHashSet<>());
                if (!custom.removeAll(chosen(org, req.json()))) {
                    return StandInServer.fail("该人员不在自定义列表中");
                }
                return StandInServer.ok("删除成功", null);
            }
            default:
                return null;
        }
    }

    /** The company node, its departments, their staff. */
    private static JSONArray tree(Org org) {
        JSONObject company = node(org.company.getString("id"), org.company.getString("name"), 1);
        JSONArray depts = new JSONArray();
        for (JSONObject dept : org.departments.values()) {
            JSONObject deptNode = node(dept.getString("id"), dept.getString("name"), 1);
            JSONArray users = new JSONArray();
            for (JSONObject person : org.staff.values()) {
                if (dept.getString("id").equals(person.getString("deptId"))) {
                    JSONObject userNode = node(person.getString("userId"), person.getString("name"), 2);
                    userNode.put("positionName", person.getString("positionName"));
                    userNode.put("deptName", dept.getString("name"));
                    users.add(userNode);
                }
            }
            deptNode.put("children", users);
            depts.add(deptNode);
        }
        company.put("children", depts);
        JSONArray list = new JSONArray();
        list.add(company);
        return list;
    }

    private static JSONObject node(String id, String name, int type) {
        JSONObject node = new JSONObject(true);
        node.put("id", id);
        node.put("name", name);
        JSONObject value = new JSONObject(true);
        value.put("value", type);
        value.put("name", type == 1 ? "部门" : "人员");
        node.put("type", value);
        return node;
    }

    /** Staff whose name holds the text; nobody for an empty text. */
    private static JSONArray search(Org org, String input) {
        List<String> ids = new ArrayList<>();
        if (!StandInServer.blank(input)) {
            for (JSONObject person : org.staff.values()) {
                if (person.getString("name").contains(input.trim())) {
                    ids.add(person.getString("userId"));
                }
            }
        }
        return people(org, ids);
    }

    private static JSONArray people(Org org, List<String> ids) {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject person = org.staff.get(id);
            if (person != null) {
                JSONObject row = new JSONObject(true);
                row.put("id", id);
                row.put("name", person.getString("name"));
                row.put("positionName", person.getString("positionName"));
                list.add(row);
            }
        }
        return list;
    }

    /** The known user ids of a choose list [{chooseType:"2", eventId}]. */
    private static List<String> chosen(Org org, JSONObject body) {
        List<String> ids = new ArrayList<>();
        for (JSONObject choice : StandInServer.objects(body.getJSONArray("choose"))) {
            String id = choice.getString("eventId");
            if ("2".equals(choice.getString("chooseType")) && org.staff.containsKey(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
