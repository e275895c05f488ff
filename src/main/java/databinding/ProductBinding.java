/*
 * Holds the product screen's views under a CoordinatorLayout root: image, thumbnail, option,
 * volume and recommendation lists, price and rating helpers, text fields, project-specific views
 * and a nested review section binding. Nothing here searches the view tree. A caller finds every
 * view, builds reviewsSection first, and passes them all to the public constructor, which only
 * stores them. Callers then use the public fields directly, and getRoot returns the root passed
 * in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ru.dalvoza.design.PromotionLineView;
import ru.dalvoza.presentation.product.PromoCodeLabel;
import ru.dalvoza.presentation.product.review.ProductReviewView;
import ru.dalvoza.product.PromotionLabelsView;

/** View binding for layout product, built by its callers from the views they looked up. */
public final class ProductBinding implements ViewBinding {
    /**
     * rootView and rootLayout are both CoordinatorLayouts stored separately. The constructor does
     * not require them to be the same view, so getRoot returns only rootView.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProductReviewView layoutBottom;

    @NonNull
    public final PromotionLabelsView layoutDelivery;

    @NonNull
    public final PromotionLineView layoutDetail;

    /**
     * A ConstraintLayout Flow helper. It arranges the views it references in a row or wrapping
     * chain and draws nothing itself, so its children are changed through their own references.
     */
    @NonNull
    public final Flow layoutPriceTag;

    /**
     * Group helpers. Setting the visibility of either one applies it to every view that Group
     * references, so rating views show or hide together.
     */
    @NonNull
    public final Group layoutRating;

    @NonNull
    public final Group layoutRatingRoot;

    /**
     * Bullet icons stored as passed in; any image or tint changes come from callers.
     */
    @NonNull
    public final ImageView ivBulletAvailable;

    @NonNull
    public final ImageView ivBulletReturn;

    @NonNull
    public final ImageView ivBulletVendor;

    /**
     * These plain RecyclerViews get no adapter or layout manager from this class, so a caller must
     * attach both to each list before anything shows.
     */
    @NonNull
    public final RecyclerView rvPreview;

    @NonNull
    public final RecyclerView rvRecommendations;

    @NonNull
    public final RecyclerView rvThumbnails;

    @NonNull
    public final RecyclerView rvThumbnails2;

    /**
     * An Epoxy list. Its rows come from models a caller supplies, for example through withModels
     * or a controller, not from a plain adapter.
     */
    @NonNull
    public final EpoxyRecyclerView rvViewOption;

    @NonNull
    public final RecyclerView rvVolumes;

    @NonNull
    public final TextView tvAvailability;

    @NonNull
    public final TextView tvBatteries;

    @NonNull
    public final TextView tvBatteriesLabel;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvCommission;

    @NonNull
    public final TextView tvCommissionLabel;

    @NonNull
    public final TextView tvGuarantee;

    @NonNull
    public final TextView tvInStock;

    @NonNull
    public final TextView tvInStockDescription;

    @NonNull
    public final TextView tvIntegrator;

    @NonNull
    public final TextView tvItemCode;

    @NonNull
    public final TextView tvOptionDescription;

    /**
     * PromoCodeLabel and the review, delivery and detail views above are project types, stored
     * here unchanged.
     */
    @NonNull
    public final PromoCodeLabel viewStaticLabelCount;

    /**
     * Typed as a plain View, so only View methods such as visibility changes apply without a cast.
     */
    @NonNull
    public final View viewVendorDivider;

    /**
     * vsProductRoot and vsSwipeViewError are separate scroll containers, and callers choose which
     * one to show by changing visibility. The binding tracks no state for that choice.
     */
    @NonNull
    public final NestedScrollView vsProductRoot;

    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * A nested ReviewSectionBinding for an included layout. Its views are reached through its own
     * fields and its container through reviewsSection.getRoot().
     */
    @NonNull
    public final ReviewSectionBinding reviewsSection;

