package syrinix

/**
 * A change of the saved important dates, so lists can reload.
 */
sealed interface ImportantDateEvent {
    object Created : ImportantDateEvent

    object Deleted : ImportantDateEvent
}
