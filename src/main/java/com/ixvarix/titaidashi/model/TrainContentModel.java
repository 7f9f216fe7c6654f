/*
 * Describes a training record as a tree of serializable beans: top-level status, rank and time
 * text, an AdvisorBean with a CoachBean and a KefuBean, a CustomerCourseBean for one course, and a
 * train list of TrainBean entries. Each TrainBean pairs a day label with its TrainsBean items.
 * Every accessor stores or returns the reference it is given, with no parsing or checks. Callers
 * walk down from the getters and must expect null at each nested level until a setter has filled
 * it.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing fields here or in the nested classes breaks loading
 * of copies serialized earlier.
 */
public class TrainContentModel implements Serializable {
    /**
     * status and type are Strings that start as null, so comparisons need equals and a null check.
     */
    private String status;
    private String type;
    private String rank_number;
    private AdvisorBean advisor;
    private String sum_time;
    /**
     * The only int at this level, so it reads 0 when never set.
     */
    private int isday;
    private CustomerCourseBean customer_course;
    private String customer_status;
    private String going_day;
    /**
     * Days are kept in the order the setter received; getTrain returns this list itself, not a
     * copy.
     */
    private List<TrainBean> train;

    public String getCustomer_status() {
        return customer_status;
    }

    public void setCustomer_status(String customer_status) {
        this.customer_status = customer_status;
    }

    public String getGoing_day() {
        return going_day;
    }

    public void setGoing_day(String going_day) {
        this.going_day = going_day;
    }

    public CustomerCourseBean getCustomer_course() {
        return customer_course;
    }

    public void setCustomer_course(CustomerCourseBean customer_course) {
        this.customer_course = customer_course;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRank_number() {
        return rank_number;
    }

    public void setRank_number(String rank_number) {
        this.rank_number = rank_number;
    }

    public AdvisorBean getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorBean advisor) {
        this.advisor = advisor;
    }

    public String getSum_time() {
        return sum_time;
    }

    public void setSum_time(String sum_time) {
        this.sum_time = sum_time;
    }

    public int getIsday() {
        return isday;
    }

    public void setIsday(int isday) {
        this.isday = isday;
    }

    public List<TrainBean> getTrain() {
        return train;
    }

    public void setTrain(List<TrainBean> train) {
        this.train = train;
    }
    /**
     * Static nested class, so coach and kefu beans can be built and serialized without a
     * TrainContentModel.
     */
    public static class AdvisorBean implements Serializable {
        private CoachBean coach;
        private KefuBean kefu;

        public CoachBean getCoach() {
            return coach;
        }

        public KefuBean getKefu() {
            return kefu;
        }

        public void setCoach(CoachBean coach) {
            this.coach = coach;
        }

        public void setKefu(KefuBean kefu) {
            this.kefu = kefu;
        }

        /**
         * CoachBean and KefuBean have the same five String fields but are separate classes. One
         * cannot be passed where the other is expected, so shared handling must take the fields
         * one by one.
         */
        public static class CoachBean implements Serializable {
            private String name;
            private String wx;
            private String tel;
            private String image;
            /**
             * is_have is text rather than a boolean or int, so any check against it is a string
             * comparison.
             */
            private String is_have;

            public String getName() {
                return name;
            }

            public String getWx() {
                return wx;
            }

            public String getTel() {
                return tel;
            }

            public String getImage() {
                return image;
            }

            public String getIs_have() {
                return is_have;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIs_have(String is_have) {
                this.is_have = is_have;
            }
        }

        /**
         * Mirrors CoachBean field for field; a change to one does not carry over to the other.
         */
        public static class KefuBean implements Serializable {
            private String name;
            private String wx;
            private String tel;
            private String image;
            private String is_have;

            public String getName() {
                return name;
            }

            public String getWx() {
                return wx;
            }

            public String getTel() {
                return tel;
            }

            public String getImage() {
                return image;
            }

            public String getIs_have() {
                return is_have;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIs_have(String is_have) {
                this.is_have = is_have;
            }
        }
    }
    /**
     * All fourteen fields are Strings, including ids, dates and course_money, so ordering or
     * arithmetic on them needs parsing by the caller.
     */
    public static class CustomerCourseBean implements Serializable {
        private String id;
        private String course_id;
        private String customer_id;
        private String course_start_date;
        private String course_end_date;
        /**
         * coach and kefu here are plain Strings, independent of the CoachBean and KefuBean objects
         * in advisor; nothing keeps the two in step.
         */
        private String coach;
        private String kefu;
        private String status;
        private String created_at;
        private String updated_at;
        private String course_name;
        /**
         * Java serialization records this field by its exact name, so renaming it stops copies
         * serialized earlier from restoring its value.
         */
        private String course_Stringroduction;
        private String course_money;
        private String course_notice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCourse_start_date() {
            return course_start_date;
        }

        public void setCourse_start_date(String course_start_date) {
            this.course_start_date = course_start_date;
        }

        public String getCourse_end_date() {
            return course_end_date;
        }

        public void setCourse_end_date(String course_end_date) {
            this.course_end_date = course_end_date;
        }

        public String getCoach() {
            return coach;
        }

        public void setCoach(String coach) {
            this.coach = coach;
        }

        public String getKefu() {
            return kefu;
        }

        public void setKefu(String kefu) {
            this.kefu = kefu;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_Stringroduction() {
            return course_Stringroduction;
        }

        public void setCourse_Stringroduction(String course_Stringroduction) {
            this.course_Stringroduction = course_Stringroduction;
        }

        public String getCourse_money() {
            return course_money;
        }

        public void setCourse_money(String course_money) {
            this.course_money = course_money;
        }

        public String getCourse_notice() {
            return course_notice;
        }

        public void setCourse_notice(String course_notice) {
            this.course_notice = course_notice;
        }
    }
    /**
     * One day in the train list: day is a text label, and trains holds that day's items in the
     * order supplied.
     */
    public static class TrainBean implements Serializable {
        private String day;
        /**
         * Null until set, so check it before iterating.
         */
        private List<TrainsBean> trains;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<TrainsBean> getTrains() {
            return trains;
        }

        public void setTrains(List<TrainsBean> trains) {
            this.trains = trains;
        }

        /**
         * Same fields as SpecializedCourse.DataBean.VideoDataBean except id, but a separate class,
         * so values must be copied field by field to move between the two.
         */
        public static class TrainsBean implements Serializable {
            private String name;
            private String image;
            private String video;
            private String download;
            private String point;
            /**
             * is_gk is the only int here and reads 0 when never set, while piantou_min and
             * piantou_sec stay as text.
             */
            private int is_gk;
            private String piantou_min;
            private String piantou_sec;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getVideo() {
                return video;
            }

            public String getDownload() {
                return download;
            }

            public String getPoint() {
                return point;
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

            public void setName(String name) {
                this.name = name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setDownload(String download) {
                this.download = download;
            }

            public void setPoint(String point) {
                this.point = point;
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
    }


}
