// Stand-in for com.yandex.authsdk (Yandex ID sign-in SDK, an AAR not served as a plain jar): the sign-in contract.
package com.yandex.authsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the Yandex sign-in screen and turns its answer into a [YandexAuthResult]: a token, a refusal,
 * or nothing when the screen was closed without one.
 */
class YandexAuthSdkContract(
    private val options: YandexAuthOptions,
) : ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {

    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
        YandexAuthSdk(context, options).createLoginIntent(input)

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult =
        try {
            val token = YandexAuthSdk(options.context, options).extractToken(resultCode, intent)
            if (token == null) YandexAuthResult.Idle else YandexAuthResult.Success(token)
        } catch (e: YandexAuthException) {
            YandexAuthResult.Failure(e)
        }
}
