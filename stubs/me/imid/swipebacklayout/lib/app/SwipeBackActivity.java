/*
 * Stand-in for SwipeBackLayout's me.imid.swipebacklayout.lib.app.SwipeBackActivity (not served by
 * any registry), written from the app's callers: an AppCompatActivity (MySpecialFragment calls
 * setSupportActionBar on it) whose window content is wrapped in a SwipeBackLayout, so that a drag
 * from the enabled edge closes it. getSwipeBackLayout() is non-null once super.onCreate has run;
 * the layout takes the window content in onPostCreate, when the content view exists.
 */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
