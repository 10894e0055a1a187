/*
 * Looks up the shimmer layout and the media RecyclerView of GroupMediasFragment by id inside a
 * root view and assigns them to the fragment's fields. unbind nulls both fields and the stored
 * target.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class GroupMediasFragment_ViewBinding implements Unbinder {
  private GroupMediasFragment target;

  @UiThread
  public GroupMediasFragment_ViewBinding(GroupMediasFragment target, View source) {
    this.target = target;

    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
    target.recyclerViewMedias = Utils.findRequiredViewAsType(source, R.id.recyclerViewMedias, "field 'recyclerViewMedias'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMediasFragment target = this.target;
    // A second unbind fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShimmer = null;
    target.recyclerViewMedias = null;
  }
}
