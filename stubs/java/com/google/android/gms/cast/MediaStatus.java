/* Stand-in for Play services' MediaStatus: the receiver's media status JSON, read for its queue. */
package com.google.android.gms.cast;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaStatus {
    private final JSONArray items;

    public MediaStatus(JSONObject json) {
        items = json.optJSONArray("items");
    }

    public int getQueueItemCount() {
        return items == null ? 0 : items.length();
    }

    public MediaQueueItem getQueueItem(int index) {
        JSONObject item = items == null ? null : items.optJSONObject(index);
        return item == null ? null : new MediaQueueItem(item);
    }
}
