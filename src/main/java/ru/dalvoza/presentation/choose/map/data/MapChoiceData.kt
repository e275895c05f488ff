package ru.dalvoza.presentation.choose.map.data

/**
 * What MapChoiceFunctionConsumer's mapper gives.
 */
class MapChoiceData
