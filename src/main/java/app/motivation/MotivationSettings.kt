/*
 * Holds motivation settings and keeps the summary-visibility flag in key-value storage, so it
 * outlives this object.
 */
package app.motivation

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.storage.KeyValueStorage

class MotivationSettings(
        dispatchers: SharedInstanceHolder,
        private val motivationApi: PickupStore,
        private val storage: KeyValueStorage
) {

    /**
     * Reads and writes go through the storage delegate under summary_visible, with false passed as
     * the fallback.
     */
    private var summaryVisible: Boolean by storage.getBoolPref(KEY_SUMMARY_VISIBLE, false)

    companion object {
        private const val KEY_SUMMARY_VISIBLE = "summary_visible"
    }
}
