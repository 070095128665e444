// Stand-in for ButterKnife's butterknife.internal.DebouncingOnClickListener; a(View) is doClick(View).
package butterknife.a;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public abstract class a_2 extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
