/*
 * Draws a full-width row with the update title on the left and, on the right, either an install
 * button or a small spinner, chosen by the latest value of the loading flow.
 */
package ru.dalvoza.customer.presentation.main.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.customer.R

/**
 * The bar shown once an update is downloaded: its button installs it, and a progress indicator
 * replaces the button while [loadingState] is true.
 */
@Composable
fun InAppUpdateBar(
    loadingState: StateFlow<Boolean>,
    primaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collecting as state recomposes the row whenever the flow emits, starting from its current
    // value, so the caller switches between button and spinner only by updating the flow.
    val isLoading by loadingState.collectAsState()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the title all the width the trailing control leaves, so a long title
        // wraps instead of pushing the button off the row.
        Text(
            text = stringResource(R.string.update_bar_title),
            modifier = Modifier.weight(1f),
        )
        if (isLoading) {
            // While loading, the button is not composed at all, so the install click cannot fire
            // again until the flow turns false.
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            Button(onClick = primaryButtonClick) {
                Text(text = stringResource(R.string.update_bar_install))
            }
        }
    }
}
