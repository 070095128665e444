// Stand-in for ButterKnife's butterknife.internal.Utils under its obfuscated name.
package butterknife.a;

import android.view.View;
import butterknife.internal.Utils;

public final class b_2 {
    private b_2() {
    }

    /** findRequiredView(View, int, String) */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** findOptionalViewAsType(View, int, String, Class) */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /** findRequiredViewAsType(View, int, String, Class) */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** castView(View, int, String, Class) */
    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
