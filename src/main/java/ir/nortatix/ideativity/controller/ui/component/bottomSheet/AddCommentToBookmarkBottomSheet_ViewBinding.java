/*
 * Fills thirteen view fields of an AddCommentToBookmarkBottomSheet from an inflated layout and
 * clears them again on unbind. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType. That call throws when the id is absent or the view has a different
 * type, so the layout must contain every one of these views. unbind nulls the same thirteen fields
 * and drops the reference to the sheet. A binding can therefore be cleared only once.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class AddCommentToBookmarkBottomSheet_ViewBinding implements Unbinder {
  /**
   * The only state here. It is non-null from construction until the first unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private AddCommentToBookmarkBottomSheet target;

  public AddCommentToBookmarkBottomSheet_ViewBinding(AddCommentToBookmarkBottomSheet target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the message of the exception thrown for a missing or
    // mistyped view.
    target.imageTitleBottomSheet = Utils.findRequiredViewAsType(source, R.id.imageTitleBottomSheet, "field 'imageTitleBottomSheet'", RoundedImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.buttonCreateBookmark = Utils.findRequiredViewAsType(source, R.id.buttonCreateBookmark, "field 'buttonCreateBookmark'", MaterialRippleLayout.class);
    target.recyclerBookmark = Utils.findRequiredViewAsType(source, R.id.recyclerBookmark, "field 'recyclerBookmark'", RecyclerView.class);
    target.layoutCreateCollection = Utils.findRequiredViewAsType(source, R.id.layoutCreateCollection, "field 'layoutCreateCollection'", ConstraintLayout.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", MaterialRippleLayout.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.imageCollection = Utils.findRequiredViewAsType(source, R.id.imageCollection, "field 'imageCollection'", RoundedImageView.class);
    target.editTextCollectionName = Utils.findRequiredViewAsType(source, R.id.editTextCollectionName, "field 'editTextCollectionName'", EditText.class);
    target.textErrorCollectionName = Utils.findRequiredViewAsType(source, R.id.textErrorCollectionName, "field 'textErrorCollectionName'", TextView.class);
    target.layoutInputCollection = Utils.findRequiredViewAsType(source, R.id.layoutInputCollection, "field 'layoutInputCollection'", LinearLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // second unbind therefore finds null and throws instead of silently doing nothing.
    AddCommentToBookmarkBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Afterwards the sheet holds no views from
    // the released layout, and any later access to them gives a NullPointerException.
    target.imageTitleBottomSheet = null;
    target.textTitle = null;
    target.textDescription = null;
    target.buttonCreateBookmark = null;
    target.recyclerBookmark = null;
    target.layoutCreateCollection = null;
    target.buttonBack = null;
    target.buttonTextToolbar = null;
    target.imageCollection = null;
    target.editTextCollectionName = null;
    target.textErrorCollectionName = null;
    target.layoutInputCollection = null;
    target.layoutShimmer = null;
  }
}
