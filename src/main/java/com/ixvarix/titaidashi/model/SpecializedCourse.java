/*
 * Holds one course response as a tree of plain serializable beans: the outer object wraps a single
 * DataBean, which carries one MajorsInfoBean and a list of StagesBean. Each stage lists
 * StageDayBean entries, and both the course info and each day point at lists of the shared
 * VideoDataBean. Every member is a field with a getter and a setter that store and return the
 * value as given, with no checks, copying or derived values. Callers walk the tree down from
 * getData() and must handle null at each level until a setter has filled it. All nested types are
 * static and Serializable, so standard Java serialization can write the whole tree as long as the
 * list instances assigned are serializable too.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from each class's shape. Adding,
 * removing or retyping a field of any of these classes changes that class's computed id, and
 * copies serialized before the change then fail to load.
 */
public class SpecializedCourse implements Serializable {
    /**
     * Stays null until setData is called; a new instance never creates it.
     */
    private DataBean data;
    /**
     * Returns the stored reference itself, not a copy, so changes made through it are seen by
     * every holder of this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * SpecializedCourse instance. Its simple name matches SpecializedCourseModel.DataBean, so
     * imports and references must name the right outer class.
     */
    public static class DataBean implements Serializable {
        private MajorsInfoBean majorsInfo;
        /**
         * The list is kept exactly as assigned: its order is the order the setter received, and
         * nothing here sorts or deduplicates it.
         */
        private List<StagesBean> stages;
        public MajorsInfoBean getMajorsInfo() {
            return majorsInfo;
        }

        /**
         * Returns the live list; adding or removing elements through it changes this bean.
         */
        public List<StagesBean> getStages() {
            return stages;
        }

        public void setMajorsInfo(MajorsInfoBean majorsInfo) {
            this.majorsInfo = majorsInfo;
        }

        public void setStages(List<StagesBean> stages) {
            this.stages = stages;
        }

        /**
         * Course-level details. Numeric-looking values such as price, priceto and commentsNum are
         * held as String, so any arithmetic needs the caller to parse them first.
         */
        public static class MajorsInfoBean implements Serializable {
            private int id;
            private String name;
            private String desc;
            private String image;
            private String details;
            private String price;
            private String priceto;
            private String created_at;
            private String updated_at;
            private String xlday;
            private String class_num;
            private String qrcodeurl;
            private String preface;
            private String partake;
            /**
             * int flags such as is_pay and is_jq default to 0 when never set, which cannot be told
             * apart from an explicit 0.
             */
            private int is_pay;
            private String commentsNum;
            private String majro_time;
            private int is_jq;
            /**
             * Uses the same VideoDataBean type as StageDayBean.video_name, so one piece of code
             * can handle a video entry whether it came from the course info or from a stage day.
             */
            private List<VideoDataBean> videoData;

            public List<VideoDataBean> getVideoData() {
                return videoData;
            }

