package pushactions

/**
 * Takes what the push service delivers: the data of a received push and a new push token.
 */
interface PushActionsListener {
    fun handlePushData(pushData: Map<String, String>)

    fun saveToken(pushToken: String)
}
