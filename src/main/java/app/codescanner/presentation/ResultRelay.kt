/*
 * Exposes resultSubject's Boolean stream through hide(), so observers cannot push values.
 */
package app.codescanner.presentation

import io.reactivex.Observable

class ResultRelay {
    val resultSubject = ResultSubject()

    fun observeResults(): Observable<Boolean> = resultSubject.subject.hide()
}
