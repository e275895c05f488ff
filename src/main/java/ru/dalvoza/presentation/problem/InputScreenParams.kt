package ru.dalvoza.presentation.problem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import ru.dalvoza.presentation.base.navigation.ResultRouter

/**
 * What the problem screen shows and asks for, passed to ProblemFragment under "params".
 * [router2] receives the result instead of the target fragment when set; [processedProductsCount]
 * is shown when [withProcessedProductsCount] is on.
 */
@Parcelize
class InputScreenParams(
    val processedProductsCount: Int?,
    val title: String?,
    val withProblemDescription: Boolean,
    val commentRequired: Boolean,
    val presenterType: PresenterType,
    val showProductSelection: Boolean,
    val withAddress: Boolean,
    val titleResId: Int?,
    val withProcessedProductsCount: Boolean,
    val router2: @RawValue ResultRouter<*>?,
    val navigationType: NavigationIcon,
) : Parcelable {

    /** The toolbar's exit icons under the name the screen's callers use. */
    object ExitIcon {
        val BACK = NavigationIcon.BACK
        val CANCEL = NavigationIcon.CANCEL
    }
}

/** The toolbar's exit icon of the problem screen. */
enum class NavigationIcon {
    BACK,
    CANCEL,
}

/** Which task the collection problem is reported for. */
enum class CollectionProblemType {
    COLLECT,
    UNCOLLECT,
}
