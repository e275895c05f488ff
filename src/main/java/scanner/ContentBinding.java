/*
 * Binds an inflated view tree to typed fields. bind looks up five child views by id, in a fixed
 * order, and stops at the first one that is missing. When all five are present, the root is cast
 * to ConstraintLayout, and the included view is cast to TextView and passed twice to
 * IncludedRowBinding. getRoot returns that root.
 */
package scanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import media.ViewFinder;

import ui.IncludedRowBinding;

public final class ContentBinding implements ViewBinding {
    @NonNull
    public final IncludedRowBinding includedView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Several parameters share a type (two ImageViews and two TextViews), so a caller that swaps
     * them would still compile. Argument order must match the parameter names.
     */
    public ContentBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView leftIcon, @NonNull final ImageView rightIcon, @NonNull final TextView firstText, @NonNull final TextView secondText, @NonNull final IncludedRowBinding includedView) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.includedView = includedView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static ContentBinding bind(@NonNull final View rootView) {
        // id always holds the id about to be looked up, so the exception names the first view that
        // was missing.
        int id = 2131362284;
        final ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(rootView, 2131362284);
        if (leftIcon != null) {
            id = 2131362317;
            final ImageView rightIcon = (ImageView) ViewFinder.findChildViewById(rootView, 2131362317);
            if (rightIcon != null) {
                id = 2131362848;
                final TextView firstText = (TextView) ViewFinder.findChildViewById(rootView, 2131362848);
                if (firstText != null) {
                    id = 2131362895;
                    final TextView secondText = (TextView) ViewFinder.findChildViewById(rootView, 2131362895);
                    if (secondText != null) {
                        id = 2131362978;
                        final View includedView = ViewFinder.findChildViewById(rootView, 2131362978);
                        if (includedView != null) {
                            final TextView includedText = (TextView) includedView;
                            // Throws ClassCastException if the root is not a ConstraintLayout, or
                            // if the included view is not a TextView.
                            return new ContentBinding((ConstraintLayout) rootView, leftIcon, rightIcon, firstText, secondText, new IncludedRowBinding(includedText, includedText));
                        }
                    }
                }
            }
        }
        // The message uses the resource name of that id, so it needs the root's resources to know
        // the id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
