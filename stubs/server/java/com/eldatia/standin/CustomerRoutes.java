/*
 * Stand-in for the backend's customer (CRM) routes (stand-in, not the real server): customer types
 * and the place tree, customers with their contacts, visiting records and their progress
 * comments; lists filtered, sorted by createTime and paged as the request asks. Seeded from
 * standin-customer.json.
 */
package com.eldatia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class CustomerRoutes implements Routes {

    private static final String[] CUSTOMER_TEXT = {"customerName", "businessScope", "customerType", "phone", "tex",
            "webSite", "address", "remark", "email", "personScale", "province", "city", "area"};
    private static final String[] CONTACT_TEXT = {"contactsName", "phone", "email", "position", "tel"};

    /** The customer part's data: the seed's types and places, and the stored records. */
    public static class CustomerData {
        final JSONObject seed = StandInServer.seed("standin-customer.json");
        public final JSONArray types = seed.getJSONArray("types");
        public final JSONArray places = seed.getJSONArray("places");
        /** Customers, each with its contactsList (contacts carry id and customerId). */
        public final List<JSONObject> customers = StandInServer.objects(seed.getJSONArray("customers"));
        public final List<JSONObject> visits = StandInServer.objects(seed.getJSONArray("visits"));
        /** Comment records {id, refId, commentType, comment, createTime}. */
        public final List<JSONObject> comments = StandInServer.objects(seed.getJSONArray("comments"));
    }

    /** The customer data of a store (tests read what was stored here). */
    public static CustomerData data(StandInServer.Store store) {
        return store.part(CustomerData.class, CustomerData::new);
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                                      StandInServer.Request req) {
        String route = req.path.toLowerCase(Locale.ROOT);
        if (!"POST".equals(req.method) || !(route.startsWith("v1/customer") || route.startsWith("v1/contacts/")
                || route.startsWith("v1/commentrecord/") || route.equals("v1/place/listall"))) {
            return null;
        }
        CustomerData data = data(store);
        JSONObject body = req.json();
        switch (route) {
            case "v1/customersetup/type":
                return StandInServer.ok("ok", data.types);
            case "v1/place/listall":
                return StandInServer.ok("ok", data.places);
            case "v1/customer/list":
                return page(data.customers, body, c -> matches(c, "customerType", body.getString("customerType"))
                        && contains(c, "customerName", body.getString("keyWord")) && contains(c, "address", body.getString("area"))
                        && (body.getJSONArray("creator") == null || body.getJSONArray("creator").isEmpty()
                        || body.getJSONArray("creator").contains(c.getString("creator"))));
            case "v1/customer/add":
                return addCustomer(store, data, user, body);
            case "v1/customer/update":
                return updateCustomer(data, body);
            case "v1/customer/info":
                return found(StandInServer.find(data.customers, "id", body.getString("id")), "客户不存在");
            case "v1/contacts/add":
            case "v1/contacts/update":
                return saveContact(store, data, body, route.endsWith("add"));
            case "v1/contacts/delete":
                for (JSONObject customer : data.customers) {
                    if (customer.getJSONArray("contactsList").removeIf(c -> ((JSONObject) c).getString("id").equals(body.getString("id")))) {
                        return StandInServer.ok("删除成功", null);
                    }
                }
                return StandInServer.fail("联系人不存在");
            case "v1/customerproject/list":
                return page(data.visits, body, v -> (!body.containsKey("projectStatus") || v.getIntValue("projectStatus") == body.getIntValue("projectStatus"))
                        && contains(v, "customerName", body.getString("customerName")) && contains(v, "realName", body.getString("realName")));
            case "v1/customerproject/add":
                return addVisit(store, data, user, body);
            case "v1/customerproject/update":
                return updateVisit(data, body);
            case "v1/customerproject/info":
                return found(StandInServer.find(data.visits, "id", body.getString("id")), "拜访记录不存在");
            case "v1/commentrecord/list":
                return commentList(data, body.getString("refId"));
            case "v1/commentrecord/add":
                return addComment(store, data, body);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- customers and contacts

    private static StandInServer.Reply addCustomer(StandInServer.Store store, CustomerData data, JSONObject user, JSONObject body) {
        if (StandInServer.blank(body.getString("customerName")) || StandInServer.blank(body.getString("customerType"))) {
            return StandInServer.fail("客户名称和类型不能为空");
        }
        JSONObject customer = new JSONObject(true);
        customer.put("id", store.nextId());
        for (String key : CUSTOMER_TEXT) {
            customer.put(key, text(body, key));
        }
        customer.put("position", position(body.getJSONObject("position")));
        customer.put("createTime", StandInServer.now());
        customer.put("creator", user.getString("userId"));
        customer.put("realName", user.getString("realName"));
        JSONArray contacts = new JSONArray();
        for (JSONObject given : StandInServer.objects(body.getJSONArray("contactsList"))) {
            contacts.add(contact(store.nextId(), customer.getString("id"), given));
        }
        customer.put("contactsList", contacts);
        data.customers.add(customer);
        return StandInServer.ok("创建成功", customer.getString("id"));
    }

    /** Keeps the id, creator, time and contacts; takes each customer field the request holds. */
    private static StandInServer.Reply updateCustomer(CustomerData data, JSONObject body) {
        JSONObject customer = StandInServer.find(data.customers, "id", body.getString("id"));
        if (customer == null) {
            return StandInServer.fail("客户不存在");
        }
        if (body.containsKey("customerName") && StandInServer.blank(body.getString("customerName"))) {
            return StandInServer.fail("客户名称不能为空");
        }
        for (String key : CUSTOMER_TEXT) {
            if (body.containsKey(key)) {
                customer.put(key, text(body, key));
            }
        }
        if (body.containsKey("position")) {
            customer.put("position", position(body.getJSONObject("position")));
        }
        return StandInServer.ok("保存成功", null);
    }

    private static StandInServer.Reply saveContact(StandInServer.Store store, CustomerData data, JSONObject body, boolean add) {
        JSONObject customer = StandInServer.find(data.customers, "id", body.getString("customerId"));
        if (customer == null) {
            return StandInServer.fail("客户不存在");
        }
        if (StandInServer.blank(body.getString("contactsName"))) {
            return StandInServer.fail("联系人姓名不能为空");
        }
        JSONArray contacts = customer.getJSONArray("contactsList");
        if (add) {
            contacts.add(contact(store.nextId(), customer.getString("id"), body));
            return StandInServer.ok("添加成功", null);
        }
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.getJSONObject(i).getString("id").equals(body.getString("id"))) {
                contacts.set(i, contact(body.getString("id"), customer.getString("id"), body));
                return StandInServer.ok("保存成功", null);
            }
        }
        return StandInServer.fail("联系人不存在");
    }

    private static JSONObject contact(String id, String customerId, JSONObject given) {
        JSONObject contact = new JSONObject(true);
        contact.put("id", id);
        contact.put("customerId", customerId);
        for (String key : CONTACT_TEXT) {
            contact.put(key, text(given, key));
        }
        return contact;
    }

    private static JSONObject position(JSONObject given) {
        JSONObject position = new JSONObject(true);
        position.put("adCode", given == null ? "" : text(given, "adCode"));
        position.put("address", given == null ? "" : text(given, "address"));
        position.put("latitude", given == null ? 0 : given.getDoubleValue("latitude"));
        position.put("longitude", given == null ? 0 : given.getDoubleValue("longitude"));
        return position;
    }

    // ---------------------------------------------------------------- visiting records and comments

    /** A new record takes the customer's name, address and position, and the signed-in user. */
    private static StandInServer.Reply addVisit(StandInServer.Store store, CustomerData data, JSONObject user, JSONObject body) {
        JSONObject customer = StandInServer.find(data.customers, "id", body.getString("customerId"));
        if (customer == null) {
            return StandInServer.fail("客户不存在");
        }
        if (StandInServer.blank(body.getString("projectName"))) {
            return StandInServer.fail("拜访项目不能为空");
        }
        JSONObject visit = new JSONObject(true);
        visit.put("id", store.nextId());
        visit.put("customerId", customer.getString("id"));
        visit.put("customerName", customer.getString("customerName"));
        visit.put("projectName", body.getString("projectName"));
        visit.put("visitTime", text(body, "visitTime"));
        visit.put("result", text(body, "result"));
        visit.put("isSign", body.getBooleanValue("isSign"));
        visit.put("projectStatus", body.getIntValue("projectStatus"));
        visit.put("percent", body.getIntValue("percent"));
        visit.put("userId", user.getString("userId"));
        visit.put("realName", user.getString("realName"));
        visit.put("address", customer.getString("address"));
        visit.put("position", customer.getJSONObject("position"));
        visit.put("createTime", StandInServer.now());
        data.visits.add(visit);
        return StandInServer.ok("创建成功", visit.getString("id"));
    }

    private static StandInServer.Reply updateVisit(CustomerData data, JSONObject body) {
        JSONObject visit = StandInServer.find(data.visits, "id", body.getString("id"));
        if (visit == null) {
            return StandInServer.fail("拜访记录不存在");
        }
        if (body.containsKey("projectName") && StandInServer.blank(body.getString("projectName"))) {
            return StandInServer.fail("拜访项目不能为空");
        }
        for (String key : new String[]{"projectName", "visitTime", "result", "isSign", "projectStatus", "percent"}) {
            if (body.containsKey(key)) {
                visit.put(key, body.get(key));
            }
        }
        return StandInServer.ok("更新成功", null);
    }

    /** The record's comments, newest first. */
    private static StandInServer.Reply commentList(CustomerData data, String refId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : data.comments) {
            if (comment.getString("refId").equals(refId)) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed());
        return StandInServer.ok("ok", list);
    }

    private static StandInServer.Reply addComment(StandInServer.Store store, CustomerData data, JSONObject body) {
        String comment = body.containsKey("comment") ? body.getString("comment") : body.getString("content");
        if (StandInServer.blank(body.getString("refId")) || StandInServer.blank(comment)) {
            return StandInServer.fail("内容不能为空");
        }
        JSONObject record = new JSONObject(true);
        record.put("id", store.nextId());
        record.put("refId", body.getString("refId"));
        record.put("commentType", body.getIntValue("commentType"));
        record.put("comment", comment);
        record.put("createTime", StandInServer.now());
        data.comments.add(record);
        return StandInServer.ok("添加成功", null);
    }

    // ---------------------------------------------------------------- helpers

    /** The rows that pass, by createTime (newest first for sortOrder 1), one page of them. */
    private static StandInServer.Reply page(List<JSONObject> rows, JSONObject body, Predicate<JSONObject> filter) {
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject row : rows) {
            if (filter.test(row)) {
                matches.add(row);
            }
        }
        matches.sort(StandInServer.byTime(body, "createTime"));
        int pageIndex = StandInServer.pageIndex(body);
        int pageSize = StandInServer.pageSize(body, 10);
        // Not pageRows: a page beyond the int range fails in subList here, as it always has.
        List<JSONObject> list = new ArrayList<>(matches.subList(Math.min(matches.size(), pageIndex * pageSize),
                Math.min(matches.size(), (pageIndex + 1) * pageSize)));
        return StandInServer.ok("ok", StandInServer.page(list, matches.size(), pageIndex, pageSize));
    }

    private static StandInServer.Reply found(JSONObject row, String missing) {
        return row == null ? StandInServer.fail(missing) : StandInServer.ok("ok", row);
    }

    private static boolean matches(JSONObject row, String key, String wanted) {
        return StandInServer.blank(wanted) || wanted.equals(row.getString(key));
    }

    private static boolean contains(JSONObject row, String key, String part) {
        return StandInServer.blank(part) || row.getString(key).contains(part);
    }

    private static String text(JSONObject body, String key) {
        String value = body.getString(key);
        return value == null ? "" : value;
    }

}
