/*
 * Base activity that sets a white status bar with dark icons and shows the subclass layout. It
 * binds views with ButterKnife and wires an optional toolbar, then calls initData and after it
 * initViews. The toolbar's own title is blanked so the layout's title views carry the text. A tap
 * on backLayout calls onBackClick, which finishes the activity unless a subclass overrides it.
 * showLoading and dismissLoading share one LoadingDialog that is created on first use.
 */
package com.solralin.easyfind.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.solralin.easyfind.R;
import com.solralin.easyfind.ui.view.LoadingDialog;

public abstract class BaseToolbarActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RelativeLayout backLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    protected void onBackClick() {
        finish();
    }

    /**
     * Layouts without a view with id toolbar skip all toolbar setup; when it exists, the back,
     * icon, title and subtitle views are looked up in the same layout.
     */
    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        backLayout = findViewById(R.id.backLayout);
        iconView = findViewById(R.id.toolbarIcon);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subTitle);
        // Titles are cleared on both the toolbar and the action bar, and the up arrow and title
        // display are turned off, so only the custom views show.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    public void showLoading() {
        // The dialog is built once and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.display();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fitsSystemWindows keeps the content below the status bar, and keyboardEnable lets the
        // layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        int layoutId = getLayoutId();
        // With layout id 0, nothing is shown and none of the init methods run.
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
            initToolbar();
            initData(savedInstanceState);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still shown would leak its window with the activity.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
