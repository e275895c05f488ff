/*
 * View binding for a ConstraintLayout panel containing an image, a nested ConstraintLayout, a
 * TextView, a CardView and a WebView. The constructor stores all six views, and getRoot returns
 * the outer layout.
 */
package app.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView fakeOrderProgressImage;
    @NonNull
    public final ConstraintLayout fakeOrderProgressSeparator;
    @NonNull
    public final TextView fakeOrderSumValue;
    @NonNull
    public final CardView progressToolbar;
    /**
     * Holding the binding keeps this WebView and the whole panel reachable.
     */
    @NonNull
    public final WebView webView;

    /**
     * Arguments follow field order; fakeOrderProgressSeparator and root share a type, so swapping
     * them still compiles and must be avoided.
     */
    public WebPanelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView fakeOrderProgressImage,
            @NonNull ConstraintLayout fakeOrderProgressSeparator, @NonNull TextView fakeOrderSumValue,
            @NonNull CardView progressToolbar, @NonNull WebView webView) {
        this.root = root;
        this.fakeOrderProgressImage = fakeOrderProgressImage;
        this.fakeOrderProgressSeparator = fakeOrderProgressSeparator;
        this.fakeOrderSumValue = fakeOrderSumValue;
        this.progressToolbar = progressToolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
