/*
 * Adapter delegate that inflates and binds rows for PromoDetails items in a promotions list. Each
 * Holder sets up its own horizontal, snapping photo RecyclerView with a PreviewStrip and a nested
 * DelegationAdapter, so binding only has to supply the photos, title and dates. Taps on the whole
 * row go through a debounced listener. Taps on a photo report the outer row's adapter position to
 * the same itemClickListener. Creating a Holder throws if the layout lacks any required child
 * view.
 */
package ru.dalvoza.presentation.promotion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import clicks.ClickGuardFactory
import views.ViewFinder
import databinding.PromotionItemBinding
import adapter.ListDelegate
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.R
import ru.dalvoza.design.PreviewScrollListener
import ru.dalvoza.design.PreviewStrip
import ru.dalvoza.presentation.base.DelegationAdapter
import viewmapping.PromoDetails

class PromotionDelegate(
    context: Context,
    val glide: RequestManager,
    val itemClickListener: (position: Int) -> Unit
) : ListDelegate() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.promotion_item, parent, false)
        // The holder is created first so that the debounced listener can refer to it.
        val holder = Holder(view, glide, itemClickListener)
        // Clicks on the whole item are debounced through the shared last-click time
        val lastClickRef = ClickGuardFactory.createLastClickRef(view, "itemView")
        view.setOnClickListener(DebouncedHolderClickListener(lastClickRef, holder, this))
        return holder
    }

    override fun isForItem(item: Any, items: List<*>): Boolean {
        return item is PromoDetails
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast throws if an item other than PromoDetails reaches this delegate.
        val promo = item as PromoDetails

        val h = holder as Holder
        val photos = promo.photos
        val photosCount = photos.size
        // The dot count follows the photo list size: three photos give three dots and visible
        // indicators, while one photo hides them.
        h.previewPager.setDotCount(photosCount)
        h.previewAdapter.setItems(photos)
        if (photosCount > 1) {
            h.binding.indicatorsAnchor.visibility = View.VISIBLE
        } else {
            h.binding.indicatorsAnchor.visibility = View.GONE
        }
        h.binding.title.text = promo.title
        val formatter = h.dateFormatter
        val from = formatter.format(promo.startDate)
        // A null endDate leaves this null, which picks the single-date string below instead of the
        // range.
        val to = promo.endDate?.let(formatter::format)
        with(h.binding) {
            if (to == null) {
                date.text = holder.itemView.context.getString(R.string.promotion_item_active_date, from)
            } else {
                date.text = holder.itemView.context.getString(R.string.promotion_item_active_date_range, from, to)
            }
        }
    }

    /**
     * Holds views found once at creation, plus the photo strip state that is reused across binds.
     */
    class Holder(
        itemView: View,
        glide: RequestManager,
        itemClickListener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        val binding: PromotionItemBinding
        /**
         * Built once per holder and reused each time its dates are bound.
         */
        val dateFormatter: DateTimeFormatter

        val previewPager: PreviewStrip
        val previewAdapter: DelegationAdapter

        init {
            // Each lookup throws NullPointerException, naming the resource, when the layout lacks
            // that view.
            val preview = ViewFinder.findChildViewById(itemView, R.id.rvPreview) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.rvPreview))
            val date = ViewFinder.findChildViewById(itemView, R.id.tvDate) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tvDate))
            val title = ViewFinder.findChildViewById(itemView, R.id.tvTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tvTitle))
            val indicatorsAnchor = ViewFinder.findChildViewById(itemView, R.id.vIndicatorsAnchor)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.vIndicatorsAnchor))
            // The item root must be a ConstraintLayout, or the cast throws.
            binding = PromotionItemBinding(itemView as ConstraintLayout, preview, date, title, indicatorsAnchor)
            // Gives a two-digit day followed by the full stand-alone month name, for example 05
            // March in an English locale.
            dateFormatter = DateTimeFormatter.ofPattern("dd LLLL")

            // Horizontal photo strip that snaps to each preview
            val snapHelper = PagerSnapHelper()
            previewPager = PreviewStrip(preview, itemView as ViewGroup, snapHelper, indicatorsAnchor.id)
            previewAdapter = DelegationAdapter()
            // A tap on a photo reports the outer row's position. The tap is dropped when adapterPosition
            // returns NO_POSITION.
            previewAdapter.delegatesManager.addDelegate(PromotionPreviewDelegate(itemView.context, glide) { _ ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener(adapterPosition)
                }
            })
            with(preview) {
                // Tells RecyclerView that adapter content changes do not alter its own size.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = previewAdapter
            }
            // The snap helper is attached to the same RecyclerView the strip was built with.
            snapHelper.attachToRecyclerView(preview)
            preview.addOnScrollListener(PreviewScrollListener(previewPager))
        }
    }
}
