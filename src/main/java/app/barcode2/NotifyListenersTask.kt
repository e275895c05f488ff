package app.barcode2

import ru.dalvoza.data.check.CheckRepository

internal class NotifyListenersTask(
        private val repository: CheckRepository,
        private val productId: String
) : io.reactivex.functions.Action {
    override fun run() {
        // Every listener is called, in the repository's iteration order.
        for (listener in repository.listeners) {
            listener.invoke()
        }
    }
}
