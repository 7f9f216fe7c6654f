/*
 * Outer holder for CountryBean, an entry for an indexablerv list that is indexed by its zh text
 * and carries a code.
 */
package com.ixvarix.titaidashi.model;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 手机号归属地
 */
public class PhoneAttrBean {

    public static class CountryBean implements IndexableEntity {
        private String zh;
        private String code;

        public String getZh() {
            return zh;
        }

        public String getCode() {
            return code;
        }

        @Override
        public String getFieldIndexBy() {
            return zh;
        }

        /**
         * Writing the index field replaces zh itself, so getZh returns whatever the library last
         * wrote here.
         */
        @Override
        public void setFieldIndexBy(String indexField) {
            this.zh = indexField;
        }

        /**
         * The pinyin passed in is discarded; nothing stores it.
         */
        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }
    }
}
