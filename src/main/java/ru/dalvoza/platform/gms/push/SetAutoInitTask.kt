package ru.dalvoza.platform.gms.push

class SetAutoInitTask(private val tokenSource: FirebasePushTokenSource, private val enabled: Boolean) : io.reactivex.functions.Action {
    override fun run() {
        val source = tokenSource
        val messaging = source.messaging.value
        val firebaseMessaging = messaging.g
        // All updates happen under one lock on g, so the stored flag, ref removal and field d
        // change together.
        synchronized(firebaseMessaging) {
            firebaseMessaging.a()
            val ref = firebaseMessaging.c
            if (ref != null) {
                firebaseMessaging.a.a(ref)
                firebaseMessaging.c = null
            }
            val firebaseApp = messaging.a
            firebaseApp.a()
            // Persisted under "auto_init", so the choice survives restarts.
            val sharedPreferences = firebaseApp.a.getSharedPreferences("com.google.firebase.messaging", 0)
            sharedPreferences.edit().putBoolean("auto_init", enabled).apply()
            // e() runs only when enabling; disabling just stores the flag.
            if (enabled) {
                messaging.e()
            }
            firebaseMessaging.d = enabled
        }
    }
}