            public void setVideoData(List<VideoDataBean> videoData) {
                this.videoData = videoData;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getImage() {
                return image;
            }

            public String getDetails() {
                return details;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceto() {
                return priceto;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getXlday() {
                return xlday;
            }

            public String getClass_num() {
                return class_num;
            }

            public String getQrcodeurl() {
                return qrcodeurl;
            }

            public String getPreface() {
                return preface;
            }

            public String getPartake() {
                return partake;
            }

            public int getIs_pay() {
                return is_pay;
            }

            public String getCommentsNum() {
                return commentsNum;
            }

            public String getMajro_time() {
                return majro_time;
            }

            public int getIs_jq() {
                return is_jq;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceto(String priceto) {
                this.priceto = priceto;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setXlday(String xlday) {
                this.xlday = xlday;
            }

            public void setClass_num(String class_num) {
                this.class_num = class_num;
            }

            public void setQrcodeurl(String qrcodeurl) {
                this.qrcodeurl = qrcodeurl;
            }

            public void setPreface(String preface) {
                this.preface = preface;
            }

            public void setPartake(String partake) {
                this.partake = partake;
            }

            public void setIs_pay(int is_pay) {
                this.is_pay = is_pay;
            }

            public void setCommentsNum(String commentsNum) {
                this.commentsNum = commentsNum;
            }

            public void setMajro_time(String majro_time) {
                this.majro_time = majro_time;
            }

            public void setIs_jq(int is_jq) {
                this.is_jq = is_jq;
            }
        }

        /**
         * One stage of the course. id and stage_id are separate ints, and nothing here checks any
         * relation between them or against the day entries' stage_id.
         */
        public static class StagesBean implements Serializable {
            private int id;
            private int stage_id;
            private String created_at;
            private String updated_at;
            private int m_id;
            private String name;
            private String stage_name;
            /**
             * Null until set, so check it before iterating.
             */
            private List<StageDayBean> stageDay;
            public int getId() {
                return id;
            }

            public int getStage_id() {
                return stage_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getM_id() {
                return m_id;
            }

            public String getName() {
                return name;
            }

            public String getStage_name() {
                return stage_name;
            }

            public List<StageDayBean> getStageDay() {
                return stageDay;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStage_id(int stage_id) {
                this.stage_id = stage_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setM_id(int m_id) {
                this.m_id = m_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStage_name(String stage_name) {
                this.stage_name = stage_name;
            }

            public void setStageDay(List<StageDayBean> stageDay) {
                this.stageDay = stageDay;
            }

            /**
             * A single day inside a stage. sort and day_num are plain ints that nothing in this
             * class uses for ordering, so any sorting by them is up to the caller.
             */
            public static class StageDayBean implements Serializable {
                private int id;
                private int stage_id;
                private String day;
                private int day_num;
                private int sort;
                private String created_at;
                private String updated_at;
                /**
                 * Element type is VideoDataBean, whose id is a String, unlike the int id of this
                 * class.
                 */
                private List<VideoDataBean> video_name;

                public int getId() {
                    return id;
                }

                public int getStage_id() {
                    return stage_id;
                }

                public String getDay() {
                    return day;
                }

                public int getDay_num() {
                    return day_num;
                }

                public int getSort() {
                    return sort;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public List<VideoDataBean> getVideo_name() {
                    return video_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setStage_id(int stage_id) {
                    this.stage_id = stage_id;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public void setDay_num(int day_num) {
                    this.day_num = day_num;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                /**
                 * Declared after the accessors but an ordinary field: it is serialized with the
                 * rest and defaults to null.
                 */
                private String day_type;

                public String getDay_type() {
                    return day_type;
                }

                public void setDay_type(String day_type) {
                    this.day_type = day_type;
                }
            }
        }

        /**
         * Declared in DataBean rather than inside either user, so MajorsInfoBean and StageDayBean
         * share it; changing a field here affects both lists.
         */
        public static class VideoDataBean implements Serializable {
            private String point;
            private String image;
            private String video;
            private String download;
            /**
             * id is a String here while the other beans use int ids, so compare values with equals
             * rather than ==.
             */
            private String id;
            private String piantou_min;
            private String piantou_sec;
            private String name;
            /**
             * The only int field of this bean, reading 0 when never set.
             */
            private int is_gk;

            public int getIs_gk() {
                return is_gk;
            }

            public void setIs_gk(int is_gk) {
                this.is_gk = is_gk;
            }

            public String getPoint() {
                return point;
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

            public String getId() {
                return id;
            }

            public String getPiantou_min() {
                return piantou_min;
            }

            public String getPiantou_sec() {
                return piantou_sec;
            }

            public String getName() {
                return name;
            }

            public void setPoint(String point) {
                this.point = point;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setPiantou_min(String piantou_min) {
                this.piantou_min = piantou_min;
            }

            public void setPiantou_sec(String piantou_sec) {
                this.piantou_sec = piantou_sec;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
