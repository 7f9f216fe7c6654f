/*
 * Holds a single code string, with no setter.
 */
package com.ixvarix.titaidashi.model;

public class CodeModel {

    private String code;

    public String getCode() {
        return code;
    }
}
