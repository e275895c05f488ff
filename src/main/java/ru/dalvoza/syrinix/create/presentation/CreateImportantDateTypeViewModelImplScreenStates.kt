/*
 * Turns store state into the screen state the UI draws, and routes UI callbacks back to the store
 * as intents. screenStateOf binds each callback of the screen state to one of the functions below,
 * and each of those sends one intent through store.accept. Dates travel as dd.MM.yyyy text both
 * ways: a set date is formatted for display and a null date shows as empty text, while edits are
 * parsed back.
 */
package ru.dalvoza.syrinix.create.presentation

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import ru.dalvoza.syrinix.R
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore.State
import ru.pridano.design.compose.designsystem.TextInputState

internal fun CreateImportantDateTypeViewModelImpl.screenStateOf(state: State): ScreenState =
    when(state){
        is State.Loading -> ScreenState.Initial
        is State.Error -> ScreenState.Error(
            throwable = state.error,
            onRetryClick = this::onRetryClick
        )
        is State.Ready -> ScreenState.Ready(
            // A type without an id gets the localized name and icon
            type       = state.dateType.takeIf {it.id.isEmpty()}
                ?.copy(
                    name = resourceManager.getString(R.string.create_important_date_name),
                    icon = resourceManager.getString(R.string.create_important_date_for, *emptyArray<Any>())
                )
                ?:state.dateType,
            eventName= TextInputState(state.eventName,this::onEventNameChange),
            date = TextInputState(
                state.date?.let { DateTimeFormatter.ofPattern("dd.MM.yyyy").format(it) } ?: "",this::onDateChange),
            onCreateClick = this::onImportantDateCreateClick,
            onDateClick = this::showDateDialog,
            errorEvent = state.errorEvent,
            isDateDialog = state.isDateDialog,
            errorDate = state.errorDate
        )
    }

internal fun CreateImportantDateTypeViewModelImpl.onRetryClick(){
    store.accept(CreateImportantDateTypeStore.Intent.RetryClick)
}

internal fun CreateImportantDateTypeViewModelImpl.onEventNameChange(importantDateName: String){
    store.accept(CreateImportantDateTypeStore.Intent.ImportantDateNameChange(importantDateName))
}

// An unparsable input is sent as a null date
internal fun CreateImportantDateTypeViewModelImpl.onDateChange(date: String){
    // The pattern needs two-digit day and month: "05.03.2024" parses, but "5.3.2024" or a
    // half-typed value throws, so the store gets DateChange(null).
    val parsedDate: LocalDate? = try {
        LocalDate.parse(date, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    } catch (e: DateTimeParseException) {
        null
    }
    store.accept(CreateImportantDateTypeStore.Intent.DateChange(parsedDate))
}

internal fun CreateImportantDateTypeViewModelImpl.onImportantDateCreateClick(){
    store.accept(CreateImportantDateTypeStore.Intent.CreateClick)
}

internal fun CreateImportantDateTypeViewModelImpl.showDateDialog(){
    // Uses the default true, so a date click always asks to open the dialog.
    store.accept(CreateImportantDateTypeStore.Intent.DateDialogChange())
}
