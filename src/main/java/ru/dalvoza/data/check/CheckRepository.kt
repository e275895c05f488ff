/*
 * Implements the checkout data source by wrapping task objects in RxJava sources. Each operation
 * builds a task from this repository and the call's arguments, and nothing runs until a caller
 * subscribes. The order-type state flow, the listener list and the update subject are the shared
 * state held here.
 */
package ru.dalvoza.data.check

import app.barcode2.Barcode
import app.barcode2.CheckApi
import app.barcode2.CountCatalogProductTask
import app.barcode2.LoadProductsCallable
import app.barcode2.MultiTask
import app.barcode2.NotifyListenersTask
import app.barcode2.SaveBarcodeProductTask
import app.barcode2.SaveCatalogProductTask
import app.checkout.Authorized
import app.checkout.BarcodeRequest
import app.checkout.CheckDataSource
import checkstate.CheckOrderState
import checkstate.CheckOrderStateMapper
import checkstate.CheckOrderStateValue
import events.UpdateEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalvoza.data.catalog.CatalogTask
import ru.dalvoza.data.network.Network

class CheckRepository(
    network: Network,
    val checkApi: CheckApi,
    val catalogProductCollection: CatalogProductCollection,
    val barcodeProductCollection: BarcodeProductCollection
) : CheckDataSource {

    /**
     * Starts as CheckOrderState. setAuthorized replaces it with the mapped value and cancel
     * restores the starting value, and collectors observe only the latest value.
     */
    val orderTypeState = MutableStateFlow<CheckOrderStateValue>(CheckOrderState)
    /**
     * Copy-on-write, so iterating the listeners is not disturbed by registrations made at the same
     * time.
     */
    val listeners = CopyOnWriteArrayList<() -> Unit>()
    val updates = PublishSubject.create<UpdateEvent>()

    override fun addToCart(
        barcode: String,
        productId: String,
        size: String?
    ): Completable {
        return Completable.fromAction(
            SaveBarcodeProductTask(
                this,
                barcode,
                productId,
                size
            )
        )
    }

    override fun checkProduct(
        productId: String,
        size: String?
    ): Single<Int> {
        return Single.fromCallable(
            CountCatalogProductTask(
                this,
                productId,
                size
            )
        )
    }

    override fun checkProductCompletable(
        productId: String,
        size: String?
    ): Completable {
        return Completable.fromAction(
            SaveCatalogProductTask(
                this,
                productId,
                size
            )
        )
            .doOnComplete(NotifyListenersTask(this, productId))
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadStatus(): Single<List<BarcodeRequest>> {
        return Single.fromCallable(LoadProductsCallable(this, 0))
            .map { BarcodeRequestMapper(it as List<Barcode>) }
    }

    override fun resetCheck(): Completable {
        return Completable.fromAction(CatalogTask(this, 1))
    }

    override fun setAuthorized(checkOrderType: Authorized) {
        orderTypeState.value = CheckOrderStateMapper.map(checkOrderType)
    }

    override fun finishCheckout(): Completable {
        return Completable.fromAction(MultiTask(this, 0))
    }

    override fun reset() {
        // A PublishSubject delivers this event only to current subscribers, and later subscribers
        // never see it.
        updates.onNext(UpdateEvent)
    }

    override fun cancel() {
        orderTypeState.value = CheckOrderState
    }

}
