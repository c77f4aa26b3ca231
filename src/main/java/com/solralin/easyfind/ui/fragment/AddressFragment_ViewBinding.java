/*
 * Binds AddressFragment's recyclerView field and gives the addAddress view a debounced listener
 * that calls clickAddAddress. No field holds that view, so the binding keeps it in addAddressView,
 * which lets unbind remove the listener. unbind clears target first, so a second call throws.
 */
package com.solralin.easyfind.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class AddressFragment_ViewBinding implements Unbinder {
    private AddressFragment target;

    private View addAddressView;

    @UiThread
    public AddressFragment_ViewBinding(AddressFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The description names only the method, because this view has no field in the fragment; a
        // missing view raises an error that mentions clickAddAddress.
        View view = Utils.findRequiredView(source, R.id.addAddress, "method 'clickAddAddress'");
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
