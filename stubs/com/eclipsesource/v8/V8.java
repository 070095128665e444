// Stand-in for J2V8's com.eclipsesource.v8.V8 (a V8 JavaScript runtime): hands the scripts to Mozilla Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.concurrent.locks.ReentrantLock;

/**
 * One Rhino global scope. Its values may be used from any thread; the work is done under one lock,
 * and promise jobs run when the outermost call returns, as V8 runs its microtasks.
 */
public class V8 extends V8Object {

    /** Interpreted ES6, as Rhino runs on Android where no bytecode can be generated. */
    private static final ContextFactory CONTEXTS = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
            return cx;
        }
    };

    private final ReentrantLock lock = new ReentrantLock();

    private V8(final String globalAlias) {
        super(null, null);
        v8 = this;
        object = run(new Work<Scriptable>() {
            @Override
            public Scriptable run(Context cx) {
                ScriptableObject global = cx.initStandardObjects();
                if (globalAlias != null) {
                    ScriptableObject.putProperty(global, globalAlias, global);
                }
                return global;
            }
        });
    }

    /** The temporary directory is where J2V8 unpacks its native library; Rhino needs none. */
    public static V8 createV8Runtime(String globalAlias, String tempDirectory) {
        return new V8(globalAlias);
    }

    public void executeVoidScript(String script) {
        execute(script);
    }

    public V8Object executeObjectScript(String script) {
        Object result = toJava(execute(script));
        if (!(result instanceof V8Object)) {
            throw new IllegalStateException("The script's result is not an object: " + result);
        }
        return (V8Object) result;
    }

    private Object execute(final String script) {
        checkReleased();
        return run(new Work<Object>() {
            @Override
            public Object run(Context cx) {
                return cx.evaluateString(object, script, "script", 1, null);
            }
        });
    }

    interface Work<T> {
        T run(Context cx);
    }

    <T> T run(Work<T> work) {
        lock.lock();
        try {
            Context cx = CONTEXTS.enterContext();
            try {
                T result = work.run(cx);
                if (lock.getHoldCount() == 1) {
                    cx.processMicrotasks();
                }
                return result;
            } finally {
                Context.exit();
            }
        } finally {
            lock.unlock();
        }
    }

    /** A JavaScript value as J2V8 hands it to Java: a handle, a String, an Integer, a Double, a Boolean or null. */
    Object toJava(Object value) {
        if (value == null || value == Undefined.instance || value == Scriptable.NOT_FOUND) {
            return null;
        }
        if (value instanceof Function) {
            return new V8Function(this, (Scriptable) value);
        }
        if (value instanceof NativeArray) {
            return new V8Array(this, (Scriptable) value);
        }
        if (value instanceof Scriptable) {
            return Undefined.isUndefined(value) ? null : new V8Object(this, (Scriptable) value);
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == (int) number ? (Object) (int) number : (Object) number;
        }
        return value;
    }

    /** A Java value as the script sees it. */
    Object toJs(Object value) {
        if (value instanceof V8Object) {
            ((V8Object) value).checkReleased();
            return ((V8Object) value).object;
        }
        return value;
    }
}
