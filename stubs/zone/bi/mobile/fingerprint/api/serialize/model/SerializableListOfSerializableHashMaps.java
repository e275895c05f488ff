// Stand-in for zone.bi.mobile.fingerprint.api.serialize.model (device-fingerprint SDK, not served on Maven Central): a list of string maps a fingerprint value can be.
package zone.bi.mobile.fingerprint.api.serialize.model;

import java.util.ArrayList;

public class SerializableListOfSerializableHashMaps extends ArrayList<SerializableHashMap> {
}
