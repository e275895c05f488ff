package ru.dalvoza.presentation.ui

import androidx.compose.ui.text.font.FontWeight

// The short names QaNewTypography gives to the weights it uses, lightest first.
internal val FontWeight.Companion.f: FontWeight get() = Normal
internal val FontWeight.Companion.g: FontWeight get() = Medium
internal val FontWeight.Companion.h: FontWeight get() = SemiBold
internal val FontWeight.Companion.i: FontWeight get() = Bold
