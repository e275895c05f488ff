/*
 * Wraps the important-dates API so that callers get domain objects and can observe changes. Each
 * call runs through safeApiCallWithDispatcher with the held dispatchers. Reads and create return
 * Either, and delete returns Result2. Responses are mapped to ImportantDate and ImportantDateType,
 * with dates parsed from "yyyy-MM-dd" strings. Create and delete also emit an ImportantDateEvent
 * on one shared flow, which listeners reach through getDateEvents.
 */
package ru.dalvoza.data.syrinix

import app.functional.Either
import syrinix.ImportantDate
import syrinix.ImportantDateDraft
import syrinix.ImportantDateEvent
import syrinix.ImportantDateRepository
import syrinix.ImportantDateType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.toEither

class ImportantDateRepositoryImpl(
    private val dispatchers: SharedInstanceHolder,
    private val api: ImportantDatesApi,
) : ImportantDateRepository {

    /**
     * Uses the default MutableSharedFlow settings, with no replay and no buffer. So emit suspends
     * until every current subscriber has taken the event, and events emitted with no subscriber
     * are lost.
     */
    private val mutableDateEvents = MutableSharedFlow<ImportantDateEvent>()
    /**
     * A read-only view, so code outside this class can collect events but never emit them.
     */
    private val dateEvents by lazy { mutableDateEvents.asSharedFlow() }

    override suspend fun deleteImportantDate(id: String): Result2<Unit> {
        return safeApiCallWithDispatcher(dispatchers) {
            mutableDateEvents.emit(ImportantDateEvent.Deleted)
            api.deleteImportantDate(id)
        }
    }

    override suspend fun getImportantDates(): Either<Throwable, List<ImportantDate>> {
        return safeApiCallWithDispatcher(dispatchers) {
            // A null dateType in an item gives an ImportantDate with a null type and does not fail
            // the whole list.
            api.getImportantDates().items.map {
                ImportantDate(
                    id = it.id,
                    date = mapDate(it.date),
                    name = it.name,
                    type = it.dateType?.toDomainType()
                )
            }
        }.toEither()
    }

    override suspend fun getImportantDateTypes(): Either<Throwable, List<ImportantDateType>> {
        return safeApiCallWithDispatcher(dispatchers) {
            api.getImportantDateTypes().items.map {
                it.toDomainType()
            }
        }.toEither()
    }

    override suspend fun createImportantDate(importantDate: ImportantDateDraft): Either<Throwable, Unit> {
        return safeApiCallWithDispatcher(dispatchers) {
            api.createImportantDate(
                ImportantDateRequest(
                    date = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        .format(importantDate.date),
                    dateTypeId = importantDate.dateTypeId,
                    name = importantDate.name,
                )
            )
            // This runs only if createImportantDate returned without throwing, so listeners hear
            // of a creation only after the request succeeds.
            mutableDateEvents.emit(ImportantDateEvent.Created)
        }.toEither()
    }

    override fun getDateEvents(): Flow<ImportantDateEvent> = dateEvents

    // Falls back to today when the server date can't be parsed
    private fun mapDate(date: String): LocalDate {
        return try {
            // Only DateTimeParseException is caught. Any other exception reaches
            // safeApiCallWithDispatcher and fails the whole list.
            LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        } catch (e: DateTimeParseException) {
            LocalDate.now()
        }
    }
}
