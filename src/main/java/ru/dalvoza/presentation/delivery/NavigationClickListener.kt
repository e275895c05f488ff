/*
 * Click handler for back and close buttons. Type 0 dispatches UiEvent.CLOSE through a delivery
 * address fragment's router; any other type dispatches BackCommand2 through a web page fragment's
 * router.
 */
package ru.dalvoza.presentation.delivery

import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.BackCommand2
import app.navigation.UiEvent
import ru.dalvoza.presentation.webpage.WebPageFragment

class NavigationClickListener(
    val fragment: Fragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // type must match the fragment's class, or the cast below throws ClassCastException.
        when (type) {
            0 -> {
                val deliveryFragment = fragment as DeliveryAddressFragment
                deliveryFragment.router
                    .dispatch(UiEvent.CLOSE)
            }
            else -> {
                val webPageFragment = fragment as WebPageFragment
                webPageFragment.router
                    .dispatch(BackCommand2)
            }
        }
    }

}
