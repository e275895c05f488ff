/*
 * When called, builds a Single for the region id to use: the presenter's selectedRegionId if it
 * holds text, else one derived from the employee shop region lookup.
 */
package ru.dalvoza.region.select

import java.util.concurrent.Callable
import ru.dalvoza.domain.Empty
import ru.dalvoza.order.payment.changeaddress.ui.CallbackAdapter

class EmployeeShopRegionCallable(private val presenter: SelectRegionPresenter) :
    Callable<Any> {
    override fun call(): Any {
        var region: io.reactivex.Single<*>
        // isNullOrBlank treats null, empty and whitespace-only ids alike, so all three fall
        // through to the lookup.
        if (!presenter.selectedRegionId.isNullOrBlank()) {
            region = io.reactivex.Single.just(presenter.selectedRegionId)
        } else {
            val employeeShopRegion = presenter.getEmployeeShopRegion.execute(Empty) as io.reactivex.Maybe<*>
            val regionId = io.reactivex.internal.operators.maybe.j_2(
                employeeShopRegion,
                CallbackAdapter(EmployeeShopRegionIdMapper())
            )
            // Hands l_2 the mapped id together with EmployeeShopRegionIdHandler, adapted by
            // ResultConsumer, and Functions.emptyConsumer().
            val handledRegionId = io.reactivex.internal.operators.maybe.l_2(
                regionId,
                ResultConsumer(EmployeeShopRegionIdHandler(presenter)),
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            region = io.reactivex.internal.operators.maybe.m_2(handledRegionId, "")
        }

        return region
    }
}
