// Stand-in for androidx.viewpager2 (not served on Maven Central): pages that are fragments; a page's fragment joins the host's child fragments, inside the page's own container, once the page is on screen.
package androidx.viewpager2.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

abstract class FragmentStateAdapter(private val host: Fragment) :
    RecyclerView.Adapter<FragmentStateAdapter.PageHolder>() {

    abstract fun createFragment(position: Int): Fragment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val container = FrameLayout(parent.context).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return PageHolder(container)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.page = position
        if (holder.itemView.isAttachedToWindow) showPage(holder)
    }

    /** onViewAttachedToWindow: the container can now be found in the host's view. */
    override fun p(holder: PageHolder) {
        showPage(holder)
    }

    private fun showPage(holder: PageHolder) {
        val page = holder.page
        if (page == RecyclerView.NO_POSITION) return
        val fragmentManager = host.childFragmentManager
        val tag = "f$page"
        val container = holder.itemView as ViewGroup
        val existing = fragmentManager.findFragmentByTag(tag)
        if (existing != null && existing.view?.parent === container) return
        val transaction = fragmentManager.beginTransaction()
        if (existing != null) transaction.remove(existing)
        transaction.add(container.id, createFragment(page), tag)
        transaction.commitNow()
    }

    class PageHolder(container: FrameLayout) : RecyclerView.ViewHolder(container) {
        var page: Int = RecyclerView.NO_POSITION
    }
}
