/*
 * Shows the user's orders and sales as two tabs over a ViewPager on an action-bar screen. onAttach
 * builds the shared screen component the first time and creates a presenter that points back to
 * this fragment. onViewCreated then builds the adapter, links the tabs to the pager, fills the
 * pages, labels each tab and selects the starting page. That page is read lazily from the fragment
 * arguments. onBecomeVisible sets the toolbar title, the back icon and back navigation.
 */
package ru.dalvoza.customer.presentation.profile.order.pager

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.di.ApplicationComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.assetpacks.DummyArgument
import app.di4.AppComponent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import orderspager.OrdersPagerComponent
import orderspager.OrdersPagerComponentHolder
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentOrdersPagerBinding
import ru.dalvoza.customer.presentation.profile.order.pager.OrdersPagerAdapter.OrdersPage
import ru.dalvoza.design_common.databinding.LayoutWideDividerBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.attachDummy
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable

class OrdersPagerFragment
    : ActionBarFragment<OrdersPagerPresenter>(R.layout.fragment_orders_pager), BaseView {
    private lateinit var pagerAdapter: OrdersPagerAdapter
    // The delegate reads the fragment arguments on every access of initialPage instead of caching
    // the value, so each read reflects the current arguments bundle.
    private val initialPageDelegate = InitialPageDelegate(this)
    private val initialPage: OrdersPagerAdapter.OrdersPage? by initialPageDelegate

    private val views: FragmentOrdersPagerBinding by viewBinding(FragmentOrdersPagerBinding::bind)

    private val dividerViews: LayoutWideDividerBinding by viewBinding(LayoutWideDividerBinding::bind, R.id.vActionBarDivider)

    // The toolbar is looked up by id on each call, so the view must already exist. The back arrow
    // pops the fragment manager's back stack.
    override fun onBecomeVisible() {
        with(requireView().findViewById<Toolbar>(R.id.actionBar)) {
            title = getString(R.string.profile_orders)
            navigationIcon = getTintedDrawable(R.drawable.res_ic_arrow_left_ripple, ColorSource.AttrColor(R.attr.colorControlNormal))
            setNavigationOnClickListener {
                requireFragmentManager().popBackStack()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The screen's component is built only once
        if (!OrdersPagerComponentHolder.isInitialized) {
            OrdersPagerComponentHolder.INSTANCE = OrdersPagerComponent(
                ApplicationComponent.INSTANCE,
                AppComponent.INSTANCE
            )
        }
        // Reading INSTANCE fails if the component is not initialized
        OrdersPagerComponentHolder.INSTANCE

        attachDummy(DummyArgument())
        // The view is set on the presenter right away, so later lifecycle calls see a wired
        // presenter.
        presenter = OrdersPagerPresenter().also {
            it.view = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty and is filled only after the tabs are linked to the pager.
        pagerAdapter = OrdersPagerAdapter(requireFragmentManager()).apply {
            items = emptyList()
        }

        views.tabs.apply {
            setupWithViewPager(views.viewPager)
        }

        views.viewPager.apply {
            adapter = pagerAdapter
        }

        val items = listOf(OrdersPage.ORDERS, OrdersPage.SALES)
        // notifyDataSetChanged makes the linked TabLayout rebuild its tabs from the adapter, so
        // the loop below sees the new tab count.
        pagerAdapter.items = items.toList()
        pagerAdapter.notifyDataSetChanged()

        with(requireContext()) {
            // Tab i is assumed to show items[i], so the label and the tag come from the same list
            // position.
            for (i in 0 until views.tabs.tabCount) {
                views.tabs.getTabAt(i)?.apply {
                    text = getString(
                        when (items[i]) {
                            OrdersPage.ORDERS -> R.string.orders_page_orders
                            OrdersPage.SALES -> R.string.profile_sales
                        }
                    )

                    tag = items[i]
                }
            }
        }

        // The tab group shows only when there is more than one page. With the two pages here it is
        // visible.
        views.gTabs.isVisible = items.size > 1

        // Page ordinals are used as pager positions. With no argument, ORDERS gives position 0,
        // and SALES gives position 1, which matches the order of items.
        val currentPage = initialPage ?: OrdersPagerAdapter.OrdersPage.ORDERS
        views.viewPager.currentItem = currentPage.ordinal

        dividerViews.vActionBarDivider.visibility = View.GONE
    }

    // getValue returns null when there are no arguments or no ARG_INITIAL_PAGE entry. It throws
    // ClassCastException when the stored value is not an OrdersPage.
    private class InitialPageDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, OrdersPagerAdapter.OrdersPage?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): OrdersPagerAdapter.OrdersPage? {
            val value = fragment.arguments?.get("ARG_INITIAL_PAGE")
            if (value != null && value !is OrdersPagerAdapter.OrdersPage) {
                throw ClassCastException("Property ARG_INITIAL_PAGE has different class type")
            }
            return value
        }
    }

    companion object
}
