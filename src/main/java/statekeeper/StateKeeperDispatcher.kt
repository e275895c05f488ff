/*
 * Adds to the registry a call that returns the ParcelableBundleHolder that BundleStateSaver
 * stores.
 */
package statekeeper

import app.parcel.ParcelableBundleHolder

interface StateKeeperDispatcher : StateKeeperRegistry {
    fun dispatcher(): ParcelableBundleHolder
}
