// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): the platform LinearLayout under appcompat's name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutCompat extends android.widget.LinearLayout {
    public LinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
