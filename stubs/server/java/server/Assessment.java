package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Db.*;

/**
 * Assessment materials (the old proof list and questions, the new items and questionnaire), the gene test, the
 * reports, body records and posture photos. A report is made by the backend's staff: here it is the seed's
 * `report` of an account, with `bg_status` 1 (made) or 2 (rejected, `bhyy` the reason).
 */
final class Assessment {
    private Assessment() {
    }

    static void register(Map<String, Api> r) {
        r.put("api/crm/customer/proof/list", p -> {
            JsonObject u = Accounts.me(p);
            JsonArray proofs = new JsonArray();
            for (JsonObject t : list(arr(db, "proofs"))) {
                JsonObject b = t.deepCopy();
                JsonObject mine = obj(u, "proofs").getAsJsonObject(s(t, "id"));
                b.addProperty("status", mine == null ? "待上传" : s(mine, "status"));
                b.addProperty("proof", s(mine, "proof"));
                proofs.add(b);
            }
            return o("status", proofStatus(u), "reason", s(u, "proof_reason"), "proofs", proofs);
        });
        r.put("api/crm/customer/proof/update", p -> {
            JsonObject u = Accounts.me(p);
            String id = s(need(arr(db, "proofs"), param(p, "id", "id"), "资料"), "id");
            obj(u, "proofs").add(id, o("proof", param(p, "proof", "资料文件"), "status", "审核中"));
            return null;
        });
        r.put("api/crm/config/know", p -> {
            JsonObject kefu = obj(db, "kefu").deepCopy();
            kefu.addProperty("image", ApiServer.fullUrl(s(kefu, "image")));
            return o("know", s(db, "know"), "kefu", kefu);
        });
        r.put("api/text/one/questions", p -> arr(db, "questions"));
        r.put("api/crm/customer/question/addv2", p -> {
            JsonObject u = Accounts.me(p);
            JsonArray answers = JsonParser.parseString(param(p, "questions", "问卷")).getAsJsonArray();
            if (answers.size() != arr(db, "questions").size()) {
                throw fail("请回答所有问题");
            }
            for (JsonObject a : list(answers)) {
                if (s(a, "option_b").isEmpty()) {
                    throw fail("请选择" + s(a, "title") + "的答案");
                }
            }
            u.add("questions", answers);
            return null;
        });
        r.put("api/text/one/getZl", p -> {
            JsonObject u = Accounts.me(p);
            JsonArray data = new JsonArray();
            for (JsonObject t : list(arr(db, "zl_items"))) {
                JsonObject b = t.deepCopy();
                JsonObject mine = obj(u, "zl").getAsJsonObject(s(t, "id"));
                b.addProperty("is_sc", mine != null && !s(mine, "status").equals("2") ? 1 : 0);
                b.add("info", o("image", mine == null ? "" : ApiServer.fullUrl(s(mine, "image"))));
                data.add(b);
            }
            return o("x_gmpg", obj(db, "x_gmpg"), "info", o("status", i(u, "bg_status"), "bhyy", s(u, "bhyy")), "data", data);
        });
        r.put("api/text/one/addZl", p -> {
            JsonObject u = Accounts.me(p);
            String id = s(need(arr(db, "zl_items"), param(p, "zl_id", "zl_id"), "资料"), "id");
            obj(u, "zl").add(id, o("image", param(p, "image", "图片"), "name", p.get("name"), "status", "1", "created_at", now()));
            reviewAgain(u);
            return null;
        });
        r.put("api/text/one/questionsv2", p -> {
            Accounts.me(p);
            return arr(db, "wenjuan");
        });
        r.put("api/text/one/addquestionsv2", p -> {
            JsonObject u = Accounts.me(p);
            String id = s(need(arr(db, "wenjuan"), param(p, "questions_id", "questions_id"), "问题"), "id");
            obj(u, "wenjuan").add(id, o("name", p.get("name"), "value", param(p, "value", "答案"),
                    "name2", p.get("name2"), "value2", p.get("value2")));
            reviewAgain(u);
            return null;
        });
        r.put("api/text/one/geneList", p -> {
            JsonObject u = Accounts.me(p);
            JsonArray a = new JsonArray();
            for (JsonObject q : list(arr(db, "gene_questions"))) {
                JsonObject b = q.deepCopy();
                b.addProperty("is_sc", obj(u, "gene").has(s(q, "id")) ? 1 : 0);
                a.add(b);
            }
            return a;
        });
        r.put("api/text/one/customers_gene", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject q = need(arr(db, "gene_questions"), param(p, "gentest_id", "gentest_id"), "题目");
            JsonObject option = need(arr(q, "option"), param(p, "gentest_num", "选项"), "选项");
            obj(u, "gene").add(s(q, "id"), o("option", s(option, "id"), "num", p.get("num")));
            return null;
        });
        r.put("api/text/one/jybg", p -> geneReport(Accounts.me(p)));
        r.put("api/text/one/jybgInfo", p -> {
            geneReport(Accounts.me(p));
            return need(arr(db, "gene_cards"), param(p, "card_id", "card_id"), "卡片");
        });
        r.put("api/text/one/pg", p -> obj(db, "report_product"));
        r.put("api/text/one/assessment", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject rep = report(u);
            JsonObject titaipf = obj(rep, "titaipf").deepCopy();
            titaipf.addProperty("nickname", s(u, "nickname"));
            JsonArray diandi = new JsonArray();
            for (JsonObject h : list(Content.habits(u))) {
                if (has(arr(rep, "diandi"), s(h, "id"))) {
                    diandi.add(h);
                }
            }
            return o("titaipf", titaipf, "style", arr(rep, "style"), "place", arr(rep, "place"), "diandi", diandi,
                    "is_jpg", i(rep, "is_jpg"));
        });
        r.put("api/text/one/jtjgfx", p -> {
            JsonObject u = Accounts.me(p);
            JsonArray zl = new JsonArray();
            for (String image : images(u)) {
                zl.add(o("image", image));
            }
            return o("x_place", arr(report(u), "place"), "x_my_zl", zl);
        });
        r.put("api/text/one/bodyDataList", p -> {
            JsonObject u = Accounts.me(p);
            JsonArray a = new JsonArray();
            for (JsonObject opt : list(arr(db, "body_options"))) {
                if (s(opt, "type").equals(p.get("type"))) {
                    List<JsonObject> recs = records(u, s(opt, "id"));
                    JsonObject last = recs.isEmpty() ? null : recs.get(0);
                    a.add(o("body_data_option", i(opt, "id"), "name", s(opt, "name"), "unit", s(opt, "unit"),
                            "num", s(last, "num"), "ymd", s(last, "ymd"), "min", s(opt, "min"), "max", s(opt, "max"),
                            "default", s(opt, "default")));
                }
            }
            return a;
        });
        r.put("api/text/one/bodyInfo", p -> {
            JsonObject opt = need(arr(db, "body_options"), param(p, "body_data_option", "body_data_option"), "记录项");
            return o("title", s(opt, "title"), "vice_title", s(opt, "vice_title"), "content", s(opt, "content"));
        });
        r.put("api/text/one/addBodydata", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject opt = need(arr(db, "body_options"), param(p, "body_data_option_id", "body_data_option_id"), "记录项");
            float num;
            try {
                num = Float.parseFloat(param(p, "num", "数值"));
            } catch (NumberFormatException e) {
                throw fail("数值错误");
            }
            if (num < Float.parseFloat(s(opt, "min")) || num > Float.parseFloat(s(opt, "max"))) {
                throw fail("数值超出范围");
            }
            arr(u, "records").add(o("option", s(opt, "id"), "num", p.get("num"), "ymd", now().substring(0, 10).replace('-', '/'),
                    "created_at", now()));
            return null;
        });
        r.put("api/text/one/bodyDataInfo", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject opt = need(arr(db, "body_options"), param(p, "body_data_option", "body_data_option"), "记录项");
            List<JsonObject> recs = records(u, s(opt, "id"));
            JsonObject last = recs.isEmpty() ? null : recs.get(0);
            // a pain item (type 2) without records is no pain; a measurement without records has no value
            String num = last == null && s(opt, "type").equals("2") ? "0" : s(last, "num");
            JsonArray data = new JsonArray();
            for (JsonObject rec : recs) {
                data.add(o("num", Float.parseFloat(s(rec, "num")), "ymd", s(rec, "ymd"), "created_at", s(rec, "created_at")));
            }
            return o("body_data_options", o("body_data_option_id", s(opt, "id"), "name", s(opt, "name"), "unit", s(opt, "unit")),
                    "info", o("num", num, "unit", s(opt, "unit"), "min", s(opt, "min"), "max", s(opt, "max"),
                            "ymin", s(opt, "min"), "ymax", s(opt, "max"), "default", s(opt, "default"), "ymd", s(last, "ymd")),
                    "data", data);
        });
        r.put("api/text/one/proofUpdate", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject slot = slot(p.get("type"));
            arr(u, "compare").add(o("id", Integer.parseInt(id()), "customer_id", i(u, "id"), "type", s(slot, "type"),
                    "name", s(slot, "name"), "proof", param(p, "proof", "照片"), "status", 1, "created_at", now()));
            return null;
        });
        r.put("api/text/one/getContrastV2", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject slot = slot(p.get("type"));
            List<JsonObject> photos = photos(u, s(slot, "type"));
            List<JsonObject> newest = new ArrayList<>(photos);
            java.util.Collections.reverse(newest);
            JsonArray contrasts = new JsonArray();
            JsonArray proofinfo = new JsonArray();
            for (JsonObject sl : list(arr(db, "photo_slots"))) {
                List<JsonObject> l = photos(u, s(sl, "type"));
                String last = l.isEmpty() ? "" : s(l.get(l.size() - 1), "proof");
                contrasts.add(o("id", i(sl, "type"), "data", o("image", last), "count", l.size()));
                proofinfo.add(o("id", i(sl, "type"), "proof_type", s(sl, "type"), "proof_name", s(sl, "name"),
                        "proof_example", s(sl, "proof_example"), "proof", last, "status", l.isEmpty() ? "待上传" : "已上传"));
            }
            return o("info", copyAll(photos), "infoto", copyAll(newest), "contrasts", contrasts, "proofinfo", proofinfo);
        });
    }

    /** The flags the app keeps: gentest / pgwt (questionnaire) / wjdc (items) 1 when complete, is_pg, is_courses, type = bg_status. */
    static JsonObject flags(JsonObject u) {
        int items = 0;
        for (JsonObject t : list(arr(db, "zl_items"))) {
            JsonObject mine = obj(u, "zl").getAsJsonObject(s(t, "id"));
            items += mine != null && !s(mine, "status").equals("2") ? 1 : 0;
        }
        return o("gentest", obj(u, "gene").size() == arr(db, "gene_questions").size() ? 1 : 0,
                "pgwt", obj(u, "wenjuan").size() == arr(db, "wenjuan").size() ? 1 : 0,
                "wjdc", items == arr(db, "zl_items").size() ? 1 : 0, "is_pg", i(u, "is_pg"),
                "is_courses", arr(u, "courses").size() > 0 ? 1 : 0, "type", i(u, "bg_status"));
    }

    /** A rejected assessment goes back to review once every item is sent again. */
    private static void reviewAgain(JsonObject u) {
        JsonObject f = flags(u);
        if (i(u, "bg_status") == 2 && i(f, "wjdc") == 1 && i(f, "pgwt") == 1) {
            u.addProperty("bg_status", 0);
            u.remove("bhyy");
        }
    }

    static String proofStatus(JsonObject u) {
        String status = "审核通过";
        for (JsonObject t : list(arr(db, "proofs"))) {
            JsonObject mine = obj(u, "proofs").getAsJsonObject(s(t, "id"));
            String st = mine == null ? "待上传" : s(mine, "status");
            if (st.equals("审核驳回") || st.equals("待上传") && !status.equals("审核驳回") || st.equals("审核中") && status.equals("审核通过")) {
                status = st;
            }
        }
        return status;
    }

    static JsonObject report(JsonObject u) {
        if (i(u, "bg_status") != 1 || !u.has("report")) {
            throw fail("评估报告未生成");
        }
        return u.getAsJsonObject("report");
    }

    /** JybgBean: the mean score of the answers (0-5) picks the type; cards and habits come with it. */
    private static JsonObject geneReport(JsonObject u) {
        JsonObject answers = obj(u, "gene");
        if (answers.size() < arr(db, "gene_questions").size()) {
            throw fail("请先完成基因测试");
        }
        float sum = 0;
        for (JsonObject q : list(arr(db, "gene_questions"))) {
            sum += i(find(arr(q, "option"), "id", s(answers.getAsJsonObject(s(q, "id")), "option")), "score");
        }
        float fs = sum / answers.size();
        JsonObject type = null;
        for (JsonObject t : list(arr(db, "gene_types"))) {
            if (fs >= i(t, "min")) {
                type = t;
            }
        }
        JsonArray diandi = new JsonArray();
        for (JsonObject h : list(Content.habits(u))) {
            if (has(arr(type, "diandi"), s(h, "id"))) {
                diandi.add(h);
            }
        }
        return o("image", s(type, "image"), "name", s(type, "name"), "ttqs", s(type, "ttqs"), "fs", fs,
                "bfb", Math.round(fs * 20) + "%", "gentest_card", arr(db, "gene_cards"), "gentest_diandi", diandi);
    }

    /** The photos (not the videos) the account sent as assessment items. */
    static List<String> images(JsonObject u) {
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : obj(u, "zl").entrySet()) {
            if (i(find(arr(db, "zl_items"), "id", e.getKey()), "type") != 1) {
                l.add(s(e.getValue().getAsJsonObject(), "image"));
            }
        }
        return l;
    }

    /** The account's records of one option, newest first. */
    private static List<JsonObject> records(JsonObject u, String option) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rec : list(arr(u, "records"))) {
            if (s(rec, "option").equals(option)) {
                l.add(0, rec);
            }
        }
        return l;
    }

    static JsonObject lastRecord(JsonObject u) {
        JsonArray recs = arr(u, "records");
        if (recs.size() == 0) {
            return null;
        }
        JsonObject rec = recs.get(recs.size() - 1).getAsJsonObject();
        JsonObject opt = find(arr(db, "body_options"), "id", s(rec, "option"));
        return o("name", s(opt, "name"), "num", s(rec, "num"), "unit", s(opt, "unit"), "ymd", s(rec, "ymd"));
    }

    static JsonObject lastCompare(JsonObject u) {
        JsonArray photos = arr(u, "compare");
        return photos.size() == 0 ? null : photos.get(photos.size() - 1).getAsJsonObject();
    }

    /** A posture-photo kind by its type or its name (正面照, 侧面照, ...). */
    private static JsonObject slot(String type) {
        for (JsonObject sl : list(arr(db, "photo_slots"))) {
            if (s(sl, "type").equals(type) || s(sl, "name").equals(type)) {
                return sl;
            }
        }
        throw fail("照片类型错误");
    }

    /** The account's photos of one kind, oldest first. */
    static List<JsonObject> photos(JsonObject u, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ph : list(arr(u, "compare"))) {
            if (s(ph, "type").equals(type)) {
                l.add(ph);
            }
        }
        return l;
    }
}
