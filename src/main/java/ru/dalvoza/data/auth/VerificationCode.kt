package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Данные по коду подтверждения.
class VerificationCode {
    // Код подтверждения.
    @SerializedName("code")
    val code: String = ""

    // Время до следующей попытки.
    @SerializedName("next_try_after")
    private val nextTry: Long = 0
}
