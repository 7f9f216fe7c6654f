/* Stand-in for Play services' MediaQueueItem: kept as the JSON the Cast media protocol sends. */
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaQueueItem {
    private final JSONObject json;

    public MediaQueueItem(JSONObject json) {
        this.json = json;
    }

    public int getItemId() {
        return json.optInt("itemId");
    }

    public JSONObject toJson() {
        return json;
    }
}
