/*
 * Wraps composable content in the app theme, defaulting the palette and typography to whatever is
 * already provided. A copy of the palette is remembered once and then refreshed field by field, so
 * one instance is provided across recompositions. It is published with the typography and a ripple
 * indication, and body text in colorM becomes the default for both Material libraries.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The defaults read the enclosing locals, so a nested QaTheme called without arguments reuses the
 * outer palette and typography.
 */
@Composable
fun QaTheme(
    newColors: QaNewColors = LocalNewColors.current,
    newTypography: QaNewTypography = LocalNewTypography.current,
    content: @Composable () -> Unit,
) {
    // remember has no keys, so this copy is built only from the first call's palette and survives
    // recompositions. Copying means the caller's newColors object is never written to by the
    // assignments below.
    val rememberedNewColors = remember {
        QaNewColors(
            newColors.colorA,
            newColors.colorB,
            newColors.colorC,
            newColors.colorD,
            newColors.colorE,
            newColors.colorF,
            newColors.colorG,
            newColors.colorH,
            newColors.colorJ,
            newColors.colorK,
            newColors.colorI,
            newColors.colorL,
            newColors.colorM,
            newColors.colorN,
            newColors.colorO,
            newColors.colorP,
            newColors.colorQ,
            newColors.colorR,
            newColors.colorS,
            newColors.colorT,
            newColors.colorU,
            newColors.colorV,
            newColors.colorW,
            newColors.colorX,
            newColors.colorAh,
            newColors.colorY,
            newColors.colorZ,
            newColors.colorAa,
            newColors.colorAb,
            newColors.colorAc,
            newColors.colorAd,
            newColors.colorAe,
            newColors.colorAf,
            newColors.colorAg,
            newColors.colorAi,
            newColors.colorAj,
            newColors.colorAk,
            newColors.colorAl,
            newColors.colorAm,
            newColors.isDark
        )
    }

    // These assignments run on every recomposition and push the latest argument values into the
    // remembered copy. A field added to QaNewColors must be added both here and in the constructor
    // call above, or it keeps its first value.
    rememberedNewColors.colorA = newColors.colorA
    rememberedNewColors.colorB = newColors.colorB
    rememberedNewColors.colorC = newColors.colorC
    rememberedNewColors.colorD = newColors.colorD
    rememberedNewColors.colorE = newColors.colorE
    rememberedNewColors.colorF = newColors.colorF
    rememberedNewColors.colorG = newColors.colorG
    rememberedNewColors.colorH = newColors.colorH
    rememberedNewColors.colorJ = newColors.colorJ
    rememberedNewColors.colorK = newColors.colorK
    rememberedNewColors.colorI = newColors.colorI
    rememberedNewColors.colorL = newColors.colorL
    rememberedNewColors.colorM = newColors.colorM
    rememberedNewColors.colorN = newColors.colorN
    rememberedNewColors.colorO = newColors.colorO
    rememberedNewColors.colorP = newColors.colorP
    rememberedNewColors.colorQ = newColors.colorQ
    rememberedNewColors.colorR = newColors.colorR
    rememberedNewColors.colorS = newColors.colorS
    rememberedNewColors.colorT = newColors.colorT
    rememberedNewColors.colorU = newColors.colorU
    rememberedNewColors.colorV = newColors.colorV
    rememberedNewColors.colorW = newColors.colorW
    rememberedNewColors.colorX = newColors.colorX
    rememberedNewColors.colorAh = newColors.colorAh
    rememberedNewColors.colorY = newColors.colorY
    rememberedNewColors.colorZ = newColors.colorZ
    rememberedNewColors.colorAa = newColors.colorAa
    rememberedNewColors.colorAb = newColors.colorAb
    rememberedNewColors.colorAc = newColors.colorAc
    rememberedNewColors.colorAd = newColors.colorAd
    rememberedNewColors.colorAe = newColors.colorAe
    rememberedNewColors.colorAf = newColors.colorAf
    rememberedNewColors.colorAg = newColors.colorAg
    rememberedNewColors.colorAi = newColors.colorAi
    rememberedNewColors.colorAj = newColors.colorAj
    rememberedNewColors.colorAk = newColors.colorAk
    rememberedNewColors.colorAl = newColors.colorAl
    rememberedNewColors.colorAm = newColors.colorAm
    rememberedNewColors.isDark = newColors.isDark

    // Provided as LocalIndication, this gives clickable content inside the theme a ripple by
    // default.
    val rippleIndication = ripple()

    // All three locals are set here before the text styles below read them back.
    androidx.compose.runtime.CompositionLocalProvider(
        LocalNewColors provides rememberedNewColors,
        LocalNewTypography provides newTypography,
        LocalIndication provides rippleIndication,
    ) {
        // Material 3 text inside takes body1 from this typography, recoloured to the palette's
        // colorM.
        androidx.compose.material3.ProvideTextStyle(
            value = newTypography.typographyBody1.copy(
                color = rememberedNewColors.colorM,
            ),
        ) {
            // This reads the locals just provided, so it resolves to the same typography and
            // colour as the outer style. It sets the separate text-style default used by Material,
            // not Material 3, components.
            androidx.compose.material.ProvideTextStyle(
                value = LocalNewTypography.current.typographyBody1.copy(
                    color = LocalNewColors.current.colorM,
                ),
                content = content,
            )
        }
    }

}
