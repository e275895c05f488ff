// Stand-in for androidx.core (an AAR, not served as a jar on Maven Central): View helpers over the platform calls.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    protected ViewCompat() {
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public static <T extends View> T requireViewById(View view, int id) {
        return view.requireViewById(id);
    }
}
