package com.connectsdk.core;

// Stand-in for Connect SDK (not served): the media a TV plays.
public class MediaInfo {
    private final String url;
    private final String title;

    public MediaInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
