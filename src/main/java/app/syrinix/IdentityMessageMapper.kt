package app.syrinix

import app.store.Reducer

object IdentityMessageMapper : Reducer<Any, Any> {
    /**
     * Returns the message unchanged and ignores the receiver state.
     */
    override fun Any.map(message: Any): Any = message
}
