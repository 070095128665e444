// Stand-in for J2V8's com.eclipsesource.v8.V8Function: a handle to a JavaScript function in the Rhino runtime of V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class V8Function extends V8Object {

    V8Function(V8 v8, Scriptable function) {
        super(v8, function);
    }

    /**
     * Calls the function with the array's elements as arguments and this bound to receiver, or to
     * the global object when receiver is null. Returns the result as J2V8 hands values to Java.
     */
    public Object call(final V8Object receiver, final V8Array parameters) {
        checkReleased();
        final Scriptable thisObject = receiver == null ? v8.object : (Scriptable) v8.toJs(receiver);
        final int count = parameters == null ? 0 : parameters.length();
        return v8.run(new V8.Work<Object>() {
            @Override
            public Object run(Context cx) {
                Object[] args = new Object[count];
                for (int i = 0; i < count; i++) {
                    args[i] = ScriptableObject.getProperty(parameters.object, i);
                }
                return v8.toJava(((Function) object).call(cx, v8.object, thisObject, args));
            }
        });
    }

    @Override
    public V8Function twin() {
        checkReleased();
        return new V8Function(v8, object);
    }
}
