/*
 * Shows the sorting picker in a bottom sheet. The current sorting is read from the fragment
 * arguments through a delegate and passed to ShopSortingScreen. Each choice the user makes is sent
 * back as ShopSortingResult.Selected through the shared sortingResult wrapper. The arguments must
 * hold a ShopSorting under ARG_CURRENT_SORTING before content is composed.
 */
package ru.dalvoza.shops.dialogs.sort

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class ShopSortingBottomSheetFragment : ComposeBottomSheetDialogFragment() {

    /**
     * The delegate reads the arguments again on every access, so nothing is cached in the
     * fragment.
     */
    private val currentSorting by CurrentSortingDelegate(this)

    @Composable
    override fun content() {
        ShopSortingScreen(
            currentSorting = currentSorting,
            onSortSelected = { sorting ->
                sortingResult.sendResult(this, ShopSortingResult.Selected(sorting))
            }
        )
    }

    class CurrentSortingDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, ShopSorting> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): ShopSorting {
            val value = fragment.arguments?.get("ARG_CURRENT_SORTING")
            // A missing argument passes this check but still fails at the cast below, so a
            // ShopSorting must always be present.
            if (value != null && value !is ShopSorting) {
                throw ClassCastException("Property ARG_CURRENT_SORTING has different class type")
            }
            return value as ShopSorting
        }
    }

    companion object {

        /**
         * Kept in the companion so the caller can reach the same wrapper and its "result" key
         * without an instance of this fragment.
         */
        val sortingResult = FragmentResultWrapper<ShopSortingResult>("result")
    }
}
