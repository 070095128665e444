// Stand-in for Gson's com.google.gson.JsonObject: wraps a real one.
package com.google.b;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class o extends l {
    private final JsonObject object;

    public o() {
        this(new JsonObject());
    }

    o(JsonObject object) {
        super(object);
        this.object = object;
    }

    /** has(String) */
    public boolean a(String member) {
        return object.has(member);
    }

    /** addProperty(String, String) */
    public void a(String property, String value) {
        object.addProperty(property, value);
    }

    /** get(String) */
    public l b(String member) {
        JsonElement e = object.get(member);
        // Gives a plain l even for an object member, never an o, unlike Gson.
        return e == null ? null : new l(e);
    }
}
