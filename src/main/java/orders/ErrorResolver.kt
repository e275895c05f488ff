package orders

import ru.dalvoza.platform.location.errors.ResolvableError

/** Предоставляет возможность разрешить некоторые ошибки. */
interface ErrorResolver {
    fun resolve(error: ResolvableError): io.reactivex.Completable
}
