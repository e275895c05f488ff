/*
 * Wraps one delegate object, and its type decides which methods work: a SparseArray of aligners
 * for getAligner, a File for readCachedSettings, an Ean13Encoder for encode, or a g1_2 for zza_5.
 * Each method casts delegate to the type it needs, so calling one that does not match throws
 * ClassCastException. The int constructor builds either the aligner table or the encoder. The
 * Object constructor accepts any delegate, and the no-argument constructor leaves it null.
 */
package app.support;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import androidx.compose.material.D_2;

import barcode.BarcodeEncoder;
import barcode.BitGrid;
import barcode.Ean13Encoder;

import com.google.android.play.core.assetpacks.X_2;
import com.google.android.play.core.assetpacks.g1_2;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import org.json.JSONObject;

import providers.InstanceProvider;

public final class SettingsCache implements RectAlignerProvider, InstanceProvider, BarcodeEncoder {
    public Object delegate;

    /**
     * Any kind other than 4 builds the aligner table, and 4 builds the encoder.
     */
    public SettingsCache(int kind) {
        if (kind != 4) {
            SparseArray aligners = new SparseArray<>();
            delegate = aligners;
            CenterHorizontalAligner center = new CenterHorizontalAligner();
            // Keys 17 and 1 share one CenterHorizontalAligner instance, and keys 3 and 5 get the
            // left and right aligners.
            aligners.put(17, center);
            ((SparseArray) delegate).put(1, center);
            ((SparseArray) delegate).put(3, new LeftRectAligner());
            ((SparseArray) delegate).put(5, new RightRectAligner());
            return;
        }
        delegate = new Ean13Encoder();
    }

    @Override
    public final RectAligner getAligner(int gravity) {
        // Any key without an entry falls back to the aligner stored under 1.
        RectAligner aligner = (RectAligner) ((SparseArray) delegate).get(gravity);
        return aligner == null ? (RectAligner) ((SparseArray) delegate).get(1) : aligner;
    }

    public final JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        JSONObject jSONObject = null;
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        // An exception while reading or parsing is logged and leaves the result null. The finally
        // block runs on every path, including the early return for a missing file, when the stream
        // is still null.
        try {
            File file = (File) delegate;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            String contents = CommonUtils.i(fileInputStream);
            jSONObject = new JSONObject(contents);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            CommonUtils.b(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    @Override
    public final BitGrid encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // Only UPC-A is accepted. The result of D_2.b on "0" and the contents is encoded by the
        // delegate as EAN-13 with the same size and hints.
        return ((Ean13Encoder) delegate).encode(D_2.b("0", contents), BarcodeFormat.EAN_13, width, height, hints);
    }

    @Override
    public final Object zza_5() {
        // delegate must be a g1_2 here; the context from its a() backs the new X_2.
        Context context = ((g1_2) delegate).a();
        return new X_2(context);
    }

    public SettingsCache(Object delegate) {
        this.delegate = delegate;
    }

    public SettingsCache() {}
}
