/*
 * Holds one entry with an id, a name, an untyped image, an is_sc int and a list of OptionBean
 * choices, each of which tracks its own selected state.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

public class JiyingBean {
    private int id;
    private String name;
    /**
     * Typed Object, so callers must check the runtime type before using it as a String or as
     * anything else.
     */
    private Object image;
    private int is_sc;
    private List<OptionBean> option;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getImage() {
        return image;
    }

    public int getIs_sc() {
        return is_sc;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setIs_sc(int is_sc) {
        this.is_sc = is_sc;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    public static class OptionBean {
        private int id;
        private String num;
        private String title;
        /**
         * Starts false for every new OptionBean and changes through setSelect. Each option keeps
         * its own flag, so nothing here stops several options in one list from being selected
         * together.
         */
        private boolean select=false;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
