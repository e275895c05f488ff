package ru.dalvoza.data.order

/**
 *
 * Упрощенное сотрудника (для декларирования покупки)
 *
 * @param displayName Полное имя пользователя
 * @param id ID пользователя
 * @param username Имя пользователя для авторизации
 */
data class ShortEmployeeResponse(
    @I7.b_2("id")
    val id: String,
    @I7.b_2("username")
    val username: String,
    @I7.b_2("display_name")
    val displayName: String,
)
