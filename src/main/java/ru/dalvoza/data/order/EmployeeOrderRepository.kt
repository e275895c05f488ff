package ru.dalvoza.data.order

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * The employee's orders repository: holds the schedulers, the network and the order API that the
 * employee graph gives it.
 */
class EmployeeOrderRepository(
    val schedulers: RxSchedulers,
    val network: Network,
    val orderApi: OrderApi
)
