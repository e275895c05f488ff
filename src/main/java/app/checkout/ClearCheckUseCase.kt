/*
 * Calls the data source's reset and returns Unit; the argument must be an Empty, otherwise the
 * cast throws ClassCastException.
 */
package app.checkout

import ru.dalvoza.domain.Empty

class ClearCheckUseCase(private val checkDataSource: CheckDataSource) {

    fun clearCheck(emptyParam: Any): Any {
        emptyParam as Empty
        checkDataSource.reset()
        return Unit
    }
}
