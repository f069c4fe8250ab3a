package updates.camera.newfeatures.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import updates.camera.newfeatures.apps.Adapters.CustomAdapterListApp;
import updates.camera.newfeatures.apps.ToolsAppsLibrary.AccessPoint;
import updates.camera.newfeatures.apps.ToolsAppsLibrary.ToolApLibInitializer;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {
    /**
     * The two BSSIDs let the connection pick which of the two rows counts as connected.
     */
    private static final String OPEN = "00:00:00:00:00:01", SECURED = "00:00:00:00:00:02";
    /**
     * A plain host activity is enough to inflate adapter rows and to start activities from them.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static ScanResult scan(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        return result;
    }

    static WifiInfo connectedTo(String bssid) {
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setBSSID(bssid);
        return connection;
    }

    /**
     * Row 0 is the open "Cafe" network and row 1 the PSK "Home" network.
     */
    private CustomAdapterListApp adapter(String connectedBssid) {
        WifiInfo connection = connectedTo(connectedBssid);
        return new CustomAdapterListApp(activity, Arrays.asList(
                new AccessPoint(scan("Cafe", OPEN, "[ESS]"), connection),
                new AccessPoint(scan("Home", SECURED, "[WPA2-PSK-CCMP][ESS]"), connection)));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Compares the resource the drawable came from, not the drawable object.
        return shadowOf(((ImageView) row.findViewById(R.id.iconWifi)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowStateInLabelForOpenAndInSecurityZoneForSecured() {
        ShadowWifiManager.setSignalLevelInPercent(0.5f); // level 2 of 0..4
        View open = adapter(OPEN).getView(0, null, null);
        assertEquals("50%", text(open, R.id.pourcetage));
        assertEquals("CONNECTED", text(open, R.id.isConnected));
        assertEquals(View.GONE, open.findViewById(R.id.securityZone).getVisibility());
        assertEquals(R.mipmap.rr, icon(open));

        // With OPEN connected, the secured row is not connected, so its label is hidden.
        View secured = adapter(OPEN).getView(1, null, null);
        assertEquals("UPDATE", text(secured, R.id.security));
        assertEquals(View.VISIBLE, secured.findViewById(R.id.securityZone).getVisibility());
        assertEquals(View.GONE, secured.findViewById(R.id.isConnected).getVisibility());
        assertEquals(R.mipmap.rt, icon(secured));

        ShadowWifiManager.setSignalLevelInPercent(1f); // level 4, in the recycled secured row
        // Passing the secured row as convertView checks that the adapter shows the label again
        // instead of keeping the old GONE.
        View full = adapter(OPEN).getView(0, secured, null);
        assertEquals(View.VISIBLE, full.findViewById(R.id.isConnected).getVisibility());
        assertEquals("100%", text(full, R.id.pourcetage));
        assertEquals(R.mipmap.rz, icon(full));

        ShadowWifiManager.setSignalLevelInPercent(0f);
        // Now the secured row is the connected one, at 0% signal.
        View weak = adapter(SECURED).getView(1, null, null);
        assertEquals("0%", text(weak, R.id.pourcetage));
        assertEquals(R.mipmap.rl, icon(weak));
    }

    @Test
    public void tapOpensActivity2WithTheRowsSsidOnlyWhenANetworkIsConnected() {
        CustomAdapterListApp adapter = adapter(OPEN);
        // Row 1 is built over row 0's view, so the click must carry the new row's name, "Home".
        View row = adapter.getView(1, adapter.getView(0, null, null), null); // a recycled row
        row.findViewById(R.id.content).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_2.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra("name"));

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Both Wi-Fi and mobile are marked disconnected, so no network is connected and the tap
        // must only toast.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        row.findViewById(R.id.content).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You should have access to the internet to use our app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activity2ShowsTheNameItWasOpenedWith() {
        Intent intent = new Intent(activity, Activity_2.class).putExtra("name", "Home");
        Activity_2 opened = Robolectric.buildActivity(Activity_2.class, intent).setup().get();
        assertEquals("Home", ((TextView) opened.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void startListsOneRowPerNetworkOfTheWifiScan() {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Cafe", OPEN, "[ESS]"),
                scan("Home", SECURED, "[WPA2-PSK-CCMP]"), scan("Lab", "00:00:00:00:00:03", "[WEP]")));
        shadowOf(wifi).setConnectionInfo(connectedTo(SECURED));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request is still made even though the list was already filled.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        ListView list = main.findViewById(R.id.list);
        // Three scan results give three rows; the third is WEP and not connected.
        assertEquals(3, list.getChildCount());
        assertEquals("Cafe", text(list.getChildAt(0), R.id.namewifi));
        // The open, unconnected network shows its state in the label.
        assertEquals("UPDATE", text(list.getChildAt(0), R.id.isConnected));
        // The connected PSK network shows its state in the security zone.
        assertEquals("CONNECTED", text(list.getChildAt(1), R.id.security));
        assertEquals("UPDATE", text(list.getChildAt(2), R.id.security));

        // A smaller scan shows that the callback rebuilds the list from fresh results.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Cafe", OPEN, "[ESS]")));
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void appContextIsTheApplicationAfterStartAndThrowsBeforeInit() {
        // App.onCreate has already passed the application to init.
        assertSame(RuntimeEnvironment.getApplication(), ToolApLibInitializer.getAppContext());
        // After init with null, getAppContext must throw.
        ToolApLibInitializer.init(null);
        try {
            ToolApLibInitializer.getAppContext();
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
