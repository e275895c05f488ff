package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName

// Задержка до повторной попытки.
class RetryDelay {
    // Время до следующей попытки.
    @SerializedName("next_try_after")
    private val nextTry: Long = 0
}