    @NonNull
    public final ConstraintLayout vsSwipeRoot;

    @NonNull
    public final NestedScrollView vsSwipeViewError;

    /**
     * Stores each argument in the field of the same name and performs no lookup or check. Runs of
     * parameters share a type, such as the TextViews and the RecyclerViews. Swapping two of them
     * compiles but binds the wrong views, so the argument order must follow this signature
     * exactly.
     */
    public ProductBinding(@NonNull CoordinatorLayout rootView, @NonNull ProductReviewView layoutBottom, @NonNull PromotionLabelsView layoutDelivery, @NonNull PromotionLineView layoutDetail, @NonNull Flow layoutPriceTag, @NonNull Group layoutRating, @NonNull Group layoutRatingRoot, @NonNull ImageView ivBulletAvailable, @NonNull ImageView ivBulletReturn, @NonNull ImageView ivBulletVendor, @NonNull RecyclerView rvPreview, @NonNull RecyclerView rvRecommendations, @NonNull RecyclerView rvThumbnails, @NonNull RecyclerView rvThumbnails2, @NonNull EpoxyRecyclerView rvViewOption, @NonNull RecyclerView rvVolumes, @NonNull TextView tvAvailability, @NonNull TextView tvBatteries, @NonNull TextView tvBatteriesLabel, @NonNull TextView tvCategory, @NonNull TextView tvCommission, @NonNull TextView tvCommissionLabel, @NonNull TextView tvGuarantee, @NonNull TextView tvInStock, @NonNull TextView tvInStockDescription, @NonNull TextView tvIntegrator, @NonNull TextView tvItemCode, @NonNull TextView tvOptionDescription, @NonNull PromoCodeLabel viewStaticLabelCount, @NonNull View viewVendorDivider, @NonNull NestedScrollView vsProductRoot, @NonNull CoordinatorLayout rootLayout, @NonNull ReviewSectionBinding reviewsSection, @NonNull ConstraintLayout vsSwipeRoot, @NonNull NestedScrollView vsSwipeViewError) {
        this.rootView = rootView;
        this.layoutBottom = layoutBottom;
        this.layoutDelivery = layoutDelivery;
        this.layoutDetail = layoutDetail;
        this.layoutPriceTag = layoutPriceTag;
        this.layoutRating = layoutRating;
        this.layoutRatingRoot = layoutRatingRoot;
        this.ivBulletAvailable = ivBulletAvailable;
        this.ivBulletReturn = ivBulletReturn;
        this.ivBulletVendor = ivBulletVendor;
        this.rvPreview = rvPreview;
        this.rvRecommendations = rvRecommendations;
        this.rvThumbnails = rvThumbnails;
        this.rvThumbnails2 = rvThumbnails2;
        this.rvViewOption = rvViewOption;
        this.rvVolumes = rvVolumes;
        this.tvAvailability = tvAvailability;
        this.tvBatteries = tvBatteries;
        this.tvBatteriesLabel = tvBatteriesLabel;
        this.tvCategory = tvCategory;
        this.tvCommission = tvCommission;
        this.tvCommissionLabel = tvCommissionLabel;
        this.tvGuarantee = tvGuarantee;
        this.tvInStock = tvInStock;
        this.tvInStockDescription = tvInStockDescription;
        this.tvIntegrator = tvIntegrator;
        this.tvItemCode = tvItemCode;
        this.tvOptionDescription = tvOptionDescription;
        this.viewStaticLabelCount = viewStaticLabelCount;
        this.viewVendorDivider = viewVendorDivider;
        this.vsProductRoot = vsProductRoot;
        this.rootLayout = rootLayout;
        this.reviewsSection = reviewsSection;
        this.vsSwipeRoot = vsSwipeRoot;
        this.vsSwipeViewError = vsSwipeViewError;
    }

    /**
     * Returns the CoordinatorLayout passed as the first constructor argument, narrowed from View
     * so callers can use CoordinatorLayout methods without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
