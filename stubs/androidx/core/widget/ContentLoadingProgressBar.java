// Stand-in for androidx.core (an AAR, not served as a jar on Maven Central): the platform ProgressBar under core's name.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ContentLoadingProgressBar extends android.widget.ProgressBar {
    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
