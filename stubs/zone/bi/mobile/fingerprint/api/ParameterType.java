// Stand-in for zone.bi.mobile.fingerprint.api (device-fingerprint SDK, not served on Maven Central): the device parameters a fingerprint can hold.
package zone.bi.mobile.fingerprint.api;

public enum ParameterType {
    GMS_ID,
    WIFI_MAC,
    CELL_INFO_STATE,
    CELL_SIGNAL_STRENGTH,
    GPS_VERTICAL_ACCURACY
}
