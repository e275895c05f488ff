package ru.dalvoza

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen
import pickuppoint.PickupPointResult

/**
 * The pickup point map screen. Looked up in the feature registry; the chosen point comes back
 * through the result listener.
 */
interface PickupPointRouter {

    fun pickupPointScreen(request: DeliveryRequest.CartRequest): Screen

    /**
     * Delivers the pickup point chosen on the screen to [fragment].
     */
    fun setResultListener(fragment: Fragment, listener: (PickupPointResult) -> Unit)
}
