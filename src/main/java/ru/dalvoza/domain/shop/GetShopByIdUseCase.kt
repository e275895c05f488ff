/*
 * Wraps a single shop lookup as a use case: execute passes the params' shop id straight to the
 * data source's getShopById and returns that Single.
 */
package ru.dalvoza.domain.shop

import io.reactivex.Single
import usecase.UseCase

class GetShopByIdUseCase(
    private val shopsDataSource: ShopsDataSource
) : UseCase<GetShopByIdUseCase.GetShopByIdParams, Single<Shop>>() {

    override fun execute(params: GetShopByIdParams): Single<Shop> {
        return shopsDataSource.getShopById(params.shopId)
    }

    class GetShopByIdParams(
        val shopId: String
    )
}
