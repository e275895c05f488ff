/*
 * Use case typed to yield a Single of Boolean, holding just a catalog data source.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Single
import usecase.ParamsUseCase as UseCase

class CatalogSourceUseCase(
    val catalogDataSource: CatalogDataSource
) : UseCase<Single<Boolean>>(0)
