/*
 * Converts each store state into a ScreenState for the UI and wraps user actions in callbacks.
 * Opening a date, choosing a date type or adding a date are pushed onto the view model's intents
 * flow as list Intent values. Deleting a date instead goes back to the store through feature. A
 * Ready store state becomes Empty when there are no saved dates, and Ready otherwise.
 */
package ru.dalvoza.syrinix.main.presentation

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatterBuilder
import ru.dalvoza.syrinix.R
import ru.dalvoza.syrinix.main.domain.ImportantDateListStore

// ru.dalvoza.syrinix.main.presentation.ImportantDateListViewModelImpl

internal fun ImportantDateListViewModelImpl.mapScreenState(state: ImportantDateListStore.State): ScreenState {
    // Loading maps one to one. Error keeps the throwable and routes retry taps to this view
    // model's onRetryClick.
    return when (state) {
        is ImportantDateListStore.State.Loading -> ScreenState.Loading
        is ImportantDateListStore.State.Error -> ScreenState.Error(
            error = state.error,
            onRetryClick = this::onRetryClick
        )
        is ImportantDateListStore.State.Ready -> {
            // With no saved dates, the screen suggests date types instead of showing a list. Types
            // with isShortlisted false are dropped, so if none are shortlisted the result is an
            // Empty with no samples.
            if (state.importantDates.isEmpty()) {
                ScreenState.Empty(
                    sampleDates = state.importantDateTypes
                        .filter { it.isShortlisted }
                        .map { importantDateType ->
                            DateTypeViewModel(
                                id = importantDateType.id,
                                title = importantDateType.name,
                                emoji = importantDateType.icon,
                                onClick = {
                                    intents.tryEmit(
                                        ImportantDateListViewModel.Intent.SelectDateType(
                                            importantDateType
                                        )
                                    )
                                }
                            )
                        },
                )
            } else {
                // The add-date callback captures this state's importantDateTypes. Later store
                // updates reach the UI only through a new mapping.
                ScreenState.Ready(
                    dates = state.importantDates
                        .map { importantDate ->
                            val formatter = DateTimeFormatterBuilder()
                                .appendPattern("dd MMMM yyyy")
                                .toFormatter(Locale.getDefault())
                            // The pattern gives a two-digit day, the full month name in the
                            // device's default locale, and a four-digit year. A new formatter is
                            // built for each date.
                            val formattedDate = formatter.format(importantDate.date)

                            // Dates without a type get an empty emoji. The delete callback ignores
                            // its String argument and sends the captured id with a localized toast
                            // text.
                            ImportantDateViewModel(
                                id = importantDate.id,
                                title = importantDate.name,
                                date = formattedDate,
                                emoji = importantDate.type?.icon ?: "",
                                onClick = {
                                    intents.tryEmit(
                                        ImportantDateListViewModel.Intent.SelectDate(importantDate)
                                    )
                                },
                                onDeleteClick = {
                                    feature.accept(
                                        ImportantDateListStore.Intent.DateClicked(
                                            dateId = importantDate.id,
                                            toastMessage = resourceManager.getString(R.string.important_dates_list_screen_date_clicked)
                                        )
                                    )
                                }
                            )
                        },
                    onAddNewDateClick = {
                        intents.tryEmit(
                            ImportantDateListViewModel.Intent.ShowDateTypes(
                                importantDateTypes = state.importantDateTypes
                            )
                        )
                    },
                    toastMessage = state.toastMessage
                )
            }
        }
    }
}
