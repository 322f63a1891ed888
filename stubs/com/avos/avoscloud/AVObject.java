/* Working replacement of the AVOS (LeanCloud) SDK's AVObject: the fields of a fetched object. */
package com.avos.avoscloud;

import org.json.JSONObject;

public class AVObject {
    private final JSONObject fields;

    AVObject(JSONObject fields) {
        this.fields = fields;
    }

    public int getInt(String key) {
        return fields.optInt(key);
    }
}
