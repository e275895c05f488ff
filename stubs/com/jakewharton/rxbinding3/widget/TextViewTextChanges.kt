// Stand-in for RxBinding 3 (an AAR, not served on Maven Central): text changes of a TextView as an Observable.
package com.jakewharton.rxbinding3.widget

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The text as it is now, then the text after every edit. Subscribe on the main thread; disposing
 * removes the watcher from the view.
 */
fun TextView.textChanges(): InitialValueObservable<CharSequence> = TextViewTextChangesObservable(this)

private class TextViewTextChangesObservable(private val view: TextView) : InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence
        get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Expected to be called on the main thread" }
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    private class Listener(
        private val view: TextView,
        private val observer: Observer<in CharSequence>,
    ) : TextWatcher, Disposable {

        private val disposed = AtomicBoolean()

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) observer.onNext(s)
        }

        override fun afterTextChanged(s: Editable) = Unit

        override fun dispose() {
            if (disposed.compareAndSet(false, true)) view.removeTextChangedListener(this)
        }

        override fun isDisposed(): Boolean = disposed.get()
    }
}
