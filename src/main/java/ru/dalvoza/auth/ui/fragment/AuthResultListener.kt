package ru.dalvoza.auth.ui.fragment

import androidx.activity.result.ActivityResultCallback
import zalrolix.ZalroLixResult

class AuthResultListener(
    val fragment: NewAuthDialogFragment
) : ActivityResultCallback<ZalroLixResult> {
    /**
     * Every result goes straight to the view model, with no filtering here.
     */
    override fun onActivityResult(result: ZalroLixResult) {
        fragment.run {
            viewModel.onAuthResult(result)
        }
    }
}
