package ru.dalvoza.presentation.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The parameter order differs from the property order: colorJ and colorK come before colorI, and
 * colorAh sits after colorX. Positional callers must follow this list, not the properties below.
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
     * Each property is a read-only view of its own snapshot state holder. Nothing here writes to
     * them, so values stay as constructed and a different palette takes a new instance.
     */
    val colorA by mutableStateOf(colorA)
    val colorB by mutableStateOf(colorB)
    val colorC by mutableStateOf(colorC)
    val colorD by mutableStateOf(colorD)
    val colorE by mutableStateOf(colorE)
    val colorF by mutableStateOf(colorF)
    val colorG by mutableStateOf(colorG)
    val colorH by mutableStateOf(colorH)
    val colorI by mutableStateOf(colorI)
    val colorJ by mutableStateOf(colorJ)
    val colorK by mutableStateOf(colorK)
    val colorL by mutableStateOf(colorL)
    val colorM by mutableStateOf(colorM)
    val colorN by mutableStateOf(colorN)
    val colorO by mutableStateOf(colorO)
    val colorP by mutableStateOf(colorP)
    val colorQ by mutableStateOf(colorQ)
    val colorR by mutableStateOf(colorR)
    val colorS by mutableStateOf(colorS)
    val colorT by mutableStateOf(colorT)
    val colorU by mutableStateOf(colorU)
    val colorV by mutableStateOf(colorV)
    val colorW by mutableStateOf(colorW)
    val colorX by mutableStateOf(colorX)
    val colorY by mutableStateOf(colorY)
    val colorZ by mutableStateOf(colorZ)
    val colorAa by mutableStateOf(colorAa)
    val colorAb by mutableStateOf(colorAb)
    val colorAc by mutableStateOf(colorAc)
    val colorAd by mutableStateOf(colorAd)
    val colorAe by mutableStateOf(colorAe)
    val colorAf by mutableStateOf(colorAf)
    val colorAg by mutableStateOf(colorAg)
    val colorAh by mutableStateOf(colorAh)
    val colorAi by mutableStateOf(colorAi)
    val colorAj by mutableStateOf(colorAj)
    val colorAk by mutableStateOf(colorAk)
    val colorAl by mutableStateOf(colorAl)
    val colorAm by mutableStateOf(colorAm)
    val isDark by mutableStateOf(isDark)

}
