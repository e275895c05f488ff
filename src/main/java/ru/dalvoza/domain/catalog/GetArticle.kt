package ru.dalvoza.domain.catalog

import io.reactivex.Single
import usecase.ParamsUseCase as UseCase

class GetArticle(
    private val catalogDataSource: CatalogDataSource
) : UseCase<Single<Article>>(0) {

    /**
     * How many recommended products one page holds; the product screen sets it.
     */
    var pageSize: Int = 20

    val repository: CatalogDataSource
        get() = catalogDataSource

    class ArticleParams(val articleOrId: String)

    /**
     * The string is passed unchanged, whether it is an article or an id.
     */
    fun getArticle(params: ArticleParams): Single<Article> {
        return catalogDataSource.getProduct(params.articleOrId)
    }
}
