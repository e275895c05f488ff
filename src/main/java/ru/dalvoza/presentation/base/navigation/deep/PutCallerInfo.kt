package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

/**
 * Marks the Intent with who opened the link (e.g. an in-app banner); mutates and returns it.
 */
fun putCallerInfo(intent: Intent, callerInfo: String): Intent =
    intent.putExtra("ru.dalvoza.presentation.extra.CALLER_INFO", callerInfo)
