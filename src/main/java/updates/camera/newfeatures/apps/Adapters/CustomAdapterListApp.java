package updates.camera.newfeatures.apps.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import updates.camera.newfeatures.apps.Activity_2;
import updates.camera.newfeatures.apps.R;
import updates.camera.newfeatures.apps.ToolsAppsLibrary.AccessPoint;

public class CustomAdapterListApp extends BaseAdapter {
    private View viewp;
    Activity activity;
    List<AccessPoint> wfiList;
    private static LayoutInflater inflater = null;

    public CustomAdapterListApp(Activity a, List<AccessPoint> wfiList) {
        activity = a;

        this.wfiList = wfiList;
        // The inflater is static, so each new adapter replaces the one shared by every instance.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return wfiList.size();
    }

    /**
     * getItem and getItemId carry no data; getView reads rows straight from wfiList by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;

            // A new row is inflated only when no recycled view is offered; otherwise convertView's
            // child views are reused.
            if(convertView==null){
                vi = inflater.inflate(R.layout.item_wifi, null);
            }
        // The SSID is captured as final for the click listener. A new listener is set on every
        // bind, so a recycled row always opens Activity_2 with its current SSID.
        final String namewifi = wfiList.get(position).getSsid();

            LinearLayout ln = (LinearLayout) vi.findViewById(R.id.content);
            ln.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Activity_2 starts only if some network reports CONNECTED; otherwise only a
                    // toast is shown.
                    if (isConnectingToInternet()){
                    Intent i = new Intent(activity, Activity_2.class);
                    i.putExtra("name", namewifi);

                    activity.startActivity(i);
                }else{
                        Toast.makeText(activity, "You should have access to the internet to use our app",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            TextView connected = (TextView) vi.findViewById(R.id.isConnected);
            TextView name = (TextView) vi.findViewById(R.id.namewifi);
            ImageView iconwifi = (ImageView) vi.findViewById(R.id.iconWifi);
            TextView pourcetage = (TextView) vi.findViewById(R.id.pourcetage);
            LinearLayout securityZone = (LinearLayout) vi.findViewById(R.id.securityZone);
            TextView security = (TextView) vi.findViewById(R.id.security);

            final AccessPoint ap = wfiList.get(position);
            name.setText(ap.getSsid()+"");
            // calculateSignalLevel with 11 levels returns 0 to 10, so this label reads 0% to 100%.
            // For example, level 3 shows "30%".
            pourcetage.setText( (WifiManager.calculateSignalLevel(ap.getRssi(),11) * 10 )+ "%");
            // Security 0 writes the state into the isConnected label and hides the security zone.
            // Any other value hides that label and writes the state into the security field
            // instead.
            if (ap.getSecurity() == 0) {
                connected.setText("OPEN");
                connected.setVisibility(View.VISIBLE);
                securityZone.setVisibility(View.GONE);
                // Status 2 shows CONNECTED with the rn, rr, rv and rz icons. Any other status
                // shows UPDATE with the rp, rt, rx and s1 icons. A level that matches no branch,
                // such as 0, gets rl.
                if (ap.getStatus() == 2 ){
                    connected.setText("CONNECTED");
                    if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 1){
                        iconwifi.setImageResource(R.mipmap.rn);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 2){
                        iconwifi.setImageResource(R.mipmap.rr);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 3){
                        iconwifi.setImageResource(R.mipmap.rv);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 4){
                        iconwifi.setImageResource(R.mipmap.rz);
                    }else{
                        iconwifi.setImageResource(R.mipmap.rl);
                    }
                }else{
                    connected.setText("UPDATE");
                    if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 1){
                        iconwifi.setImageResource(R.mipmap.rp);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 2){
                        iconwifi.setImageResource(R.mipmap.rt);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 3){
                        iconwifi.setImageResource(R.mipmap.rx);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 4){
                        iconwifi.setImageResource(R.mipmap.s1);
                    }else{
                        iconwifi.setImageResource(R.mipmap.rl);
                    }
                }
            } else {
                connected.setVisibility(View.GONE);

                securityZone.setVisibility(View.VISIBLE);
                if (ap.getStatus() == 2 ){
                    security.setText("CONNECTED");
                    if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 1){
                        iconwifi.setImageResource(R.mipmap.rn);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 2){
                        iconwifi.setImageResource(R.mipmap.rr);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 3){
                        iconwifi.setImageResource(R.mipmap.rv);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 4){
                        iconwifi.setImageResource(R.mipmap.rz);
                    }else{
                        iconwifi.setImageResource(R.mipmap.rl);
                    }
                }else{
                    security.setText("UPDATE");
                    if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 1){
                        iconwifi.setImageResource(R.mipmap.rp);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 2){
                        iconwifi.setImageResource(R.mipmap.rt);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 3){
                        iconwifi.setImageResource(R.mipmap.rx);
                    }else if ( WifiManager.calculateSignalLevel(ap.getRssi(),5) == 4){
                        iconwifi.setImageResource(R.mipmap.s1);
                    }else{
                        iconwifi.setImageResource(R.mipmap.rl);
                    }
                }
            }

            Log.i("HCY", String.format("ssid=%s,sec=%d,rssi=%s", ap.getSsid(), ap.getSecurity(), WifiManager.calculateSignalLevel(ap.getRssi(),4)+ ""));
        return vi;
    }

    /**
     * Returns true as soon as any network is CONNECTED. A null array, or no connected network,
     * gives false.
     */
    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null)
            for (int i = 0; i < info.length; i++)
                if (info[i].getState() == NetworkInfo.State.CONNECTED)
                {
                    return true;
                }

        return false;
    }

}
