/*
 * Shows a bottom sheet that asks the user to confirm the region passed in the fragment arguments,
 * drawing it with RegionCheckScreenContent through the content override. Accepting only dismisses
 * the sheet. Declining first tells the router from findRouter to open the select-region screen,
 * which comes from a SelectRegionRouter taken from the feature registry, and then dismisses. Both
 * the region and the router are read through property delegates that fetch their value on every
 * access and never store it.
 */
package ru.dalvoza.shops.dialogs.region

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.NavigateCommand2
import app.navigation.toRoute
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.region.select.SelectRegionRouter

class RegionCheckBottomSheetFragment : ComposeBottomSheetDialogFragment() {

    private val region: Region by ArgumentDelegate(this)

    private val selectRegionRouter: SelectRegionRouter by RouterDelegate

    /**
     * Navigation runs before dismiss() in the decline handler, so findRouter is called while the
     * sheet is still showing.
     */
    @Composable
    override fun content() = RegionCheckScreenContent(
        region = region,
        onAccept = { dismiss() },
        onDecline = {
            findRouter().execute(NavigateCommand2(selectRegionRouter.createSelectFragment().toRoute(), false))
            dismiss()
        },
    )

    private class ArgumentDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, Region> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): Region {
            val value: Any? = fragment.arguments?.get("ARG_REGION")
            // Only a non-null value of another type is rejected here, with a message naming the
            // key; a null value passes on to the cast below.
            if (value != null && value !is Region) {
                throw ClassCastException("Property ARG_REGION has different class type")
            }
            // Null also reaches this cast to the non-null Region type, so the argument must be
            // set.
            @Suppress("UNCHECKED_CAST")
            return value as Region
        }
    }

    private object RouterDelegate : ReadOnlyProperty<Any?, SelectRegionRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): SelectRegionRouter {
            return FeatureRegistryHolder.registry.getFeature(SelectRegionRouter::class.java)
        }
    }

    companion object
}
