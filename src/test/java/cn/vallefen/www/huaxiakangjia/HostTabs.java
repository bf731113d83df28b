package cn.vallefen.www.huaxiakangjia;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for ActivityMain, a TabActivity: Android starts each tab's activity inside the
 * tab host (TabHost hands the tab's Intent to LocalActivityManager, which has ActivityThread
 * launch it as a child and puts its window into the tab content). Robolectric's TabHost shadow
 * never starts them and its ActivityThread can't launch activities. Here the real TabHost, TabSpec
 * and TabActivity run, and LocalActivityManager starts a tab's activity with Robolectric's
 * ActivityController as a child of the TabActivity (its window goes into the tab content),
 * resuming it when its tab is selected again and pausing the tab it leaves. Registered in
 * robolectric.properties.
 */
public final class HostTabs {
    private HostTabs() {
    }

    /** The real TabHost (Robolectric's shadow keeps the tabs in a list and shows none). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** The real TabActivity and ActivityGroup, with Robolectric's Activity shadow. */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class TabActivities {
        @RealObject
        private LocalActivityManager real;
        private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
        private String currentId;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            ActivityController<? extends Activity> current = started.get(currentId);
            if (current != null && !id.equals(currentId)) {
                current.pause();
            }
            ActivityController<? extends Activity> c = started.get(id);
            if (c == null) {
                try {
                    c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                Activity parent = ReflectionHelpers.getField(real, "mParent");
                Shadows.shadowOf(c.get()).setParent(parent);
                c.create();
                ReflectionHelpers.setField(c.get(), "mParent", parent);
                c.start().postCreate(null).resume();
                started.put(id, c);
            } else if (!id.equals(currentId)) {
                c.resume();
            }
            currentId = id;
            return c.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return currentId == null ? null : started.get(currentId).get();
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.containsKey(id) ? started.get(id).get() : null;
        }
    }
}
