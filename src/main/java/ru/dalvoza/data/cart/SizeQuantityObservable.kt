package ru.dalvoza.data.cart

class  SizeQuantityObservable
constructor(
    val repository: CartRepository,
    val initialCheck: Boolean
) : io.reactivex.ObservableOnSubscribe<String> {
    // Each subscriber gets its own listener, which is removed on cancel so the repository list
    // does not keep dead emitters.
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
        // Регистрируем временный лиснер
        val listener: (String) -> Unit = emitter::onNext
        // The listener is registered before the initial emit, so later updates also reach this
        // emitter.
        repository.updateListeners.add(listener)

        // Отписываемся при отмене подписки
        emitter.setCancellable {
            repository.updateListeners.remove(listener)
        }

        // Дергаем поток один раз при подписке, если нужно
        if (initialCheck) {
            emitter.onNext("PRODUCT_NO_ID")
        }
    }
}
