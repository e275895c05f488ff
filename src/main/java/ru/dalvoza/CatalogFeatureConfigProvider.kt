package ru.dalvoza

/**
 * Gives the catalog screens their [CatalogFeatureConfig]. Looked up in the feature registry.
 */
interface CatalogFeatureConfigProvider {
    val config: CatalogFeatureConfig
}
