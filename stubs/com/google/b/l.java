// Stand-in for Gson's com.google.gson.JsonElement: wraps a real one; Gson reads and writes it as the element itself.
package com.google.b;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@JsonAdapter(l.Adapter.class)
public class l {
    final JsonElement real;

    l(JsonElement real) {
        this.real = real;
    }

    /** getAsString() */
    public String b() {
        return real.getAsString();
    }

    /** getAsJsonObject() */
    public o k() {
        return new o(real.getAsJsonObject());
    }

    @Override
    public String toString() {
        return real.toString();
    }

    public static final class Adapter extends TypeAdapter<l> {
        @Override
        public void write(JsonWriter out, l value) throws IOException {
            TypeAdapters.JSON_ELEMENT.write(out, value == null ? null : value.real);
        }

        @Override
        public l read(JsonReader in) throws IOException {
            JsonElement e = TypeAdapters.JSON_ELEMENT.read(in);
            // A JSON null gives null here, where Gson would give a JsonNull element.
            return e == null || e.isJsonNull() ? null : new l(e);
        }
    }
}
