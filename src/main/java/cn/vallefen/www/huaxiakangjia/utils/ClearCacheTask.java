/*
 * Clears the image cache off the main thread through ImageLoadUtil. Afterwards, on the UI thread,
 * it hides the progress layout and shows the text view emptied.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    RelativeLayout progress;
    TextView text;
    Context context;

    public ClearCacheTask(Context c, RelativeLayout bar, TextView view) {
        this.progress = bar;
        text = view;
        context = c;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ImageLoadUtil.clearAllCache(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // progress may be null, but text must not be, since it is used without a check.
        if (progress != null && progress.isShown()) {
            progress.setVisibility(View.GONE);
        }
        text.setVisibility(View.VISIBLE);
        text.setText("");
    }

}
