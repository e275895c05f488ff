package ru.dalvoza.domain.auth

/**
 * How the catalog's top level is laid out: large or middle-sized group tiles.
 */
enum class CatalogNavigationTemplate {
    LARGE,
    MIDDLE
}
