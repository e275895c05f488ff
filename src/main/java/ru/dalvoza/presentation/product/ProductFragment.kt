/*
 * Product card screen that builds its presenter from the fragment's arguments, wires its lists and
 * click handlers in onViewCreated, then attaches itself as the presenter's view and starts it;
 * onDestroyView stops it. The rest of the class carries out ProductView: each callback writes
 * straight into binding views, mostly through showText, which hides a view whose text is null or
 * empty. Several fields record what the presenter last reported (pending request, add-to-cart
 * allowed, favourite), so later callbacks such as updateAddToCartButton can combine them. Several
 * labels are written by more than one callback, and the last one to run wins.
 */
package ru.dalvoza.presentation.product

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.OpenSource
import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2
import app.navigation.RouterRoot
import app.navigation.toRoute
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import cart.CartProduct
import databinding.ProductBinding
import moxy.ktx.moxyPresenter
import ru.dalvoza.CartRouter
import ru.dalvoza.PhotoPreviewRouter
import ru.dalvoza.ProductNavigator
import ru.dalvoza.WebNavigator
import ru.dalvoza.di.ProductPresenterFactory
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.catalog.Attachment
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductPropertyGroups
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.feature_product.R
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.base.extension.share
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.product.attachments.ui.AttachmentFragment
import ru.dalvoza.presentation.product.review.ProductReviewState
import ru.dalvoza.product.ProductDelegate
import ru.dalvoza.product.PromotionLabelViewModel
import ru.dalvoza.presentation.product.seller.SellerListFragment
import source.Source
import viewmapping.AvailabilityEntry
import viewmapping.CartState
import viewmapping.Photo
import viewmapping.RecommendedItem
import kotlin.jvm.internal.Ref

/**
 * Product card. Opened by the routers with a [ProductArguments] under [ARG_ARGUMENTS]; the
 * presenter gets it as a [Selection2].
 */
class ProductFragment : BaseFragment(R.layout.product), ProductView {

    /**
     * Argument keys shared by the routers and this fragment.
     */
    companion object {
        /** Key of the [ProductArguments] that the routers put into the fragment's arguments. */
        const val ARG_ARGUMENTS = "arguments"

        /** SellerListFragment's key for its sellers. */
        private const val ARG_SELLERS = "ARG_SELLERS"
    }

    /**
     * Looked up in FeatureRegistryHolder on every read rather than kept.
     */
    val productNavigator: ProductNavigator
        get() = FeatureRegistryHolder.getFeature(ProductNavigator::class.java)

    /**
     * Fetched through productNavigator on each read, so it also goes through the registry each
     * time.
     */
    val cartRouter: CartRouter
        get() = productNavigator.getCartRouter()

    val webNavigator: WebNavigator
        get() = FeatureRegistryHolder.getFeature(WebNavigator::class.java)

    /**
     * Another name for the fragment's router.
     */
    val navigator: RouterRoot
        get() = router

    /**
     * Built on first access, in onViewCreated, when the arguments are attached. Missing arguments
     * throw IllegalArgumentException; a ProductSelection becomes FromProduct and an
     * ArticleSelection becomes FromArticle, both with null as their second value.
     */
    val presenter: ProductPresenter by lazy {
        val productArguments = requireArguments().getParcelable<ProductArguments>(ARG_ARGUMENTS)
            ?: throw IllegalArgumentException("Product arguments required!")
        val selection = when (productArguments) {
            is ProductArguments.ProductSelection -> Selection2.FromProduct(productArguments.product, null)
            is ProductArguments.ArticleSelection -> Selection2.FromArticle(productArguments.article, null)
        }
        // The factory gets the navigator's feature config and OpenSource.Other.
        FeatureRegistryHolder.getFeature(ProductPresenterFactory::class.java)
            .create(productNavigator.getFeatureConfig(), OpenSource.Other, selection)
    }

    val binding: ProductBinding by viewBinding { fragment: ProductFragment -> ProductBindingFactory()(fragment) }

