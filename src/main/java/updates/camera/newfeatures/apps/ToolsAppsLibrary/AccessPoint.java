package updates.camera.newfeatures.apps.ToolsAppsLibrary;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

/**
 * One network of the Wi-Fi scan. Security is 0 for an open network, 1 for WEP, 2 for PSK and
 * 3 for EAP; status is 2 for the network the device is connected to, else 0.
 */
public class AccessPoint {
    private final String ssid;
    private final int rssi;
    private final int security;
    private final int status;

    public AccessPoint(ScanResult result, WifiInfo connection) {
        ssid = result.SSID;
        rssi = result.level;
        // Appending "" turns null capabilities into "null", so the contains checks never throw.
        String caps = result.capabilities + "";
        // Order matters: a string naming both WEP and PSK counts as WEP. "[WPA2-PSK-CCMP][ESS]"
        // gives 2.
        security = caps.contains("WEP") ? 1 : caps.contains("PSK") ? 2 : caps.contains("EAP") ? 3 : 0;
        // A scan result with no BSSID is never the connected one.
        status = result.BSSID != null && result.BSSID.equals(connection.getBSSID()) ? 2 : 0;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSecurity() {
        return security;
    }

    public int getStatus() {
        return status;
    }
}
