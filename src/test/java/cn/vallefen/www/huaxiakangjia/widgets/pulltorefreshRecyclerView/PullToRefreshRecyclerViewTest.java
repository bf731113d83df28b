/*
 * Checks when PullToRefreshRecyclerView asks for more items, using a bare activity and 30 rows of
 * 100 pixels each. The listener counts onLoadMoreItems calls in calls. scrollToEnd jumps to the
 * last row and then scrolls 50 more pixels, idling the main looper after each step so layout and
 * scroll callbacks run. Between onFinishLoading calls the test scrolls up 50 pixels, so each
 * scrollToEnd makes fresh movement at the end.
 */
package cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {
    /**
     * A field rather than a local, so the anonymous listener can increment it.
     */
    private int calls;

    /**
     * Reaching the last row calls onLoadMoreItems once; more scrolling calls nothing until
     * onFinishLoading(true), and nothing at all after onFinishLoading(false).
     */
    @Test
    public void loadsMoreOnceAtTheEndUntilFinished() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().visible().get();
        PullToRefreshRecyclerView ptr = new PullToRefreshRecyclerView(a, null);
        a.setContentView(ptr);
        ptr.setLayoutManager(new LinearLayoutManager(a));
        ptr.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        ptr.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                calls++;
            }
        });
        RecyclerView list = ptr.getRecyclerView();

        scrollToEnd(list);
        // Before the first onFinishLoading(true, false), reaching the end calls nothing.
        assertEquals("before any onFinishLoading(true)", 0, calls);
        ptr.onFinishLoading(true, false);
        // Going back to the top shows that onFinishLoading alone starts no load; the end must be
        // reached again.
        list.scrollToPosition(0);
        idle();
        assertEquals("the end not in view", 0, calls);
        scrollToEnd(list);
        assertEquals(1, calls);
        list.scrollBy(0, -50);
        scrollToEnd(list);
        // A second arrival at the end while the first load is unfinished adds no call.
        assertEquals("still loading", 1, calls);
        ptr.onFinishLoading(true, false);
        list.scrollBy(0, -50);
        scrollToEnd(list);
        assertEquals(2, calls);
        // false means no more pages, so no later arrival at the end calls the listener.
        ptr.onFinishLoading(false, false);
        list.scrollBy(0, -50);
        scrollToEnd(list);
        assertEquals("no more", 2, calls);
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The extra scrollBy makes the list report a scroll while the last row is in view, which a
        // jump alone may not do.
        list.scrollBy(0, 50);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
