/*
 * Creates a LoyaltyFragment whose arguments Bundle is always non-null.
 */
package ru.dalvoza

import android.os.Bundle
import ru.dalvoza.ui.LoyaltyFragment

class LoyaltyFragmentFactoryImpl : LoyaltyFragmentFactory {

    override fun create(): LoyaltyFragment {
        return LoyaltyFragment().apply {
            // In apply, arguments is the fragment's own, so a new fragment with none receives an
            // empty Bundle.
            arguments = arguments ?: Bundle()
        }
    }
}
