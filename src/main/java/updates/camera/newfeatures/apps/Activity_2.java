package updates.camera.newfeatures.apps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Shows the network name that the Wi-Fi list opened it with (extra "name"). */
public class Activity_2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the lookup on the next line finds no view.
        setContentView(R.layout.activity_2);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
    }
}
