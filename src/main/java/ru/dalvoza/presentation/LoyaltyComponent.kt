package ru.dalvoza.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

/**
 * The loyalty (bonus card) screen: the state it shows and what it asks its fragment to do.
 */
interface LoyaltyComponent {

    fun state(): Value<BonusCardState>

    fun events(): Flow<Output>

    fun onBackPressed()

    sealed interface Output {
        /** Leave the screen. */
        object Back : Output

        /** Close the whole activity the screen runs in. */
        object Close : Output

        /** Show a web page (loyalty terms, the bonus card's details) in a dialog. */
        data class OpenWebPage(val url: String) : Output

        /** Show the bonus card's barcode in a sheet (a tap on the card). */
        data class ShowBonusCard(val number: String) : Output
    }
}
