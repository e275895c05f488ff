package ru.dalvoza.presentation.choose.map.data

/**
 * The main button under the map: confirm the address, or ask for a more precise one.
 */
enum class MapButtonState {
    IM_HERE,
    SPECIFY_ADDRESS,
}
