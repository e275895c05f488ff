// Stand-in for androidx.fragment (an AAR, not served as a jar on Maven Central): the frame that fragments' views are added to.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;

public class FragmentContainerView extends android.widget.FrameLayout {
    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
