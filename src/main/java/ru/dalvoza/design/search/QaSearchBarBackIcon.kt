package ru.dalvoza.design.search

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.design.R

@Suppress("ClassName")
internal object QaSearchBarBackIcon {
    /**
     * Shown inside QaSearchBarBackButton's IconButton; a null description keeps accessibility
     * services from announcing it.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
        )
    }
}
