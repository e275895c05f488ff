package skeleton

import adapter.ListDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalvoza.ru.R
import com.bumptech.glide.RequestManager

/**
 * Grey product cards shown in the product grid while results load: one card per SkeletonItem,
 * as wide as its grid cell. Skeleton cards load no pictures, so the Glide manager is not used.
 */
class ProductSkeletonDelegate(
    context: Context,
    @Suppress("unused") private val glide: RequestManager,
) : ListDelegate() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, list: List<Any>): Boolean = item is SkeletonItem

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        SkeletonViewHolder(inflater.inflate(R.layout.item_product_skeleton, parent, false))

    class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    object SkeletonItem
}
