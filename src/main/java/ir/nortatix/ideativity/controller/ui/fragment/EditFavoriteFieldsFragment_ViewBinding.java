/*
 * Connects EditFavoriteFieldsFragment's @BindView fields to views in an inflated layout and
 * disconnects them again. The constructor looks up each id in the given view and assigns it, cast
 * to the field's type; unbind sets the same fields back to null.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class EditFavoriteFieldsFragment_ViewBinding implements Unbinder {
  private EditFavoriteFieldsFragment target;

  public EditFavoriteFieldsFragment_ViewBinding(EditFavoriteFieldsFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails when the id is missing or the view is of another type,
    // naming the field in the message.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.recyclerCategory = Utils.findRequiredViewAsType(source, R.id.recyclerCategory, "field 'recyclerCategory'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    EditFavoriteFieldsFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.recyclerCategory = null;
    target.layoutShimmer = null;
  }
}
