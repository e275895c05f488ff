package ru.dalvoza.presentation.profile.employee

import android.text.SpannableStringBuilder
import android.view.View

/**
 * Обработчик нажатия для списка мест работы пользователя
 * Переключает выбранное состояние кнопки и обновляет отображение мест работы
 */
class WorkplaceClickListener(
    val view: ProfileAndroidView,
    val collapsedWorkplace: SpannableStringBuilder,
    val expandWorkplace: SpannableStringBuilder,
) : View.OnClickListener {
 
    override fun onClick(v: View) {
        // The flag is flipped before the label update, so any read of v.isSelected during that
        // update sees the new value.
        v.isSelected = !v.isSelected
        // Both labels are passed on every click, whichever state the view is in.
        view.updateExpandLabel(collapsedWorkplace, expandWorkplace)
    }
}
