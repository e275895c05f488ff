/*
 * Reads the Wi-Fi MAC address by scanning the network interfaces for one named wifiInterfaceName
 * and joining its hardware-address bytes with colons. WifiManager serves only as a gate: without
 * connection info that reports a MAC, the signal is unavailable.
 */
package device.signals;

import device.info.IntProvider;
import device.info.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class WifiMacSignal extends Signal implements IntProvider
{
    public static final String wifiInterfaceName = StringDecoder.decode(new byte[]{});

    @NonNull
    public final Context context;

    public WifiMacSignal(@NonNull Context context)
    {
        super(ParameterType.WIFI_MAC);
        this.context = context;
    }

    @Override
    public final int getValue()
    {
        return 30;
    }

    @SneakyThrows
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @NonNull
    @Override
    public final Serializable fetch()
    {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        // A missing WifiManager and a null MAC in the connection info both end the fetch before
        // any interface is scanned.
        if (wifiInfo == null || wifiInfo.getMacAddress() == null)
        {
            throw new SignalUnavailableException(StringDecoder.decode(new byte[]{}));
        }

        String macAddress = null;
        try
        {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces)
            {
                // Names are compared ignoring case; when several interfaces match, the last one
                // with a hardware address wins.
                if (!networkInterface.getName().equalsIgnoreCase(wifiInterfaceName))
                {
                    continue;
                }

                byte[] address = networkInterface.getHardwareAddress();
                if (address == null)
                {
                    continue;
                }

                StringBuilder formattedAddress = new StringBuilder();
                for (byte b : address)
                {
                    // Masking with 0xFF makes each byte unsigned, so (byte) -86 becomes 170 before
                    // formatting.
                    formattedAddress.append(String.format(StringDecoder.decode(new byte[]{}), b & 0xFF));
                    formattedAddress.append(':');
                }

                // Drops the trailing colon; an empty address array still yields an empty, non-null
                // string.
                if (formattedAddress.length() > 0)
                {
                    formattedAddress.deleteCharAt(formattedAddress.length() - 1);
                }

                macAddress = formattedAddress.toString();
            }
        }
        catch (Exception ignored)
        {
            // do nothing
        }

        // Any exception while listing or reading interfaces is swallowed, so it shows up here only
        // as a null address.
        if (macAddress == null)
        {
            throw new SignalUnavailableException(StringDecoder.decode(new byte[]{}));
        }

        return macAddress;
    }
}
