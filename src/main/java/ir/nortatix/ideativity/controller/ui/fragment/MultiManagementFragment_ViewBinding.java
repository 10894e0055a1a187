/*
 * Binds the ten view fields of MultiManagementFragment to the views of its inflated layout and
 * sets them back to null on unbind. Construction must happen before the fragment uses any of these
 * fields. Unbind is permitted once, and a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class MultiManagementFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a repeated unbind is detected.
   */
  private MultiManagementFragment target;

  /**
   * Marked for the UI thread because it reads and assigns views of a live layout.
   */
  @UiThread
  public MultiManagementFragment_ViewBinding(MultiManagementFragment target, View source) {
    this.target = target;

    // Each id is looked up in source and cast to the given class. If the view is missing or has
    // another type, the lookup throws, and its message names the quoted field.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.layoutDapit = Utils.findRequiredViewAsType(source, R.id.layoutDapit, "field 'layoutDapit'", LinearLayout.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.buttonAddManager = Utils.findRequiredViewAsType(source, R.id.buttonAddManager, "field 'buttonAddManager'", MaterialRippleLayout.class);
    target.recyclerManagers = Utils.findRequiredViewAsType(source, R.id.recyclerManagers, "field 'recyclerManagers'", RecyclerView.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.swipeRefreshLayoutMultiManagement = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMultiManagement, "field 'swipeRefreshLayoutMultiManagement'", SwipeRefreshLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the fields can still be cleared after the shared
    // reference is set to null.
    MultiManagementFragment target = this.target;
    // A second unbind finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind fails at the check above.
    this.target = null;

    // All ten references are dropped so the destroyed view tree, including the error image, can be
    // released while the fragment object stays alive.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.layoutDapit = null;
    target.textDapitCount = null;
    target.buttonAddManager = null;
    target.recyclerManagers = null;
    target.layoutConnectionError = null;
    target.swipeRefreshLayoutMultiManagement = null;
    target.imageConnectionError = null;
  }
}
