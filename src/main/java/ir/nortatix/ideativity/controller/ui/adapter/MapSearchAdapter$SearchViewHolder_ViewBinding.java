/*
 * Connects the title, address and divider views of a place row to the holder's fields, and nulls
 * them in unbind. Unbind works once; a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

/**
 * Binds the place row. Each lookup throws if the id is missing from the item layout or the view
 * has another type.
 */
public class MapSearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards signals that the bindings were cleared.
   */
  private MapSearchAdapter.SearchViewHolder target;

  @UiThread
  public MapSearchAdapter$SearchViewHolder_ViewBinding(MapSearchAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    // Looked up without a type, so any view can serve as the divider.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchAdapter.SearchViewHolder target = this.target;
    // Repeating unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textAddress = null;
    target.line = null;
  }
}
