/*
 * Builds the ProductBinding for the product screen from the view a fragment has already created.
 * Each child is fetched by its literal resource id with ViewBindings.findChildViewById: first from
 * the fragment's root, then from inside the empty-reviews layout to build a ReviewSectionBinding,
 * then from the root again. The collected views are passed positionally to the ProductBinding
 * constructor. Lookups run strictly in sequence, and the first missing id aborts the call, so the
 * caller gets either a complete binding or an exception.
 */
package ru.dalvoza.presentation.product

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import databinding.ProductBinding
import databinding.ReviewSectionBinding
import ru.dalvoza.design.PromotionLineView
import ru.dalvoza.presentation.product.review.ProductReviewView
import ru.dalvoza.product.PromotionLabelsView

/**
 * Binds the product screen layout; throws on the first missing required view.
 */
class ProductBindingFactory : (Any) -> ProductBinding {
    /**
     * Every call repeats all the lookups and returns a new ProductBinding. Nothing is cached, so
     * calling it after the view is recreated yields views from the new hierarchy.
     */
    override fun invoke(arg: Any): ProductBinding {
        // The parameter is Any to fit the (Any) -> ProductBinding shape. A non-Fragment argument
        // fails this cast with ClassCastException before any lookup runs.
        val fragment = arg as Fragment
        // requireView throws IllegalStateException when the fragment has no view, that is, before
        // onCreateView has returned one or after it is destroyed. This factory may therefore only
        // run while the view exists.
        val rootView = fragment.requireView()
        // The id is kept in a local so one value serves both the lookup and the error message. It
        // must equal the id the built resources give this view; otherwise the lookup misses and
        // the next line throws.
        val viewId_layoutAbility = 2131361898
        // findChildViewById returns null when the root is not a ViewGroup or no descendant carries
        // the id, and it never matches the root itself. The elvis turns null into a
        // NullPointerException whose message is the prefix followed by getResourceName's
        // package:type/entry name. getResourceName itself throws Resources.NotFoundException if
        // the id is no resource at all.
        val layoutAbility = ViewBindings.findChildViewById<Barrier>(rootView, viewId_layoutAbility) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutAbility)))
        // Because lookups run top to bottom, an error names only the first missing view. Later
        // missing ids surface one at a time on later runs.
        val viewId_layoutBottom = 2131362020
        // The type argument must be the class the layout uses for this id, or a supertype of it.
        // Changing a view's class in the layout means changing it here too, and the same holds for
        // PromotionLabelsView and PromotionLineView below.
        val layoutBottom = ViewBindings.findChildViewById<ProductReviewView>(rootView, viewId_layoutBottom) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutBottom)))
        val viewId_layoutDelivery = 2131362022
        val layoutDelivery = ViewBindings.findChildViewById<PromotionLabelsView>(rootView, viewId_layoutDelivery) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutDelivery)))
        val viewId_layoutDetail = 2131362023
        // PromotionLineView is requested with its own type here, while the neighbouring lookups
        // ask for platform or ConstraintLayout classes.
        val layoutDetail = ViewBindings.findChildViewById<PromotionLineView>(rootView, viewId_layoutDetail) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutDetail)))
        val viewId_layoutPriceTag = 2131362169
        // Flow is a ConstraintLayout virtual-layout helper. It is still a View with an id, so it
        // is found like any other child.
        val layoutPriceTag = ViewBindings.findChildViewById<Flow>(rootView, viewId_layoutPriceTag) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutPriceTag)))
        val viewId_layoutPurchaseInfo = 2131362213
        val layoutPurchaseInfo = ViewBindings.findChildViewById<LinearLayout>(rootView, viewId_layoutPurchaseInfo) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutPurchaseInfo)))
        val viewId_layoutRating = 2131362229
        // Group and Barrier are ConstraintLayout helper views. layoutRating and layoutRatingRoot
        // are two separate Group ids, and both must be present.
        val layoutRating = ViewBindings.findChildViewById<Group>(rootView, viewId_layoutRating) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutRating)))
        val viewId_layoutRatingRoot = 2131362232
        val layoutRatingRoot = ViewBindings.findChildViewById<Group>(rootView, viewId_layoutRatingRoot) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutRatingRoot)))
        val viewId_ivBulletAvailable = 2131362301
        // findViewById ignores visibility, so each bullet ImageView must exist in the layout even
        // when it is hidden or gone.
        val ivBulletAvailable = ViewBindings.findChildViewById<ImageView>(rootView, viewId_ivBulletAvailable) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_ivBulletAvailable)))
        val viewId_ivBulletReturn = 2131362308
        val ivBulletReturn = ViewBindings.findChildViewById<ImageView>(rootView, viewId_ivBulletReturn) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_ivBulletReturn)))
        val viewId_ivBulletVendor = 2131362309
        val ivBulletVendor = ViewBindings.findChildViewById<ImageView>(rootView, viewId_ivBulletVendor) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_ivBulletVendor)))
        val viewId_rvPreview = 2131362494
        // Six list views are looked up from here to rvVolumes. Only rvViewOption is requested as
        // an EpoxyRecyclerView; the rest are plain RecyclerView.
        val rvPreview = ViewBindings.findChildViewById<RecyclerView>(rootView, viewId_rvPreview) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_rvPreview)))
        val viewId_rvRecommendations = 2131362507
        val rvRecommendations = ViewBindings.findChildViewById<RecyclerView>(rootView, viewId_rvRecommendations) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_rvRecommendations)))
        val viewId_rvThumbnails = 2131362514
        val rvThumbnails = ViewBindings.findChildViewById<RecyclerView>(rootView, viewId_rvThumbnails) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_rvThumbnails)))
        val viewId_rvThumbnails2 = 2131362515
        // rvThumbnails and rvThumbnails2 are distinct ids looked up one after the other, and a
        // missing second one fails even when the first is found.
        val rvThumbnails2 = ViewBindings.findChildViewById<RecyclerView>(rootView, viewId_rvThumbnails2) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_rvThumbnails2)))
        val viewId_rvViewOption = 2131362519
        val rvViewOption = ViewBindings.findChildViewById<EpoxyRecyclerView>(rootView, viewId_rvViewOption) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_rvViewOption)))
        val viewId_rvVolumes = 2131362520
        val rvVolumes = ViewBindings.findChildViewById<RecyclerView>(rootView, viewId_rvVolumes) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_rvVolumes)))
        val viewId_tvAvailability = 2131362855
        // Each viewId_ local is paired by name with its view. Since all of these share the
        // TextView type, pairing the wrong id with a variable compiles and runs without any
        // exception.
        val tvAvailability = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvAvailability) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvAvailability)))
        val viewId_tvBatteries = 2131362857
        val tvBatteries = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvBatteries) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvBatteries)))
        val viewId_tvBatteriesLabel = 2131362897
        val tvBatteriesLabel = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvBatteriesLabel) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvBatteriesLabel)))
        val viewId_tvCategory = 2131362898
        val tvCategory = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvCategory) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvCategory)))
        val viewId_tvCommission = 2131362939
        val tvCommission = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvCommission) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvCommission)))
        val viewId_tvCommissionLabel = 2131362940
        val tvCommissionLabel = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvCommissionLabel) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvCommissionLabel)))
        val viewId_tvGuarantee = 2131362944
        val tvGuarantee = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvGuarantee) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvGuarantee)))
        val viewId_tvInStock = 2131362964
        val tvInStock = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvInStock) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvInStock)))
        val viewId_tvInStockDescription = 2131362965
        val tvInStockDescription = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvInStockDescription) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvInStockDescription)))
        val viewId_tvIntegrator = 2131362966
        val tvIntegrator = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvIntegrator) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvIntegrator)))
        val viewId_tvItemCode = 2131362967
        val tvItemCode = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvItemCode) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvItemCode)))
        val viewId_tvOptionDescription = 2131362987
        val tvOptionDescription = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvOptionDescription) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvOptionDescription)))
        val viewId_tvOptionValue = 2131362988
        val tvOptionValue = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvOptionValue) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvOptionValue)))
        val viewId_tvPreview = 2131363002
        val tvPreview = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvPreview) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvPreview)))
        val viewId_tvRegularPrice = 2131363014
        val tvRegularPrice = ViewBindings.findChildViewById<TextView>(rootView, viewId_tvRegularPrice) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_tvRegularPrice)))
        val viewId_viewMediaDividerBottom = 2131363061
        // Lookups typed as plain View accept any widget class at that id, so they check only that
        // the id exists under the root.
        val viewMediaDividerBottom = ViewBindings.findChildViewById<View>(rootView, viewId_viewMediaDividerBottom) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewMediaDividerBottom)))
        val viewId_viewProductRecommendations = 2131363063
        val viewProductRecommendations = ViewBindings.findChildViewById<View>(rootView, viewId_viewProductRecommendations) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewProductRecommendations)))
        val viewId_viewProductReviews = 2131363064
        val viewProductReviews = ViewBindings.findChildViewById<View>(rootView, viewId_viewProductReviews) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewProductReviews)))
        val viewId_viewProductSpecifications = 2131363065
        val viewProductSpecifications = ViewBindings.findChildViewById<View>(rootView, viewId_viewProductSpecifications) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewProductSpecifications)))
        val viewId_viewRatingDivider = 2131363074
        val viewRatingDivider = ViewBindings.findChildViewById<View>(rootView, viewId_viewRatingDivider) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewRatingDivider)))
        val viewId_viewSectionDividerBottom = 2131363076
        val viewSectionDividerBottom = ViewBindings.findChildViewById<View>(rootView, viewId_viewSectionDividerBottom) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSectionDividerBottom)))
        val viewId_viewSizesDivider = 2131363085
        val viewSizesDivider = ViewBindings.findChildViewById<View>(rootView, viewId_viewSizesDivider) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSizesDivider)))
        val viewId_viewSpacerAttributes = 2131363092
        val viewSpacerAttributes = ViewBindings.findChildViewById<View>(rootView, viewId_viewSpacerAttributes) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSpacerAttributes)))
        val viewId_viewSpacerPreview = 2131363095
        val viewSpacerPreview = ViewBindings.findChildViewById<View>(rootView, viewId_viewSpacerPreview) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSpacerPreview)))
        val viewId_viewSpacerRatingLine = 2131363099
        val viewSpacerRatingLine = ViewBindings.findChildViewById<View>(rootView, viewId_viewSpacerRatingLine) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSpacerRatingLine)))
        val viewId_viewSpacerRatingVendor = 2131363108
        val viewSpacerRatingVendor = ViewBindings.findChildViewById<View>(rootView, viewId_viewSpacerRatingVendor) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSpacerRatingVendor)))
        val viewId_viewSpacerTitle = 2131363110
        val viewSpacerTitle = ViewBindings.findChildViewById<View>(rootView, viewId_viewSpacerTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSpacerTitle)))
        val viewId_viewSpacerVolumes = 2131363111
        val viewSpacerVolumes = ViewBindings.findChildViewById<View>(rootView, viewId_viewSpacerVolumes) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewSpacerVolumes)))
        val viewId_viewStaticLabelCount = 2131363120
        // viewStaticLabelCount is the only view here requested as PromoCodeLabel, so the layout
        // must use that class or a subclass at this id.
        val viewStaticLabelCount = ViewBindings.findChildViewById<PromoCodeLabel>(rootView, viewId_viewStaticLabelCount) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewStaticLabelCount)))
        val viewId_viewToolbarBackground = 2131363125
        val viewToolbarBackground = ViewBindings.findChildViewById<View>(rootView, viewId_viewToolbarBackground) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewToolbarBackground)))
        val viewId_viewVendorContainer = 2131363140
        val viewVendorContainer = ViewBindings.findChildViewById<View>(rootView, viewId_viewVendorContainer) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewVendorContainer)))
        val viewId_viewVendorDivider = 2131363141
        val viewVendorDivider = ViewBindings.findChildViewById<View>(rootView, viewId_viewVendorDivider) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_viewVendorDivider)))
        val viewId_vsProductRoot = 2131363165
        // vsProductRoot is requested as a NestedScrollView; vsSwipeViewError further down uses the
        // same type.
        val vsProductRoot = ViewBindings.findChildViewById<NestedScrollView>(rootView, viewId_vsProductRoot) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_vsProductRoot)))
        // The cast requires the fragment's root view to be a CoordinatorLayout or a subclass and
        // throws ClassCastException otherwise. Because it comes after the root lookups, a wrong
        // root type is reported only once every earlier id has been found.
        val _rootView = rootView as CoordinatorLayout
        val viewId_layoutProductReviewsEmpty = 2131363181
        // This lookup still searches rootView. The view it returns becomes the root for the next
        // five lookups and must itself be a ViewGroup, or all of those return null and throw.
        val layoutProductReviewsEmpty = ViewBindings.findChildViewById<View>(rootView, viewId_layoutProductReviewsEmpty) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_layoutProductReviewsEmpty)))
        val viewId_ivArrowRight = 2131362270
        // From here the search is confined to layoutProductReviewsEmpty's descendants, and the
        // error name is resolved through its resources. A matching id elsewhere on the screen does
        // not satisfy these lookups.
        val ivArrowRight = ViewBindings.findChildViewById<ImageView>(layoutProductReviewsEmpty, viewId_ivArrowRight) ?: throw NullPointerException("Missing required view with ID: ".plus(layoutProductReviewsEmpty.resources.getResourceName(viewId_ivArrowRight)))
        val viewId_tvProductReviewsGotoReviews = 2131362790
        val tvProductReviewsGotoReviews = ViewBindings.findChildViewById<TextView>(layoutProductReviewsEmpty, viewId_tvProductReviewsGotoReviews) ?: throw NullPointerException("Missing required view with ID: ".plus(layoutProductReviewsEmpty.resources.getResourceName(viewId_tvProductReviewsGotoReviews)))
        val viewId_tvProductReviewsTitle = 2131362945
        // tvProductReviewsTitle must sit inside the section, because it is the view handed to
        // ReviewSectionBinding below.
        val tvProductReviewsTitle = ViewBindings.findChildViewById<TextView>(layoutProductReviewsEmpty, viewId_tvProductReviewsTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(layoutProductReviewsEmpty.resources.getResourceName(viewId_tvProductReviewsTitle)))
        val viewId_viewLinkDivider = 2131363206
        val viewLinkDivider = ViewBindings.findChildViewById<View>(layoutProductReviewsEmpty, viewId_viewLinkDivider) ?: throw NullPointerException("Missing required view with ID: ".plus(layoutProductReviewsEmpty.resources.getResourceName(viewId_viewLinkDivider)))
        val viewId_viewLinkFrame = 2131363207
        val viewLinkFrame = ViewBindings.findChildViewById<View>(layoutProductReviewsEmpty, viewId_viewLinkFrame) ?: throw NullPointerException("Missing required view with ID: ".plus(layoutProductReviewsEmpty.resources.getResourceName(viewId_viewLinkFrame)))
        // ReviewSectionBinding receives the section root cast to ConstraintLayout, which throws
        // ClassCastException if the layout uses another class, together with the title view.
        val reviewsSection = ReviewSectionBinding(layoutProductReviewsEmpty as ConstraintLayout, tvProductReviewsTitle)
        val viewId_vsRecyclerUi = 2131363183
        // The remaining three lookups search rootView again. Since the reviews section lies under
        // rootView, its descendants are reachable from here as well.
        val vsRecyclerUi = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId_vsRecyclerUi) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_vsRecyclerUi)))
        val viewId_vsSwipeRoot = 2131363187
        // vsSwipeRoot is requested as a ConstraintLayout, so a different container class at this
        // id needs this type changed.
        val vsSwipeRoot = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId_vsSwipeRoot) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_vsSwipeRoot)))
        val viewId_vsSwipeViewError = 2131363200
        // This is the last lookup. A failure at any earlier step means no binding is returned at
        // all.
        val vsSwipeViewError = ViewBindings.findChildViewById<NestedScrollView>(rootView, viewId_vsSwipeViewError) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId_vsSwipeViewError)))
        // Arguments are positional and must follow ProductBinding's parameter order. Many share a
        // type, such as RecyclerView, TextView, ImageView or View, so a swap compiles and silently
        // binds the wrong widget.
        return ProductBinding(_rootView, layoutBottom, layoutDelivery, layoutDetail, layoutPriceTag, layoutRating, layoutRatingRoot, ivBulletAvailable, ivBulletReturn, ivBulletVendor, rvPreview, rvRecommendations, rvThumbnails, rvThumbnails2, rvViewOption, rvVolumes, tvAvailability, tvBatteries, tvBatteriesLabel, tvCategory, tvCommission, tvCommissionLabel, tvGuarantee, tvInStock, tvInStockDescription, tvIntegrator, tvItemCode, tvOptionDescription, viewStaticLabelCount, viewVendorDivider, vsProductRoot, _rootView, reviewsSection, vsSwipeRoot, vsSwipeViewError)
    }
}
