// Stand-in for zone.bi.mobile.fingerprint.api (device-fingerprint SDK, not served on Maven Central): named sets of device parameters.
package zone.bi.mobile.fingerprint.api;

public enum ParameterGroup {
    /** Every parameter this stand-in knows, coordinates included. */
    MIX_BASIC_WITH_COORD(ParameterType.values());

    private final ParameterType[] parameterTypes;

    ParameterGroup(ParameterType[] parameterTypes) {
        this.parameterTypes = parameterTypes;
    }

    public ParameterType[] getParameterTypes() {
        return parameterTypes.clone();
    }
}
