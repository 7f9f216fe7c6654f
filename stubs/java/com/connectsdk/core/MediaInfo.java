package com.connectsdk.core;

// Stand-in for Connect SDK (not served): the media a TV plays.
public class MediaInfo {
    private final String url;
    private final String mimeType;
    private final String title;
    private final String description;

    public MediaInfo(String url, String mimeType, String title, String description) {
        this.url = url;
        this.mimeType = mimeType;
        this.title = title;
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
