/*
 * Collects unrelated static helpers: a seeded string hash, an alignment-line lookup for a layout
 * node, a run-length penalty over a bit matrix, and a Poly1305 tag built on the little-endian
 * loadUInt32 and storeUInt32. It also has ASCII case helpers, XmlPullParser event tests, a lenient
 * "%s" formatter and a fixed ranking between integer states. The instance methods fill interface
 * slots with fixed behaviour: a no-op activity hook, a left-edge layout condition, a capacity of
 * 16, a class-name shortener and a provider that returns a new O_2.
 */
package app.support;

import android.app.Activity;
import android.content.Context;

import androidx.compose.ui.node.C_2;

import arrangement.LayoutSpec;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;
import com.google.android.play.core.assetpacks.O_2;

import grid.BitMatrix;

import hashing.HashCombiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import naming.NameShortener;

import offsets.PackedOffset;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import providers.InstanceProvider;

import rules.LayoutCondition;

import sizing.CapacityProvider;

import text.StringBuilders;

public final class LayoutUtils implements ActivityHook, LayoutCondition, CapacityProvider, NameShortener, InstanceProvider, zzeg {
    public static int combineHash(int seed, String str) {
        return HashCombiner.combine(str, seed, 31);
    }

    /**
     * Finds where an alignment line sits for node. A value already stored in node.r0().e() wins,
     * and a null entry there reads as Integer.MIN_VALUE. Otherwise the child's own position for
     * the line is added to one half of the child's packed position. Integer.MIN_VALUE is returned
     * whenever the child does not know the line.
     */
    public static final int alignmentLinePosition(C_2 node, androidx.compose.ui.layout.a_2 line) {
        int offset;
        C_2 child = node.m0();
        // A node without a child is a state error, and the message includes the node's text.
        if (child == null) {
            StringBuilder sb = new StringBuilder("Child of ");
            sb.append(node);
            sb.append(" cannot be null when calculating alignment line");
            throw new IllegalStateException(sb.toString());
        }
        if (node.r0().e().containsKey(line)) {
            Integer num = (Integer) node.r0().e().get(line);
            return num != null ? num.intValue() : Integer.MIN_VALUE;
        }
        int childPosition = child.O(line);
        if (childPosition == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // child.f and node.g are true only while node.C0() runs and are reset straight after it.
        child.f = true;
        node.g = true;
        node.C0();
        child.f = false;
        node.g = false;
        // The long from child.s0() holds two 32-bit halves: f_2 lines take the low half, and all
        // other lines take the high half.
        if (line instanceof androidx.compose.ui.layout.f_2) {
            long position = child.s0();
            int zero = PackedOffset.zero;
            offset = (int) (position & 4294967295L);
        } else {
            long position = child.s0();
            int zero = PackedOffset.zero;
            offset = (int) (position >> 32);
        }
        return childPosition + offset;
    }

    // Adds (length - 2) for every run of five or more equal cells in a row or column.
    public static int adjacentRunPenalty(BitMatrix bitMatrix, boolean horizontal) {
        // Scans rows when horizontal is true and columns otherwise. run and previous restart for
        // each line, so a run never continues across lines; a line with seven equal cells followed
        // by three others adds 7 - 2 = 5.
        byte cell;
        int width = bitMatrix.width;
        int height = bitMatrix.height;
        int outerCount = horizontal ? height : width;
        int innerCount = horizontal ? width : height;
        int penalty = 0;
        for (int outer = 0; outer < outerCount; outer++) {
            int previous = -1;
            int run = 0;
            for (int inner = 0; inner < innerCount; inner++) {
                if (horizontal) {
                    cell = bitMatrix.bits[outer][inner];
                } else {
                    cell = bitMatrix.bits[inner][outer];
                }
                if (cell == previous) {
                    run++;
                } else {
                    // A run is scored only when a different cell ends it.
                    if (run >= 5) {
                        penalty += run - 2;
                    }
                    run = 1;
                    previous = cell;
                }
            }
            // The run that reaches the end of the line is scored here, because no differing cell
            // closed it.
            if (run >= 5) {
                penalty += run - 2;
            }
        }
        return penalty;
    }

    // Poly1305 one-time authenticator over data with a 32-byte key, using 26-bit limbs.
    public static byte[] computeMac(byte[] key, byte[] data) {
        // The first 16 key bytes form the multiplier r and the last 16 form the final addend s.
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        // r is split into five 26-bit limbs from overlapping 4-byte little-endian reads at offsets
        // 0, 3, 6, 9 and 12, with the Poly1305 clamping folded into the masks.
        long r0 = loadUInt32(0, key) & 67108863;
        long r1 = (loadUInt32(3, key) >> 2) & 67108611;
        long r2 = (loadUInt32(6, key) >> 4) & 67092735;
        long r3 = (loadUInt32(9, key) >> 6) & 66076671;
        long r4 = (loadUInt32(12, key) >> 8) & 1048575;
        // The 5 * r limbs fold products above 2^130 back in, since 2^130 is congruent to 5 modulo
        // the prime 2^130 - 5.
        long s1 = r1 * 5;
        long s2 = r2 * 5;
        long s3 = r3 * 5;
        long s4 = r4 * 5;
        byte[] block = new byte[17];
        long h1 = 0;
        int offset = 0;
        long h2 = 0;
        long h3 = 0;
        long h4 = 0;
        long h0 = 0;
        while (offset < data.length) {
            int length = Math.min(16, data.length - offset);
            System.arraycopy(data, offset, block, 0, length);
            // A 1 byte follows each block's data and zeros fill a short final block up to 17
            // bytes. Empty data skips the loop and leaves the accumulator at zero.
            block[length] = 1;
            if (length != 16) {
                Arrays.fill(block, length + 1, 17, (byte) 0);
            }
            long b0 = h0 + (loadUInt32(0, block) & 67108863);
            long b1 = h1 + ((loadUInt32(3, block) >> 2) & 67108863);
            long b2 = h2 + ((loadUInt32(6, block) >> 4) & 67108863);
            long b3 = h3 + ((loadUInt32(9, block) >> 6) & 67108863);
            long b4 = h4 + (((loadUInt32(12, block) >> 8) & 67108863) | (block[16] << 24));
            // The accumulator plus the block is multiplied by r limb by limb, and each sum carries
            // its overflow above 26 bits into the next.
            long d0 = b4 * s1 + (b3 * s2 + (b2 * s3 + (b1 * s4 + b0 * r0)));
            long d1 = b4 * s2 + (b3 * s3 + (b2 * s4 + (b1 * r0 + b0 * r1))) + (d0 >> 26);
            long d2 = b4 * s3 + (b3 * s4 + (b2 * r0 + (b1 * r1 + b0 * r2))) + (d1 >> 26);
            long d3 = b4 * s4 + (b3 * r0 + (b2 * r1 + (b1 * r2 + b0 * r3))) + (d2 >> 26);
            long d4 = b4 * r0 + (b3 * r1 + (b2 * r2 + (b1 * r3 + b0 * r4))) + (d3 >> 26);
            h4 = d4 & 67108863;
            // The carry out of the top limb is multiplied by 5 and added to limb 0, reducing
            // modulo 2^130 - 5.
            long carry = (d4 >> 26) * 5 + (d0 & 67108863);
            h1 = (d1 & 67108863) + (carry >> 26);
            offset += 16;
            h2 = d2 & 67108863;
            h3 = d3 & 67108863;
            h0 = carry & 67108863;
        }
        // After the loop the limbs are fully carried, and then h + 5 is formed in q with 2^26
        // subtracted from the top limb, that is 2^130 overall.
        long t2 = h2 + (h1 >> 26);
        long c2 = t2 & 67108863;
        long t3 = h3 + (t2 >> 26);
        long c3 = t3 & 67108863;
        long t4 = h4 + (t3 >> 26);
        long c4 = t4 & 67108863;
        long t0 = (t4 >> 26) * 5 + h0;
        long c0 = t0 & 67108863;
        long c1 = (h1 & 67108863) + (t0 >> 26);
        long q0 = c0 + 5;
        long q1 = c1 + (q0 >> 26);
        long q2 = c2 + (q1 >> 26);
        long q3 = c3 + (q2 >> 26);
        long q4 = c4 + (q3 >> 26) - 67108864;
        // mask is all ones when that subtraction went negative, meaning h was below the prime, so
        // the c limbs are kept. Otherwise the q limbs, which hold h - p, are chosen, and the
        // choice is made without branching.
        long mask = q4 >> 63;
        long inverse = ~mask;
        long f1 = (c1 & mask) | (q1 & 67108863 & inverse);
        long f2 = (c2 & mask) | (q2 & 67108863 & inverse);
        long f3 = (c3 & mask) | (q3 & 67108863 & inverse);
        // The limbs are repacked into four 32-bit words and s is added word by word with carries.
        // The last mask drops any carry past 128 bits.
        long w0 = loadUInt32(16, key) + (((c0 & mask) | (q0 & 67108863 & inverse) | (f1 << 26)) & 4294967295L);
        long w1 = loadUInt32(20, key) + (((f1 >> 6) | (f2 << 20)) & 4294967295L) + (w0 >> 32);
        long w2 = loadUInt32(24, key) + (((f2 >> 12) | (f3 << 14)) & 4294967295L) + (w1 >> 32);
        long w3 = (loadUInt32(28, key) + (((((q4 & inverse) | (c4 & mask)) << 8) | (f3 >> 18)) & 4294967295L) + (w2 >> 32)) & 4294967295L;
        // The 16-byte tag is written little-endian.
        byte[] tag = new byte[16];
        storeUInt32(0, w0 & 4294967295L, tag);
        storeUInt32(4, w1 & 4294967295L, tag);
        storeUInt32(8, w2 & 4294967295L, tag);
        storeUInt32(12, w3, tag);
        return tag;
    }

    /**
     * checkPermission returns 0, which is PackageManager.PERMISSION_GRANTED, when this process's
     * pid and uid hold the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == 0) {
            return true;
        }
        return false;
    }

    /**
     * str is dereferenced before the identity check, so a null str throws even when other is null
     * too.
     */
    public static boolean equalsIgnoreAsciiCase(String str, String other) {
        int length = str.length();
        if (str == other) {
            return true;
        }
        if (length != other.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char first = str.charAt(i);
            char second = other.charAt(i);
            if (first != second) {
                // ORing in 0x20 folds 'A'..'Z' onto 'a'..'z', and the char subtraction wraps
                // anything below 'a' to a large value, so only letters give an index under 26. 'Q'
                // and 'q' both give 16; '[' and '{' both give 26 and fail.
                char letterIndex = (char) ((first | ' ') - 'a');
                if (letterIndex >= 26 || letterIndex != (char) ((second | ' ') - 'a')) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Names must match exactly; the value of the first match is returned, or null when there is
     * none.
     */
    public static String findAttributeValue(XmlPullParser xmlPullParser, String key) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (xmlPullParser.getAttributeName(i).equals(key)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String name) throws XmlPullParserException {
        // Event type 3 is XmlPullParser.END_TAG, and 2 in isStartTag is START_TAG.
        if (xmlPullParser.getEventType() == 3) {
            return xmlPullParser.getName().equals(name);
        }
        return false;
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
        return xmlPullParser.getEventType() == 2;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String name) throws XmlPullParserException {
        if (isStartTag(xmlPullParser)) {
            return xmlPullParser.getName().equals(name);
        }
        return false;
    }

    // Substitutes each "%s" in order; arguments left over are appended in square brackets.
    public static String lenientFormat(String template, Object... args) {
        // Each argument is first replaced in args by its string form: "null" for null, or a
        // placeholder naming its class and identity hash when toString throws, which is also
        // logged. The args array itself is overwritten.
        int argIndex = 0;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String description = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + description, e);
                    arg = StringBuilders.of("<", description, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = arg;
        }
        StringBuilder sb = new StringBuilder(args.length * 16 + template.length());
        int start = 0;
        // "%s=%s" with the single argument "a" gives "a=%s", and "x %s" with 1 and 2 gives "x 1
        // [2]".
        for (; argIndex < args.length; argIndex++) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            sb.append(template, start, placeholder);
            sb.append(args[argIndex]);
            start = placeholder + 2;
        }
        sb.append(template, start, template.length());
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                sb.append(", ");
                sb.append(args[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Little-endian, with bytes[offset] as the lowest byte. The final mask removes the sign
     * extension that the int shift by 24 can produce, so 01 00 00 80 gives 0x80000001.
     */
    public static long loadUInt32(int offset, byte[] bytes) {
        return ((bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16) | ((bytes[offset + 3] & 255) << 24)) & 4294967295L;
    }

    /**
     * Locale.ENGLISH keeps the result independent of the device locale.
     */
    public static String toLowerCaseOrEmpty(String str) {
        if (str != null) {
            return str.toLowerCase(Locale.ENGLISH);
        }
        return "";
    }

    public static String toLowerCaseTrimmed(String str) {
        return toLowerCaseOrEmpty(str).trim();
    }

    /**
     * Writes the low four bytes of value, lowest first, as the inverse of loadUInt32; higher bits
     * are ignored.
     */
    public static void storeUInt32(int offset, long value, byte[] bytes) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (255 & value);
            value >>= 8;
        }
    }

    /**
     * Returns the same instance when no 'A'..'Z' occurs. Copying starts only at the first
     * uppercase letter, and XOR with 0x20 flips just those letters; all other chars stay as they
     * are.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch >= 'A' && ch <= 'Z') {
                char[] charArray = str.toCharArray();
                for (int j = i; j < length; j++) {
                    char current = charArray[j];
                    if (current >= 'A' && current <= 'Z') {
                        charArray[j] = (char) (current ^ ' ');
                    }
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Mirrors toLowerAscii for 'a'..'z'.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch >= 'a' && ch <= 'z') {
                char[] charArray = str.toCharArray();
                for (int j = i; j < length; j++) {
                    char current = charArray[j];
                    if (current >= 'a' && current <= 'z') {
                        charArray[j] = (char) (current ^ ' ');
                    }
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Skips null and blank entries and trims the rest; returns null rather than an empty array
     * when nothing remains.
     */
    public static String[] trimNonEmpty(String[] strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            if (str != null) {
                String trimmed = str.trim();
                if (trimmed.length() > 0) {
                    arrayList.add(trimmed);
                }
            }
        }
        if (arrayList.size() <= 0) {
            return null;
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    public static boolean isInProgress(int state) {
        return state == 2 || state == 7 || state == 3;
    }

    /**
     * The precedence, traced from the branches: 5 beats every other state, 6 beats all but 5 and
     * 6, 4 beats any other value, 3 beats 2, 7, 1 and 8, and 2 beats 1 and 8. Equal states never
     * outrank each other.
     */
    public static boolean outranks(int state, int other) {
        if (state == 5) {
            if (other != 5) {
                return true;
            }
            state = 5;
        }
        if (state == 6) {
            if (other != 6 && other != 5) {
                return true;
            }
            state = 6;
        }
        if (state == 4 && other != 4) {
            return true;
        }
        if (state == 3 && (other == 2 || other == 7 || other == 1 || other == 8)) {
            return true;
        }
        return state == 2 && (other == 1 || other == 8);
    }

    @Override
    public void onActivity(Activity activity) {}

    @Override
    public boolean matches(LayoutSpec spec) {
        // True when the spec's left edge is at or left of its bounds' left side.
        return spec.left <= spec.bounds.getLeft();
    }

    @Override
    public String shortName(String name) {
        // "a.b.Name" becomes "Name", and a name without a dot comes back unchanged.
        int lastDot = name.lastIndexOf(".");
        if (lastDot >= 0) {
            name = name.substring(lastDot + 1);
        }
        return name;
    }

    @Override
    public int capacity() {
        return 16;
    }

    @Override
    public Object zza_5() {
        return new O_2();
    }
}
