// Stand-in for the Facebook SDK's com.facebook.GraphResponse (decompiled name t): a Graph API
// answer's JSON body.
package com.facebook;

import org.json.JSONObject;

public class t {
    private final JSONObject json;

    public t(JSONObject json) {
        this.json = json;
    }

    /** getJSONObject */
    public JSONObject b() {
        return json;
    }
}
