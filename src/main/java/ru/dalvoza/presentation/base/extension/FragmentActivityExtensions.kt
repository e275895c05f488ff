package ru.dalvoza.presentation.base.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The fragment's activity as an AppCompatActivity; throws when it is detached or not one.
 */
fun Fragment.appCompatActivity(): AppCompatActivity = requireActivity() as AppCompatActivity
