/*
 * Serializable holder for a single name string.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;

public class XktBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
