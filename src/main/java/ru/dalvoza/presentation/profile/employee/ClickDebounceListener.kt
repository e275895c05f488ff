package ru.dalvoza.presentation.profile.employee

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Обработчик нажатия, игнорирующий повторные нажатия в течение полсекунды
 * При нажатии передаёт во View сообщение сотрудника, если оно есть
 */
class ClickDebounceListener(
    val lastClickTime: Ref.LongRef,
    val view: ProfileAndroidView,
) : View.OnClickListener {
 
    override fun onClick(v: View) {
        // elapsedRealtime keeps counting when the wall clock is changed, so setting the clock
        // cannot break the debounce.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            // Example: a click at 1000 ms sets 1500. A click at 1400 or at exactly 1500 is
            // ignored, and one at 1501 goes through.
            lastClickTime.element = elapsedRealtime + 500

            // With no employee or no message, nothing is shown, but the click still uses up the
            // 500 ms window.
            view.presenter.view.showMessage(
                view.presenter.employee?.message ?: return
            )
        }
    }
}
