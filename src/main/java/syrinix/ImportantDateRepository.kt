package syrinix

import app.functional.Either
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.Result2

/**
 * The customer's important dates on the backend.
 */
interface ImportantDateRepository {
    suspend fun deleteImportantDate(id: String): Result2<Unit>

    suspend fun getImportantDates(): Either<Throwable, List<ImportantDate>>

    suspend fun getImportantDateTypes(): Either<Throwable, List<ImportantDateType>>

    suspend fun createImportantDate(importantDate: ImportantDateDraft): Either<Throwable, Unit>

    /** Created and Deleted events of this repository, as they happen. */
    fun getDateEvents(): Flow<ImportantDateEvent>
}
