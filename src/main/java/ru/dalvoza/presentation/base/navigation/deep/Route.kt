/*
 * Base of all routes. Its parcelable source records whether navigation came from a link or a push.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

abstract class Route : Parcelable {
    sealed class RouteSource : Parcelable, RouteUnit.Source {
        @Parcelize
        data object DeepLinkSource : RouteSource()

        @Parcelize
        data class PushSource(val pushId: String?) : RouteSource()
    }
}
