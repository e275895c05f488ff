package ru.dalvoza.pickup_point.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ru.dalvoza.presentation.ui.AppTheme

internal object PickupPointScreenLambda2 {
    /**
     * The icon has a null content description, so accessibility skips it as decorative; its tint
     * comes from the app theme.
     */
    val content: @Composable () -> Unit = {
        Icon(
            android.support.v4.media.session.a_2.a(
                currentComposer,
                1754319154,
                2131231286,
                currentComposer
            ),
            null,
            tint = AppTheme.getColors().getIconTint()
        )
    }
}
