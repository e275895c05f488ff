/*
 * Models a parcelable choice between two auth providers, each carrying a DisplayMode that is
 * either wide or tile; toString yields labels such as Yandex(display=Wide).
 */
package ru.dalvoza.domain.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AuthProvider : Parcelable {
    @Parcelize
    data class YandexProvider(val display: DisplayMode) : AuthProvider {
        override fun toString(): String = "Yandex(display=$display)"
    }

    @Parcelize
    data class VkProvider(val display: DisplayMode) : AuthProvider {
        override fun toString(): String = "VK(display=$display)"
    }

    sealed interface DisplayMode : Parcelable {
        @Parcelize
        data object WideDisplayMode : DisplayMode {
            override fun toString(): String = "Wide"
        }

        @Parcelize
        data object TileDisplayMode : DisplayMode {
            override fun toString(): String = "Tile"
        }
    }
}
