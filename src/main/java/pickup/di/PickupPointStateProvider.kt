/*
 * Declares one accessor that returns the pickup point presenter state.
 */
package pickup.di

import ru.dalvoza.pickup_point.presentation.PickupPointViewModel

interface PickupPointStateProvider {
    fun getState(): PickupPointViewModel.PickupPointPresenter
}
