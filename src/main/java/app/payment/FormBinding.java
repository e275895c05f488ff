/*
 * Holds a scrollable form's views: five text views, a checkbox, two cards and a recycler list,
 * under a NestedScrollView root that getRoot returns.
 */
package app.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    /**
     * Fields are declared in alphabetical order, while the constructor takes them in a different
     * order.
     */
    @NonNull public final AppCompatCheckBox checkBox; @NonNull public final CardView cardFirst; @NonNull public final CardView cardSecond; @NonNull public final AppCompatTextView hintView; @NonNull public final AppCompatTextView priceView; @NonNull public final RecyclerView recyclerView; @NonNull public final AppCompatTextView subtitleView; @NonNull public final AppCompatTextView titleView; @NonNull public final AppCompatTextView totalView;
    /**
     * Five AppCompatTextView arguments in a row (title, subtitle, price, total, hint) and two
     * CardView ones can be swapped without a compile error. Callers must keep this exact order, or
     * text lands in the wrong view.
     */
    public FormBinding(@NonNull NestedScrollView root, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView totalView, @NonNull AppCompatTextView hintView, @NonNull AppCompatCheckBox checkBox, @NonNull CardView cardFirst, @NonNull CardView cardSecond, @NonNull RecyclerView recyclerView) {
        rootView = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.totalView = totalView;
        this.hintView = hintView;
        this.checkBox = checkBox;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
