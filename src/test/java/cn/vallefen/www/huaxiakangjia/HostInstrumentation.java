package cn.vallefen.www.huaxiakangjia;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;

/**
 * The host's part: Android gives an installed app its ApplicationInfo.nativeLibraryDir, which
 * Robolectric leaves empty and Fresco's SoLoader reads in HXKJApplication.onCreate. This sets it
 * before the real onCreate runs whole. Registered in robolectric.properties.
 */
@Implements(Instrumentation.class)
public class HostInstrumentation extends ShadowInstrumentation {
    @RealObject
    private Instrumentation realInstrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        ApplicationInfo info = app.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(info.dataDir, "lib").getPath();
        }
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(app);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
