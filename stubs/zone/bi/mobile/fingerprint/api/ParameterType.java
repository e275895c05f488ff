// Stand-in for zone.bi.mobile.fingerprint.api (device-fingerprint SDK, not served on Maven Central): the device parameters a fingerprint can hold.
package zone.bi.mobile.fingerprint.api;

public enum ParameterType {
    GMS_ID,
    WIFI_MAC,
    CELL_INFO_STATE,
    CELL_SIGNAL_STRENGTH,
    GPS_VERTICAL_ACCURACY;

    /** The type of the parameter's value: the signals read each of these parameters as text. */
    public Class<?> getValueClass() {
        return String.class;
    }
}
