/*
 * The four exclusive states the list screen can show. Each state carries its own callbacks, so the
 * UI calls these and never needs the view model itself.
 */
package ru.dalvoza.syrinix.main.presentation

sealed interface ScreenState {
   object Loading: ScreenState
   data class Ready(
      val dates: List<ImportantDateViewModel>,
      val onAddNewDateClick: () -> Unit,
      val toastMessage: String
   ): ScreenState
   data class Empty(
      val sampleDates: List<DateTypeViewModel>
   ): ScreenState
   data class Error(
      val error: Throwable,
      val onRetryClick: () -> Unit
   ): ScreenState
}
