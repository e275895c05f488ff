/*
 * Binds Product items into product_item cards and routes taps on them. The wiring depends on the
 * constructor used: the lambda constructors set onProductClick or onMenuClick, while the primary
 * one routes through actionListener and clickListener via openProduct. Cart marks and favorite
 * marks are two id sets held here. The mutators change a set and call notifyDataSetChanged on the
 * adapter passed in, and bindItem reads both sets for each card.
 */
package ru.dalvoza.product

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import databinding.ProductItemBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.catalog.Product

/**
 * Product card of the product lists (search, promotion, favorite list): picture, name and price.
 * A click opens the product; the picture toggles the favorite when favorites are enabled.
 */
class ProductDelegate(
    context: Context,
    private val glide: RequestManager,
    private val formatter: NumberFormatter,
    private val actionListener: ProductMenu.ProductActionListener?,
    private val clickListener: ProductClickListener?,
    private val isHorizontal: Boolean = false,
) : ListDelegate() {

    /**
     * Set only by the secondary constructors. When it is non-null, card clicks call it directly
     * instead of the listener interfaces.
     */
    private var onProductClick: ((Product) -> Unit)? = null
    private var onMenuClick: ((Product) -> Unit)? = null

    constructor(
        context: Context,
        glide: RequestManager,
        formatter: NumberFormatter,
        onProductClick: (Product) -> Unit,
        actionListener: ProductMenu.ProductActionListener,
    ) : this(context, glide, formatter, actionListener, null) {
        // A secondary constructor's body runs after all property initializers, so this assignment
        // is not overwritten by the null initializer.
        this.onProductClick = onProductClick
    }

    /**
     * Both listener objects are null here, so long clicks do nothing and the picture always goes
     * to onMenuClick.
     */
    constructor(
        context: Context,
        glide: RequestManager,
        formatter: NumberFormatter,
        onMenuClick: (Product) -> Unit,
        onProductClick: (Product) -> Unit,
    ) : this(context, glide, formatter, null, null) {
        this.onMenuClick = onMenuClick
        this.onProductClick = onProductClick
    }

    private val inflater = LayoutInflater.from(context)

    /** Ids of the products in the cart; their cards show the cart mark (cl_root). */
    val selectedItems: MutableSet<Any> = HashSet()

    /**
     * Changed only by updateFavorite and setFavorites. It is read by bindItem and onFavoriteClick.
     */
    private val favoriteIds: MutableSet<String> = HashSet()

    val menu = ProductMenu(::openProduct)

    /**
     * isClickDisabled is checked when a tap happens, by the lambda clicks, the long click and the
     * picture handler.
     */
    var isClickDisabled = false
    var isCartActionsEnabled = true
    var isMultistoreActive = false
    var withLoadingStrategy = false
    var isSearchHintVisible = false
    var showExtraPrice = false
    var favoritesEnabled = false

    /** Card width in px for horizontal strips; 0 keeps the layout's width. */
    var itemWidth = 0

    override fun isForItem(item: Any, items: List<Any>) = item is Product

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.product_item, parent, false)
        // itemWidth is read when the holder is created, so a later change affects only new cards.
        if (isHorizontal && itemWidth > 0) {
            view.layoutParams = view.layoutParams.apply { width = itemWidth }
        }
        val holder = Holder(view)
        // One LongRef per card: the open click and the favorite click share one 500 ms window.
        val lastClickTime = Ref.LongRef()
        // Captured once per holder, so cards created earlier keep the lambda they were built with.
        val productClick = onProductClick
        if (productClick != null) {
            view.setOnClickListener(DebouncedLambdaClickListener(lastClickTime, { position ->
                val product = holder.product
                // The product is read from the holder at tap time, so a recycled card opens its
                // current product. A card not yet bound does nothing.
                if (position != RecyclerView.NO_POSITION && !isClickDisabled && product != null) productClick(product)
            }, holder))
        } else {
            view.setOnClickListener(DebouncedProductClickListener(lastClickTime, holder, this, holder))
        }
        // The picture has its own listener, so its taps go to onFavoriteClick and not to the
        // card's click listener.
        holder.binding.ivPreview.setOnClickListener(
            DebouncedLambdaClickListener(lastClickTime, { position -> onFavoriteClick(holder, position) }, holder)
        )
        view.setOnLongClickListener {
            // c() is the adapter position, which is NO_POSITION while the holder has no position
            // in the adapter.
            val position = holder.c()
            if (position != RecyclerView.NO_POSITION && !isClickDisabled) {
                actionListener?.onProductCardLongClick(position)
            }
            // Returns true even when nothing ran, so the long press is always consumed.
            true
        }
        return holder
    }

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as Product
        holder as Holder
        holder.product = item
        val binding = holder.binding
        // Only the first image is shown. With none, the picture is cleared so a recycled card does
        // not keep the previous product's image.
        val image = item.images.firstOrNull()
        if (image != null) {
            glide.load(image.url).into(binding.ivPreview)
        } else {
            binding.ivPreview.setImageDrawable(null)
        }
        // Name and price share one text view, on two lines.
        val price = StringBuilder(item.name)
            .append('\n')
            .append(formatter.formatAmount(item.price))
        // The old price is appended, after two spaces, only when it is higher. For example, price
        // 90 with oldPrice 120 shows both, while 120 with 90 shows only the price.
        if (showExtraPrice && item.oldPrice > item.price) {
            price.append("  ").append(formatter.formatAmount(item.oldPrice))
        }
        binding.tvCount.text = price
        // Both the flag and the id are needed. Turning isCartActionsEnabled off hides every mark
        // at the next bind.
        binding.clRoot.isVisible = isCartActionsEnabled && selectedItems.contains(item.productId)
        binding.ivPreview.isActivated = favoriteIds.contains(item.productId)
    }

    private fun onFavoriteClick(holder: Holder, position: Int?) {
        val product = holder.product ?: return
        // The position comes from the click listener and may be null. Null, NO_POSITION or a
        // disabled click ends here.
        if (position == null || position == RecyclerView.NO_POSITION || isClickDisabled) return
        val menuClick = onMenuClick
        val productClick = onProductClick
        when {
            // A menu lambda takes priority. Then the favorites switch decides, and last, add or
            // remove is chosen by current membership.
            menuClick != null -> menuClick(product)
            // Without favorites the picture opens the product like the rest of the card.
            !favoritesEnabled -> if (productClick != null) productClick(product) else openProduct(position)
            // The delegate does not update favoriteIds itself. The picture changes only after the
            // screen calls updateFavorite or setFavorites.
            favoriteIds.contains(product.productId) -> actionListener?.onRemoveClick(position)
            else -> actionListener?.onFavoriteClick(position)
        }
    }

    /** Marks the product as added to the cart. */
    fun selectProductCart(productId: String, isOpenedOnStore: Boolean, adapter: RecyclerView.Adapter<*>) {
        // With multistore active, products added outside the store screen get no mark.
        if (!isOpenedOnStore && isMultistoreActive) return
        // add returns false for an id already present, which skips the redraw.
        if (selectedItems.add(productId)) adapter.notifyDataSetChanged()
    }

    /** Clears the cart mark of these products. */
    fun emptyProductCart(productIds: Set<String>, adapter: RecyclerView.Adapter<*>) {
        // The list redraws only if at least one of the ids was present.
        if (selectedItems.removeAll(productIds)) adapter.notifyDataSetChanged()
    }

    fun updateFavorite(productId: String, isFavorite: Boolean, adapter: RecyclerView.Adapter<*>) {
        // Adding an id already present or removing a missing one changes nothing and skips the
        // redraw.
        val changed = if (isFavorite) favoriteIds.add(productId) else favoriteIds.remove(productId)
        if (changed) adapter.notifyDataSetChanged()
    }

    /**
     * Replaces the whole set and always redraws, even when the ids are unchanged.
     */
    fun setFavorites(productIds: Set<String>, adapter: RecyclerView.Adapter<*>) {
        favoriteIds.clear()
        favoriteIds.addAll(productIds)
        adapter.notifyDataSetChanged()
    }

    /**
     * Calls both listeners, and either may be null.
     */
    private fun openProduct(position: Int) {
        actionListener?.onProductCardClick(position)
        clickListener?.onProductClick(position)
    }

    /** Routes a card click: a card in the cart and one not in it both open the product. */
    class ProductMenu(private val openProduct: (Int) -> Unit) {

        fun onSelectedProductClick(position: Int) = openProduct(position)

        fun onUnselectedProductClick(position: Int) = openProduct(position)

        /** Card actions by adapter position; a screen overrides the ones its cards offer. */
        interface ProductActionListener {
            fun onProductCardClick(position: Int) {}
            fun onProductCardLongClick(position: Int) {}
            fun onFavoriteClick(position: Int) {}
            fun onRemoveClick(position: Int) {}
        }

        interface ItemClickListener {
            fun onItemClick(position: Int)
        }
    }

    /** Open-product click by adapter position, under whichever name the screen overrides. */
    interface ProductClickListener {
        /**
         * Default chain: onProductClick calls onItemClick, which calls onRecommendedClick, which
         * does nothing. Overriding one of them catches the calls from those above it.
         */
        fun onProductClick(position: Int) = onItemClick(position)
        fun onItemClick(position: Int) = onRecommendedClick(position)
        fun onRecommendedClick(position: Int) {}
    }

    interface Callbacks {
        interface ProductActionListener {
            fun onRemoveFromFavorites(position: Int)
            fun onAddToFavorites(position: Int)
        }
    }

    /** The adapter position (c()) and the bound item of a card. */
    interface PositionProvider {
        fun c(): Int
        val item: Any?
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView), PositionProvider {
        val binding: ProductItemBinding = ProductItemBinding.bind(itemView)
        var product: Product? = null
        /**
         * Holds the product id, not the product, and is null before the first bind.
         */
        override val item: Any? get() = product?.productId
        /**
         * adapterPosition is read on each call, so it reflects moves made after binding.
         */
        override fun c(): Int = adapterPosition
    }
}
