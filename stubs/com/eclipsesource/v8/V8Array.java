// Stand-in for J2V8's com.eclipsesource.v8.V8Array: a handle to a JavaScript array in the Rhino runtime of V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class V8Array extends V8Object {

    V8Array(V8 v8, Scriptable array) {
        super(v8, array);
    }

    /** A new empty array. */
    public V8Array(final V8 v8) {
        this(v8, v8.run(new V8.Work<Scriptable>() {
            @Override
            public Scriptable run(Context cx) {
                return cx.newArray(v8.object, 0);
            }
        }));
    }

    public int length() {
        checkReleased();
        return (int) ((NativeArray) object).getLength();
    }

    public V8Object getObject(int index) {
        Object value = get(index);
        // A missing or undefined element gives null here, where J2V8 returns its undefined object.
        return value == null ? null : as(V8Object.class, value, index);
    }

    public String[] getStrings(int index, int length) {
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            strings[i] = as(String.class, get(index + i), index + i);
        }
        return strings;
    }

    public V8Array push(String value) {
        return append(value);
    }

    public V8Array push(V8Object value) {
        return append(v8.toJs(value));
    }

    private V8Array append(final Object value) {
        checkReleased();
        v8.run(new V8.Work<Void>() {
            @Override
            public Void run(Context cx) {
                ScriptableObject.putProperty(object, (int) ((NativeArray) object).getLength(), value);
                return null;
            }
        });
        return this;
    }

    @Override
    public V8Array twin() {
        checkReleased();
        return new V8Array(v8, object);
    }
}
