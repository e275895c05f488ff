/*
 * Holds the web page screen's LinearLayout root and its WebView wv_site, both checked and set once
 * by bind.
 */
package ru.dalvoza.feature_common.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalvoza.R;

/** View binding for layout fragment_web_page: binds the views that its callers use. */
public final class FragmentWebPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView wvSite;

    private FragmentWebPageBinding(@NonNull LinearLayout rootView, @NonNull WebView wvSite) {
        this.rootView = rootView;
        this.wvSite = wvSite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.wv_site;
            // findChildViewById searches only below the root, so wv_site must be a descendant
            // rather than the root itself; a null result leaves the block and throws.
            WebView wvSite = ViewBindings.findChildViewById(rootView, id);
            if (wvSite == null) {
                break missingId;
            }

            return new FragmentWebPageBinding((LinearLayout) rootView, wvSite);
        }
        // getResourceName turns the integer id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
