/*
 * Backs the biometric data source with two stored preferences, the PIN code and the biometric
 * flag; its overrides reset them to null and false.
 */
package security

import android.content.Context
import auth.BiometricDataSource
import ru.dalvoza.data.storage.KeyValueStorage

class PinSecuritySettings(
    context: Context,
    storage: KeyValueStorage
) : BiometricDataSource {
    private var pinCode by storage.getStringPrefNullable("PREF_PIN_CODE")
    private var biometricPrefs by storage.getBoolPref("PREF_USE_BIOMETRIC", false)

    override fun disableBiometric() {
        biometricPrefs = false
    }

    override fun clearPinCode() {
        pinCode = null
    }
}
