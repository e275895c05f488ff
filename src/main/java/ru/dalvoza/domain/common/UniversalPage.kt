package ru.dalvoza.domain.common

/**
 * @property nextPage Страница для загрузки за следующей порцией, если есть
 * @property items Текущие загруженные элементы
 * @property initialRequest Первый запрос при загрузке списка
 */
data class UniversalPage<T>(
    val nextPage: PageRequest?,
    val items: List<T>,
    val initialRequest: Boolean
)
