/*
 * RxJava Action that writes an assistant code to the repository's shared preferences, together
 * with the time it was changed.
 */
package ru.dalvoza.data.order

import org.threeten.bp.OffsetDateTime

class AssistantCodeSaveAction(private val repository: OrderRepository,
                              private val assistantCode: String?) : io.reactivex.functions.Action {

    override fun run() {
        val editor = repository.sharedPreferences.edit()
        editor.putString("ru.dalvoza.ASSISTANT_CODE", assistantCode)
        // A null code also stores a null date, and Android treats a null putString value as
        // removing the key, so both keys are cleared together.
        editor.putString("ru.dalvoza.CODE_CHANGE_DATE", assistantCode?.run { OffsetDateTime.now().toString() })
        editor.commit()
    }
}
