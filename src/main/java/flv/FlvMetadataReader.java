/*
 * Decodes the AMF values in a script tag into a duration and keyframe tables that FlvExtractor
 * reads straight from the public fields. parsePayload checks for a string marker, the name
 * onMetaData and an ECMA array, then reads that array through readAmfData. readAmfData dispatches
 * on a type byte and recurses for objects and arrays. From the result, "duration" is converted
 * from seconds to microseconds, and "keyframes" supplies paired file positions and times.
 */
package flv;

import androidx.media3.extractor.flv.TagPayloadReader;

import buffer.ByteScratch;

import media.TagOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlvMetadataReader extends TagPayloadReader {
    public long durationUs;
    public long[] keyframeTimesUs;
    public long[] keyframePositions;

    public FlvMetadataReader(final TagOutput tagOutput) {
        super(tagOutput);
    }

    public static HashMap<String, Object> readAmfEcmaArray(final ByteScratch byteScratch) {
        // The entry count comes from four bytes. The map's initial capacity is capped by the bytes
        // left, so a huge declared count does not preallocate a huge map.
        final int y = byteScratch.readUnsignedIntToInt();
        final HashMap hashMap = new HashMap<String, Object>(Math.min(y, byteScratch.bytesLeft()));
        for (int i = 0; i < y; ++i) {
            final String amfString = readAmfString(byteScratch);
            final Serializable amfData = readAmfData(byteScratch.readUnsignedByte(), byteScratch);
            if (amfData != null) {
                hashMap.put(amfString, amfData);
            }
        }
        return hashMap;
    }

    /**
     * Type codes handled: 0 is an 8-byte double, 1 a boolean, 2 a string, 3 an object, 8 an ECMA
     * array, 10 a strict array and 11 a date. Any other code returns null.
     */
    public static Serializable readAmfData(final int n, final ByteScratch byteScratch) {
        if (n == 0) {
            return Double.longBitsToDouble(byteScratch.readLong());
        }
        if (n == 1) {
            // The value is true only when the byte is exactly 1. Any other value gives false.
            return byteScratch.readUnsignedByte() == 1;
        }
        if (n == 2) {
            return readAmfString(byteScratch);
        }
        if (n != 3) {
            if (n == 8) {
                return readAmfEcmaArray(byteScratch);
            }
            if (n != 10) {
                if (n != 11) {
                    return null;
                }
                // The date's double is truncated to a long millisecond value, and the two bytes
                // after it are skipped.
                final Date date = new Date((long) Double.longBitsToDouble(byteScratch.readLong()));
                byteScratch.skipBytes(2);
                return date;
            }
            else {
                // Strict arrays have a count but no keys. Capacity is capped by the bytes left, as
                // for ECMA arrays.
                final int y = byteScratch.readUnsignedIntToInt();
                final ArrayList<Object> list = new ArrayList<Object>(Math.min(y, byteScratch.bytesLeft()));
                for (int i = 0; i < y; ++i) {
                    final Serializable amfData = readAmfData(byteScratch.readUnsignedByte(), byteScratch);
                    if (amfData != null) {
                        list.add(amfData);
                    }
                }
                return list;
            }
        }
        else {
            final HashMap hashMap = new HashMap<Object, Object>();
            // object properties run until the object-end marker
            while (true) {
                // A key is read before every type byte, including the type 9 that ends the object,
                // so the end marker is expected to follow a key string.
                final String amfString = readAmfString(byteScratch);
                final int u = byteScratch.readUnsignedByte();
                if (u == 9) {
                    return hashMap;
                }
                final Serializable amfData2 = readAmfData(u, byteScratch);
                if (amfData2 != null) {
                    hashMap.put(amfString, amfData2);
                }
            }
        }
    }

    public static String readAmfString(final ByteScratch byteScratch) {
        // A string is a 2-byte length followed by that many bytes. The position moves past them,
        // and the String is built from the backing array at the old position using the platform
        // default charset.
        final int a = byteScratch.readUnsignedShort();
        final int b = byteScratch.position;
        byteScratch.skipBytes(a);
        return new String(byteScratch.data, b, a);
    }

    public final boolean parsePayload(long longValue, final ByteScratch byteScratch) {
        if (byteScratch.readUnsignedByte() != 2) {
            return false;
        }
        if (!"onMetaData".equals(readAmfString(byteScratch))) {
            return false;
        }
        // A payload that ends right after the name yields no metadata.
        if (byteScratch.bytesLeft() == 0) {
            return false;
        }
        if (byteScratch.readUnsignedByte() != 8) {
            return false;
        }
        final HashMap encmaArray = readAmfEcmaArray(byteScratch);
        final Object value = encmaArray.get("duration");
        if (value instanceof Double) {
            final double doubleValue = (double)value;
            // Only positive durations are stored: 12.5 seconds becomes 12500000 µs. Otherwise the
            // previous value, such as the unknown marker, stays.
            if (doubleValue > 0.0) {
                this.durationUs = (long)(doubleValue * 1000000.0);
            }
        }
        final Object value2 = encmaArray.get("keyframes");
        if (value2 instanceof Map) {
            final Map map = (Map)value2;
            final Object value3 = map.get("filepositions");
            final Object value4 = map.get("times");
            if (value3 instanceof List && value4 instanceof List) {
                final List list = (List)value3;
                final List list2 = (List)value4;
                // Only as many pairs as the shorter list are kept: 10 positions and 8 times give 8
                // keyframes.
                final int size = Math.min(list.size(), list2.size());
                this.keyframeTimesUs = new long[size];
                this.keyframePositions = new long[size];
                for (int i = 0; i < size; ++i) {
                    final Object value5 = list.get(i);
                    final Object value6 = list2.get(i);
                    // A single entry that is not a Double empties both tables, rather than leaving
                    // them partly filled.
                    if (!(value6 instanceof Double) || !(value5 instanceof Double)) {
                        this.keyframeTimesUs = new long[0];
                        this.keyframePositions = new long[0];
                        break;
                    }
                    this.keyframeTimesUs[i] = (long)((double)value6 * 1000000.0);
                    // File positions are truncated from double to long.
                    this.keyframePositions[i] = ((Double) value5).longValue();
                }
            }
        }
        // Returns false on every path, including success.
        return false;
    }
}
