/*
 * Click handler that ignores the company it receives and does nothing.
 */
package ru.dalvoza.feature.company.switcher.ui

import ru.dalvoza.domain.auth.ShortCompany

internal val CompanySwitcherScreenOnCompanyClick: (ShortCompany) -> Unit = {}
