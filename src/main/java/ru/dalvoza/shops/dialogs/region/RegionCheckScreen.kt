/*
 * Lays out the region-check prompt as one full-width column with 24 dp side padding. It holds a
 * centered title that puts the region's displayName into a string resource, then a subtitle, then
 * two full-width buttons. The buttons only forward taps to onAccept and onDecline, so the caller
 * decides what each choice does. Typography and colors come from the LocalNewTypography and
 * LocalNewColors composition locals, read through current during composition.
 */
package ru.dalvoza.shops.dialogs.region

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.R as MainRes
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles.PrimaryButtonStyle
import ru.pridano.design.compose.designsystem.ButtonVariants.FilledButtonVariant
import ru.pridano.design.compose.designsystem.ButtonVariants.TextButtonVariant

/**
 * The modifier parameter is applied only to the outer Column; each button builds its own Modifier,
 * so a caller's size or padding never reaches the buttons.
 */
@Composable
internal fun RegionCheckScreenContent(
    region: Region,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        Text(
            stringResource(MainRes.string.feature_shops_region_check_popup_title, region.displayName),
            style = localNewTypography.current.title4Bold,
            textAlign = TextAlign.Center,
            color = localNewColors.current.colorM,
        )
        VSpacer(8.dp)

        Text(
            stringResource(MainRes.string.feature_shops_region_check_popup_subtitle),
            style = localNewTypography.current.body1SemiBold,
            color = localNewColors.current.colorN,
        )
        VSpacer(24.dp)

        // The filled variant gives accepting the stronger look, while the text variant below gives
        // declining a lighter one; both buttons share PrimaryButtonStyle.
        BaseButton(
            variant = FilledButtonVariant,
            style = PrimaryButtonStyle,
            onClick = onAccept,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(MainRes.string.feature_shops_region_check_popup_agree_cta),
        )
        VSpacer(4.dp)

        BaseButton(
            variant = TextButtonVariant,
            style = PrimaryButtonStyle,
            onClick = onDecline,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(MainRes.string.feature_shops_region_check_popup_choose_cta),
        )
    }
}
