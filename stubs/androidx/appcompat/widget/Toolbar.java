// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): the platform Toolbar under appcompat's name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
