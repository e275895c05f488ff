/*
 * Click listener that opens the auth-required flow and, when that flow calls back, resumes the
 * pending work without inspecting the AuthFlowResult it receives.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import auth.AuthFlowResult
import kotlin.jvm.internal.Ref.LongRef

class DebouncedAuthClickListener(
    private val ref: LongRef,
    private val fragment: ProductFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > ref.element) {
            // ref.element holds the earliest time the next click is accepted, and every listener
            // holding the same LongRef is blocked too. For example, a tap at 10000 ms sets 10500,
            // so a tap at 10300 is dropped and one at 10600 passes.
            ref.element = now + 500L
            fragment.authFlowRouter.showAuthRequired(fragment.router) { _: AuthFlowResult ->
                val presenter = fragment.presenter
                // A loaded product takes precedence: it is purchased with false and then reloaded.
                // Otherwise the presenter's arguments decide: Purchase buys its productId with
                // true, Subscribe subscribes, and anything else does nothing.
                if (presenter.product != null) {
                    presenter.purchase(presenter.requireProduct().productId, false)
                    presenter.reload()
                } else {
                    when (val args = presenter.arguments) {
                        is PendingAction.Purchase -> presenter.purchase(
                            args.productId,
                            true
                        )

                        is PendingAction.Subscribe -> presenter.subscribe()
                        else -> { }
                    }
                }
            }
        }
    }
}
