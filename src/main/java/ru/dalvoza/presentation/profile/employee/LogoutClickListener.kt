/*
 * On click, logs out through the presenter's customerLogout with the CHECK cart strategy, combined
 * with a coroutine-backed completable. The result goes to callbacks on the presenter's view, and
 * errors go to showError. Clicks that come within 500 ms of the last accepted one are ignored.
 */
package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import io.reactivex.internal.observers.CallbackCompletableObserver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.analytics.data.CaseDispatchingAction
import ru.dalvoza.core.rx.RxCoroutineContext
import ru.dalvoza.customer.presentation.cart.order.directionlink.domain.IndexedErrorHandler
import ru.dalvoza.customer.presentation.main.DispatchRunnable
import ru.dalvoza.customer.presentation.profile.order.IndexedHandler
import ru.dalvoza.domain.auth.CustomerLogout

class LogoutClickListener(
    private val clickTime: Ref.LongRef,
    private val profileView: ProfileAndroidView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime > clickTime.element) {
            // Times come from SystemClock.elapsedRealtime in milliseconds. A click at 10000 stores
            // 10500; a click at 10300 then fails the check and is dropped, while one at 10501
            // passes.
            clickTime.element = currentClickTime + 500
            val presenter = profileView.presenter
            val strategy = CustomerLogout.ClearCartStrategy.CHECK
            val customerLogout = presenter.customerLogout.invoke(strategy)
            val logout = customerLogout.d(
                rxCompletable(
                    RxCoroutineContext,
                    `ProfilePresenter$logout$1`(presenter, null) as suspend CoroutineScope.() -> Unit
                )
            )
            val schedulers = presenter.schedulers
            val observed = logout.m(schedulers.io()).j(schedulers.mainThread())
            val logoutHandler = IndexedHandler(9, `ProfilePresenter$logout$2`(presenter))
            val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer()
            val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
            val peeked = io.reactivex.internal.operators.completable.i_2(
                observed, logoutHandler, emptyConsumer, emptyAction, emptyAction
            ).g(CaseDispatchingAction(presenter, 3))
            val viewCallback = DispatchRunnable(presenter.view, 2)
            val errorCallback = IndexedErrorHandler(9, presenter.view::showError)
            // CallbackCompletableObserver is itself a Disposable, so the same object that is
            // subscribed can be tracked.
            val observer = CallbackCompletableObserver(viewCallback, errorCallback)
            peeked.c(observer)
            // Registering it in the presenter's disposables ties this logout subscription to the
            // presenter's own disposal.
            presenter.addDisposable(presenter.disposables, observer)
        }
    }
}
