/*
 * Holds four lists of plain records and has no logic of its own: contrasts, info, infoto and
 * proofinfo, each filled and read through a matching setter and getter. Both info and infoto use
 * the same InfoBean shape, while ContrastsBean carries a nested DataBean and ProofinfoBean has its
 * own set of fields. Instances share no state and need no call order, and every list stays null
 * until its setter runs.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

public class AreaChartEntity {


    /**
     * Each list field starts null, and the getters return the same reference that was set rather
     * than a copy, so changes a caller makes to a returned list also show up in this entity.
     */
    private List<ContrastsBean> contrasts;
    private List<InfoBean> info;
    /**
     * Typed with InfoBean just like info, so one element class serves both lists and any field
     * added to InfoBean appears in both.
     */
    private List<InfoBean> infoto;
    private List<ProofinfoBean> proofinfo;

    public List<ContrastsBean> getContrasts() {
        return contrasts;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public List<InfoBean> getInfoto() {
        return infoto;
    }

    public List<ProofinfoBean> getProofinfo() {
        return proofinfo;
    }

    public void setContrasts(List<ContrastsBean> contrasts) {
        this.contrasts = contrasts;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setInfoto(List<InfoBean> infoto) {
        this.infoto = infoto;
    }

    public void setProofinfo(List<ProofinfoBean> proofinfo) {
        this.proofinfo = proofinfo;
    }

    /**
     * The snake_case field names (created_at, customer_id, updated_at) carry no serialization
     * annotation, so any reflection-based mapping binds by these exact names, and renaming a field
     * changes the key it reads.
     */
    public static class InfoBean {
        private String created_at;
        private int customer_id;
        private int id;
        private String name;
        private String proof;
        /**
         * Stored as an int here, whereas ProofinfoBean keeps its status as a String, so values
         * from the two records can't be compared without converting one side.
         */
        private int status;
        private String type;
        private String updated_at;

        public String getCreated_at() {
            return created_at;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProof() {
            return proof;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProof(String proof) {
            this.proof = proof;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

    /**
     * The image sits one level down in DataBean, so a reader goes through getData().getImage() and
     * must handle getData() returning null when no data was set.
     */
    public static class ContrastsBean {


        private int id;
        private int customer_course_id;
        private String created_at;
        private String updated_at;
        private DataBean data;
        /**
         * Plain int, so an unset count reads as 0 rather than as absent.
         */
        private int count;

        public int getId() {
            return id;
        }

        public int getCustomer_course_id() {
            return customer_course_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public DataBean getData() {
            return data;
        }

        public int getCount() {
            return count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCustomer_course_id(int customer_course_id) {
            this.customer_course_id = customer_course_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Wrapper holding a single image string; a ContrastsBean without data has a null DataBean
         * rather than an empty one.
         */
        public static class DataBean {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }

    /**
     * Only id and customer_id are ints; every other field, status included, is a String and stays
     * null until it is set.
     */
    public static class ProofinfoBean {
        private int id;
        private String created_at;
        private String updated_at;
        private int customer_id;
        private String proof_type;
        private String status;
        private String proof_name;
        private String proof_example;
        private String proof;
        private String evaluate;
        /**
         * statusto and proofto are kept beside status and proof as separate fields, and setting
         * one pair leaves the other unchanged.
         */
        private String statusto;
        private String proofto;

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getProof_type() {
            return proof_type;
        }

        public String getStatus() {
            return status;
        }

        public String getProof_name() {
            return proof_name;
        }

        public String getProof_example() {
            return proof_example;
        }

        public String getProof() {
            return proof;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getStatusto() {
            return statusto;
        }

        public String getProofto() {
            return proofto;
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

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setProof_type(String proof_type) {
            this.proof_type = proof_type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setProof_name(String proof_name) {
            this.proof_name = proof_name;
        }

        public void setProof_example(String proof_example) {
            this.proof_example = proof_example;
        }

        public void setProof(String proof) {
            this.proof = proof;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public void setStatusto(String statusto) {
            this.statusto = statusto;
        }

        public void setProofto(String proofto) {
            this.proofto = proofto;
        }
    }
}
