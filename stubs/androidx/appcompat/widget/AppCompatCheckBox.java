// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): the platform CheckBox under appcompat's name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatCheckBox extends android.widget.CheckBox {
    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
