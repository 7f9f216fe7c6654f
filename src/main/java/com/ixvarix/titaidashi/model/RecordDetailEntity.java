/*
 * Holds a body-data record response in three parts: a BodyDataOptionsBean with an option id, name
 * and unit, an InfoBean with one record plus max, min and default values, and a DataBean list of
 * records. The @SerializedName annotation shows Gson's naming applies: keys map to fields by name,
 * with one renamed field. InfoBean and DataBean share most field names but not types. InfoBean
 * keeps num, ymin and ymax as Strings and DataBean keeps them as floats, so code moving values
 * between them must convert.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecordDetailEntity {


    /**
     * A single option object, despite the plural key name. It is null until set.
     */
    private BodyDataOptionsBean body_data_options;
    private InfoBean info;
    /**
     * Null when nothing has set it, so iterate only after a null check.
     */
    private List<DataBean> data;

    public BodyDataOptionsBean getBody_data_options() {
        return body_data_options;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setBody_data_options(BodyDataOptionsBean body_data_options) {
        this.body_data_options = body_data_options;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * body_data_option_id is a String here but an int in InfoBean and DataBean, so matching needs
     * conversion, e.g. String.valueOf(8).equals(getBody_data_option_id()) for id 8.
     */
    public static class BodyDataOptionsBean {
        /**
         * body_data_option_id : 1
         * name : 体重
         * unit : kg
         */

        private String body_data_option_id;
        private String name;
        private String unit;

        public String getBody_data_option_id() {
            return body_data_option_id;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public void setBody_data_option_id(String body_data_option_id) {
            this.body_data_option_id = body_data_option_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * One record with its own values. max, min, default, num, ymin and ymax are Strings, so the
     * sample's max 20 and min 0 need Float.parseFloat before use, giving 20.0 and 0.0.
     */
    public static class InfoBean {

        /**
         * max : 20
         * min : 0
         * default : 5
         * id : 6
         * body_data_option_id : 8
         * customer_id : 1
         * type : 1
         * num : 50
         * unit : CM
         * name : 胸围
         * created_at : 2019-07-25 17:41:48
         * updated_at : 2019-09-06 10:46:34
         * ymin : null
         * ymax : 25
         * ymd : 2019-07-07
         */

        private String max;
        private String min;
        /**
         * default is a Java keyword and can't name a field, so the annotation reads the JSON key
         * default into defaultX. Renaming the Java field keeps the mapping while the annotation
         * stays; without the annotation, defaultX is left unset.
         */
        @SerializedName("default")
        private String defaultX;
        private int id;
        private int body_data_option_id;
        private int customer_id;
        private int type;
        private String num;
        private String unit;
        private String name;
        private String created_at;
        private String updated_at;
        /**
         * ymin is a String, so the sample's null arrives as a null reference rather than a number.
         * Float.parseFloat(null) throws NullPointerException, so check first.
         */
        private String ymin;
        private String ymax;
        /**
         * ymd is date text, and DataBean also keeps it as a String, so the two can be compared
         * with equals.
         */
        private String ymd;

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getDefaultX() {
            return defaultX;
        }

        public int getId() {
            return id;
        }

        public int getBody_data_option_id() {
            return body_data_option_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public int getType() {
            return type;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }

        public String getName() {
            return name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getYmin() {
            return ymin;
        }

        public String getYmax() {
            return ymax;
        }

        public String getYmd() {
            return ymd;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBody_data_option_id(int body_data_option_id) {
            this.body_data_option_id = body_data_option_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setYmin(String ymin) {
            this.ymin = ymin;
        }

        public void setYmax(String ymax) {
            this.ymax = ymax;
        }

        public void setYmd(String ymd) {
            this.ymd = ymd;
        }
    }

    /**
     * One stored record. num, ymin and ymax are floats, so the sample num 50 is held as 50.0f.
     */
    public static class DataBean {
        /**
         * id : 57
         * body_data_option_id : 8
         * customer_id : 1
         * type : 1
         * num : 50
         * ymin : null
         * ymax : 25
         * ymd : 2019-07-07
         * created_at : 2019-07-07 18:42:48
         * updated_at : 2019-07-07 18:42:48
         */

        private int id;
        private int body_data_option_id;
        private int customer_id;
        private int type;
        private float num;
        /**
         * Under Gson, a JSON null for a primitive float, as the sample shows for ymin, is skipped.
         * ymin then stays 0.0 and reads the same as a real 0.
         */
        private float ymin;
        private float ymax;
        private String ymd;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public int getBody_data_option_id() {
            return body_data_option_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public int getType() {
            return type;
        }

        public float getNum() {
            return num;
        }

        public float getYmin() {
            return ymin;
        }

        public float getYmax() {
            return ymax;
        }

        public String getYmd() {
            return ymd;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBody_data_option_id(int body_data_option_id) {
            this.body_data_option_id = body_data_option_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNum(float num) {
            this.num = num;
        }

        public void setYmin(float ymin) {
            this.ymin = ymin;
        }

        public void setYmax(float ymax) {
            this.ymax = ymax;
        }

        public void setYmd(String ymd) {
            this.ymd = ymd;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
