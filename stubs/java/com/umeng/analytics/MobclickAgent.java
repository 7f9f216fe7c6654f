package com.umeng.analytics;

// Stand-in for Umeng's MobclickAgent (served common 9.4.4 jar dropped: its classes fail JVM bytecode verification on
// the test JVM). Umeng's servers can't be reached, so no page is collected.
public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
