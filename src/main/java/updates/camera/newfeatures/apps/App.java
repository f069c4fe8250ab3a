package updates.camera.newfeatures.apps;

import android.app.Application;

import updates.camera.newfeatures.apps.ToolsAppsLibrary.ToolApLibInitializer;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // MainActivity.fill reads getAppContext, which throws when init was given no context.
        ToolApLibInitializer.init(this);
    }
}
