package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Db.*;

/**
 * The H5 pages at the settings' paths: agreements, and the reports, which check code = md5(id + "titai") and
 * let the app show their photos through its JS bridge android.showImages('{"urls":[...],"current":"..."}').
 */
final class H5 {
    /** Page path (from the settings) to page: xy, ys, hyxy, evaluate, end, contrast. */
    static final Map<String, String> PAGES = new HashMap<>();

    private H5() {
    }

    static String page(String key, Map<String, String> q) {
        if (key.equals("xy") || key.equals("ys") || key.equals("hyxy")) {
            JsonObject page = obj(obj(db, "pages"), key);
            return html(s(page, "title"), s(page, "body"));
        }
        String id = key.equals("evaluate") ? q.get("customer_id") : q.get("customer_course_id");
        if (id == null || !ApiServer.md5(id + "titai").equals(q.get("code"))) {
            return html("链接无效", "<p>链接无效或已过期</p>");
        }
        JsonObject owner = null;
        JsonObject course = null;
        for (JsonObject u : list(Accounts.users())) {
            JsonObject cc = find(arr(u, "courses"), "id", id);
            if (key.equals("evaluate") ? s(u, "id").equals(id) : cc != null) {
                owner = u;
                course = cc;
            }
        }
        if (owner == null) {
            return html("链接无效", "<p>没有这份报告</p>");
        }
        StringBuilder body = new StringBuilder();
        JsonArray urls = new JsonArray();
        if (key.equals("evaluate")) {
            if (i(owner, "bg_status") != 1) {
                return html("评估报告", "<p>评估报告正在生成中</p>");
            }
            JsonObject rep = Assessment.report(owner);
            JsonObject pf = obj(rep, "titaipf");
            body.append("<p>").append(s(owner, "nickname")).append(" 体态年龄 ").append(s(pf, "titaiage"))
                    .append(" 体态评分 ").append(s(pf, "titaipf")).append("</p>");
            for (JsonObject place : list(arr(rep, "place"))) {
                body.append("<h4>").append(s(place, "name")).append("</h4>").append(s(place, "content"));
            }
            for (String image : Assessment.images(owner)) {
                urls.add(ApiServer.fullUrl(image));
            }
        } else if (key.equals("end")) {
            int days = Math.min(40, daysSince(s(course, "course_start_date")) + 1);
            body.append("<p>").append(s(course, "course_name")).append(" 已训练 ").append(days).append(" 天，共 ")
                    .append(i(course, "minutes")).append(" 分钟</p>");
        } else {
            for (JsonObject slot : list(arr(db, "photo_slots"))) {
                List<JsonObject> photos = Assessment.photos(owner, s(slot, "type"));
                if (!photos.isEmpty()) {
                    body.append("<h4>").append(s(slot, "name")).append("</h4>");
                    urls.add(ApiServer.fullUrl(s(photos.get(0), "proof")));
                    if (photos.size() > 1) {
                        urls.add(ApiServer.fullUrl(s(photos.get(photos.size() - 1), "proof")));
                    }
                }
            }
        }
        for (int k = 0; k < urls.size(); k++) {
            body.append("<img width=\"45%\" src=\"").append(urls.get(k).getAsString()).append("\" onclick=\"show(").append(k).append(")\">");
        }
        String title = key.equals("evaluate") ? "评估报告" : key.equals("end") ? "结束报告" : "对比图";
        return html(title, body + "<script>var urls=" + urls + ";function show(i){android.showImages("
                + "JSON.stringify({urls:urls,current:urls[i]}));}</script>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
