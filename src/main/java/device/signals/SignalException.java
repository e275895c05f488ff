/*
 * Checked base exception for failed signal fetches that carries fallback values. After a failure,
 * a caller can still produce a value of the right type for a ParameterType.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableListOfSerializableHashMaps;

public abstract class SignalException extends Exception
{

    @NonNull
    private final String defaultString;
    private final int defaultInt;

    public SignalException(String errorDescription, @NonNull String defaultString, int defaultInt)
    {
        super(errorDescription);
        this.defaultString = defaultString;
        this.defaultInt = defaultInt;
    }

    /**
     * Chooses the fallback by the parameter's value class. String and Integer use the stored
     * defaults and Boolean gets false. The two map types get new empty instances, and any other
     * class raises FingerprintGeneralException.
     */
    public final Serializable getDefaultValue(@NonNull ParameterType type)
    {
        Class<?> valueClass = type.getValueClass();
        if (valueClass == String.class)
        {
            return defaultString;
        }
        else if (valueClass == Integer.class)
        {
            return defaultInt;
        }
        else if (valueClass == Boolean.class)
        {
            return false;
        }
        else if (valueClass == SerializableListOfSerializableHashMaps.class)
        {
            return new SerializableListOfSerializableHashMaps();
        }
        else if (valueClass == SerializableHashMap.class)
        {
            return new SerializableHashMap();
        }
        else
        {
            throw new FingerprintGeneralException("Unsupported valueClass: " + valueClass);
        }
    }

    /**
     * Wrapping constructor whose fallbacks are "" and -1.
     */
    public SignalException(String detailMessage, Exception cause)
    {
        super(detailMessage, cause);
        defaultString = "";
        defaultInt = -1;
    }
}
