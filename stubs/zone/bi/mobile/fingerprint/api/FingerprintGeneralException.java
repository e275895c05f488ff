// Stand-in for zone.bi.mobile.fingerprint.api (device-fingerprint SDK, not served on Maven Central): a fingerprint collection error.
package zone.bi.mobile.fingerprint.api;

public class FingerprintGeneralException extends RuntimeException {
    public FingerprintGeneralException(String message) {
        super(message);
    }
}
