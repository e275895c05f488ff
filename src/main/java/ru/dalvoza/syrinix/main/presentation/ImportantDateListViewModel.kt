/*
 * Contract for the important-date list screen: the UI renders from state, and labels carries
 * Intent values that ask for navigation outside the screen.
 */
package ru.dalvoza.syrinix.main.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import syrinix.ImportantDate
import syrinix.ImportantDateType

interface ImportantDateListViewModel {
    val state: Value<ScreenState>
    val labels: Flow<Intent>

    sealed interface Intent {

        class SelectDate(
            val date: ImportantDate
        ) : Intent

        object Retry : Intent

        // Carries every date type, not just shortlisted ones, so the picker can offer the full
        // list.
        class ShowDateTypes(
            val importantDateTypes: List<ImportantDateType>
        ): Intent

        class SelectDateType(
            val dateType: ImportantDateType
        ): Intent
    }

    fun onBackPressed()

    fun dispose()
}
