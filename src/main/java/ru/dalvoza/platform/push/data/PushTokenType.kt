package ru.dalvoza.platform.push.data

/**
 * The push service a token was issued by.
 */
enum class PushTokenType {
    FIREBASE,
    HUAWEI,
}
