/*
 * Renders order and reclamation rows as one list delegate. isForItem claims every OrderListItem,
 * and createViewHolder builds an OrderViewHolder whose overlay and pay label get throttled click
 * listeners. onBindViewHolder then fills the row from the item. Both listeners pass only an
 * adapter position to OrderActionCallback, so the callback must look the item up in the list this
 * delegate shows. Each holder owns a nested horizontal product list that gets the item's products
 * on every bind. Every conditional view is set both ways on each bind, because a recycled holder
 * keeps the visibility of the row it showed last.
 */
package ru.dalvoza.customer.presentation.profile.order

import databinding.OrderItemBinding
import reclamation.Reclamation
import reclamation.ReclamationStatusFormatter
import locale.getLocale
import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buildvars.BuildConfig
import buildvars.isIssuingCodeEnabled
import com.bumptech.glide.RequestManager
import app.config.ProdBuildConfig
import kotlin.jvm.internal.Ref
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.TextResource
import ru.dalvoza.product.CartProductAdapter
import viewmapping.OrderStatusFormatter
import views.ViewLookup

/**
 * Objects passed in here go to every holder it creates, and one callback serves all rows.
 */
class OrderListAdapter(
    context: Context,
    private val glide: RequestManager,
    private val viewFormatter: NumberFormatter,
    private val callback: OrderActionCallback,
    applicationInfo: ProdBuildConfig
) : ListDelegate() {

    /**
     * Implementations get the adapter position as it was at click time and must resolve it against
     * the list this delegate is showing. The throttled listeners attached in createViewHolder are
     * what call them.
     */
    interface OrderActionCallback {
        fun onDetailsClick(position: Int)
        fun onPayClick(position: Int)
    }

    /**
     * Upcast to BuildConfig. The holder and the issuing-code check use it only through that type.
     */
    private val applicationInfo: BuildConfig = applicationInfo

    private val inflater = LayoutInflater.from(context)

    /**
     * Listeners are attached once per holder, not per bind, so they ask for the position when
     * clicked instead of holding on to an item.
     */
    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.order_item, parent, false)

        val holder = OrderViewHolder(view, glide, viewFormatter, applicationInfo)

        // Each listener gets its own LongRef, so a click on the overlay does not block the pay
        // label, and the reverse also holds. A new LongRef starts at 0, so the holder's first
        // click gets through.
        val overlayClickTime = Ref.LongRef()
        holder.binding.vClickOverlay.setOnClickListener(
            OrderDetailsClickListener(overlayClickTime, holder, callback)
        )
        val payClickTime = Ref.LongRef()
        holder.binding.tvPay.setOnClickListener(
            OrderPayClickListener(payClickTime, holder, callback)
        )

        return holder
    }

    /**
     * Any OrderListItem, whether order or reclamation, goes to this delegate. The items list is
     * not consulted.
     */
    override fun isForItem(item: Any, items: MutableList<*>): Boolean {
        return item is OrderListItem
    }

    /**
     * Both casts throw ClassCastException for anything other than an OrderListItem in an
     * OrderViewHolder.
     */
    override fun onBindViewHolder(o: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = o as OrderListItem
        (holder as OrderViewHolder).run {
            val isOrder = item is OrderListItem.OrderItem
            val itemView = holder.itemView
            val status = item.status
            val title = item.title

            // The issuing-code badge shows only for an order with a non-blank issuing code when
            // the build enables the feature. Reclamations never show it.
            when (item) {
                is OrderListItem.OrderItem -> {
                    val order = item.order
                    if (!order.issuingCode.isNullOrBlank() && applicationInfo.isIssuingCodeEnabled()) {
                        binding.tvHasIssuingCode.visibility = View.VISIBLE
                    } else {
                        binding.tvHasIssuingCode.visibility = View.GONE
                    }
                }
                else -> {
                    binding.tvHasIssuingCode.visibility = View.GONE
                }
            }

            // Orders and reclamations differ only in the title format string. The status comes
            // from the TextResource built in OrderListItem.
            if (isOrder) {
                binding.tvTitle.text = itemView.context.getString(R.string.d_order_fmt, title)
                binding.tvStatus.text = status.resolve(itemView.context)
            } else {
                // Reclamation
                binding.tvTitle.text = itemView.context.getString(R.string.reclamation_title_format, title)
                binding.tvStatus.text = status.resolve(itemView.context)
            }

            // Replaces the nested product list on every bind, so a recycled row never shows the
            // previous item's products.
            adapter.setItems(item.products)

            when (item) {
                is OrderListItem.OrderItem -> {
                    val order = item.order
                    // A set payment type hides the pay label even when PAY is among the actions.
                    // Without a payment type, the label shows only if the order offers PAY.
                    if (order.paymentType != null) {
                        binding.tvPay.visibility = View.GONE
                    } else {
                        if (order.actions.contains(Order.Action.PAY)) {
                            // The formatted total goes into pay_title, and that text then goes
                            // into order_pay, so the label is built from two nested format
                            // strings.
                            val stringTitle = itemView.context.getString(R.string.pay_title, viewFormatter.formatNumber(order.total))
                            binding.tvPay.text = itemView.context.getString(R.string.order_pay, stringTitle)
                            binding.tvPay.visibility = View.VISIBLE
                        } else {
                            binding.tvPay.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    binding.tvPay.visibility = View.GONE
                }
            }

            when (item) {
                is OrderListItem.OrderItem -> {
                    val order = item.order
                    // Expiry shows only for a READY order that is not delivered and already has a
                    // payment type. That is exactly the case where the pay label was hidden above.
                    if (order.state == Order.State.READY && order.deliveryType != OrderDeliveryType.DELIVERY && order.paymentType != null) {
                        val expiredTime = order.formatExpiration(itemView.context.getLocale())

                        binding.tvExpired.visibility = View.VISIBLE
                        // If formatExpiration returns null, the label stays visible with null text
                        // and appears empty.
                        binding.tvExpired.text = expiredTime?.let { itemView.context.getString(R.string.expires_in, it) }
                    } else {
                        binding.tvExpired.visibility = View.GONE
                    }
                }
                else -> {
                    binding.tvExpired.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Holds the binding and a per-row product adapter. It is created once per recycled view, so
     * whatever init sets up lasts for the holder's whole life.
     */
    class OrderViewHolder(
        itemView: View,
        glide: RequestManager,
        val viewFormatter: NumberFormatter,
        val applicationInfo: BuildConfig
    ) : RecyclerView.ViewHolder(itemView) {
        val binding: OrderItemBinding
        val adapter: DelegationAdapter

        init {
            // Builds the exception from the resource name, so a layout that lacks a view fails
            // with a readable id.
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))

            // Each required child is checked in turn, and the first missing one throws a
            // NullPointerException naming it.
            val oRvProducts = ViewLookup.findChildViewById(itemView, R.id.rvProducts) as RecyclerView?
                ?: throw missingView(R.id.rvProducts)
            val oTvExpired = ViewLookup.findChildViewById(itemView, R.id.tvExpired) as TextView?
                ?: throw missingView(R.id.tvExpired)
            val oTvHasIssuingCode = ViewLookup.findChildViewById(itemView, R.id.tv_has_issuing_code) as TextView?
                ?: throw missingView(R.id.tv_has_issuing_code)
            val oTvTitle = ViewLookup.findChildViewById(itemView, R.id.tvTitle) as TextView?
                ?: throw missingView(R.id.tvTitle)
            val oTvPay = ViewLookup.findChildViewById(itemView, R.id.tv_pay) as TextView?
                ?: throw missingView(R.id.tv_pay)
            val oTvStatus = ViewLookup.findChildViewById(itemView, R.id.tvStatus) as TextView?
                ?: throw missingView(R.id.tvStatus)
            val oVClickOverlay = ViewLookup.findChildViewById(itemView, R.id.vClickOverlay)
                ?: throw missingView(R.id.vClickOverlay)

            // bind() looks the same views up again and keeps them in the binding.
            binding = OrderItemBinding.bind(itemView)

            // Each row gets its own product adapter, with dimInactive cleared on the
            // CartProductAdapter before it is registered.
            adapter = DelegationAdapter().apply {
                val productAdapter = CartProductAdapter(itemView.context, glide)
                productAdapter.dimInactive = false
                delegatesManager().addDelegate(productAdapter)
            }

            with(oRvProducts) {
                // this@OrderViewHolder is needed below because, inside with, the bare name adapter
                // would mean the RecyclerView's own property.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@OrderViewHolder.adapter
            }
        }
    }

    /**
     * Title, status and products are computed once, when an item is constructed from the object it
     * wraps.
     */
    sealed class OrderListItem(val title: String, val status: TextResource, val products: List<CartProduct>) {
        /**
         * The title is the order number, the status comes from OrderStatusFormatter applied to the
         * whole order, and the products are the cartProduct of each order line.
         */
        class OrderItem(val order: Order) : OrderListItem(
            title = order.number,
            status = TextResource(OrderStatusFormatter.format(order)),
            products = order.items.map { it.cartProduct }
        )

        /**
         * Reclamation status is formatted from its state alone, and its items are used directly as
         * the product list.
         */
        class ReclamationItem(val reclamation: Reclamation) : OrderListItem(
            title = reclamation.number,
            status = TextResource(ReclamationStatusFormatter.format(reclamation.state)),
            products = reclamation.items
        )
    }
}
