/*
 * One selectable region: its code, a localized display name and the numeric dial code without '+'.
 */
package ru.dalvoza.region.presentation

data class RegionState(
    val regionCode: String,
    val displayName: String,
    val dialCode: Int,
)
