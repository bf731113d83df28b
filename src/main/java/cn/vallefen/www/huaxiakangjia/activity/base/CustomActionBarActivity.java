/*
 * Builds the window as a custom action bar with the page content below it. onCreate first replaces
 * the window content with a vertical LinearLayout and inflates the bar into it. It then looks up
 * the bar's views and shows the activity title. The setContentView overrides append page layouts
 * into the same container, under the bar. The title area has two modes: a single title, or a main
 * title with an assistant title. The right-hand operation slot shows text, an image or
 * caller-supplied custom views, and each setter hides the others.
 */
package cn.vallefen.www.huaxiakangjia.activity.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.R;

public abstract class CustomActionBarActivity extends BaseActivity {

    /**
     * 标题
     */
    public TextView titleTextView;

    /**
     * Created in initContentView and holds the bar as its first child; it is null until then, so
     * anything that adds content earlier fails.
     */
    public LinearLayout contentLayout;

    protected ImageView operationImageView;
    public TextView operationTextView;

    public TextView mainTitleTextView;
    public TextView assistantTextView;
    public LinearLayout otherTitleLayout;
    /**
     * Holds views passed to addCustomOperationView, and is hidden whenever the text or image
     * operation is chosen.
     */
    private FrameLayout custom_operation_layout;

    protected ImageView backImageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initContentView must run before initTitleBar: the bar's views exist only after
        // hxkj_custom_actionbar is inflated, so findViewById would return null before that.
        initContentView();
        initTitleBar();

        // Starts in single-title mode with the activity's own title, which needs titleTextView to
        // be found already.
        setFirstTitle(getTitle());
        // The receiver is inherited and is registered for this app-wide exit action string.
        registerReceiver(mExitReceiver, new IntentFilter("cn.vallefen.www.huaxiakangjia.action_exit_app"));
    }

    /**
     * 初始化actionbar
     */
    private void initTitleBar() {
        backImageButton = (ImageView) findViewById(R.id.back_custom_actionbar_img);
        titleTextView = (TextView) findViewById(R.id.title_custom_actionbar_tv);
        operationTextView = (TextView) findViewById(R.id.operation_custom_actionbar_tv);
        operationImageView = (ImageView) findViewById(R.id.operation_custom_actionbar_img);
        mainTitleTextView = (TextView) findViewById(R.id.main_title_custom_actionbar_tv);
        assistantTextView = (TextView) findViewById(R.id.assistant_title_custom_actionbar_tv);
        otherTitleLayout = (LinearLayout) findViewById(R.id.title_custom_actionbar_rl);
        custom_operation_layout = (FrameLayout) findViewById(R.id.custom_operation_layout);

        backImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back image closes only this activity.
                finish();
            }
        });

        operationTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initContentView() {
        ViewGroup winContent = (ViewGroup) findViewById(android.R.id.content);
        // Clearing android.R.id.content drops anything already placed in the window, so the bar
        // plus contentLayout become its only content.
        winContent.removeAllViews();

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        winContent.addView(contentLayout);

        LayoutInflater.from(this).inflate(R.layout.hxkj_custom_actionbar, contentLayout, true);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflates the page as a child of contentLayout, so it stacks under the bar instead of
        // replacing it.
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    @Override
    public void setFirstTitle(CharSequence firstTitle) {
        titleTextView.setText(firstTitle);
        setFirstTitleVisible();
    }

    @Override
    public String getFirstTitle() {
        // Returns the shown title trimmed of surrounding spaces, not the raw text that was set.
        return titleTextView.getText().toString().trim();
    }

    @Override
    public void setSecondTitle(CharSequence mainTitle, CharSequence secondTitle) {
        // Fills both lines and switches to two-line mode, which hides the single title.
        mainTitleTextView.setText(mainTitle);
        assistantTextView.setText(secondTitle);

        setSecondTitleVisible();
    }

    @Override
    protected void setFirstTitleVisible() {
        // The two title modes exclude each other: this one shows titleTextView and hides
        // otherTitleLayout, and setSecondTitleVisible does the reverse.
        titleTextView.setVisibility(View.VISIBLE);
        otherTitleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setSecondTitleVisible() {
        titleTextView.setVisibility(View.GONE);
        otherTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOperationLayoutText(CharSequence text) {
        // The text view is always shown. The image and custom slot are hidden only when the text
        // is non-empty, so null or empty text leaves any icon or custom view that was already
        // showing.
        operationTextView.setText(text);
        operationTextView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            operationImageView.setVisibility(View.GONE);
            custom_operation_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOperationResource(int resId) {
        // An image operation hides both the text and the custom slot.
        operationImageView.setImageResource(resId);
        operationImageView.setVisibility(View.VISIBLE);
        operationTextView.setVisibility(View.GONE);
        custom_operation_layout.setVisibility(View.GONE);
    }

    @Override
    public void setBackOperationResource(int id) {
        backImageButton.setImageResource(id);
        backImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addCustomOperationView(View operationLayout) {
        // A null view changes nothing. Otherwise the view is appended, and earlier custom views
        // stay in the slot. The text and image slots are then hidden.
        if (operationLayout != null) {
            custom_operation_layout.addView(operationLayout);
            custom_operation_layout.setVisibility(View.VISIBLE);
            operationImageView.setVisibility(View.GONE);
            operationTextView.setVisibility(View.GONE);
        }

}
}
