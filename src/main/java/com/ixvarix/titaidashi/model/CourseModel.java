/*
 * Models a course listing as one LastBean in first, a list of LastBean in last and an int
 * discount. Both levels are Parcelable, so they can be passed through an Android Parcel. Writing
 * goes through writeToParcel, and reading back goes through each class's CREATOR and Parcel
 * constructor, which must consume values in exactly the order they were written. LastBean flattens
 * its 21 fields to strings and ints, while CourseModel nests LastBean with writeParcelable for
 * first and writeTypedList for last.
 */
package com.ixvarix.titaidashi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课程列表
 */
public class CourseModel implements Parcelable {
    /**
     * Plain int that defaults to 0 when no value was set; in the parcel it is the second value,
     * between first and last.
     */
    private int discount;

    private LastBean first;

    private List<LastBean> last;

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public LastBean getFirst() {
        return first;
    }

    public void setFirst(LastBean first) {
        this.first = first;
    }

    public List<LastBean> getLast() {
        return last;
    }

    public void setLast(List<LastBean> last) {
        this.last = last;
    }
    /**
     * No-arg constructor that creates an empty model to be filled through setters; the protected
     * Parcel constructor is the only other way to build one.
     */
    public CourseModel() {
    }



    /**
     * The Parcelable contract looks up this static CREATOR to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<CourseModel> CREATOR = new Creator<CourseModel>() {
        @Override
        public CourseModel createFromParcel(Parcel in) {
            return new CourseModel(in);
        }

        @Override
        public CourseModel[] newArray(int size) {
            return new CourseModel[size];
        }
    };

    public static class LastBean implements Parcelable{


        private String id;
        private String name;
        private String image;
        private String start_date;
        private String end_date;
        private String join_start_date;
        private String join_end_date;
        private String introduction;
        private String notice;
        private String price;
        private String priceto;

        private String   details;
        /**
         * Flags such as buy_course, is_jq, discount_date_type and sysj are plain ints that default
         * to 0, and they travel through the parcel with writeInt and readInt.
         */
        private int  buy_course;

        private int  is_jq;
        private String  describe;

        private String  discount_date_title;
        private String  discount_date;
        private int  discount_date_type;
        private String  qrcodeurl;
        private int remain_days;

        private int sysj;

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public int getSysj() {
            return sysj;
        }

        public void setSysj(int sysj) {
            this.sysj = sysj;
        }

        /**
         * Static accessor that returns the CREATOR field declared further down; because it is a
         * method, the class is already initialised when it runs and CREATOR is set.
         */
        public static Creator<LastBean> getCREATOR() {
            return CREATOR;
        }

        public String getDiscount_date_title() {
            return discount_date_title;
        }

        public void setDiscount_date_title(String discount_date_title) {
            this.discount_date_title = discount_date_title;
        }

        public String getDiscount_date() {
            return discount_date;
        }

        public void setDiscount_date(String discount_date) {
            this.discount_date = discount_date;
        }

        public int getDiscount_date_type() {
            return discount_date_type;
        }

        public void setDiscount_date_type(int discount_date_type) {
            this.discount_date_type = discount_date_type;
        }

        public String getQrcodeurl() {
            return qrcodeurl;
        }

        public void setQrcodeurl(String qrcodeurl) {
            this.qrcodeurl = qrcodeurl;
        }


        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }


        public int getIs_jq() {
            return is_jq;
        }

        public void setIs_jq(int is_jq) {
            this.is_jq = is_jq;
        }

        public int getBuy_course() {
            return buy_course;
        }

        public void setBuy_course(int buy_course) {
            this.buy_course = buy_course;
        }

        public int getRemain_days() {
            return remain_days;
        }

        public void setRemain_days(int remain_days) {
            this.remain_days = remain_days;
        }

        public String getPriceto() {
            return priceto;
        }

        public void setPriceto(String priceto) {
            this.priceto = priceto;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getJoin_start_date() {
            return join_start_date;
        }

        public void setJoin_start_date(String join_start_date) {
            this.join_start_date = join_start_date;
        }

        public String getJoin_end_date() {
            return join_end_date;
        }

        public void setJoin_end_date(String join_end_date) {
            this.join_end_date = join_end_date;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Empty constructor for building a bean through setters; all Strings start null and all
         * ints start at 0.
         */
        public LastBean()
        {

        }

        /**
         * Reads the 21 fields in exactly the order writeToParcel wrote them, which is not
         * declaration order: remain_days comes right after price. Adding, removing or reordering a
         * field on one side without the other shifts every later read, for example a String read
         * where an int was written, and corrupts the rest of the bean.
         */
        protected LastBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            image = in.readString();
            start_date = in.readString();
            end_date = in.readString();
            join_start_date = in.readString();
            join_end_date = in.readString();
            introduction = in.readString();
            notice = in.readString();
            price = in.readString();
            remain_days = in.readInt();
            priceto = in.readString();
            details = in.readString();
            buy_course = in.readInt();
            is_jq = in.readInt();
            describe = in.readString();
            discount_date_title = in.readString();
            discount_date = in.readString();
            discount_date_type = in.readInt();
            qrcodeurl = in.readString();
            sysj = in.readInt();
        }

        /**
         * Writes each field once, Strings with writeString (null is allowed and reads back as
         * null) and ints with writeInt; this sequence is the layout that the Parcel constructor
         * mirrors.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(start_date);
            dest.writeString(end_date);
            dest.writeString(join_start_date);
            dest.writeString(join_end_date);
            dest.writeString(introduction);
            dest.writeString(notice);
            dest.writeString(price);
            dest.writeInt(remain_days);
            dest.writeString(priceto);
            dest.writeString(details);
            dest.writeInt(buy_course);
            dest.writeInt(is_jq);
            dest.writeString(describe);
            dest.writeString(discount_date_title);
            dest.writeString(discount_date);
            dest.writeInt(discount_date_type);
            dest.writeString(qrcodeurl);
            dest.writeInt(sysj);
        }

        /**
         * Returning 0 declares that no file descriptors are among the flattened contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }
        public static final Creator<LastBean> CREATOR = new Creator<LastBean>() {
            @Override
            public LastBean createFromParcel(Parcel in) {
                return new LastBean(in);
            }

            @Override
            public LastBean[] newArray(int size) {
                return new LastBean[size];
            }
        };

    }

    /**
     * 基本数据类型、实现 Parcelable 及 自定义 Parcelable 类的序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // first is written as a nested Parcelable together with its class name, and a null first
        // is recorded as null and comes back as null.
        dest.writeParcelable(this.first, flags);
        dest.writeInt(this.discount);
        // writeTypedList writes the size and then each element without class names; a null list is
        // written as -1, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.last);
    }

    protected CourseModel(Parcel in) {
        // Reads mirror the writes in order: first, then discount, then last. LastBean's class
        // loader is passed so that readParcelable can resolve the nested class by name.
        this.first = in.readParcelable(LastBean.class.getClassLoader());
        this.discount = in.readInt();
        // Uses LastBean.CREATOR directly because the typed list carries no per-element class
        // names.
        this.last = in.createTypedArrayList(CourseModel.LastBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
