package ru.dalvoza.data.auth

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

class AuthStateStore(val preferences: SharedPreferences) {

    private val subject = PublishSubject.create<Unit>()

    /**
     * hide() keeps callers from emitting; late subscribers miss earlier events.
     */
    val stateObservable: Observable<Unit> = subject.hide()

    /**
     * Session events such as an expired token, for whoever listens.
     */
    val authEvents: PublishSubject<Any> = PublishSubject.create()

    /**
     * The id of the saved current user, empty for a guest.
     */
    val userId: String
        get() = preferences.getString("ru.dalvoza.CURRENT_USER", null)
            ?.let { runCatching { JSONObject(it).optString("id") }.getOrNull() }
            .orEmpty()

    fun notifyChanged() = subject.onNext(Unit)
}
