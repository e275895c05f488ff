/*
 * Creates a new GetArticle per get call, resolving its catalog data source from the provider each
 * time.
 */
package ru.dalvoza.domain.catalog

import inject.DependencyProvider
import inject.Factory

class GetArticleFactory(
    private val catalogDataSource: DependencyProvider<CatalogDataSource>
) : Factory<GetArticle> {

    override fun get(): GetArticle {
        return GetArticle(
            catalogDataSource.get()
        )
    }

}
