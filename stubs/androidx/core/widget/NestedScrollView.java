// Stand-in for androidx.core (an AAR, not served as a jar on Maven Central): a vertically scrolling frame on the platform ScrollView.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends android.widget.ScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
