package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Db.*;

/**
 * Private courses with their 40-day plan (status 0) or stage/day plan (status 1), the time ranking, and the
 * specialized courses (专修课). Days open one after another: opening the current day unlocks the next.
 */
final class Training {
    private Training() {
    }

    static void register(Map<String, Api> r) {
        r.put("api/text/one/listv3", p -> {
            JsonObject u = Accounts.user(p);
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject c : list(arr(db, "private_courses"))) {
                JsonObject b = c.deepCopy();
                b.addProperty("buy_course", u != null && Accounts.owns(u, "3", s(c, "id")) ? 3 : 0);
                b.addProperty("remain_days", -daysSince(s(c, "join_end_date")));
                offers.add(b);
            }
            return o("discount", i(db, "bundle_discount"), "first", offers.get(0), "last", j(offers.subList(1, offers.size())));
        });
        r.put("api/text/one/myCoursesXb", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject cc : list(arr(Accounts.me(p), "courses"))) {
                a.add(o("course_id", s(cc, "id"), "course_name", s(cc, "course_name"), "image", s(cc, "image"), "status", i(cc, "status")));
            }
            return a;
        });
        r.put("api/crm/customer/course/train", Training::plan);
        r.put("api/crm/customer/course/update/time", p -> addMinutes(mine(Accounts.me(p), p.get("id")), p.get("time")));
        r.put("api/crm/customer/course/time/rank", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject cc = mine(u, p.get("id"));
            List<JsonObject> ranks = ranks(s(cc, "course_id"));
            JsonObject me = null;
            for (int k = 0; k < ranks.size(); k++) {
                if (ranks.get(k).remove("customer_id").getAsString().equals(s(u, "id"))) {
                    me = ranks.get(k).deepCopy();
                    me.addProperty("rank", String.valueOf(k + 1));
                }
            }
            return o("customer", me, "ranks", j(ranks));
        });
        r.put("api/text/one/getCourses", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject cc = null;
            for (JsonObject c : list(arr(u, "courses"))) {
                if (i(c, "status") != 0 && (!p.containsKey("course_id") || s(c, "id").equals(p.get("course_id")))) {
                    cc = c;
                }
            }
            if (cc == null) {
                throw fail("暂无课程");
            }
            JsonObject course = need(arr(db, "stage_courses"), s(cc, "course_id"), "课程");
            JsonArray stages = new JsonArray();
            int dayNum = 0;
            for (JsonObject st : list(arr(course, "stages"))) {
                JsonArray days = new JsonArray();
                for (JsonElement videos : arr(st, "days")) {
                    dayNum++;
                    days.add(o("id", dayNum, "day", dayNum, "sort", dayNum, "stage_id", i(st, "id"), "customers_id", i(u, "id"),
                            "status", dayNum <= i(cc, "done") ? 1 : dayNum == i(cc, "done") + 1 ? 2 : 0, "video", items(videos, u)));
                }
                stages.add(o("id", i(st, "id"), "name", s(st, "name"), "videos", days));
            }
            return o("courses_id", i(cc, "id"), "title", s(course, "name"), "course_start_date", s(cc, "course_start_date"),
                    "num", String.valueOf(dayNum), "day", String.valueOf(i(cc, "done")), "second", String.valueOf(i(cc, "minutes")),
                    "courses", stages);
        });
        r.put("api/text/one/unlockDay", p -> {
            JsonObject cc = mine(Accounts.me(p), p.get("courses_id"));
            cc.addProperty("done", open(i(cc, "done"), p.get("day")));
            return null;
        });
        r.put("api/text/one/recordTime", p -> addMinutes(mine(Accounts.me(p), p.get("courses_id")), p.get("time")));
        r.put("api/text/one/major", p -> {
            JsonObject u = Accounts.user(p);
            JsonArray data = new JsonArray();
            for (JsonObject m : list(arr(db, "majors"))) {
                // read before log-in too: here is_pay tells a paid course from a free one (SpecializedCourseAdapter)
                JsonObject b = major(m, u);
                b.addProperty("is_pay", Double.parseDouble(s(m, "price")) > 0 ? 1 : 0);
                data.add(b);
            }
            return o("type", 0, "data", data);
        });
        r.put("api/text/one/my_majors", p -> {
            JsonObject u = Accounts.me(p);
            JsonArray data = new JsonArray();
            for (JsonElement id : arr(u, "majors")) {
                data.add(major(need(arr(db, "majors"), id.getAsString(), "课程"), u));
            }
            return data;
        });
        r.put("api/text/one/majorInfo", p -> major(need(arr(db, "majors"), param(p, "m_id", "m_id"), "课程"), Accounts.user(p)));
        r.put("api/text/one/setDefault", p -> {
            JsonObject u = Accounts.me(p);
            u.addProperty("major", s(owned(u, p.get("m_id")), "id"));
            return null;
        });
        r.put("api/text/one/majorList", Training::currentMajor);
        r.put("api/text/one/kafangJd", p -> {
            JsonObject progress = obj(obj(Accounts.me(p), "major_progress"), param(p, "m_id", "m_id"));
            progress.addProperty("done", open(i(progress, "done"), p.get("day_num")));
            return null;
        });
        r.put("api/text/one/majroTime", p -> {
            JsonObject u = Accounts.me(p);
            JsonObject progress = obj(obj(u, "major_progress"), s(owned(u, p.get("m_id")), "id"));
            progress.addProperty("seconds", i(progress, "seconds") + Math.max(0, Integer.parseInt(param(p, "times", "times"))));
            return null;
        });
    }

    /** The customer's own course by its id (customer_course id); a private course's comments are on it (type 3). */
    static JsonObject mine(JsonObject u, String id) {
        JsonObject cc = find(arr(u, "courses"), "id", String.valueOf(id));
        if (cc == null) {
            throw fail("课程不存在");
        }
        return cc;
    }

    private static Object addMinutes(JsonObject cc, String minutes) {
        if (minutes == null || !minutes.matches("\\d+")) {
            throw fail("训练时长错误");
        }
        cc.addProperty("minutes", i(cc, "minutes") + Integer.parseInt(minutes));
        return null;
    }

    /** Opening day `day` with `done` days done: the current day (done + 1) becomes done; a later one is still locked. */
    private static int open(int done, String day) {
        if (day == null || !day.matches("\\d+")) {
            throw fail("训练天数错误");
        }
        int d = Integer.parseInt(day);
        if (d > done + 1) {
            throw fail("当天训练还未开始");
        }
        return Math.max(done, d);
    }

    private static JsonArray items(JsonElement videos, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject v : list(videos.getAsJsonArray())) {
            a.add(Content.watched(v, u));
        }
        return a;
    }

    /** Everyone on the course `courseId`, most minutes first: {number (学号 = customer code), time, customer_id}. */
    private static List<JsonObject> ranks(String courseId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : list(Accounts.users())) {
            for (JsonObject cc : list(arr(u, "courses"))) {
                if (s(cc, "course_id").equals(courseId) && i(cc, "status") == 0) {
                    l.add(o("number", s(u, "customer_code"), "time", String.valueOf(i(cc, "minutes")), "customer_id", s(u, "id")));
                }
            }
        }
        l.sort((a, b) -> i(b, "time") - i(a, "time"));
        return l;
    }

    /** TrainContentModel of the 40-day plan; its videos come once the assessment report is made. */
    private static Object plan(Map<String, String> p) {
        JsonObject u = Accounts.me(p);
        JsonObject cc = null;
        for (JsonObject c : list(arr(u, "courses"))) {
            if (i(c, "status") == 0 && (!p.containsKey("customer_course_id") || s(c, "id").equals(p.get("customer_course_id")))) {
                cc = c;
            }
        }
        if (cc == null) {
            return o("type", "0");
        }
        int day = daysSince(s(cc, "course_start_date")) + 1;
        JsonObject flags = Assessment.flags(u);
        boolean report = i(flags, "type") == 1;
        String customerStatus = report ? (day > 40 ? "已生成结束报告" : "已生成评估报告")
                : i(flags, "pgwt") == 1 && i(flags, "wjdc") == 1 ? "未生成评估报告" : "未审核通过";
        JsonObject plan = obj(db, "plan");
        JsonArray train = new JsonArray();
        int n = 0;
        for (JsonElement group : report ? arr(plan, "groups") : new JsonArray()) {
            train.add(o("day", String.valueOf(++n), "trains", items(group, u)));
        }
        int rank = 1;
        for (JsonObject x : ranks(s(cc, "course_id"))) {
            if (s(x, "customer_id").equals(s(u, "id"))) {
                break;
            }
            rank++;
        }
        JsonObject course = o("id", s(cc, "id"), "course_id", s(cc, "course_id"), "customer_id", s(u, "id"),
                "course_name", s(cc, "course_name"), "course_start_date", s(cc, "course_start_date"),
                "course_end_date", day(40 - day), "status", day < 1 ? "0" : "1",
                "coach", s(obj(plan, "coach"), "name"), "kefu", s(obj(db, "kefu"), "name"));
        return o("type", "1", "status", day < 1 ? "未开始" : day > 40 ? "已结束" : "进行中", "customer_status", customerStatus,
                "going_day", String.valueOf(Math.max(0, Math.min(40, day))), "sum_time", String.valueOf(i(cc, "minutes")),
                "rank_number", String.valueOf(rank), "isday", n == 3 ? 0 : 1, "customer_course", course,
                "advisor", o("coach", obj(plan, "coach"), "kefu", obj(db, "kefu")), "train", train);
    }

    // ---- specialized courses ----

    private static JsonObject owned(JsonObject u, String mId) {
        JsonObject m = need(arr(db, "majors"), String.valueOf(mId), "课程");
        if (!has(arr(u, "majors"), s(m, "id"))) {
            throw fail("请先购买该课程");
        }
        return m;
    }

    /** SpecializedCourseModel.DataBean: the course with is_pay 1 once the caller owns it. */
    private static JsonObject major(JsonObject m, JsonObject u) {
        JsonObject b = m.deepCopy();
        b.remove("stages");
        b.remove("videoData");
        int partake = 0;
        for (JsonObject x : list(Accounts.users())) {
            partake += has(arr(x, "majors"), s(m, "id")) ? 1 : 0;
        }
        b.addProperty("partake", String.valueOf(partake));
        b.addProperty("is_pay", u != null && has(arr(u, "majors"), s(m, "id")) ? 1 : 0);
        b.addProperty("commentsNum", String.valueOf(Content.comments("2", s(m, "id"))));
        return b;
    }

    /** SpecializedCourse: the caller's current course with its stages and days; status 1 when there is none. */
    private static Object currentMajor(Map<String, String> p) {
        JsonObject u = Accounts.me(p);
        JsonObject m = find(arr(db, "majors"), "id", s(u, "major"));
        if (m == null || !has(arr(u, "majors"), s(m, "id"))) {
            throw fail("您还没有专修课");
        }
        JsonObject progress = obj(obj(u, "major_progress"), s(m, "id"));
        int done = i(progress, "done");
        JsonObject info = major(m, u);
        info.add("videoData", items(arr(m, "videoData"), u));
        info.addProperty("majro_time", String.valueOf(i(progress, "seconds") / 60));
        info.addProperty("xlday", String.valueOf(done));
        JsonArray stages = new JsonArray();
        int dayNum = 0;
        for (JsonObject st : list(arr(m, "stages"))) {
            JsonArray days = new JsonArray();
            for (JsonElement videos : arr(st, "days")) {
                dayNum++;
                days.add(o("id", dayNum, "stage_id", i(st, "id"), "day", "第" + dayNum + "天", "day_num", dayNum, "sort", dayNum,
                        "day_type", dayNum <= done ? "2" : dayNum == done + 1 ? "1" : "0", "video_name", items(videos, u)));
            }
            stages.add(o("id", i(st, "id"), "stage_id", i(st, "id"), "m_id", i(m, "id"), "name", s(st, "name"),
                    "stage_name", s(st, "stage_name"), "stageDay", days));
        }
        return o("data", o("majorsInfo", info, "stages", stages));
    }
}
