/*
 * Builds a string of dBm readings from the registered cells and records a separate cell-state
 * value under CELL_INFO_STATE in the shared DataCache. fetch first writes an initial state. It
 * then checks for a telephony manager, the version-dependent location permission and SIM presence,
 * and each failing path either throws or stores its own state. Each registered WCDMA, GSM or LTE
 * cell appends its dBm and a separator and sets the state to its type, so the last such cell
 * decides the state left stored.
 */
package device.signals;

import device.info.CachedProvider;
import device.info.DataCache;
import device.info.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import app.support.LayoutUtils;

import java.io.Serializable;
import java.util.List;

import lombok.SneakyThrows;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class CellInfoSignal extends Signal
{
    @NonNull
    public final Context context;

    @NonNull
    public final DataCache store;

    public final TelephonyManager telephonyManager;

    public CellInfoSignal(@NonNull Context context, @NonNull DataCache store, TelephonyManager telephonyManager)
    {
        super(ParameterType.CELL_SIGNAL_STRENGTH);
        this.context = context;
        this.store = store;
        this.telephonyManager = telephonyManager;
    }

    @SneakyThrows
    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    public final Serializable fetch()
    {
        // The state is replaced at the start of every fetch, before any exit path runs.
        storeValue(StringDecoder.decode(new byte[]{}));

        int androidVersion = Build.VERSION.SDK_INT;
        TelephonyManager telManager = telephonyManager;

        boolean hasListCellInfoPermission;

        if (telManager == null)
        {
            throw new SignalUnavailableException(StringDecoder.decode(new byte[]{}));
        }

        // Below Android 10 (API 29) coarse location is checked, and from Android 10 on fine
        // location is required; each missing permission stores a state and then throws
        // NoValueException.
        if (androidVersion < Build.VERSION_CODES.Q)
        {
            hasListCellInfoPermission = LayoutUtils.hasPermission(context, PermissionName.ACCESS_COARSE_LOCATION.getName());
            if (!hasListCellInfoPermission)
            {
                storeValue(StringDecoder.decode(new byte[]{}));
                throw new NoValueException(StringDecoder.decode(new byte[]{}));
            }
        }
        else
        {
            hasListCellInfoPermission = LayoutUtils.hasPermission(context, PermissionName.ACCESS_FINE_LOCATION.getName());
            if (!hasListCellInfoPermission)
            {
                storeValue(StringDecoder.decode(new byte[]{}));
                throw new NoValueException(StringDecoder.decode(new byte[]{}));
            }
        }

        StringBuilder cellsInfo = new StringBuilder();
        // An absent SIM is reported as unavailable rather than as a missing value.
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
        {
            throw new SignalUnavailableException(StringDecoder.decode(new byte[]{}));
        }

        @SuppressLint("MissingPermission") List<CellInfo> singleCellInfo = telManager.getAllCellInfo();
        // getAllCellInfo can return null; that case stores a state and returns a fixed string
        // instead of throwing.
        if (singleCellInfo == null)
        {
            storeValue(StringDecoder.decode(new byte[]{}));
            return StringDecoder.decode(new byte[]{});
        }
        for (int i = 0; i < singleCellInfo.size(); i++)
        {
            // Only cells reported as registered contribute to the result.
            if (!singleCellInfo.get(i).isRegistered())
            {
                continue;
            }

            String helperValue = loadValue();
            // A stored "0" is replaced with a decoded state before this cell is processed.
            if (helperValue != null && helperValue.equals("0"))
            {
                storeValue(StringDecoder.decode(new byte[]{}));
            }

            StringBuilder cellType = new StringBuilder();
            if (singleCellInfo.get(i) instanceof CellInfoWcdma)
            {
                @SuppressLint("MissingPermission") CellInfoWcdma cellInfoWCDMA = (CellInfoWcdma) telManager.getAllCellInfo().get(i);
                CellSignalStrengthWcdma cellSignalStrength = cellInfoWCDMA.getCellSignalStrength();
                // getDbm gives the strength in dBm; for example, a reading of -95 is appended as
                // "-95" followed by the separator.
                cellsInfo.append(cellSignalStrength.getDbm());
                cellsInfo.append(StringDecoder.decode(new byte[]{}));
                cellType.append(StringDecoder.decode(new byte[]{}));
            }
            else if (singleCellInfo.get(i) instanceof CellInfoGsm)
            {
                @SuppressLint("MissingPermission") CellInfoGsm cellInfoGSM = (CellInfoGsm) telManager.getAllCellInfo().get(i);
                CellSignalStrengthGsm cellSignalStrength = cellInfoGSM.getCellSignalStrength();
                cellsInfo.append(cellSignalStrength.getDbm());
                cellsInfo.append(StringDecoder.decode(new byte[]{}));
                cellType.append(StringDecoder.decode(new byte[]{}));
            }
            else if (singleCellInfo.get(i) instanceof CellInfoLte)
            {
                @SuppressLint("MissingPermission") CellInfoLte cellInfoLTE = (CellInfoLte) telManager.getAllCellInfo().get(i);
                CellSignalStrengthLte cellSignalStrength = cellInfoLTE.getCellSignalStrength();
                cellsInfo.append(cellSignalStrength.getDbm());
                cellsInfo.append(StringDecoder.decode(new byte[]{}));
                cellType.append(StringDecoder.decode(new byte[]{}));
            }
            else
            {
                // A registered cell of any other type discards the strengths gathered so far,
                // replaces the builder with a fixed string and stores its own state.
                cellsInfo = new StringBuilder(StringDecoder.decode(new byte[]{}));
                storeValue(StringDecoder.decode(new byte[]{}));
            }
            // cellType is filled only by the WCDMA, GSM and LTE branches, and each later cell
            // overwrites the state written by an earlier one.
            if (cellType.length() > 0)
            {
                storeValue(cellType.toString());
            }
        }

        // When no cell added anything, a fixed fallback string is returned instead of an empty
        // result.
        if (cellsInfo.length() == 0)
        {
            cellsInfo.append(StringDecoder.decode(new byte[]{}));
        }
        return cellsInfo.toString();
    }

    /**
     * All state writes go to CELL_INFO_STATE, not to this signal's CELL_SIGNAL_STRENGTH parameter.
     */
    public final void storeValue(@NonNull String value)
    {
        store.put(ParameterType.CELL_INFO_STATE, value);
    }

    public final String loadValue()
    {
        return (String) store.get(ParameterType.CELL_INFO_STATE, CachedProvider.KEY);
    }
}
