/*
 * Binds the bookmarks fragment's toolbar, tab and pager fields to views found by id in its layout,
 * and clears them again. The constructor assigns every field through Utils.findRequiredViewAsType,
 * which fails on a missing id or a wrong view type. unbind nulls the same fields and drops the
 * target, so a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;

import ir.nortatix.ideativity.R;

public class BookmarksFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null marks the bindings as cleared.
     */
    private BookmarksFragment target;

    @UiThread
    public BookmarksFragment_ViewBinding(BookmarksFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the failure message if the view is missing or has
        // another type.
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
        target.layoutButtonAdd = Utils.findRequiredViewAsType(source, R.id.layoutButtonAdd, "field 'layoutButtonAdd'", LinearLayout.class);
        target.buttonAddToolbar = Utils.findRequiredViewAsType(source, R.id.buttonAddToolbar, "field 'buttonAddToolbar'", MaterialRippleLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
        target.tabLayoutBookmarks = Utils.findRequiredViewAsType(source, R.id.tabLayoutBookmarks, "field 'tabLayoutBookmarks'", TabLayout.class);
        target.viewPagerBookmarks = Utils.findRequiredViewAsType(source, R.id.viewPagerBookmarks, "field 'viewPagerBookmarks'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookmarksFragment target = this.target;
        // A second unbind is reported as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the references that the fragment held to the old view
        // hierarchy.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.layoutButtonAdd = null;
        target.buttonAddToolbar = null;
        target.textTitleToolbar = null;
        target.tabLayoutBookmarks = null;
        target.viewPagerBookmarks = null;
    }
}
