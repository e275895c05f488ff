package textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observable

/** A text field's text after a change. */
class TextChangeEvent(val text: String)

/**
 * The field's text now and after every change, until the subscription is disposed.
 */
fun TextView.textChangeEvents(): Observable<TextChangeEvent> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            emitter.onNext(TextChangeEvent(s?.toString().orEmpty()))
        }
    }
    emitter.setCancellable { removeTextChangedListener(watcher) }
    addTextChangedListener(watcher)
    emitter.onNext(TextChangeEvent(text?.toString().orEmpty()))
}