    /**
     * Lazy because requireContext needs the fragment to be attached.
     */
    val recommendedAdapter by lazy { PagingDelegationAdapter(requireContext()) }
    /** The recommendations' cards; they mark the favourites the presenter reports. */
    private val recommendedDelegate by lazy { ProductDelegate(requireContext(), Glide.with(this), NumberFormatter(), null, recommendedClick, true) }

    /** A recommended product opens its own card (as the K_2 glue's onRecommendedClick does). */
    private val recommendedClick = object : ProductDelegate.ProductClickListener {
        // Looks up the tapped item in the paged list by position and pushes a new product card for
        // it onto the router.
        override fun onRecommendedClick(position: Int) {
            val product = recommendedAdapter.differ.getItem(position) as Product
            navigator.execute(NavigateCommand2(productNavigator.createProductFragment(null, product).toRoute(), false))
        }
    }
    /**
     * showSizes, showAvailabilities and showItemsList all replace this adapter's items, so the
     * last of them sets the list shown; SizeDelegate is added to it in onViewCreated.
     */
    val sizeAdapter = DelegationAdapter()
    /**
     * The gallery items, replaced by showImages and showPhotos.
     */
    val itemAdapter = DelegationAdapter()
    /**
     * Filled by showAbilities and bound to rvThumbnails.
     */
    private val abilitiesAdapter = DelegationAdapter()

    /** Gallery page now shown; the thumbnails follow it. */
    val itemClickHandler = GallerySelection(itemAdapter)

    /** True while a cart or favourite request runs; the buttons ignore taps meanwhile. */
    var isRequestPending = false
        private set
    val isActionLocked: Boolean
        get() = isRequestPending

    /**
     * Each flag stores the last value the presenter set through the matching setter, so it can be
     * read back without asking the views.
     */
    var isShareVisible = false
        private set
    var isFavoriteVisible = false
        private set
    var isFavoriteChecked = false
        private set
    var isBuyEnabled = false
        private set
    var isAddToCartEnabled = false
        private set
    var isPromoVisible = false
        private set

    /**
     * Set in showProductName just before showRating, which reads it; a showRating that comes
     * without that step uses whatever value is left here, 0 at first.
     */
    private var reviewsQuantity = 0

    /**
     * Returns the fragment's router.
     */
    fun buildCartParams(): RouterRoot = router

    /**
     * Shown under the "info" tag, the tag hidePromotionDialog looks up to dismiss it.
     */
    fun showInfo(text: String) {
        val dialog = AlertBottomSheetFragment()
        AlertBottomSheetFragment.withMessage(dialog, text)
        AlertBottomSheetFragment.withSingleButton(dialog)
        dialog.show(childFragmentManager, "info")
    }

