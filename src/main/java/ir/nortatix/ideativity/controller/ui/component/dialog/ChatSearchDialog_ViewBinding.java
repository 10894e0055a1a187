/*
 * Connects ChatSearchDialog's six bound fields to views found by id in its inflated layout, and
 * clears them again through unbind.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class ChatSearchDialog_ViewBinding implements Unbinder {
    private ChatSearchDialog target;

    /**
     * Each lookup throws IllegalStateException when the id is missing from source or the view has
     * another type, so the layout must contain all six views.
     */
    public ChatSearchDialog_ViewBinding(ChatSearchDialog target, View source) {
        this.target = target;

        target.recyclerChatSearch = Utils.findRequiredViewAsType(source, R.id.recyclerChatSearch, "field 'recyclerChatSearch'", RecyclerView.class);
        target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayoutCompat.class);
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutSearchToolbar = Utils.findRequiredViewAsType(source, R.id.layoutSearchToolbar, "field 'layoutSearchToolbar'", LinearLayout.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", AutoCompleteTextView.class);
        target.buttonClearEditTextSearch = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearch, "field 'buttonClearEditTextSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatSearchDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerChatSearch = null;
        target.layoutShimmer = null;
        target.buttonBackToolbar = null;
        target.layoutSearchToolbar = null;
        target.editTextSearch = null;
        target.buttonClearEditTextSearch = null;
    }
}
