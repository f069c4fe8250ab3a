package updates.camera.newfeatures.apps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import updates.camera.newfeatures.apps.Adapters.CustomAdapterListApp;
import updates.camera.newfeatures.apps.ToolsAppsLibrary.AccessPoint;
import updates.camera.newfeatures.apps.ToolsAppsLibrary.ToolApLibInitializer;

/** Lists the networks of the Wi-Fi scan; Android hands the scan only after the location permission. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills at once without waiting for the permission, so the list starts with whatever scan
        // results are readable now.
        fill();
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Refills whatever the request code or grant result; a denial simply lists the scan again.
        fill();
    }

    private void fill() {
        // Uses the context kept by init, so App must have run first.
        WifiManager wifi = (WifiManager) ToolApLibInitializer.getAppContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = wifi.getConnectionInfo();
        List<AccessPoint> accessPoints = new ArrayList<>();
        // One row per scan result, in scan order; repeated names each get their own row.
        for (ScanResult result : wifi.getScanResults()) {
            accessPoints.add(new AccessPoint(result, connection));
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new CustomAdapterListApp(this, accessPoints));
    }
}
