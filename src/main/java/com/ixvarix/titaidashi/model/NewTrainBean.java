/*
 * Holds a training course response as a four-level tree: this bean's courses list of CoursesBean,
 * each with a videos list of VideosBean, each of which holds a video list of VideoBean.
 * NewTrainProgramModel wraps one CoursesBean and NewTrainProgramDayModel wraps one VideosBean, so
 * these types back the rows of an expandable list. All four classes implement Serializable, which
 * holds only if each stored List is itself serializable at run time. The top-level getters and
 * setters for second, num, day and courses_id sit after the nested classes but belong to the outer
 * bean.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

public class NewTrainBean implements Serializable {


    /**
     * course_start_date : 2019-05-10
     * title : 体态训练
     */

    private String course_start_date;
    private String title;
    /**
     * second, num and day are Strings. day here is text while VideosBean.day is an int, so
     * matching one against the other means converting a side, e.g.
     * String.valueOf(1).equals(getDay()).
     */
    private String second;
    private String num;
    private String day;
    /**
     * courses_id is the only int at this level; NewTrainProgramDayModel carries a field of the
     * same name.
     */
    private int courses_id;
    /**
     * Top-level list. It is null until setCourses runs and is stored by reference.
     */
    private List<CoursesBean> courses;


    public String getCourse_start_date() {
        return course_start_date;
    }

    public String getTitle() {
        return title;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourse_start_date(String course_start_date) {
        this.course_start_date = course_start_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }


    /**
     * One course in courses, wrapped by NewTrainProgramModel as a group row. Its videos entries
     * are what NewTrainProgramDayModel wraps for the child rows.
     */
    public static class CoursesBean implements Serializable {
        /**
         * id : 5
         * name : 种子营
         */

        private int id;
        private String name;
        private List<VideosBean> videos;


        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }


        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }
    }

    /**
     * One entry of a course's videos list. id, sort, stage_id, day, status and customers_id are
     * ints and read 0 when never set. It holds its own video list of VideoBean.
     */
    public static class VideosBean implements Serializable {
        /**
         * id : 1
         * created_at : 2019-04-11 15:10:50
         * updated_at : 2019-05-13 10:30:36
         * sort : 0
         * stage_id : 5
         * day : 1
         * status : 1
         * customers_id : 10
         */

        private int id;
        private String created_at;
        private String updated_at;
        private int sort;
        private int stage_id;
        private int day;
        private int status;
        private int customers_id;
        /**
         * The name matches VideoBean's String field video, but here it is the list of VideoBean
         * objects.
         */
        private List<VideoBean> video;

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getSort() {
            return sort;
        }

        public int getStage_id() {
            return stage_id;
        }

        public int getDay() {
            return day;
        }

        public int getStatus() {
            return status;
        }

        public int getCustomers_id() {
            return customers_id;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStage_id(int stage_id) {
            this.stage_id = stage_id;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCustomers_id(int customers_id) {
            this.customers_id = customers_id;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }
    }

    /**
     * A single video item. id and is_gk are ints; image, name, point, video and both piantou
     * fields are Strings.
     */
    public static class VideoBean implements Serializable {
        /**
         * id : 16
         * name : 可爱宝贝
         * point : 0
         * is_gk : 1
         * piantou_min :
         * piantou_sec :
         */

        private int id;
        private String image;
        private String name;
        private String point;
        private String video;
        private int is_gk;
        /**
         * piantou_min and piantou_sec are empty in the sample, and point is "0". Converting any of
         * them needs an emptiness check, because Integer.parseInt("") throws
         * NumberFormatException.
         */
        private String piantou_min;
        private String piantou_sec;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPoint() {
            return point;
        }

        public String getVideo() {
            return video;
        }

        public int getIs_gk() {
            return is_gk;
        }

        public String getPiantou_min() {
            return piantou_min;
        }

        public String getPiantou_sec() {
            return piantou_sec;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setIs_gk(int is_gk) {
            this.is_gk = is_gk;
        }

        public void setPiantou_min(String piantou_min) {
            this.piantou_min = piantou_min;
        }

        public void setPiantou_sec(String piantou_sec) {
            this.piantou_sec = piantou_sec;
        }
    }


    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }


    public int getCourses_id() {
        return courses_id;
    }

    public void setCourses_id(int courses_id) {
        this.courses_id = courses_id;
    }
}
