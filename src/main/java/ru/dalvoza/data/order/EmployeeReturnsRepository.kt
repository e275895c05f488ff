package ru.dalvoza.data.order

import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network

/**
 * The employee's returns repository: holds the network, the returns API's Retrofit and the
 * schedulers that the employee graph gives it.
 */
class EmployeeReturnsRepository(
    val network: Network,
    val retrofit: Retrofit,
    val schedulers: RxSchedulers
)
