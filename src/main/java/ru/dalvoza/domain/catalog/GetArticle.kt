package ru.dalvoza.domain.catalog

import io.reactivex.Single
import usecase.ParamsUseCase as UseCase

class GetArticle(
    private val catalogDataSource: CatalogDataSource
) : UseCase<Single<Article>>(0) {

    class ArticleParams(val articleOrId: String)

    /**
     * The string is passed unchanged, whether it is an article or an id.
     */
    fun getArticle(params: ArticleParams): Single<Article> {
        return catalogDataSource.getArticle(params.articleOrId)
    }
}
