package ru.dalvoza.data.auth

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AuthStateStore(val preferences: SharedPreferences) {

    private val subject = PublishSubject.create<Unit>()

    /**
     * hide() keeps callers from emitting; late subscribers miss earlier events.
     */
    val stateObservable: Observable<Unit> = subject.hide()
}
