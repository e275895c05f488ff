package dialogs

/**
 * Hands dialogs to the screen that is shown; the customer graph only passes it on.
 */
class DialogDispatcher
