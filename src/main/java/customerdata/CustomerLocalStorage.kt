package customerdata

import android.content.SharedPreferences
import storage.LocalStorage

/**
 * The customer's data on this device is the CUSTOMER preference store; clearing it forgets
 * everything kept for the signed-in customer.
 */
class CustomerLocalStorage(private val preferences: SharedPreferences) : LocalStorage {
    override fun clear() {
        preferences.edit().clear().apply()
    }
}
