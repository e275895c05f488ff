/*
 * List delegate that shows the SkeletonItem placeholder as a static row inflated from
 * item_product_skeleton; binding changes nothing.
 */
package ru.dalvoza.presentation.product

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalvoza.ru.R

class SkeletonDelegate(
    context: Context,
) : ListDelegate() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * getDimension returns pixels as a float, and toInt truncates, so 152.7 px becomes 152.
     */
    private val itemWidth = context.resources.getDimension(R.dimen.hit_item_width).toInt()

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is SkeletonItem

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        item as SkeletonItem
        viewHolder as SkeletonViewHolder
    }

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_product_skeleton, parent, false)
        // layoutParams is non-null because inflate received the parent with attachToRoot false;
        // this width overrides the layout's own value.
        view.layoutParams.width = itemWidth

        return SkeletonViewHolder(view)
    }

    class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    object SkeletonItem
}
