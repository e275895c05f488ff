package ru.dalvoza.presentation.base.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Hands [intent]'s extras to the fragment result listeners under the fragment's target request
 * code.
 */
@Suppress("DEPRECATION")
fun Fragment.setResultIntent(intent: Intent) {
    parentFragmentManager.setFragmentResult(targetRequestCode.toString(), intent.extras ?: Bundle())
}
