// Stand-in for Gson's com.google.gson.Gson: hands on to a real Gson that also honours com.google.b.a.c_2 names.
package com.google.b;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class f_2 {
    private final Gson gson;

    public f_2() {
        this(new GsonBuilder().create());
    }

    /** Hands on to the given Gson (its adapters and naming kept), honouring com.google.b.a.c_2 names. */
    public f_2(Gson base) {
        final FieldNamingStrategy naming = base.fieldNamingStrategy();
        gson = base.newBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field f) {
                com.google.b.a.c_2 name = f.getAnnotation(com.google.b.a.c_2.class);
                return name != null ? name.a() : naming.translateName(f);
            }
        }).create();
    }

    /** toJson(Object) */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** fromJson(String, Class) */
    public <T> T a(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            throw new u(e);
        }
    }

    /** fromJson(JsonElement, Class) */
    public <T> T a(l json, Class<T> cls) {
        try {
            return gson.fromJson(json.real, cls);
        } catch (JsonSyntaxException e) {
            throw new u(e);
        }
    }

    /** fromJson(JsonElement, Type) */
    public <T> T a(l json, Type type) {
        try {
            return gson.fromJson(json.real, type);
        } catch (JsonSyntaxException e) {
            throw new u(e);
        }
    }
}
