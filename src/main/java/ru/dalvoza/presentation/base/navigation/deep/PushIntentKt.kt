/*
 * Adds the push id that handleIntent reads to this same intent.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

fun Intent.withPushId(pushId: String): Intent =
    apply {
        putExtra("ru.dalvoza.presentation.extra.PUSH_ID", pushId)
    }
