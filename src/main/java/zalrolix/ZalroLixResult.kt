package zalrolix

import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthToken as YandexToken

/**
 * Sealed, so a when over Idle, Success and Failure needs no else branch.
 */
sealed interface ZalroLixResult {
    object Idle: ZalroLixResult

    data class Success(
        val token: YandexToken
    ) : ZalroLixResult

    data class Failure(
        val exception: YandexAuthException
    ) : ZalroLixResult
}
