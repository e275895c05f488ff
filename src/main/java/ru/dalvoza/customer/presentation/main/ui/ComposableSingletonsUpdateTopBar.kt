/*
 * Defines the shared content of the update top bar: a full-width row, 56dp tall with 16dp padding,
 * holding a 32dp app icon, a 12dp gap, a text label, a flexible spacer and a tinted 24dp trailing
 * icon. The leading icon is looked up once per resource id. If it is an AdaptiveIconDrawable, it
 * is drawn from a cached bitmap.
 */
package ru.dalvoza.customer.presentation.main.ui

import android.graphics.drawable.AdaptiveIconDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.compose.HSpacer

val topBarLambda: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Resources and theme from the current context go to ResourcesCompat so that
        // theme-dependent attributes inside the drawable resolve.
        val resources = LocalContext.current.resources
        val theme = LocalContext.current.theme
        // Keyed on the resource id, so the lookup runs once rather than on every recomposition;
        // the safe cast yields null for any other drawable type.
        val adaptiveIcon = remember(2131755019) {
            ResourcesCompat.getDrawable(resources, 2131755019, theme) as? AdaptiveIconDrawable
        }
        // Adaptive icons are drawn from a bitmap; other drawables go through painterResource.
        val iconPainter: Painter = if (adaptiveIcon != null) {
            // The bitmap conversion is cached under the same key, so toBitmap is not repeated on
            // recomposition.
            remember(2131755019) {
                BitmapPainter(adaptiveIcon.toBitmap().asImageBitmap())
            }
        } else {
            painterResource(2131755019)
        }
        Image(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        HSpacer(12.dp)
        Text(
            text = stringResource(2131952437),
            color = LocalNewColors.current.colorM,
            style = LocalNewTypography.current.body1Medium
        )
        // The weighted spacer takes all leftover width, pushing the trailing icon to the row's
        // end.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(2131231065),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(LocalNewColors.current.colorS)
        )
    }
}
