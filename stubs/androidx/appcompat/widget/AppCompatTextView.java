// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): the platform TextView under appcompat's name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatTextView extends android.widget.TextView {
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
