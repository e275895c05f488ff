package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Данные по коду подтверждения.
class VerificationCode {
    // Код подтверждения.
    @b_2("code")
    val code: String = ""

    // Время до следующей попытки.
    @b_2("next_try_after")
    private val nextTry: Long = 0
}
