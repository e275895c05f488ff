package ru.dalvoza.data.cart

class  SizeQuantityObservable
constructor(
    val repository: CartRepository,
    val initialCheck: Boolean
) : P8.o_2<String> {
    // Each subscriber gets its own listener, which is removed on cancel so the repository list
    // does not keep dead emitters.
    override fun a(emitter: P8.n_2<String>) {
        // Регистрируем временный лиснер
        val listener: (String) -> Unit = emitter::onNext
        // The listener is registered before the initial emit, so later updates also reach this
        // emitter.
        repository.updateListeners.add(listener)

        // Отписываемся при отмене подписки
        emitter.c {
            repository.updateListeners.remove(listener)
        }

        // Дергаем поток один раз при подписке, если нужно
        if (initialCheck) {
            emitter.e("PRODUCT_NO_ID")
        }
    }
}
