/*
 * Connects a CategoryAdapter.CategoryViewHolder to its item layout. The constructor looks up five
 * required child views of the source view by id and stores them in the holder's fields. unbind()
 * sets those same fields back to null and drops its own reference to the holder. Construction has
 * to happen before unbind(). A second unbind() call throws IllegalStateException because target is
 * already null by then.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryViewHolder target;

  public CategoryAdapter$CategoryViewHolder_ViewBinding(
      CategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the quoted field, if the id is not
    // found under source or the view is not of the requested class, so a layout change shows up as
    // soon as a holder is built.
    target.buttonCategory = Utils.findRequiredViewAsType(source, R.id.buttonCategory, "field 'buttonCategory'", CardView.class);
    target.imageFavoriteFields = Utils.findRequiredViewAsType(source, R.id.imageFavoriteFields, "field 'imageFavoriteFields'", ImageView.class);
    target.imageCheck = Utils.findRequiredViewAsType(source, R.id.imageCheck, "field 'imageCheck'", ImageView.class);
    target.textTitleCategory = Utils.findRequiredViewAsType(source, R.id.textTitleCategory, "field 'textTitleCategory'", TextView.class);
    target.textPostCount = Utils.findRequiredViewAsType(source, R.id.textPostCount, "field 'textPostCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.CategoryViewHolder target = this.target;
    // Reading target into a local first lets the field be cleared before the views are released,
    // so any later unbind() call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCategory = null;
    target.imageFavoriteFields = null;
    target.imageCheck = null;
    target.textTitleCategory = null;
    target.textPostCount = null;
  }
}
