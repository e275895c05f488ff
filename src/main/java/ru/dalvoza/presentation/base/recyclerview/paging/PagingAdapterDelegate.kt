/*
 * Adapter delegate for one paging footer row that shows a progress view or an error view according
 * to the adapter's loadingState, and has a retry button. It matches only when the count equals the
 * size of the item list, inflates the footer layout for each new holder and can force the row's
 * width and height. Binding reads the shared adapter state, not the bound item.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

import adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class PagingAdapterDelegate(context: Context, private val adapter: PagingDelegationAdapter) : AdapterDelegate() {

    private val inflater = LayoutInflater.from(context)

    var listener: RetryListener? = null

    var width: Int? = null

    var height: Int? = null

    override fun isForViewType(count: Int, items: Any): Boolean {
        // Casts items to a list: with 20 items, a count of 20 matches and a count of 19 does not.
        return (items as List<*>).size == count
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as PagingViewHolder

        // A null state leaves both views as they were last bound.
        when (adapter.loadingState) {
            LoadingState.PROCESS -> {
                holder.errorView.visibility = View.GONE
                holder.progressView.visibility = View.VISIBLE
            }
            LoadingState.ERROR -> {
                holder.progressView.visibility = View.GONE
                holder.errorView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.rv_item_paging, parent, false)
        val pagingViewHolder = PagingViewHolder(itemView)
        // Each holder's retry button gets its own Ref.LongRef and this delegate.
        pagingViewHolder.retryButton.setOnClickListener(RetryClickListener(Ref.LongRef(), this))

        width?.let {
            itemView.layoutParams.width = it
        }
        // A fixed height is copied to the error view as well as to the row.
        height?.let {
            itemView.layoutParams.height = it
            pagingViewHolder.errorView.layoutParams.height = it
        }

        return pagingViewHolder
    }

    interface RetryListener {

        fun onRetry()
    }

    class PagingViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressView: View = ViewCompat.requireViewById(itemView, R.id.progress_view)
        val errorView: View = ViewCompat.requireViewById(itemView, R.id.error_view)
        val retryButton: View = ViewCompat.requireViewById(itemView, R.id.btn_retry)
    }
}
