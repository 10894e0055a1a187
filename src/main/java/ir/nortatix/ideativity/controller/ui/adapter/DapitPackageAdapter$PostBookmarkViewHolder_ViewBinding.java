/*
 * Butter Knife binding for the package row holder. The constructor looks up each annotated view by
 * id in the row's view and stores it in the holder field of the same name. unbind clears those
 * fields and can run only once.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class DapitPackageAdapter$PostBookmarkViewHolder_ViewBinding implements Unbinder {
  private DapitPackageAdapter.PostBookmarkViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has a different
   * type, so the layout and the holder fields must stay in step.
   */
  public DapitPackageAdapter$PostBookmarkViewHolder_ViewBinding(DapitPackageAdapter.PostBookmarkViewHolder target,
      View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.textMoneyAmount = Utils.findRequiredViewAsType(source, R.id.textMoneyAmount, "field 'textMoneyAmount'", TextView.class);
    target.layoutBackgroundPrice = Utils.findRequiredViewAsType(source, R.id.layoutBackgroundPrice, "field 'layoutBackgroundPrice'", ConstraintLayout.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.buttonPackage = Utils.findRequiredViewAsType(source, R.id.buttonPackage, "field 'buttonPackage'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    DapitPackageAdapter.PostBookmarkViewHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textMoneyAmount = null;
    target.layoutBackgroundPrice = null;
    target.textDescription = null;
    target.textDapitCount = null;
    target.buttonPackage = null;
  }
}
