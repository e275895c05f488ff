/*
 * Checks that AbstractPresenter.stop disposes the subscriptions registered during start, and that
 * a later start subscribes again. CountingPresenter counts values from a PublishSubject. Of the
 * three values emitted, the one sent while stopped is missed, so the count is 2.
 */
package ru.dalvoza.presentation.base

import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AbstractPresenterTest {

    private class CountingPresenter(private val source: PublishSubject<Int>) : AbstractPresenter<BaseView>() {
        var seen = 0
        override fun start() {
            // Registering with disposables is what lets stop end this subscription.
            disposables.addDisposable(source.subscribe { seen++ })
        }
    }

    @Test
    fun stopEndsTheSubscriptionsAndAStartAgainSubscribesAfresh() {
        val source = PublishSubject.create<Int>()
        val presenter = CountingPresenter(source)

        presenter.start()
        source.onNext(1)
        presenter.stop()
        assertFalse(source.hasObservers())
        // Sent with no observer, so this value is lost.
        source.onNext(2)

        presenter.start()
        source.onNext(3)
        assertEquals(2, presenter.seen)
    }
}
