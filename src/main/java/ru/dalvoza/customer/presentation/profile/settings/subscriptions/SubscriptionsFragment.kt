/*
 * Shows the subscriptions of one type, named by a string argument, and lets the user toggle each
 * one or drop them all at once. onCreate takes the presenter from the app component and links it
 * to the fragment in both directions. onViewCreated wires the list, the retry button and the type,
 * then starts loading. The view callbacks switch the screen between loading, error and content and
 * push rows into the adapter. The delegate's set of subscribed ids is the shared state that
 * decides whether an "unsubscribe all" row heads the list.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentSubscriptionsBinding
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import viewmapping.SubscriptionItem

class SubscriptionsFragment : ActionBarFragment<SubscriptionsPresenter>(R.layout.fragment_subscriptions), SubscriptionsView {

    private val views : FragmentSubscriptionsBinding by viewBinding(FragmentSubscriptionsBinding::bind)

    lateinit var subscriptionDelegate: SubscriptionDelegate
    private val adapter = DelegationAdapter()
    private lateinit var viewStateSwitcher: ViewStateSwitcher


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both links are set here, so the presenter exists and knows its view before onViewCreated
        // calls into it.
        CustomerApp.ComponentAccessor.component.subscriptionsPresenter().let { subscriptionsPresenter ->
            subscriptionsPresenter.view = this
            presenter = subscriptionsPresenter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStateSwitcher = ViewStateSwitcherFactory.createViewSwitcher(views.rvSubscriptions)

        requireView().findViewById<View>(R.id.button_retry).setOnClickListener(object: View.OnClickListener {
            // Ignores repeated taps within 500 ms
            var lastClickTime = 0L
            override fun onClick(v: View) {
                val time = SystemClock.elapsedRealtime()
                // lastClickTime holds the end of the blocked window, not the last tap. A tap at
                // 1000 ms sets it to 1500, so a tap at 1400 is ignored and one at 1600 loads
                // again.
                if (time > lastClickTime) {
                    lastClickTime = time + 500
                    presenter.loadSubscriptions()
                }
            }
        })

        val context = requireContext()
        views.rvSubscriptions.layoutManager = LinearLayoutManager(context)

        // Kept in a field because the view callbacks read and change its subscribedIds and cache.
        // A toggle passes the item id and its new state to the presenter.
        subscriptionDelegate = SubscriptionDelegate(context) { item, isSubscribed ->
            presenter.setSubscription(item.id, isSubscribed)
        }

        val manager = adapter.delegatesManager
        manager.addDelegate(subscriptionDelegate)
        // Registered as a second delegate, it supplies the "unsubscribe all" row, whose click asks
        // the presenter to drop every subscription.
        manager.addDelegate(SubscriptionsAdapter(context) {
            presenter.unsubscribeAll()
        })

        // With no animator, row changes, including the payload rebinds in updateSubscription, are
        // applied without animation.
        views.rvSubscriptions.itemAnimator = null
        views.rvSubscriptions.setHasFixedSize(true)
        views.rvSubscriptions.adapter = adapter

        // A missing argument throws RuntimeException and an unknown name makes valueOf throw. The
        // type is set before loadSubscriptions runs.
        presenter.subscriptionType = SubscriptionType.valueOf(
            arguments?.getString(KEY_SUBSCRIPTION_TYPE) ?: throw RuntimeException("Subscription type required!")
        )
        presenter.loadSubscriptions()
    }

    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        with(activity as? AppCompatActivity) {
            this?.setSupportActionBar(toolbar)
            this?.supportActionBar?.let { actionBar ->
                actionBar.setTitle(when (SubscriptionType.valueOf(arguments?.getString(KEY_SUBSCRIPTION_TYPE) ?: throw RuntimeException("Subscription type required!"))) {
                    SubscriptionType.PROVIDERS -> R.string.providers_subscriptions_screen_title
                    SubscriptionType.PRODUCTS -> R.string.products_subscriptions_screen_title
                    SubscriptionType.CATEGORIES -> R.string.categories_subscriptions_screen_title
                })
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
        }
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showSubscriptions(subscriptions: List<SubscriptionItem>) {
        subscriptionDelegate.cache(subscriptions, adapter)
        // Seamless mode replaces the adapter items even when the button's presence would not
        // change.
        updateItems(subscriptions, true)
    }

    /**
     * The id set is updated first, so the rebind and the button check below both see the new
     * state. An id not among the rows leaves position at -1, so no row rebinds, but the set still
     * changes.
     */
    override fun updateSubscription(subscriptionId: String, isSubscribed: Boolean) {
        if (isSubscribed) {
            subscriptionDelegate.subscribedIds.add(subscriptionId)
        } else {
            subscriptionDelegate.subscribedIds.remove(subscriptionId)
        }
        val position = adapter.items.indexOfFirst { it is SubscriptionItem && it.id == subscriptionId }
        if (position != -1) {
            adapter.notifyItemChanged(position, SubscriptionDelegate.Payload.UPDATE_SELECTION)
        }
        refreshSubscriptions()
    }

    override fun showAllUnsubscribed() {
        subscriptionDelegate.cache(emptyList(), adapter)
        refreshSubscriptions()
    }

    private fun refreshSubscriptions() {
        // Rebuilds from the current rows minus the button row. Non-seamless mode replaces the list
        // only when the button must appear or disappear.
        updateItems(adapter.items.filterIsInstance<SubscriptionItem>(), false)
    }

    // The "unsubscribe all" button is shown on top only while there are active subscriptions
    private fun updateItems(subscriptions: List<SubscriptionItem>, isSeamless: Boolean) {
        val hasUnsubscribeAllButton = adapter.items.any { it is SubscriptionsAdapter.UnsubscribeAllItem }
        // Cases: ids exist and the button is missing, so it is added on top. No ids and the button
        // is present, so it is removed. Matching states leave the items untouched unless the
        // update is seamless.
        if (subscriptionDelegate.subscribedIds.isNotEmpty()) {
            if (!hasUnsubscribeAllButton || isSeamless) {
                adapter.items = listOf(SubscriptionsAdapter.UnsubscribeAllItem()) + subscriptions
            }
        } else if (hasUnsubscribeAllButton || isSeamless) {
            adapter.items = subscriptions
        }
    }

    companion object {

        private const val KEY_SUBSCRIPTION_TYPE = "subscription_type"

        /**
         * Stores the enum name, which onViewCreated and onBecomeVisible read back with valueOf.
         * Any arguments already set are kept.
         */
        fun newInstance(subscriptionType: SubscriptionType) = SubscriptionsFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putString(KEY_SUBSCRIPTION_TYPE, subscriptionType.name)
            }
        }
    }
}
