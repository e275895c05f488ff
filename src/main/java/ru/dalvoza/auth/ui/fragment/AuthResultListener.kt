/*
 * Passes each Yandex login result that reaches this activity-result callback straight to the view
 * model of the owning dialog fragment.
 */
package ru.dalvoza.auth.ui.fragment

import androidx.activity.result.ActivityResultCallback
import com.yandex.authsdk.YandexAuthResult

class AuthResultListener(
    val fragment: NewAuthDialogFragment
) : ActivityResultCallback<YandexAuthResult> {
    override fun onActivityResult(result: YandexAuthResult) {
        fragment.run {
            viewModel.onAuthResult(result)
        }
    }
}
