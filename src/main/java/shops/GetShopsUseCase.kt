/*
 * Use case typed to take a set of shop ids and yield a list of shops; it exposes its data source
 * as repository.
 */
package shops

import ru.dalvoza.domain.shop.Shop
import usecase.UseCase

class GetShopsUseCase(
    private val shopsDataSource: ShopsDataSource
) : UseCase<GetShopsUseCase.ShopIdsParams, List<Shop>>() {

    val repository: ShopsDataSource get() = shopsDataSource

    class ShopIdsParams(val shopIds: Set<String>)

}
