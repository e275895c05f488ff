package ru.dalvoza.presentation

import kotlinx.collections.immutable.ImmutableList
import ru.pridano.design.compose.designsystem.documents.AttachmentItemState
import text.Badge

/**
 * Состояния представления для реализации шаблона MVVM подсистемы.
 */
sealed interface MotivationState {
    /**
     * Данные подсистемы отображаются на экране в штатном режиме.
     *
     * @property content Содержимое данных пользователя
     */
    data class Ready(
        val userTypeLabel: Badge,
        val content: ImmutableList<Pair<Badge, String>>,
        val documents: ImmutableList<AttachmentItemState>,
        val changeButtonVisible: Boolean,
        val onChangeDataClick: () -> Unit,
    ) : MotivationState

    /**
     * Загрузка данных подсистемы.
     */
    object Loading : MotivationState

    /**
     * [MotivationState.Error] возникла ошибка при загрузки данных подсистемы.
     *
     * @property error Ошибка при загрузке данных подсистемы
     * @property onRetryClick Обработчик нажатия на кнопку повторной загрузки
     */
    data class Error(val error: Throwable, val onRetryClick: () -> Unit) : MotivationState
}
