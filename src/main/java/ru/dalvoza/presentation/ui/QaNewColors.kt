/*
 * Holds the palette as Compose snapshot state and maps screen roles onto it. The constructor seeds
 * one mutableStateOf holder per color slot, plus isDark. Every role getter below re-reads its slot
 * on each access. So writing one slot, for example colorA, changes every role that points at it
 * (accent, primary, buttonIcon and others) and recomposes the composables that read them. The
 * companion's current returns whatever instance LocalNewColors holds in the composition, and
 * QaTheme.colors reads the same local.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.setValue

/**
 * Parameters bind by position in the order listed here, which differs from the property order
 * below. colorK comes before colorI, and colorAh sits between colorX and colorY. A caller passing
 * arguments without names must follow this list, or colors land in other slots.
 */
class QaNewColors(
    colorA: Color,
    colorB: Color,
    colorC: Color,
    colorD: Color,
    colorE: Color,
    colorF: Color,
    colorG: Color,
    colorH: Color,
    colorJ: Color,
    colorK: Color,
    colorI: Color,
    colorL: Color,
    colorM: Color,
    colorN: Color,
    colorO: Color,
    colorP: Color,
    colorQ: Color,
    colorR: Color,
    colorS: Color,
    colorT: Color,
    colorU: Color,
    colorV: Color,
    colorW: Color,
    colorX: Color,
    colorAh: Color,
    colorY: Color,
    colorZ: Color,
    colorAa: Color,
    colorAb: Color,
    colorAc: Color,
    colorAd: Color,
    colorAe: Color,
    colorAf: Color,
    colorAg: Color,
    colorAi: Color,
    colorAj: Color,
    colorAk: Color,
    colorAl: Color,
    colorAm: Color,
    isDark: Boolean
) {

    /**
     * Each slot is a snapshot state delegate. Reading it inside composition records a dependency,
     * and assigning it later invalidates only the readers of that slot. The constructor argument
     * is only the initial state.
     */
    var colorA by mutableStateOf(colorA)
    var colorB by mutableStateOf(colorB)
    var colorC by mutableStateOf(colorC)
    var colorD by mutableStateOf(colorD)
    var colorE by mutableStateOf(colorE)
    var colorF by mutableStateOf(colorF)
    var colorG by mutableStateOf(colorG)
    var colorH by mutableStateOf(colorH)
    var colorI by mutableStateOf(colorI)
    var colorJ by mutableStateOf(colorJ)
    var colorK by mutableStateOf(colorK)
    var colorL by mutableStateOf(colorL)
    var colorM by mutableStateOf(colorM)
    var colorN by mutableStateOf(colorN)
    var colorO by mutableStateOf(colorO)
    var colorP by mutableStateOf(colorP)
    var colorQ by mutableStateOf(colorQ)
    var colorR by mutableStateOf(colorR)
    var colorS by mutableStateOf(colorS)
    var colorT by mutableStateOf(colorT)
    var colorU by mutableStateOf(colorU)
    var colorV by mutableStateOf(colorV)
    var colorW by mutableStateOf(colorW)
    var colorX by mutableStateOf(colorX)
    var colorY by mutableStateOf(colorY)
    var colorZ by mutableStateOf(colorZ)
    var colorAa by mutableStateOf(colorAa)
    var colorAb by mutableStateOf(colorAb)
    var colorAc by mutableStateOf(colorAc)
    var colorAd by mutableStateOf(colorAd)
    var colorAe by mutableStateOf(colorAe)
    var colorAf by mutableStateOf(colorAf)
    var colorAg by mutableStateOf(colorAg)
    var colorAh by mutableStateOf(colorAh)
    var colorAi by mutableStateOf(colorAi)
    var colorAj by mutableStateOf(colorAj)
    var colorAk by mutableStateOf(colorAk)
    var colorAl by mutableStateOf(colorAl)
    var colorAm by mutableStateOf(colorAm)
    /**
     * Stored like the colors, so it can be switched at runtime too; none of the role getters in
     * this class read it.
     */
    var isDark by mutableStateOf(isDark)


    // Role names used by the screens, each one a slot of the palette above.
    val accent: Color get() = colorA
    val primary: Color get() = colorA
    val primaryDropdown: Color get() = colorA
    val pressed: Color get() = colorB
    val textPrimary: Color get() = colorJ
    val text: Color get() = colorJ
    val textColor: Color get() = colorJ
    val textSecondary: Color get() = colorS
    val textDisabled: Color get() = colorQ
    val textError: Color get() = colorAa
    val textOnAccent: Color get() = colorF
    val textWh: Color get() = colorF
    val white: Color get() = colorF
    val background: Color get() = colorF
    val itemBackground: Color get() = colorF
    val iconBackground: Color get() = colorE
    val rowBackground: Color get() = colorG
    val backgroundPrimary: Color get() = colorF
    val surface: Color get() = colorF
    val topAppBarBackground: Color get() = colorF
    val icon: Color get() = colorJ
    val iconPrimary: Color get() = colorJ
    val iconTint: Color get() = colorJ
    val iconColor: Color get() = colorJ
    val iconInactive: Color get() = colorQ
    val buttonIcon: Color get() = colorA
    val dropdownIcon: Color get() = colorS
    val disabled: Color get() = colorQ
    /**
     * Aliases such as colorI2 and colorI71 hold no state of their own, so only the setter on the
     * slot they name changes what they return.
     */
    val colorI2: Color get() = colorI
    val stroke: Color get() = colorH
    val outline: Color get() = colorH
    val divider: Color get() = colorH
    val colorBorder: Color get() = colorH
    /**
     * Fixed to Color.Transparent rather than a slot, so unlike transparent900 it ignores any
     * palette change.
     */
    val transparent0: Color get() = Color.Transparent
    val transparent900: Color get() = colorL

    /**
     * Roles may share a slot: primaryDisabled, textDisabled, iconInactive and disabled all return
     * colorQ. Reassigning colorQ moves all four, and separating one means pointing its getter at
     * another slot.
     */
    val primaryDisabled: Color get() = colorQ
    val onPrimary: Color get() = colorF
    val borderDisabled: Color get() = colorH
    val actionNoticeBackground: Color get() = colorC
    val actionNoticeText: Color get() = colorA
    val infoNoticeBackground: Color get() = colorAh
    val infoNoticeText: Color get() = colorD
    val iconSecondary: Color get() = colorS
    val sheetPin: Color get() = colorS
    val error: Color get() = colorAa
    val errorBackground: Color get() = colorAb
    val attentionIcon: Color get() = colorAc
    val attentionText: Color get() = colorJ
    val attentionBackground: Color get() = colorAd
    val infoIcon: Color get() = colorD
    val infoText: Color get() = colorJ
    val infoBackground: Color get() = colorAh
    val navigationSelected: Color get() = colorA
    val navigationUnselected: Color get() = colorS
    val badgeBackground: Color get() = colorA
    val badgeContent: Color get() = colorF
    val screen: Color get() = colorF
    val overlay: Color get() = colorL
    val mainText: Color get() = colorJ
    /**
     * The not-viewed pair takes colorA and colorB as its start and end, while the viewed role has
     * only a start, taken from colorH.
     */
    val stories_viewed_item_border_start: Color get() = colorH
    val stories_not_viewed_item_border_start: Color get() = colorA
    val stories_not_viewed_item_border_end: Color get() = colorB
    val dialogBackground: Color get() = colorF
    val dialogHandle: Color get() = colorR
    val labelBackground: Color get() = colorC
    val colorI71: Color get() = colorI
    val colorHint: Color get() = colorS
    val colorLabelError: Color get() = colorAa
    val surfaceWhite: Color get() = colorF

    companion object {
        /** The palette the enclosing theme provides. */
        val current: QaNewColors
            @Composable
            @ReadOnlyComposable
            get() = LocalNewColors.current
    }
}
