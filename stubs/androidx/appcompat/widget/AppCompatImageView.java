// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): the platform ImageView under appcompat's name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatImageView extends android.widget.ImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
