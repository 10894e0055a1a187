/*
 * Binds GroupFilesFragment's shimmer layout and file list from the inflated view by id, and unbind
 * clears both fields. Because unbind nulls the target first, calling it a second time throws
 * IllegalStateException.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class GroupFilesFragment_ViewBinding implements Unbinder {
  private GroupFilesFragment target;

  public GroupFilesFragment_ViewBinding(GroupFilesFragment target, View source) {
    this.target = target;

    target.layoutShimmer =
        Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
    target.recyclerViewFiles =
        Utils.findRequiredViewAsType(source, R.id.recyclerViewFiles, "field 'recyclerViewFiles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupFilesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShimmer = null;
    target.recyclerViewFiles = null;
  }
}
