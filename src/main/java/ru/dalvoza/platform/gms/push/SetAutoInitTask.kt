package ru.dalvoza.platform.gms.push

class SetAutoInitTask(private val tokenSource: FirebasePushTokenSource, private val enabled: Boolean) : io.reactivex.functions.Action {
    override fun run() {
        // The library persists the flag itself, so the choice survives restarts; enabling also
        // lets it fetch a token on its own.
        tokenSource.messaging.value.isAutoInitEnabled = enabled
    }
}
