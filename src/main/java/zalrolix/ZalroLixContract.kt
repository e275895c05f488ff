package zalrolix

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk

/**
 * Opens the Yandex sign-in screen and turns its answer into a [ZalroLixResult]: a token, a refusal,
 * or nothing when the screen was closed without one.
 */
class ZalroLixContract(
    private val options: YandexAuthOptions,
) : ActivityResultContract<ZalroLixLoginOptions, ZalroLixResult>() {

    override fun createIntent(context: Context, input: ZalroLixLoginOptions): Intent =
        YandexAuthSdk(context, options).createLoginIntent(YandexAuthLoginOptions(input.loginType))

    override fun parseResult(resultCode: Int, intent: Intent?): ZalroLixResult =
        try {
            val token = YandexAuthSdk(options.context, options).extractToken(resultCode, intent)
            if (token == null) ZalroLixResult.Idle else ZalroLixResult.Success(token)
        } catch (e: YandexAuthException) {
            ZalroLixResult.Failure(e)
        }
}
