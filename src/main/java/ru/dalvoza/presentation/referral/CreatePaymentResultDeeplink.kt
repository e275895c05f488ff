package ru.dalvoza.presentation.referral

import io.reactivex.Single
import ru.dalvoza.domain.order.OrderId
import usecase.UseCase

class CreatePaymentResultDeeplink(val getWebHost: GetWebHost) : UseCase<OrderId, Single<String>>() {

    override fun execute(params: OrderId): Single<String> = getWebHost()
        .map { host -> "https://$host/my/orders/${params.value}/" }
}
