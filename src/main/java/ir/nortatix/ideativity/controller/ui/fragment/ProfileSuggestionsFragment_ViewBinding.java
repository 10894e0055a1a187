/*
 * Connects the two views ProfileSuggestionsFragment uses: the constructor looks each one up by id
 * in the inflated layout, checks its type and assigns it to the fragment field, and unbind sets
 * those fields back to null.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class ProfileSuggestionsFragment_ViewBinding implements Unbinder {
    private ProfileSuggestionsFragment target;

    public ProfileSuggestionsFragment_ViewBinding(ProfileSuggestionsFragment target, View source) {
        this.target = target;

        target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
        target.recyclerViewSuggestions = Utils.findRequiredViewAsType(source, R.id.recyclerViewSuggestions, "field 'recyclerViewSuggestions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfileSuggestionsFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutShimmer = null;
        target.recyclerViewSuggestions = null;
    }
}
