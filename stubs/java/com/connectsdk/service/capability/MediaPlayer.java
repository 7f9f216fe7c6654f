package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.command.ServiceCommandError;

// Stand-in for Connect SDK (not served): a device's capability to play media from a URL.
public interface MediaPlayer {

    void playMedia(String url, String mimeType, String title, String description, String iconSrc, boolean shouldLoop,
                   LaunchListener listener);

    void getMediaInfo(MediaInfoListener listener);

    interface LaunchListener {
        void onSuccess(MediaLaunchObject object);

        void onError(ServiceCommandError error);
    }

    interface MediaInfoListener {
        void onSuccess(MediaInfo mediaInfo);

        void onError(ServiceCommandError error);
    }

    // What a launch gives back; the stand-in TV offers no session controls on it.
    class MediaLaunchObject {
    }
}
