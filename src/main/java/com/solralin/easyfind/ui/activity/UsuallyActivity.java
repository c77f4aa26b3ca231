package com.solralin.easyfind.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.ui.fragment.AddressFragment;

/**
 * The usual addresses: hosts AddressFragment under the toolbar.
 */
public class UsuallyActivity extends BaseToolbarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_usually;
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.safety_usually);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new AddressFragment()).commit();
        }
    }
}
