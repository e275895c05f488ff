package ru.pridano.design.compose.designsystem.card

/**
 * Provides the context and price formatter the item cards are built with.
 */
typealias CardResourceManagerFactory = BaseItemCardFactory
