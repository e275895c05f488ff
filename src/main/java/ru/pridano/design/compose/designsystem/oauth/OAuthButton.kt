/*
 * Draws a flat sign-in button whose container colour, icon and label all come from an OAuthStyle,
 * while the content colour and text style come from theme values read through composition locals.
 * The caller supplies the click handler and the outer modifier. The Button's own padding is
 * cleared, so the inner Row alone sets the spacing around the content.
 */
package ru.pridano.design.compose.designsystem.oauth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@Composable
internal fun OAuthButton(
    style: OAuthStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Int overload of RoundedCornerShape takes a percentage, so each corner is 12% of the
    // smaller side: a button 56dp tall gets corners of about 6.7dp. Empty PaddingValues removes
    // Button's default content padding, and a zero default elevation keeps the button flat.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12),
        colors = ButtonDefaults.buttonColors(
            containerColor = style.buttonColor,
            contentColor = localNewColors.current.colorP
        ),
        contentPadding = PaddingValues(),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
    ) {
        // Because the outer padding was cleared, these 24dp sides, 16dp top and bottom, and 12dp
        // gap between icon and label set the button's size.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription marks the icon as decorative, so accessibility services
            // announce only the label text.
            Image(
                painter = painterResource(id = style.iconId),
                contentDescription = null
            )

            Text(
                text = stringResource(id = style.textId),
                style = localNewTypography.current.title3Medium
            )
        }
    }
}
