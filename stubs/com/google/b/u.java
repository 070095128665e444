// Stand-in for Gson's com.google.gson.JsonSyntaxException (a JsonParseException, as that class is final); com.google.b.f_2 throws it for malformed JSON.
package com.google.b;

import com.google.gson.JsonParseException;

public class u extends JsonParseException {
    public u(Throwable cause) {
        super(cause);
    }
}
