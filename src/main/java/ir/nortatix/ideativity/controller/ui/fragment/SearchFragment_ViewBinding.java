/*
 * Connects the search fragment to its layout. The constructor finds six views by id, checks each
 * against its expected type and assigns it straight to the fragment's fields, which therefore
 * cannot be private. If an id is missing or its type does not match, lookup fails and binding
 * stops. unbind first clears the stored target and then sets every bound field to null, so a
 * second call finds no target and throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;

import ir.nortatix.ideativity.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.tabLayoutSearch = Utils.findRequiredViewAsType(source, R.id.tabLayoutSearch, "field 'tabLayoutSearch'", TabLayout.class);
        target.viewPagerSearch = Utils.findRequiredViewAsType(source, R.id.viewPagerSearch, "field 'viewPagerSearch'", ViewPager2.class);
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutSearchToolbar = Utils.findRequiredViewAsType(source, R.id.layoutSearchToolbar, "field 'layoutSearchToolbar'", LinearLayout.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", AutoCompleteTextView.class);
        target.buttonClearEditTextSearch = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearch, "field 'buttonClearEditTextSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // A null target means unbind has already run, so a repeat call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutSearch = null;
        target.viewPagerSearch = null;
        target.buttonBackToolbar = null;
        target.layoutSearchToolbar = null;
        target.editTextSearch = null;
        target.buttonClearEditTextSearch = null;
    }
}
