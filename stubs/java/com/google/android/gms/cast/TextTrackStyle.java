/* Stand-in for Play services' TextTrackStyle: kept as the JSON the Cast media protocol sends. */
package com.google.android.gms.cast;

import org.json.JSONObject;

public class TextTrackStyle {
    private final JSONObject json;

    public TextTrackStyle(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
