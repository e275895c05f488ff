// Stand-in for zone.bi.mobile.fingerprint.api.serialize.model (device-fingerprint SDK, not served on Maven Central): a string map a fingerprint value can be.
package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.HashMap;

public class SerializableHashMap extends HashMap<String, String> {
}
