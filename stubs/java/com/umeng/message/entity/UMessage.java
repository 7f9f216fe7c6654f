package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for Umeng push's UMessage: a push message as Umeng sends it ({"body": {"custom": "..."}}), of which the
// app reads the custom text.
public class UMessage {
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        custom = json.getJSONObject("body").optString("custom");
    }
}
