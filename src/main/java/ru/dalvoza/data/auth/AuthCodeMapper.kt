/*
 * Converts the send-code response into the domain AuthSendCode, and maps AuthMethod back to the
 * wire names "sms" and "call".
 */
package ru.dalvoza.data.auth

import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.AuthSendCode

internal fun AuthCodeResponse.toAuthCode(): AuthSendCode {
    val phone = phone
    val codeLength = codeLength
    val message = message ?: ""
    // Unknown names fall back to SMS, so the current method always has a value.
    val currentMethod = when (currentMethod) {
        "sms" -> AuthMethod.SmsMethod
        "call" -> AuthMethod.CallMethod
        else -> AuthMethod.SmsMethod
    }

    // A missing next_try_after becomes 0.
    val retryAfter = nextTry ?: 0L
    // Only the first retry method is kept: ["call","sms"] gives CallMethod, while a null, empty or
    // unknown list gives no retry method.
    val retryMethod = nextTryMethods?.firstOrNull()
    val transformedRetryMethod = when (retryMethod) {
        "sms" -> AuthMethod.SmsMethod
        "call" -> AuthMethod.CallMethod
        else -> null
    }
    val companyId = companyId
    return AuthSendCode(
        phone = phone,
        codeLength = codeLength,
        message = message,
        currentMethod = currentMethod,
        nextTryAfter = retryAfter,
        nextTryMethod = transformedRetryMethod,
        companyId = companyId
    )
}

internal fun AuthMethod?.toMethodName(): String? {
    return when (this) {
        is AuthMethod.SmsMethod -> "sms"
        is AuthMethod.CallMethod -> "call"
        else -> null
    }
}
