/*
 * Models the auth flow's state: Idle before any outcome, Success carrying the token, or Failure
 * carrying the exception.
 */
package com.yandex.authsdk

import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthToken as YandexToken

sealed interface YandexAuthResult {
    object Idle: YandexAuthResult

    data class Success(
        val token: YandexToken
    ) : YandexAuthResult

    data class Failure(
        val exception: YandexAuthException
    ) : YandexAuthResult
}
