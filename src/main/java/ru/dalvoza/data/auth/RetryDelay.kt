package ru.dalvoza.data.auth

import com.google.gson.annotations.SerializedName as b_2

// Задержка до повторной попытки.
class RetryDelay {
    // Время до следующей попытки.
    @b_2("next_try_after")
    private val nextTry: Long = 0
}
