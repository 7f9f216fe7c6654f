/*
 * An upload response whose values part is a nested type carrying only a name.
 */
package com.ixvarix.titaidashi.model;

/**
 * 文件上传返回
 */
public class FileModel extends BaseModel<FileModel.ValuesBean> {

    public static class ValuesBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
