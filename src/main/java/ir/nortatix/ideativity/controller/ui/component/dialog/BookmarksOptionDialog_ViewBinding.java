/*
 * Connects BookmarksOptionDialog's seven bound fields to views found by id in the inflated layout,
 * and sets them back to null through unbind.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class BookmarksOptionDialog_ViewBinding implements Unbinder {
    private BookmarksOptionDialog target;

    /**
     * findRequiredViewAsType throws IllegalStateException, naming the field, when an id is absent
     * from source or names a view of another type. A layout missing any of these views therefore
     * fails at bind time.
     */
    public BookmarksOptionDialog_ViewBinding(BookmarksOptionDialog target, View source) {
        this.target = target;

        target.imageCollection = Utils.findRequiredViewAsType(source, R.id.imageCollection, "field 'imageCollection'", RoundedImageView.class);
        target.textCollectionTitle = Utils.findRequiredViewAsType(source, R.id.textCollectionTitle, "field 'textCollectionTitle'", TextView.class);
        target.textSavedItemCount = Utils.findRequiredViewAsType(source, R.id.textSavedItemCount, "field 'textSavedItemCount'", TextView.class);
        target.textBookmarkType = Utils.findRequiredViewAsType(source, R.id.textBookmarkType, "field 'textBookmarkType'", TextView.class);
        target.buttonEdit = Utils.findRequiredViewAsType(source, R.id.buttonEdit, "field 'buttonEdit'", MaterialRippleLayout.class);
        target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.buttonDelete, "field 'buttonDelete'", MaterialRippleLayout.class);
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
    }

    @Override
    public void unbind() {
        BookmarksOptionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageCollection = null;
        target.textCollectionTitle = null;
        target.textSavedItemCount = null;
        target.textBookmarkType = null;
        target.buttonEdit = null;
        target.buttonDelete = null;
        target.buttonCancel = null;
    }
}
