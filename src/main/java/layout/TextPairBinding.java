/*
 * Wraps two TextViews as a ViewBinding. getRoot returns rootView, and firstText is a separate
 * TextView reference held beside it.
 */
package layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView firstText;

    public TextPairBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
