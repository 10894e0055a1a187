/*
 * Connects a CategorySimpleInfoAdapter.CategoryViewHolder to its row layout. The constructor finds
 * eight required child views in the source view by id and assigns each to the holder field of the
 * same name. unbind() releases the holder reference and sets each of those fields back to null. A
 * second unbind() call throws IllegalStateException, since target has already been cleared.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class CategorySimpleInfoAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategorySimpleInfoAdapter.CategoryViewHolder target;

  public CategorySimpleInfoAdapter$CategoryViewHolder_ViewBinding(
      CategorySimpleInfoAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or the
    // view has a different class. For example, buttonAdd must be a MaterialRippleLayout and
    // imageCategory a RoundedImageView.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.imageCategory = Utils.findRequiredViewAsType(source, R.id.imageCategory, "field 'imageCategory'", RoundedImageView.class);
    target.textTitleCategory = Utils.findRequiredViewAsType(source, R.id.textTitleCategory, "field 'textTitleCategory'", TextView.class);
    target.textPostCountCategory = Utils.findRequiredViewAsType(source, R.id.textPostCountCategory, "field 'textPostCountCategory'", TextView.class);
    target.textButtonAdd = Utils.findRequiredViewAsType(source, R.id.textButtonAdd, "field 'textButtonAdd'", TextView.class);
    target.imageTickButton = Utils.findRequiredViewAsType(source, R.id.imageTickButton, "field 'imageTickButton'", ImageView.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", MaterialRippleLayout.class);
    target.layoutButtonAdd = Utils.findRequiredViewAsType(source, R.id.layoutButtonAdd, "field 'layoutButtonAdd'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CategorySimpleInfoAdapter.CategoryViewHolder target = this.target;
    // target is cleared before the fields so any repeated call fails here rather than touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.imageCategory = null;
    target.textTitleCategory = null;
    target.textPostCountCategory = null;
    target.textButtonAdd = null;
    target.imageTickButton = null;
    target.buttonAdd = null;
    target.layoutButtonAdd = null;
  }
}
