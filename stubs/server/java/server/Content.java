package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Db.*;

/** Home feed, videos, articles, comments, collections, recently watched, share QR codes and daily habits. */
final class Content {
    private static final String[] RESOURCES = {"videos", "articles", "majors"};

    private Content() {
    }

    static void register(Map<String, Api> r) {
        r.put("api/text/one/circlev4", p -> {
            JsonObject u = Accounts.user(p);
            JsonObject t = u == null ? o("gentest", 0, "pgwt", 0, "wjdc", 0, "is_pg", 0, "is_courses", 0, "type", 0) : Assessment.flags(u);
            JsonArray banners = arr(db, "banners").deepCopy();
            for (JsonObject b : list(banners)) {
                b.addProperty("url", ApiServer.fullUrl(s(b, "url")));
            }
            t.add("banner", banners);
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject v : list(arr(db, "videos"))) {
                if (i(v, "hot") == 1) {
                    hot.add(video(v, u));
                }
            }
            t.add("data", j(hot));
            t.add("latlist", u == null ? new JsonArray() : videos(arr(u, "lately"), u));
            List<JsonObject> articles = articles();
            t.add("articles", j(articles.subList(0, Math.min(3, articles.size()))));
            JsonArray xkt = new JsonArray();
            for (JsonElement name : arr(db, "categories")) {
                xkt.add(o("name", name));
            }
            t.add("xkt", xkt);
            JsonArray diandi = new JsonArray();
            for (JsonObject d : list(habits(u))) {
                if (i(d, "status") == 1) {
                    diandi.add(d);
                }
            }
            t.add("diandi", diandi);
            return t;
        });
        r.put("api/text/one/countBanner", p -> {
            JsonObject b = need(arr(db, "banners"), param(p, "banner_id", "banner_id"), "广告");
            b.addProperty("clicks", i(b, "clicks") + 1);
            return null;
        });
        r.put("api/text/one/video_typeV2", p -> {
            JsonObject u = Accounts.user(p);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : list(arr(db, "videos"))) {
                if (s(v, "first").equals(p.get("first"))) {
                    l.add(video(v, u));
                }
            }
            return page(l, p);
        });
        r.put("api/text/one/payVideo", p -> {
            JsonObject u = Accounts.user(p);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : list(arr(db, "videos"))) {
                if (!s(v, "is_pay").equals("0")) {
                    l.add(video(v, u));
                }
            }
            return page(l, p);
        });
        r.put("api/text/one/video_infov2", p -> {
            JsonObject u = Accounts.user(p);
            JsonObject v = need(arr(db, "videos"), param(p, "video_id", "video_id"), "视频");
            v.addProperty("browse", i(v, "browse") + 1);
            JsonArray data = new JsonArray();
            for (JsonObject item : list(arr(v, "items"))) {
                data.add(watched(item, u));
            }
            JsonArray column = new JsonArray();
            for (JsonObject other : list(arr(db, "videos"))) {
                if (other != v && s(other, "first").equals(s(v, "first")) && column.size() < 2) {
                    column.add(recommend("1", other));
                }
            }
            column.add(recommend("2", arr(db, "articles").get(0).getAsJsonObject()));
            column.add(recommend("3", arr(db, "majors").get(0).getAsJsonObject()));
            return o("info", video(v, u), "data", data, "column", column);
        });
        r.put("api/text/one/collection", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject v = need(arr(db, "videos"), param(p, "video_id", "video_id"), "视频");
            JsonArray c = arr(u, "collect");
            boolean had = c.remove(j(s(v, "id")));
            if (!had) {
                c.add(s(v, "id"));
            }
            v.addProperty("collection_num", i(v, "collection_num") + (had ? -1 : 1));
            return null;
        });
        r.put("api/text/one/videoDownloadNum", p -> {
            JsonObject item = item(param(p, "videoid", "videoid"));
            item.addProperty("download", i(item, "download") + 1);
            return null;
        });
        r.put("api/text/one/singleVideo", p -> {
            JsonObject u = Accounts.me(p);
            String id = param(p, "videoid", "videoid");
            if (!has(arr(u, "watched"), id)) {
                arr(u, "watched").add(id);
            }
            return null;
        });
        r.put("api/text/one/addLately", p -> {
            JsonObject u = Accounts.me(p);
            String id = s(need(arr(db, "videos"), param(p, "video_id", "video_id"), "视频"), "id");
            JsonArray lately = arr(u, "lately");
            lately.remove(j(id));
            JsonArray now = new JsonArray();
            now.add(id);
            now.addAll(lately);
            u.add("lately", now);
            return null;
        });
        r.put("api/text/one/purchasedVideo", p -> {
            JsonObject u = Accounts.me(p);
            return page(list(videos(arr(u, "videos"), u)), p);
        });
        r.put("api/text/one/collectionList", p -> {
            JsonObject u = Accounts.me(p);
            return page(list(videos(arr(u, "collect"), u)), p);
        });
        r.put("api/text/one/articleList", p -> page(articles(), p));
        r.put("api/text/one/articleInfo", p -> {
            JsonObject a = need(arr(db, "articles"), param(p, "article_id", "article_id"), "文章");
            a.addProperty("browse", i(a, "browse") + 1);
            JsonObject detail = article(a);
            JsonArray column = new JsonArray();
            column.add(recommend("1", arr(db, "videos").get(0).getAsJsonObject()));
            for (JsonObject other : list(arr(db, "articles"))) {
                if (other != a && column.size() < 3) {
                    column.add(recommend("2", other));
                }
            }
            detail.add("column", column);
            return detail;
        });
        r.put("api/text/one/get_commentv2", p -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(arr(db, "comments"))) {
                if (s(c, "top_id").equals("0") && s(c, "type").equals(p.get("type")) && s(c, "resource_id").equals(p.get("resource_id"))) {
                    l.add(0, comment(c));
                }
            }
            return page(l, p);
        });
        r.put("api/text/one/replyCommentv2", p -> {
            JsonObject top = comment(need(arr(db, "comments"), param(p, "comment_id", "comment_id"), "评论"));
            return o("info", top, "data", top.remove("info"));
        });
        r.put("api/text/one/addCommentV2", Content::addComment);
        r.put("api/text/one/reply", p -> {
            JsonObject u = Accounts.me(p);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(arr(db, "comments"))) {
                if (s(c, "to_reviewer_id").equals(s(u, "id")) && !s(c, "reviewer_id").equals(s(u, "id"))) {
                    JsonObject mine = repliedTo(c);
                    JsonObject author = author(c);
                    l.add(0, o("type", s(c, "type"), "comment_id", s(c, "top_id"), "resource_id", s(c, "resource_id"),
                            "nickname", s(author, "nickname"), "image", s(author, "image"), "content", s(c, "content"),
                            "created_at", s(c, "created_at"),
                            "info", o("type", s(c, "type"), "my_comment_id", s(mine, "id"), "content", s(mine, "content"))));
                }
            }
            return page(l, p);
        });
        r.put("api/text/one/addQrCode", p -> {
            JsonObject u = Accounts.me(p);
            String type = param(p, "type", "type");
            if (!java.util.Arrays.asList("1", "2", "3", "5", "6").contains(type)) {
                throw fail("分享类型错误");
            }
            String path = "qr/" + s(u, "id") + "_" + type + "_" + p.getOrDefault("course", "0") + ".png";
            ApiServer.placeholder(path);
            return o("path", path, "nickname", s(u, "nickname"), "customer_touxiang", ApiServer.fullUrl(s(u, "image")));
        });
        r.put("api/text/one/mydd", p -> habits(Accounts.me(p)));
        r.put("api/text/one/addMydd", p -> {
            JsonObject mine = obj(obj(Accounts.me(p), "habits"), s(need(arr(db, "habits"), param(p, "diandi_id", "diandi_id"), "点滴"), "id"));
            arr(mine, "days");
            return null;
        });
        r.put("api/text/one/mydk", p -> {
            JsonObject habits = obj(Accounts.me(p), "habits");
            String id = param(p, "diandi_id", "diandi_id");
            if (!habits.has(id)) {
                throw fail("请先加入该点滴");
            }
            JsonArray days = arr(habits.getAsJsonObject(id), "days");
            if (has(days, day(0))) {
                throw fail("今天已经打过卡了");
            }
            days.add(day(0));
            return null;
        });
    }

    static JsonObject video(JsonObject v, JsonObject u) {
        JsonObject b = o("video_id", s(v, "id"), "second_id", s(v, "id"), "comment_num", String.valueOf(comments("0", s(v, "id"))),
                "my_gm", u != null && has(arr(u, "videos"), s(v, "id")) ? "1" : "0",
                "is_follow", u != null && has(arr(u, "collect"), s(v, "id")) ? "1" : "0");
        for (String k : new String[]{"first", "second", "desc", "details", "cover", "browse", "collection_num", "is_pay", "money", "orimoney"}) {
            b.addProperty(k, s(v, k));
        }
        return b;
    }

    private static JsonArray videos(JsonArray ids, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject v = find(arr(db, "videos"), "id", id.getAsString());
            if (v != null) {
                a.add(video(v, u));
            }
        }
        return a;
    }

    /** A video of a catalogue, course day or plan, with is_gk = 1 when the caller has watched it. */
    static JsonObject watched(JsonObject item, JsonObject u) {
        JsonObject c = item.deepCopy();
        c.addProperty("is_gk", u != null && has(arr(u, "watched"), s(item, "id")) ? 1 : 0);
        return c;
    }

    private static JsonObject item(String id) {
        for (JsonObject v : list(arr(db, "videos"))) {
            JsonObject item = find(arr(v, "items"), "id", id);
            if (item != null) {
                return item;
            }
        }
        throw fail("视频不存在");
    }

    /** Every article as the feed and the article list answer it. */
    private static List<JsonObject> articles() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : list(arr(db, "articles"))) {
            l.add(article(a));
        }
        return l;
    }

    private static JsonObject article(JsonObject a) {
        JsonObject c = a.deepCopy();
        c.addProperty("article_id", s(a, "id"));
        c.addProperty("comment_num", String.valueOf(comments("1", s(a, "id"))));
        return c;
    }

    private static JsonObject recommend(String type, JsonObject res) {
        boolean video = type.equals("1");
        return o("type", type, "res_id", s(res, "id"), "name", video ? s(res, "second") : s(res, type.equals("2") ? "title" : "name"),
                "image", s(res, video || type.equals("2") ? "cover" : "image"), "desc", s(res, "desc"),
                "browse", s(res, "browse"), "collection_num", s(res, "collection_num"),
                "comment_num", String.valueOf(comments(String.valueOf(Integer.parseInt(type) - 1), s(res, "id"))),
                "money", s(res, "money"), "moneyType", video && !s(res, "is_pay").equals("0") ? "1" : "0",
                "majorsCo", s(res, "class_num"), "majorsCount", s(res, "partake"));
    }

    // ---- comments ----

    static int comments(String type, String resourceId) {
        int n = 0;
        for (JsonObject c : list(arr(db, "comments"))) {
            if (s(c, "type").equals(type) && s(c, "resource_id").equals(resourceId)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject author(JsonObject c) {
        JsonObject u = find(Accounts.users(), "id", s(c, "reviewer_id"));
        return u == null ? o("nickname", "已注销用户", "image", "") : u;
    }

    /** CommentBean: the stored comment with its author's name and avatar; a top comment also with its replies. */
    private static JsonObject comment(JsonObject c) {
        JsonObject b = c.deepCopy();
        JsonObject author = author(c);
        b.addProperty("nickname", s(author, "nickname"));
        b.addProperty("image", s(author, "image"));
        JsonObject to = find(Accounts.users(), "id", s(c, "to_reviewer_id"));
        b.addProperty("to_nickname", s(to, "nickname"));
        if (s(c, "top_id").equals("0")) {
            JsonArray replies = new JsonArray();
            for (JsonObject r : list(arr(db, "comments"))) {
                if (s(r, "top_id").equals(s(c, "id"))) {
                    replies.add(comment(r));
                }
            }
            b.addProperty("num", String.valueOf(replies.size()));
            b.add("info", replies);
        }
        return b;
    }

    /** The comment of the replied-to person that a reply answers: the top comment or their latest reply before it. */
    private static JsonObject repliedTo(JsonObject reply) {
        JsonObject mine = find(arr(db, "comments"), "id", s(reply, "top_id"));
        for (JsonObject c : list(arr(db, "comments"))) {
            if (c == reply) {
                break;
            }
            if (s(c, "top_id").equals(s(reply, "top_id")) && s(c, "reviewer_id").equals(s(reply, "to_reviewer_id"))) {
                mine = c;
            }
        }
        return mine;
    }

    private static Object addComment(Map<String, String> p) {
        JsonObject u = Accounts.me(p);
        String type = param(p, "type", "type");
        if (!java.util.Arrays.asList("0", "1", "2", "3").contains(type)) {
            throw fail("评论类型错误");
        }
        String resourceId = param(p, "resource_id", "resource_id");
        if (type.equals("3")) {
            Training.mine(u, resourceId);
        } else {
            need(arr(db, RESOURCES[Integer.parseInt(type)]), resourceId, "评论对象");
        }
        String content = p.getOrDefault("content", "").trim();
        String image = p.getOrDefault("image", "");
        if (content.isEmpty() && image.isEmpty()) {
            throw fail("评论内容不能为空");
        }
        String topId = p.getOrDefault("top_id", "0");
        String to = p.getOrDefault("to_reviewer_id", "");
        JsonObject top = null;
        if (!topId.equals("0") && !topId.isEmpty()) {
            top = need(arr(db, "comments"), topId, "评论");
            if (to.isEmpty()) {
                to = s(top, "reviewer_id");
            }
        } else {
            topId = "0";
        }
        JsonObject c = o("id", id(), "top_id", topId, "type", type, "resource_id", resourceId,
                "reviewer_id", s(u, "id"), "reviewer_type", s(u, "customer_type"), "content", content,
                "conimg", image.isEmpty() ? Collections.emptyList() : Collections.singletonList(image),
                "to_reviewer_id", to, "to_reviewer_type", p.getOrDefault("to_reviewer_type", ""),
                "is_to", top != null && !to.equals(s(top, "reviewer_id")) ? "1" : "0", "num", "0", "created_at", now());
        arr(db, "comments").add(c);
        return comment(c);
    }

    // ---- daily habits (点滴) ----

    /** Every habit with the caller's state: status 1 joined / 2 not, is_day 1 clocked in today, count_num days clocked. */
    static JsonArray habits(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject h : list(arr(db, "habits"))) {
            JsonObject d = h.deepCopy();
            String id = s(h, "id");
            JsonObject mine = u == null ? null : obj(u, "habits").getAsJsonObject(id);
            JsonArray days = mine == null ? new JsonArray() : arr(mine, "days");
            int joined = 0;
            for (JsonObject other : list(Accounts.users())) {
                joined += obj(other, "habits").has(id) ? 1 : 0;
            }
            d.addProperty("status", mine == null ? 2 : 1);
            d.addProperty("is_day", has(days, day(0)) ? 1 : 0);
            d.addProperty("count_num", days.size());
            d.addProperty("lxnum", joined);
            d.addProperty("count", String.valueOf(joined));
            a.add(d);
        }
        return a;
    }
}
