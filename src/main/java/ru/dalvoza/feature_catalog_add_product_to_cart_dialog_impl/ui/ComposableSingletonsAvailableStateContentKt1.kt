package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import ru.pridano.design.compose.QaLoader

// Loader shown while the visibility animation is active
internal val availableStateLoaderContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    QaLoader()
}
