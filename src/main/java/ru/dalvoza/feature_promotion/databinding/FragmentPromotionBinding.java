/*
 * Holds the views of the promotion screen: a CoordinatorLayout root and 24 views covering titles,
 * text blocks, Groups, two RecyclerViews, dividers, a ScrollView and a ConstraintLayout. Unlike
 * the other bindings it has no bind method, so callers must find every view themselves and pass
 * them to the public constructor. The constructor only stores the references it gets and checks
 * nothing, and getRoot returns the root it was given.
 */
package ru.dalvoza.feature_promotion.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.presentation.promotion.design.VelraRioView;

/** View binding for layout fragment_promotion, built by its callers from the views they looked up. */
public final class FragmentPromotionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView btnSeeAll;

    @NonNull
    public final VelraRioView cvPromoCode;

    @NonNull
    public final Group gDescription;

    @NonNull
    public final Group gInShops;

    @NonNull
    public final Group gProducts;

    @NonNull
    public final Group gTerms;

    @NonNull
    public final RecyclerView rvPreview;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final TextView tvAuthForPromoCode;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvInShops;

    @NonNull
    public final TextView tvPromoCodeAction;

    @NonNull
    public final TextView tvPromoCodeTitle;

    @NonNull
    public final TextView tvPromotionTitle;

    @NonNull
    public final TextView tvTerms;

    /**
     * Typed as a plain View, like the divider and background fields below it, so any view class is
     * accepted here.
     */
    @NonNull
    public final View vIndicatorsAnchor;

    @NonNull
    public final View vPromoCodeActionBackground;

    @NonNull
    public final View vPromoCodeActionBottomDivider;

    @NonNull
    public final View vPromoCodeActionTopDivider;

    @NonNull
    public final View vPromoCodeBottomDivider;

    @NonNull
    public final View vPromoCodeTopDivider;

    /**
     * A ScrollView in this binding, while other bindings use a FrameLayout or ConstraintLayout
     * under the same field name; the types are unrelated across bindings.
     */
    @NonNull
    public final ScrollView vgContent;

    @NonNull
    public final ConstraintLayout vgRoot;

    public FragmentPromotionBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView btnSeeAll, @NonNull VelraRioView cvPromoCode, @NonNull Group gDescription, @NonNull Group gInShops, @NonNull Group gProducts, @NonNull Group gTerms, @NonNull RecyclerView rvPreview, @NonNull RecyclerView rvProducts, @NonNull TextView tvAuthForPromoCode, @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvInShops, @NonNull TextView tvPromoCodeAction, @NonNull TextView tvPromoCodeTitle, @NonNull TextView tvPromotionTitle, @NonNull TextView tvTerms, @NonNull View vIndicatorsAnchor, @NonNull View vPromoCodeActionBackground, @NonNull View vPromoCodeActionBottomDivider, @NonNull View vPromoCodeActionTopDivider, @NonNull View vPromoCodeBottomDivider, @NonNull View vPromoCodeTopDivider, @NonNull ScrollView vgContent, @NonNull ConstraintLayout vgRoot) {
        this.rootView = rootView;
        this.btnSeeAll = btnSeeAll;
        this.cvPromoCode = cvPromoCode;
        this.gDescription = gDescription;
        this.gInShops = gInShops;
        this.gProducts = gProducts;
        this.gTerms = gTerms;
        this.rvPreview = rvPreview;
        this.rvProducts = rvProducts;
        this.tvAuthForPromoCode = tvAuthForPromoCode;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvInShops = tvInShops;
        this.tvPromoCodeAction = tvPromoCodeAction;
        this.tvPromoCodeTitle = tvPromoCodeTitle;
        this.tvPromotionTitle = tvPromotionTitle;
        this.tvTerms = tvTerms;
        this.vIndicatorsAnchor = vIndicatorsAnchor;
        this.vPromoCodeActionBackground = vPromoCodeActionBackground;
        this.vPromoCodeActionBottomDivider = vPromoCodeActionBottomDivider;
        this.vPromoCodeActionTopDivider = vPromoCodeActionTopDivider;
        this.vPromoCodeBottomDivider = vPromoCodeBottomDivider;
        this.vPromoCodeTopDivider = vPromoCodeTopDivider;
        this.vgContent = vgContent;
        this.vgRoot = vgRoot;
    }

    /**
     * Returns the CoordinatorLayout passed as rootView; the constructor does not check that it
     * contains the other views.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