    /**
     * The adapters and listeners are set up before presenter.view is assigned and start is called,
     * so the first callbacks find their lists ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The horizontal gallery strip.
        binding.rvPreview.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = itemAdapter
        }
        binding.rvVolumes.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = sizeAdapter
        }
        // A vertical list that shows the abilities.
        binding.rvThumbnails.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = abilitiesAdapter
        }
        // The horizontal strip of recommendations.
        binding.rvRecommendations.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = recommendedAdapter
        }
        // The card delegate and the load listener must be in place before the presenter submits a
        // page.
        recommendedAdapter.delegatesManager.addDelegate(recommendedDelegate)
        recommendedAdapter.loadingDelegate.listener = RecommendationsLoadListener(this)
        // The sizes picked on the card.
        sizeAdapter.delegatesManager.addDelegate(SizeDelegate(requireContext(), SizeSelectionHandler(this)) { presenter.selectedSize })
        // The cart badge opens the cart; share offers the product's share text.
        binding.viewStaticLabelCount.setOnClickListener(ShareClickListener(Ref.LongRef(), this))
        // Shares the shareText of the loaded product through the activity.
        view.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            requireActivity().share(presenter.requireProduct().shareText)
        }
        // All the product's sellers open in their list.
        view.findViewById<TextView>(R.id.tv_sellers).setOnClickListener(RecommendationsRefreshClickListener(Ref.LongRef(), this))
        // The product's documents open in their sheet.
        view.findViewById<TextView>(R.id.tv_documents).setOnClickListener {
            val sheet = AttachmentFragment()
            // The attachments are copied into an ArrayList under "arg_attachments".
            sheet.arguments = bundleOf("arg_attachments" to ArrayList(presenter.requireProduct().attachments))
            sheet.show(childFragmentManager, "attachments")
        }
        // The gallery's pictures; a tap opens them full screen at that picture.
        itemAdapter.delegatesManager.addDelegate(ImageAdapterDelegate(requireContext(), Glide.with(this), PreviewSelectionHandler(this)))
        // Each listener gets its own LongRef, so every button keeps its own time of last tap.
        binding.vsSwipeViewError.setOnClickListener(BuyClickListener(Ref.LongRef(), this))
        binding.tvAvailability.setOnClickListener(SecondaryActionClickListener(Ref.LongRef(), this))
        binding.tvInStock.setOnClickListener(PrimaryActionClickListener(Ref.LongRef(), this))
        // The characteristics entry opens the spec sheet, as the abilities list's properties item does.
        view.findViewById<TextView>(R.id.view_product_specifications).setOnClickListener {
            // Uses the selected size's properties when they exist and are not empty, otherwise the
            // product's. For example, a size whose properties list is empty falls back to the
            // product's list.
            val product = presenter.requireProduct()
            showProperties(product.findSizeProperty(presenter.selectedSizeId)?.properties?.takeIf { it.isNotEmpty() } ?: product.properties)
        }
        view.findViewById<TextView>(R.id.tv_favorite).setOnClickListener(FavoriteToggleClickListener(Ref.LongRef(), this))
        // The reviews part's "show all reviews" button opens the product's reviews page.
        binding.layoutBottom.onShowAllReviewsClick = SetupViewsAction(this)
        // The view must be set before start, because start may already call back into it.
        presenter.view = this
        presenter.start()
    }

    override fun onDestroyView() {
        // The presenter is stopped before the base class tears down the view, so no callback
        // reaches dead views.
        presenter.stop()
        super.onDestroyView()
    }

    /**
     * Null or empty text hides the view; any other text shows it.
     */
    private fun TextView.showText(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Uses the default locale, with grouping and two decimals followed by the rouble sign; for
     * example, 1234.5 gives "1,234.50 ₽" in an English locale.
     */
    private fun formatPrice(price: Double): String = String.format("%,.2f \u20BD", price)

    override fun setShareVisible(shareVisible: Boolean) {
        // view? keeps this from failing when it is called with no view.
        isShareVisible = shareVisible
        view?.findViewById<TextView>(R.id.tv_share)?.visibility = if (shareVisible) View.VISIBLE else View.GONE
    }

    override fun showBlockedState() {
        binding.vsProductRoot.visibility = View.GONE
        binding.vsSwipeViewError.visibility = View.VISIBLE
    }

    override fun showCode(code: String) {
        binding.tvItemCode.showText(code)
    }

    /**
     * Besides the name, this reads the loaded product to set the favourite state, the share and
     * documents entries, the images, the rating and the reviews button.
     */
    override fun showProductName(productName: String) {
        activity?.title = productName
        requireView().findViewById<TextView>(R.id.tv_product_name).showText(productName)
        // The load has just read whether the product is among the favourites.
        setFavoriteChecked(presenter.isFavorite)
        setShareVisible(presenter.requireProduct().shareText.isNotBlank())
        setAttachmentsVisible(presenter.requireProduct().attachments.isNotEmpty())
        // Each image is copied into an Image2 built from its url, caption, label and scaled
        // images.
        showImages(ArrayList(presenter.requireProduct().images.map { Image2(it.url, it.caption, it.label, it.scaledImages) }))
        // The reviews part shows the product's rating and its number of reviews, once it has a rating.
        presenter.requireProduct().let { product -> product.customerRating?.let { reviewsQuantity = product.reviewsQuantity; showRating(it) } }
        // The button shows only for a product with a reviews page, which SetupViewsAction opens.
        binding.layoutBottom.shouldShowButton = presenter.requireProduct().reviewsUrl != null
    }

    override fun showRating(rating: Float) {
        binding.layoutRating.visibility = View.VISIBLE
        // The reviews part takes the rating together with the stored number of reviews.
        binding.layoutBottom.state = ProductReviewState.RatingAvailable(rating, reviewsQuantity)
    }

    override fun showBrand(brand: String?) {
        // The brand's bullet hides along with an empty brand.
        binding.tvIntegrator.showText(brand)
        binding.ivBulletVendor.visibility = if (brand.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showSeller(seller: String) {
        // Writes the same label as showBrand, so whichever runs last is shown.
        binding.tvIntegrator.showText(seller)
        binding.viewVendorDivider.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the content's space in the layout while hiding it.
     */
    override fun showLoading() {
        binding.vsSwipeViewError.visibility = View.GONE
        binding.vsProductRoot.visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        binding.vsProductRoot.visibility = View.VISIBLE
    }

    /**
     * The flag is recorded as well, so updateAddToCartButton can later combine it with the pending
     * state.
     */
    override fun setAddToCartEnabled(enabled: Boolean) {
        isAddToCartEnabled = enabled
        binding.tvInStock.isEnabled = enabled
    }

    override fun submitRecommended(recommendedProducts: PagedList<Any>) {
        binding.rvRecommendations.visibility = View.VISIBLE
        recommendedAdapter.submitList(recommendedProducts)
    }

    override fun showRecommendedLoadingState(loadingState: LoadingState?) {
        recommendedAdapter.loadingState = loadingState
    }

    override fun hideRetry() {
        recommendedAdapter.loadingState = null
    }

    override fun showAbilities(productAbilities: ArrayList<*>) {
        // The whole list is copied and redrawn.
        abilitiesAdapter.items = ArrayList<Any>(productAbilities)
        abilitiesAdapter.notifyDataSetChanged()
    }

    override fun showDeliveryDate(deliveryDate: String?) {
        binding.tvInStockDescription.showText(deliveryDate)
    }

    /**
     * showDiscount, showOldPrice, showPriceDiscount, showPrices and showPromotionBadge all write
     * this label, and the last call wins.
     */
    override fun showDiscount(discount: String) {
        binding.tvCommissionLabel.showText(discount)
    }

    override fun showOldPrice(oldPrice: String?) {
        binding.tvCommissionLabel.showText(oldPrice)
    }

    override fun showStockCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tv_option_value).showText(count.toString())
    }

    /**
     * A count of zero or less clears the badge text.
     */
    override fun showBadge(count: Int) {
        binding.viewStaticLabelCount.textState.value = if (count > 0) count.toString() else ""
    }

    override fun showImages(images: ArrayList<*>) {
        itemAdapter.items = ArrayList<Any>(images)
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * The old price is rebuilt as price plus discount and shown only when the discount is above 0;
     * for example, price 900 with discount 100 shows "1,000.00 ₽" in an English locale.
     */
    override fun showPriceDiscount(price: Double, discount: Double, isAvailable: Boolean) {
        binding.tvCommission.showText(formatPrice(price))
        binding.tvCommissionLabel.showText(if (discount > 0.0) formatPrice(price + discount) else null)
        // The price is shown disabled when the product is not available.
        binding.tvCommission.isEnabled = isAvailable
    }

    /**
     * Switches to the error screen and also shows the message in a toast, with the class name when
     * the message is null.
     */
    override fun showFailure(error: Throwable) {
        showError()
        Toast.makeText(requireContext(), error.message ?: error.javaClass.simpleName, Toast.LENGTH_SHORT).show()
    }

    override fun showTotal(total: Double) {
        binding.tvCommission.showText(formatPrice(total))
    }

    override fun hideRecommendations() {
        binding.rvRecommendations.visibility = View.GONE
    }

    /**
     * The flag is read by isActionLocked and updateAddToCartButton, and the content is dimmed to
     * half opacity while it is set.
     */
    override fun setProgressVisible(visible: Boolean) {
        isRequestPending = visible
        binding.vsSwipeRoot.alpha = if (visible) 0.5f else 1f
    }

    override fun openSource(source: String, cartProduct: CartProduct) {
        // Opens the source url as a web page; cartProduct is not read.
        router.execute(NavigateCommand2(webNavigator.openWebPageForUrl(source).toRoute(), false))
    }

    override fun openReviews(url: String, source: Source) {
        router.execute(NavigateCommand2(webNavigator.openWebPageForUrl(url, source).toRoute(), false))
    }

    override fun showSizeHint(sizeHint: String?) {
        binding.tvOptionDescription.showText(sizeHint)
    }

    /**
     * Leaves the card by popping the parent's back stack.
     */
    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun showContent() {
        binding.vsSwipeViewError.visibility = View.GONE
        binding.vsProductRoot.visibility = View.VISIBLE
    }

    override fun setBuyEnabled(enabled: Boolean) {
        isBuyEnabled = enabled
        binding.tvAvailability.isEnabled = enabled
    }

    override fun showPriceRanges(price: Int, priceRanges: ArrayList<*>) {
        binding.tvBatteriesLabel.showText(price.toString())
        // One price range per line.
        binding.tvBatteries.showText(priceRanges.joinToString("\n"))
    }

    override fun showAttribute(description: String, product: String) {
        binding.tvBatteriesLabel.showText(description)
        binding.tvBatteries.showText(product)
    }

    override fun showProductOptions(productNote: Product) {
        binding.tvItemCode.showText(productNote.article)
        // The label's long-press is handed to ProductCodeCopyListener together with this product.
        binding.tvItemCode.setOnLongClickListener(ProductCodeCopyListener(this, productNote))
    }

    override fun showDescription(description: String) {
        binding.tvOptionDescription.showText(description)
    }

    override fun openRecommended(product: RecommendedItem) {
        // Wraps the single item into a list and opens it as the sellers list.
        showRecommendedItems(listOf(product))
    }

    override fun showError() {
        binding.vsProductRoot.visibility = View.GONE
        binding.vsSwipeViewError.visibility = View.VISIBLE
    }

    override fun showSubtitle(categoryName: String) {
        binding.tvCategory.showText(categoryName)
    }

    override fun showAttachments(attachmentsNote: List<Attachment>) {
        binding.tvGuarantee.showText(attachmentsNote.joinToString("\n"))
    }

    override fun showPersonalPromotion(promotion: PersonalPromotion) {
        // The promotion block becomes visible and the title goes to the label counter.
        binding.layoutDetail.visibility = View.VISIBLE
        showPromotion(promotion)
    }

    override fun setPromoVisible(promoVisible: Boolean) {
        isPromoVisible = promoVisible
        binding.layoutDetail.visibility = if (promoVisible) View.VISIBLE else View.GONE
    }

    override fun showPickupAvailable() {
        binding.ivBulletAvailable.visibility = View.VISIBLE
    }

    override fun showPickupNow() {
        binding.ivBulletAvailable.visibility = View.VISIBLE
        binding.tvAvailability.visibility = View.VISIBLE
    }

    override fun showAvailabilities(availabilities: List<AvailabilityEntry>) {
        // Replaces the sizes list with the availability entries.
        sizeAdapter.items = ArrayList<Any>(availabilities)
        sizeAdapter.notifyDataSetChanged()
    }

    override fun showItemsList(codeNote: List<String>) {
        sizeAdapter.items = ArrayList<Any>(codeNote)
        sizeAdapter.notifyDataSetChanged()
    }

    override fun showSkeleton() {
        // Hidden but keeping its space, as in showLoading.
        binding.vsProductRoot.visibility = View.INVISIBLE
    }

    override fun hideSkeleton() {
        binding.vsProductRoot.visibility = View.VISIBLE
    }

    override fun showArticle(article: String) {
        binding.tvItemCode.showText(article)
    }

    override fun showPrice(price: String) {
        binding.tvCommission.showText(price)
    }

    override fun showPromotion(promotion: PersonalPromotion) {
        // Writes the same counter that showBadge, showQuantity and showPromoCodes write.
        binding.viewStaticLabelCount.textState.value = promotion.title
    }

    override fun showCartState(newCartState: CartState) {
        binding.tvAvailability.showText(newCartState.toString())
    }

    override fun showSizeRequired() {
        // Toasts the current hint text, then moves focus to the sizes list.
        Toast.makeText(requireContext(), binding.tvOptionDescription.text, Toast.LENGTH_SHORT).show()
        binding.rvVolumes.requestFocus()
    }

    override fun setFavoriteVisible(visible: Boolean) {
        // Only recorded; no view changes.
        isFavoriteVisible = visible
    }

    override fun setFavoriteChecked(checked: Boolean) {
        isFavoriteChecked = checked
        // view? lets the flag be set even when there is no view.
        view?.findViewById<TextView>(R.id.tv_favorite)
            ?.setText(if (checked) R.string.product_in_favorites else R.string.product_add_to_favorites)
    }

    override fun showRecommendedItems(pagedList: List<RecommendedItem>) {
        val fragment = SellerListFragment()
        // The sellers are copied into an ArrayList under ARG_SELLERS and pushed as a new screen.
        fragment.arguments = bundleOf(ARG_SELLERS to ArrayList(pagedList))
        router.execute(NavigateCommand2(fragment.toRoute(), false))
    }

    override fun showPromoCodes(promocodes: Set<String>) {
        binding.viewStaticLabelCount.textState.value = promocodes.joinToString(", ")
    }

    override fun showCartSummary(cartProducts: ProductsCart) {
        // The badge gets the number of distinct cart lines, not the sum of their quantities.
        showQuantity(cartProducts.products.size)
        showTotal(cartProducts.total)
    }

    override fun showFavorite(productId: String, isFavorite: Boolean) {
        // Updates the matching card in the recommendations.
        recommendedDelegate.updateFavorite(productId, isFavorite, recommendedAdapter)
    }

    override fun showDelivery(deliveryVisible: Boolean, deliveryIconRes: Int, pickupIconRes: Int, deliveryTime: String?) {
        // The icons are always set; only the delivery one is hidden, when deliveryVisible is
        // false.
        binding.ivBulletReturn.setImageResource(deliveryIconRes)
        binding.ivBulletAvailable.setImageResource(pickupIconRes)
        binding.ivBulletReturn.visibility = if (deliveryVisible) View.VISIBLE else View.GONE
        binding.tvInStockDescription.showText(deliveryTime)
    }

    override fun showPhotos(position: Int, photos: List<*>) {
        // Null entries are dropped before the gallery is refilled and scrolled to position.
        itemAdapter.items = ArrayList<Any>(photos.filterNotNull())
        itemAdapter.notifyDataSetChanged()
        binding.rvPreview.scrollToPosition(position)
    }

    override fun showGallery(position: Int, photos: List<Photo>) {
        // The full-screen viewer opens as a dialog in the child fragment manager.
        FeatureRegistryHolder.getFeature(PhotoPreviewRouter::class.java)
            .createPhotoPreviewFragment(position, photos).show(childFragmentManager, null)
    }

    override fun showQuantity(cartQuantity: Int) {
        binding.viewStaticLabelCount.textState.value = if (cartQuantity > 0) cartQuantity.toString() else ""
    }

    override fun showCart(cartState: CartState) {
        showCartState(cartState)
    }

    override fun showProperties(attributes: List<ProductPropertyGroups>) {
        // The task runs at once on the calling thread.
        ShowProductDetailsTask(attributes, this).run()
    }

    override fun showEmpty() {
        binding.vsProductRoot.visibility = View.GONE
        binding.vsSwipeViewError.visibility = View.VISIBLE
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun showError(error: Throwable) = showFailure(error)

    override fun showFavoriteProgress(inProgress: Boolean) {
        // The flag is cleared first, then the favourite text is read back from the presenter.
        setProgressVisible(inProgress)
        // The presenter has set its flag by the time the request ends.
        if (!inProgress) setFavoriteChecked(presenter.isFavorite)
    }

    override fun showPromotionLabels(labels: List<PromotionLabelViewModel>) {
        // The labels are replaced, not added to.
        binding.layoutDelivery.promotionLabels.clear()
        binding.layoutDelivery.promotionLabels.addAll(labels)
    }

    override fun showPromotionLimited(promotion: PersonalPromotion) {
        showInfo(promotion.name)
    }

    override fun showPromotionApplied(promotion: PersonalPromotion) {
        showPersonalPromotion(promotion)
    }

    override fun showPromocodeSaved(promocode: String) {
        showPromoCodes(setOf(promocode))
    }

    override fun showPromocodeAlreadyApplied() {
        binding.viewStaticLabelCount.visibility = View.VISIBLE
    }

    override fun showAppliedPromocode(promocode: String) {
        showPromoCodes(setOf(promocode))
    }

    override fun hidePromotionDialog() {
        (childFragmentManager.findFragmentByTag("info") as? AlertBottomSheetFragment)?.dismiss()
    }

    override fun showPromotionBadge(badge: String) {
        binding.tvCommissionLabel.showText(badge)
    }

    override fun showRecommendedCount(count: Int) {
        // The strip hides when there are no recommendations.
        binding.rvRecommendations.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun showRecommendedProgress(inProgress: Boolean) {
        // Any state other than in progress clears the loading item.
        showRecommendedLoadingState(if (inProgress) LoadingState.PROCESS else null)
    }

    override fun onAddToCartStarted() {
        setAddToCartEnabled(false)
    }

    override fun showAddToCartProgress(inProgress: Boolean) {
        // The order matters: setProgressVisible updates isRequestPending, which
        // updateAddToCartButton then reads.
        setProgressVisible(inProgress)
        updateAddToCartButton()
    }

    override fun showAddedToCart() {
        // Opens the cart screen through the fragment's router.
        cartRouter.openCartScreen(router)
    }

    override fun showNotEnoughBalance() {
        // Runs at once on the calling thread.
        NotEnoughBalanceDialogRunnable(this).run()
    }

    override fun openCart(cart: ProductsCart) {
        // The badge and total are updated before the cart screen opens.
        showCartSummary(cart)
        cartRouter.openCartScreen(router)
    }

    override fun showPrices(price: Double, oldPrice: Double, displayCommissionComponentWithPrice: Boolean) {
        binding.tvCommission.showText(formatPrice(price))
        // The old price shows only when it is higher; for example, price 900 with old price 1000
        // shows both, and with old price 900 the label hides.
        binding.tvCommissionLabel.showText(if (oldPrice > price) formatPrice(oldPrice) else null)
    }

    override fun showCashback(cashback: Double) {
        // A cashback of 0 or less hides the label.
        binding.tvGuarantee.showText(if (cashback > 0.0) formatPrice(cashback) else null)
    }

    override fun hideCashback() {
        binding.tvGuarantee.visibility = View.GONE
    }

    override fun hidePrices() {
        binding.tvCommission.visibility = View.GONE
        binding.tvCommissionLabel.visibility = View.GONE
    }

    override fun showPriceRequest(salaryText: String) {
        // The description shows the text passed in, while the button label comes from the app's
        // own strings.
        binding.tvInStockDescription.showText(salaryText)
        // The company settings carry no button text, so the request button shows the app's own.
        binding.tvAvailability.showText(getString(R.string.product_price_request_button))
    }

    override fun showAuthorizationRequired(authorizationText: String) {
        binding.tvInStockDescription.showText(authorizationText)
    }

    override fun showSelectedSize(sizeId: String?) {
        // Every size is rebound; SizeDelegate reads the current size through the
        // presenter.selectedSize lambda given in onViewCreated, so sizeId is not needed here.
        sizeAdapter.notifyDataSetChanged()
    }

    override fun showSizeAvailability(singleSource: Boolean, cartQuantity: Int, available: Int, sizeId: String?) {
        showStockCount(available)
        // Adding is allowed only while stock exceeds what is already in the cart; for example,
        // available 3 with 3 in the cart disables it, and available 4 enables it.
        setAddToCartEnabled(available > cartQuantity)
    }

    override fun showOtherSellersCount(count: Int) {
        // Zero other sellers hides the label.
        binding.tvAvailability.showText(if (count > 0) count.toString() else null)
    }

    override fun showSellersCount(count: Int) {
        // The divider hides when there are no sellers.
        binding.viewVendorDivider.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun showOnlyOtherSellers() {
        // Adding is turned off and the other-sellers label is forced visible.
        setAddToCartEnabled(false)
        binding.tvAvailability.visibility = View.VISIBLE
    }

    override fun showSizeOutOfStock() {
        // Shows a stock of 0 and turns adding off.
        showStockCount(0)
        setAddToCartEnabled(false)
    }

    override fun updateAddToCartButton() {
        // The button is enabled only when adding is allowed and no request is pending.
        binding.tvInStock.isEnabled = isAddToCartEnabled && !isRequestPending
    }

    override fun showStoresAvailability(available: Boolean) {
        binding.ivBulletAvailable.visibility = if (available) View.VISIBLE else View.GONE
    }

    override fun showSizes(sizes: List<String>) {
        sizeAdapter.items = ArrayList<Any>(sizes)
        sizeAdapter.notifyDataSetChanged()
    }

    override fun showSellers(remainingCount: Int, sellers: List<RecommendedItem>) {
        // The count includes the sellers not in the list; for example, 2 listed plus 5 remaining
        // gives 7.
        showSellersCount(sellers.size + remainingCount)
        requireView().findViewById<TextView>(R.id.tv_sellers).visibility = if (sellers.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showSizeQuantities(quantities: List<AvailabilityEntry>) {
        // The sizes are bound again with the cart's quantities now known.
        sizeAdapter.notifyDataSetChanged()
    }

    /**
     * Runs at once on the calling thread.
     */
    override fun showNotFound(message: String?) = ShowNotFoundSheetTask(message, this).run()

    override fun showRecommendedFavorites(favoriteIds: Set<String>) {
        // Only the products already loaded in the current snapshot are updated; each is marked by
        // whether its id is in the set.
        recommendedAdapter.differ.snapshot().filterIsInstance<Product>().forEach { showFavorite(it.id, it.id in favoriteIds) }
    }

    /**
     * requireView makes this usable only while the view exists.
     */
    override fun setAttachmentsVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_documents).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The gallery page now selected; [select] scrolls the preview to it, [clear] forgets it.
     */
    class GallerySelection(private val adapter: DelegationAdapter) {
        /**
         * Recorded even when the content is not in the list.
         */
        var selected: Any? = null
            private set

        fun select(content: Any?) {
            selected = content
            // Looks the content up by equals; when it is not found (-1), nothing is redrawn, but
            // selected still changes.
            val index = (adapter.items as List<*>).indexOfFirst { it == content }
            if (index != -1) adapter.notifyItemChanged(index, DelegationAdapter.Payload.UPDATE)
        }

        fun clear() {
            // No item is redrawn, so the last selected page keeps its look until the adapter
            // rebinds it.
            selected = null
        }
    }
}
