/* Stand-in for WhisperLink's Description (a Thrift struct): a service, by its service id. */
package com.amazon.whisperlink.service;

public class Description {
    private final String sid;

    public Description(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Description && sid.equals(((Description) o).sid);
    }

    @Override
    public int hashCode() {
        return sid.hashCode();
    }

    @Override
    public String toString() {
        return "Description(" + sid + ")";
    }
}
