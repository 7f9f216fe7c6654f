/*
 * Playing only records the URL and title, which getMediaInfo later hands back; nothing is sent
 * anywhere.
 */
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Connect SDK's ConnectableDevice (not served): the one stand-in TV that discovery finds. It connects
// at once, tells its listeners on the main thread, and while connected its MediaPlayer takes a media URL and plays it.
public class ConnectableDevice {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String id;
    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    private boolean connected;
    private MediaInfo playing;

    public ConnectableDevice(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        connected = true;
        HANDLER.post(() -> {
            for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceReady(this);
            }
        });
    }

    public void disconnect() {
        connected = false;
        playing = null;
        HANDLER.post(() -> {
            for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceDisconnected(this);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> T getCapability(Class<T> controllerClass) {
        // Only MediaPlayer.class gives a controller; every other capability class gives null,
        // whatever a real device supports.
        return controllerClass == MediaPlayer.class ? (T) mediaPlayer : null;
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer() {
        @Override
        public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                              boolean shouldLoop, LaunchListener listener) {
            // mimeType, description, iconSrc and shouldLoop are ignored.
            if (!connected) {
                HANDLER.post(() -> listener.onError(new ServiceCommandError("device not connected")));
                return;
            }
            playing = new MediaInfo(url, title);
            HANDLER.post(() -> listener.onSuccess(new MediaLaunchObject()));
        }

        @Override
        public void getMediaInfo(MediaInfoListener listener) {
            HANDLER.post(() -> {
                if (playing == null) {
                    listener.onError(new ServiceCommandError("nothing playing"));
                } else {
                    listener.onSuccess(playing);
                }
            });
        }
    };
}
