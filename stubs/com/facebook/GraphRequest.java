// Stand-in for the Facebook SDK's com.facebook.GraphRequest: the Graph API is not rebuilt; a "me"
// request answers the fields asked for from the profile that a test's own call set.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static JSONObject me;

    private final AccessToken token;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token) {
        this.token = token;
    }

    /** Sets the signed-in user's Graph profile; only a test calls this. */
    public static void setMe(JSONObject profile) {
        me = profile;
    }

    public static GraphRequest newMeRequest(AccessToken token) {
        return new GraphRequest(token);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** The "fields" parameter lists the fields; "picture.height(1024)" asks for "picture". */
    public t executeAndWait() throws JSONException {
        if (token == null || me == null) {
            throw new l("The Graph API is not served");
        }
        JSONObject answer = new JSONObject();
        for (String field : parameters.getString("fields", "").split(",")) {
            String name = field.split("[.{]")[0];
            if (me.has(name)) {
                answer.put(name, me.get(name));
            }
        }
        return new t(answer);
    }
}
