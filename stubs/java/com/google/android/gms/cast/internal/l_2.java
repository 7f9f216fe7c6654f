/*
 * Stand-in for Play services' Cast media channel (MediaControlChannel): each request goes to the receiver as a JSON
 * message of the Cast media protocol; h reads the receiver's replies and status, g fails a request.
 */
package com.google.android.gms.cast.internal;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.TextTrackStyle;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request's callback waits in the requests map, keyed by the id that sender.b hands out,
 * until h reads a reply carrying that requestId or g fails it. Unlike Play services' media
 * channel, no timeout is set, so a request the receiver never answers keeps its callback forever.
 */
public class l_2 {
    public static final String z = "urn:x-cast:com.google.cast.media";

    private final Map<Long, n_2> requests = new HashMap<>();
    private a_2 listener;
    private m_2 sender;
    private MediaInfo mediaInfo;
    private MediaStatus status;
    private long position;
    private long statusTime;

    public interface a_2 {
        void a();

        void b();

        void onMetadataUpdated();

        void onStatusUpdated();
    }

    public l_2(String tag) {
    }

    public void G(a_2 listener) {
        this.listener = listener;
    }

    public void c(m_2 sender) {
        this.sender = sender;
    }

    public String a() {
        return z;
    }

    public long k() {
        return position;
    }

    public MediaInfo l() {
        return mediaInfo;
    }

    public MediaStatus m() {
        return status;
    }

    public long n() {
        return statusTime;
    }

    public void w(n_2 callback, MediaInfo info, boolean autoplay, long startTime, long[] activeTrackIds,
                  JSONObject customData) throws IOException {
        send(callback, "LOAD", customData, "media", info.toJson(), "autoplay", autoplay,
                "currentTime", startTime / 1000.0, "activeTrackIds", activeTrackIds);
    }

    public void K(n_2 callback, JSONObject customData) throws IOException {
        send(callback, "PLAY", customData);
    }

    public void y(n_2 callback, JSONObject customData) throws IOException {
        send(callback, "PAUSE", customData);
    }

    public void J(n_2 callback, JSONObject customData) throws IOException {
        send(callback, "GET_STATUS", customData);
    }

    public void v(n_2 callback, long position, int resumeState, JSONObject customData) throws IOException {
        send(callback, "SEEK", customData, "currentTime", position / 1000.0, "resumeState", resumeState);
    }

    public void t(n_2 callback, double level, JSONObject customData) throws IOException {
        send(callback, "SET_VOLUME", customData, "volume", Collections.singletonMap("level", level));
    }

    public void z(n_2 callback, boolean muted, JSONObject customData) throws IOException {
        send(callback, "SET_VOLUME", customData, "volume", Collections.singletonMap("muted", muted));
    }

    public void C(n_2 callback, long[] activeTrackIds) throws IOException {
        send(callback, "EDIT_TRACKS_INFO", null, "activeTrackIds", activeTrackIds);
    }

    public void x(n_2 callback, TextTrackStyle style) throws IOException {
        send(callback, "EDIT_TRACKS_INFO", null, "textTrackStyle", style.toJson());
    }

    public void E(n_2 callback, MediaQueueItem[] items, int startIndex, int repeatMode, long position,
                  JSONObject customData) throws IOException {
        send(callback, "QUEUE_LOAD", customData, "items", items, "startIndex", startIndex, "repeatMode", repeatMode,
                "currentTime", position == -1L ? null : position / 1000.0);
    }

    public void D(n_2 callback, MediaQueueItem[] items, int insertBefore, int currentItemId, int currentItemIndex,
                  long position, JSONObject customData) throws IOException {
        send(callback, "QUEUE_INSERT", customData, "items", items, "insertBefore", insertBefore,
                "currentItemId", currentItemId == 0 ? null : currentItemId,
                "currentItemIndex", currentItemIndex == -1 ? null : currentItemIndex,
                "currentTime", position == -1L ? null : position / 1000.0);
    }

    public void u(n_2 callback, int currentItemId, long position, MediaQueueItem[] items, int jump,
                  Integer repeatMode, JSONObject customData) throws IOException {
        send(callback, "QUEUE_UPDATE", customData, "currentItemId", currentItemId == 0 ? null : currentItemId,
                "currentTime", position == -1L ? null : position / 1000.0, "items", items,
                "jump", jump == 0 ? null : jump, "repeatMode", repeatMode);
    }

    public void B(n_2 callback, int[] itemIds, JSONObject customData) throws IOException {
        send(callback, "QUEUE_REMOVE", customData, "itemIds", itemIds);
    }

    public void A(n_2 callback, int[] itemIds, int insertBefore, JSONObject customData) throws IOException {
        send(callback, "QUEUE_REORDER", customData, "itemIds", itemIds, "insertBefore", insertBefore);
    }

    public void s(n_2 callback) throws IOException {
        send(callback, "QUEUE_GET_ITEM_IDS", null);
    }

    public void g(long requestId, int statusCode) {
        n_2 callback = requests.remove(requestId);
        if (callback != null) {
            callback.b(requestId, statusCode, null);
        }
    }

    public void h(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        String type = json.optString("type");
        JSONArray statuses = json.optJSONArray("status");
        if ("MEDIA_STATUS".equals(type) && statuses != null && statuses.length() > 0) {
            JSONObject current = statuses.optJSONObject(0);
            status = new MediaStatus(current);
            position = (long) (current.optDouble("currentTime", 0) * 1000);
            statusTime = SystemClock.elapsedRealtime();
            // The listener is called for every status carrying these keys, changed or not, while
            // Play services' channel calls it only when the status changes.
            if (current.has("media")) {
                mediaInfo = new MediaInfo(current.optJSONObject("media"));
                listener.onMetadataUpdated();
            }
            if (current.has("items")) {
                listener.b();
            }
            if (current.has("preloadedItemId")) {
                listener.a();
            }
            listener.onStatusUpdated();
        }
        long requestId = json.optLong("requestId");
        n_2 callback = requests.remove(requestId);
        if (callback != null) {
            boolean failed = type.startsWith("INVALID_") || type.startsWith("LOAD_");
            callback.b(requestId, failed ? 2100 : 0, json.optJSONObject("customData"));
        }
    }

    private void send(n_2 callback, String type, JSONObject customData, Object... fields) throws IOException {
        long requestId = sender.b();
        JSONObject message = new JSONObject();
        try {
            message.put("requestId", requestId).put("type", type).putOpt("customData", customData);
            for (int i = 0; i < fields.length; i += 2) {
                Object value = fields[i + 1];
                if (value instanceof MediaQueueItem[]) {
                    JSONArray items = new JSONArray();
                    for (MediaQueueItem item : (MediaQueueItem[]) value) {
                        items.put(item.toJson());
                    }
                    value = items;
                } else if (value instanceof Map) {
                    value = new JSONObject((Map<?, ?>) value);
                } else if (value != null && value.getClass().isArray()) {
                    value = new JSONArray(value);
                }
                message.putOpt((String) fields[i], value);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        sender.a(z, message.toString(), requestId, null);
        requests.put(requestId, callback);
    }
}
