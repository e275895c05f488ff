package ru.dalvoza.feature.company.switcher

import androidx.fragment.app.Fragment

/**
 * Creates the company switcher screen that a profile menu entry opens.
 */
interface CompanySwitcherRouter {
    fun createFragment(): Fragment
}
