/*
 * Carries a list of fingerprint parameter types as a Collector of strings.
 */
package app.payment

import collectors.Collector
import zone.bi.mobile.fingerprint.api.ParameterType

class FingerprintParams(
    val parameters: List<ParameterType>
) : Collector<String>()
