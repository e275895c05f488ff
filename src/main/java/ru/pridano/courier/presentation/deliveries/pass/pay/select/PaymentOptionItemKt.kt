/*
 * Renders one payment option as a clickable row: the caller's icon, a 16dp gap, then a full-width
 * column with the title and, when present, a description and an error line. The row sits in a
 * Surface whose enabled flag follows active, so onClick fires only for active options. Colours and
 * text styles come from the imported composition locals, so they follow whatever values the
 * surrounding theme provides.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.select

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * The opt-in covers the clickable Surface overload; with active false the Surface is disabled and
 * taps never reach onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentOptionItem(
    icon: @Composable () -> Unit,
    active: Boolean,
    title: String,
    description: String?,
    error: String?,
    onClick: () -> Unit
) = Surface(
    onClick = onClick,
    enabled = active
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()

        Spacer(Modifier.width(16.dp))

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = title,
                color = localNewColors.current.textPrimary,
                style = localNewTypography.current.body1
            )
            // A null description drops both the text and its 4dp spacer, so no empty gap is left;
            // an empty string still renders both.
            if (description != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = description,
                    color = localNewColors.current.textSecondary,
                    style = localNewTypography.current.body2
                )
            }
            // The error line does not depend on description: with both non-null they stack
            // description then error, each after its own 4dp spacer.
            if (error != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = error,
                    color = localNewColors.current.textError,
                    style = localNewTypography.current.body2
                )
            }
        }
    }
}
