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
    @com.google.gson.annotations.SerializedName("id")
    val id: String,
    @com.google.gson.annotations.SerializedName("username")
    val username: String,
    @com.google.gson.annotations.SerializedName("display_name")
    val displayName: String,
)
