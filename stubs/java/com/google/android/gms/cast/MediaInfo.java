/* Stand-in for Play services' MediaInfo: kept as the JSON the Cast media protocol sends. */
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {
    private final JSONObject json;

    public MediaInfo(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
