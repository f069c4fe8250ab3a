package updates.camera.newfeatures.apps.ToolsAppsLibrary;

import android.content.Context;

public class ToolApLibInitializer {
    private static Context sContext;

    /**
     * This must run before getAppContext, which throws while no context is set.
     */
    public static void init( Context context){
        sContext = context;
    }

    public synchronized static Context getAppContext() {
        if (sContext == null){
            throw new RuntimeException("请调用init方法在Application里面进行初始化");
        }
        return sContext;
    }
}
