// Stand-in for J2V8's com.eclipsesource.v8.V8Object: a handle to a JavaScript object in the Rhino runtime of V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class V8Object {

    V8 v8;
    Scriptable object;
    private boolean released;

    V8Object(V8 v8, Scriptable object) {
        this.v8 = v8;
        this.object = object;
    }

    /** A new empty object. */
    public V8Object(final V8 v8) {
        this(v8, v8.run(new V8.Work<Scriptable>() {
            @Override
            public Scriptable run(Context cx) {
                return cx.newObject(v8.object);
            }
        }));
    }

    public V8 getRuntime() {
        return v8;
    }

    public V8Object add(String key, String value) {
        return put(key, value);
    }

    public V8Object add(String key, int value) {
        return put(key, value);
    }

    public V8Object add(String key, V8Object value) {
        return put(key, v8.toJs(value));
    }

    private V8Object put(final String key, final Object value) {
        checkReleased();
        v8.run(new V8.Work<Void>() {
            @Override
            public Void run(Context cx) {
                ScriptableObject.putProperty(object, key, value);
                return null;
            }
        });
        return this;
    }

    public boolean contains(final String key) {
        checkReleased();
        return v8.run(new V8.Work<Boolean>() {
            @Override
            public Boolean run(Context cx) {
                return ScriptableObject.hasProperty(object, key);
            }
        });
    }

    /** The value under key, or under an index when key is an Integer. */
    Object get(final Object key) {
        checkReleased();
        return v8.run(new V8.Work<Object>() {
            @Override
            public Object run(Context cx) {
                return v8.toJava(key instanceof Integer ?
                    ScriptableObject.getProperty(object, (Integer) key) :
                    ScriptableObject.getProperty(object, (String) key));
            }
        });
    }

    static <T> T as(Class<T> type, Object value, Object key) {
        if (!type.isInstance(value)) {
            throw new IllegalStateException(key + " is not a " + type.getSimpleName() + ": " + value);
        }
        return type.cast(value);
    }

    public String getString(String key) {
        return as(String.class, get(key), key);
    }

    public int getInteger(String key) {
        return as(Integer.class, get(key), key);
    }

    public boolean getBoolean(String key) {
        return as(Boolean.class, get(key), key);
    }

    /** The object under key, or null where the key holds null or nothing. */
    public V8Object getObject(String key) {
        Object value = get(key);
        return value == null ? null : as(V8Object.class, value, key);
    }

    public V8Array getArray(String key) {
        Object value = get(key);
        return value == null ? null : as(V8Array.class, value, key);
    }

    /**
     * Makes the public method methodName of javaObject, of the given parameter types, callable from
     * the script as jsFunctionName on this object. Arguments arrive as J2V8 hands them over (strings,
     * numbers, booleans, V8Object/V8Array/V8Function handles, null for undefined); a value that the
     * method doesn't take raises an error in the script.
     */
    public V8Object registerJavaMethod(
            final Object javaObject, String methodName, String jsFunctionName, final Class<?>[] parameterTypes) {
        checkReleased();
        final Method method;
        try {
            method = javaObject.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        method.setAccessible(true);
        final BaseFunction function = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < javaArgs.length && i < args.length; i++) {
                    javaArgs[i] = v8.toJava(args[i]);
                }
                try {
                    return v8.toJs(method.invoke(javaObject, javaArgs));
                } catch (InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }
        };
        function.setParentScope(v8.object);
        function.setPrototype(ScriptableObject.getFunctionPrototype(v8.object));
        return put(jsFunctionName, function);
    }

    /** Another handle to the same object. */
    public V8Object twin() {
        checkReleased();
        return new V8Object(v8, object);
    }

    /** Ends this handle; the object itself lives on while the script reaches it. */
    public void release() {
        released = true;
    }

    void checkReleased() {
        if (released || ((V8Object) v8).released) {
            throw new IllegalStateException("Object released");
        }
    }
}
