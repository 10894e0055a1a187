/*
 * Connects the four view fields of FavoriteFieldsTagAdapter.CategoryViewHolder to the views of a
 * favorite-field row, and clears them again. The constructor resolves each id under the source
 * view and casts it to the field's type; it throws if a view is missing or has another type.
 * unbind nulls the same fields and drops the holder reference, so a second unbind throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class FavoriteFieldsTagAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    private FavoriteFieldsTagAdapter.CategoryViewHolder target;

    public FavoriteFieldsTagAdapter$CategoryViewHolder_ViewBinding(FavoriteFieldsTagAdapter.CategoryViewHolder target, View source) {
        this.target = target;

        target.buttonFavoriteField = Utils.findRequiredViewAsType(source, R.id.buttonFavoriteField, "field 'buttonFavoriteField'", CardView.class);
        target.textTitleFavoriteField = Utils.findRequiredViewAsType(source, R.id.textTitleFavoriteField, "field 'textTitleFavoriteField'", TextView.class);
        target.imageViewFavoriteField = Utils.findRequiredViewAsType(source, R.id.imageViewFavoriteField, "field 'imageViewFavoriteField'", ImageView.class);
        target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.buttonDelete, "field 'buttonDelete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteFieldsTagAdapter.CategoryViewHolder target = this.target;
        // After this throw or a successful unbind, the holder's fields stay null until a new
        // binding is made.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonFavoriteField = null;
        target.textTitleFavoriteField = null;
        target.imageViewFavoriteField = null;
        target.buttonDelete = null;
    }
}
