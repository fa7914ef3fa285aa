/*
 * Stand-in backend (not the real server), part of StandInServer: trainings, questionnaires and the
 * address books, from standin-train-question-contact.json. Trainings and questionnaires are given to users; what a user
 * completes and answers is stored per user. The employee address book lists the users of the
 * caller's tenant.
 */
package com.eldatia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class TrainQuestionContactRoutes implements Routes {

    /** What this part holds: the seed plus what users completed and answered. */
    static final class TrainQuestionContactData {
        final List<JSONObject> trainings;
        final List<JSONObject> questionnaires;
        final List<JSONObject> companies;
        /** userId → ids of the trainings the user completed. */
        final Map<String, Set<String>> completed = new HashMap<>();
        /** userId → questionnaireId → the answered controls (JSON array string). */
        final Map<String, Map<String, String>> answers = new HashMap<>();

        TrainQuestionContactData(StandInServer.Store store) {
            JSONObject seed = StandInServer.seed("standin-train-question-contact.json");
            trainings = StandInServer.objects(seed.getJSONArray("trainings"));
            questionnaires = StandInServer.objects(seed.getJSONArray("questionnaires"));
            companies = StandInServer.objects(seed.getJSONArray("companies"));
            for (JSONObject training : trainings) {
                for (String userId : list(training, "completedBy")) {
                    completed.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(training.getString("trainingId"));
                }
            }
            for (JSONObject questionnaire : questionnaires) {
                JSONObject given = questionnaire.getJSONObject("answers");
                for (String userId : given == null ? new LinkedHashSet<String>() : given.keySet()) {
                    answers.computeIfAbsent(userId, k -> new HashMap<>())
                            .put(questionnaire.getString("questionnaireId"), given.getJSONArray(userId).toJSONString());
                }
            }
            store.addFiles(seed.getJSONArray("files"));
        }
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Store store, StandInServer.Session session, JSONObject user,
                                      StandInServer.Request req) {
        String route = req.path.toLowerCase(Locale.ROOT);
        boolean post = "POST".equals(req.method);
        TrainQuestionContactData data = store.part(TrainQuestionContactData.class, () -> new TrainQuestionContactData(store));
        String userId = session.userId;
        switch (route) {
            case "v1/training/getmetraininglist":
                return post ? trainingList(data, userId, req.json()) : null;
            case "v1/training/gettraining":
                return post ? training(store, data, userId, req.json().getString("trainingId")) : null;
            case "v1/training/completetraining":
                return post ? complete(data, userId, req.json().getString("trainingId")) : null;
            case "v1/commentrecord/list":
                // the training's comments (none are written from the app); other records are not this part's
                return post && given(data.trainings, "trainingId", userId, req.json().getString("refId")) != null
                        ? StandInServer.ok("ok", new JSONArray()) : null;
            case "v1/training/getmequestionnairelist":
                return post ? questionnaireList(data, userId, req.json()) : null;
            case "v1/training/getmequestionnaire":
                return post ? questionnaire(data, userId, req.json().getString("id")) : null;
            case "v1/training/addmequestionnaire":
                return post ? answerQuestionnaire(data, userId, req.json()) : null;
            case "v1/addressbook/getusersaddressbooks":
                return "GET".equals(req.method) ? staff(store, session, req.query) : null;
            case "v1/addressbook/getaddressbooklist":
                return post ? companies(store, data, req.json()) : null;
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- trainings

    private static StandInServer.Reply trainingList(TrainQuestionContactData data, String userId, JSONObject body) {
        boolean done = body.getIntValue("IsComplete") == 1;
        Set<String> completed = data.completed.getOrDefault(userId, new LinkedHashSet<>());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject training : data.trainings) {
            if (list(training, "users").contains(userId)
                    && completed.contains(training.getString("trainingId")) == done
                    && matches(body.getString("keyword"), training, "trainingTitle", "describe")) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"trainingId", "trainingTitle", "describe", "trainingTime", "createTime", "creatorName"}) {
                    row.put(key, training.get(key));
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createTime")).reversed());
        return page(rows, body.getIntValue("pageIndex"), body.getIntValue("pageSize"));
    }

    private static StandInServer.Reply training(StandInServer.Store store, TrainQuestionContactData data, String userId, String trainingId) {
        JSONObject training = given(data.trainings, "trainingId", userId, trainingId);
        if (training == null) {
            return StandInServer.fail("培训不存在");
        }
        JSONObject detail = new JSONObject(true);
        detail.put("trainingId", trainingId);
        detail.put("trainingTitle", training.getString("trainingTitle"));
        detail.put("reviserName", training.getString("creatorName"));
        detail.put("reviseTime", training.getString("createTime"));
        detail.put("content", training.getString("content"));
        detail.put("trainingTime", training.getString("trainingTime"));
        detail.put("duration", training.getIntValue("duration"));
        JSONArray videos = new JSONArray();
        for (String path : list(training, "videos")) {
            videos.add(store.fileHost + path);
        }
        detail.put("videoUrl", videos);
        detail.put("attachFiles", StandInServer.attachFiles(store, training.getJSONArray("attachFiles")));
        return StandInServer.ok("ok", detail);
    }

    private static StandInServer.Reply complete(TrainQuestionContactData data, String userId, String trainingId) {
        JSONObject training = given(data.trainings, "trainingId", userId, trainingId);
        if (training == null) {
            return StandInServer.fail("培训不存在");
        }
        try {
            if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(training.getString("trainingTime"))
                    .getTime() < System.currentTimeMillis()) {
                return StandInServer.fail("提交时间已截止");
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        data.completed.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(trainingId);
        return StandInServer.ok("ok", "培训已完成");
    }

    // ---------------------------------------------------------------- questionnaires

    private static StandInServer.Reply questionnaireList(TrainQuestionContactData data, String userId, JSONObject body) {
        // IsComplete: 2 pending, 1 answered
        boolean done = body.getIntValue("IsComplete") == 1;
        Map<String, String> answered = data.answers.getOrDefault(userId, new HashMap<>());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject questionnaire : data.questionnaires) {
            if (list(questionnaire, "users").contains(userId)
                    && answered.containsKey(questionnaire.getString("questionnaireId")) == done
                    && matches(body.getString("keyword"), questionnaire, "title", "desc")) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"questionnaireId", "trainingId", "title", "desc", "reviseTime", "reviser"}) {
                    row.put(key, questionnaire.get(key));
                }
                JSONObject type = new JSONObject(true);
                type.put("name", questionnaire.getString("type"));
                row.put("questionnaireType", type);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("reviseTime")).reversed());
        return page(rows, body.getIntValue("pageIndex"), body.getIntValue("pageSize"));
    }

    private static StandInServer.Reply questionnaire(TrainQuestionContactData data, String userId, String id) {
        JSONObject questionnaire = given(data.questionnaires, "questionnaireId", userId, id);
        if (questionnaire == null) {
            return StandInServer.fail("问卷不存在");
        }
        String answered = data.answers.getOrDefault(userId, new HashMap<>()).get(id);
        JSONObject detail = new JSONObject(true);
        detail.put("id", id);
        detail.put("title", questionnaire.getString("title"));
        detail.put("desc", questionnaire.getString("desc"));
        detail.put("reviseTime", questionnaire.getString("reviseTime"));
        detail.put("controlValue", answered != null ? answered : questionnaire.getJSONArray("controls").toJSONString());
        return StandInServer.ok("ok", detail);
    }

    private static StandInServer.Reply answerQuestionnaire(TrainQuestionContactData data, String userId, JSONObject body) {
        String id = body.getString("id");
        if (given(data.questionnaires, "questionnaireId", userId, id) == null) {
            return StandInServer.fail("问卷不存在");
        }
        Object controls = JSON.parse(body.getString("controlValue"));
        if (!(controls instanceof JSONArray)) {
            return StandInServer.fail("问卷内容有误");
        }
        data.answers.computeIfAbsent(userId, k -> new HashMap<>()).put(id, ((JSONArray) controls).toJSONString());
        return StandInServer.ok("提交成功", "ok");
    }

    // ---------------------------------------------------------------- address books

    /** The users of the caller's tenant, with their department and position there. */
    private static StandInServer.Reply staff(StandInServer.Store store, StandInServer.Session session, Map<String, String> query) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : store.users.values()) {
            for (JSONObject tenant : StandInServer.objects(user.getJSONArray("tenants"))) {
                if (!tenant.getString("tenantId").equals(session.tenantId)) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("userId", user.getString("userId"));
                row.put("realName", user.getString("realName"));
                row.put("provinceName", user.getString("provinceName"));
                row.put("deptName", tenant.getString("deptName"));
                row.put("positionName", tenant.getString("positionName"));
                row.put("mobile", user.getString("mobile"));
                row.put("email", user.getString("email"));
                row.put("joinTime", user.getString("joinTime"));
                if (matches(query.get("keyword"), row, "realName", "mobile", "deptName")) {
                    rows.add(row);
                }
            }
        }
        return page(rows, parse(query.get("pageIndex")), parse(query.get("pageSize")));
    }

    private static StandInServer.Reply companies(StandInServer.Store store, TrainQuestionContactData data, JSONObject body) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject company : data.companies) {
            if (matches(body.getString("keyword"), company, "companyName", "userName")) {
                JSONObject row = new JSONObject(true);
                row.putAll(company);
                JSONObject creator = store.users.get(company.getString("creator"));
                row.put("creator", creator == null ? "" : creator.getString("realName"));
                rows.add(row);
            }
        }
        return page(rows, parse(body.getString("pageIndex")), parse(body.getString("pageSize")));
    }

    // ---------------------------------------------------------------- helpers

    /** The training or questionnaire of that id, null when there is none or it is not given to the user. */
    private static JSONObject given(List<JSONObject> rows, String key, String userId, String id) {
        JSONObject row = StandInServer.find(rows, key, id);
        return row != null && list(row, "users").contains(userId) ? row : null;
    }

    private static int parse(String number) {
        return number == null || number.isEmpty() ? 0 : Integer.parseInt(number.trim());
    }

    private static List<String> list(JSONObject object, String key) {
        JSONArray array = object.getJSONArray(key);
        return array == null ? new ArrayList<>() : array.toJavaList(String.class);
    }

    /** An empty keyword matches everything; else one of the fields contains it. */
    private static boolean matches(String keyword, JSONObject row, String... keys) {
        if (StandInServer.blank(keyword)) {
            return true;
        }
        for (String key : keys) {
            String value = row.getString(key);
            if (value != null && value.contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /** One page (pageIndex from 0) of the rows, as the list screens read it. */
    private static StandInServer.Reply page(List<JSONObject> rows, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.min(Math.max(pageIndex, 0) * size, rows.size());
        // Not pageRows: a page beyond the int range fails in subList here, as it always has.
        JSONObject page = StandInServer.page(new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))),
                rows.size(), pageIndex, size);
        page.put("pageCount", (rows.size() + size - 1) / size);
        return StandInServer.ok("ok", page);
    }
}
