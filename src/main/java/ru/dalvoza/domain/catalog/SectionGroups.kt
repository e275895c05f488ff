package ru.dalvoza.domain.catalog

/**
 * A catalog section, as the catalog groups screen names it.
 */
typealias SectionGroups = SectionGroup
