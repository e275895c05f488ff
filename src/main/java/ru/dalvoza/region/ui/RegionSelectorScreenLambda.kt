/*
 * Supplies a composable preview of the region selector in its ready state, with callbacks that do
 * nothing and a fixed list of three regions.
 */
package ru.dalvoza.region.ui

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf
import ru.dalvoza.region.presentation.RegionState as RegionItem
import ru.dalvoza.region.presentation.RegionSelectorScreenState

/**
 * The query and the selected region are both RU, so the preview shows a search that matches the
 * current selection.
 */
internal val regionSelectorScreenPreview: @Composable () -> Unit = {
    RegionSelectorScreen(
        state = RegionSelectorScreenState.Ready(
            query = "RU",
            onQueryChange = {},
            onRegionSelected = {},
            selectedRegion = "RU",
            supportedRegions = persistentListOf(
                RegionItem("RU", "Russia", 7),
                RegionItem("US", "United States of America (USA)", 1),
                RegionItem("SG", "United States of America (USA) AND USA", 5)
            )
        )
    )
}
