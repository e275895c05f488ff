/*
 * Reducer whose new state is simply the incoming message, ignoring the old state.
 */
package app.syrinix

import com.arkivanov.mvikotlin.core.store.Reducer

object IdentityMessageMapper : Reducer<Any, Any> {
    override fun Any.reduce(msg: Any): Any = msg
}
