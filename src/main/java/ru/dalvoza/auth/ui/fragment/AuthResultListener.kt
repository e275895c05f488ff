package ru.dalvoza.auth.ui.fragment

import e.b_2
import zalrolix.c_2

class AuthResultListener(
    val fragment: NewAuthDialogFragment
) : b_2<c_2> {
    /**
     * Every result goes straight to the view model, with no filtering here.
     */
    override fun b(result: c_2) {
        fragment.run {
            viewModel.onAuthResult(result)
        }
    }
}
