/*
 * Connects a MapFragment to the views of its inflated layout. The constructor looks up eleven
 * views by resource id in the given root and stores each one in the matching fragment field, and
 * unbind later clears those same fields. The constructor must run before the fragment touches any
 * of these fields, and unbind is allowed only once per binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

import org.neshan.mapsdk.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MapFragment target;

  /**
   * Marked for the UI thread because it reads and assigns views of a live layout.
   */
  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each lookup searches the source tree for the id and casts the view to the given class. If
    // the view is missing or has another type, the exception message names the quoted field, so
    // the layout and the field types must stay in step.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutSearchToolbar = Utils.findRequiredViewAsType(source, R.id.layoutSearchToolbar, "field 'layoutSearchToolbar'", LinearLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", AutoCompleteTextView.class);
    target.buttonClearEditTextSearch = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearch, "field 'buttonClearEditTextSearch'", ImageView.class);
    target.buttonMyLocation = Utils.findRequiredViewAsType(source, R.id.buttonMyLocation, "field 'buttonMyLocation'", MaterialRippleLayout.class);
    target.buttonSelect = Utils.findRequiredViewAsType(source, R.id.buttonSelect, "field 'buttonSelect'", MaterialRippleLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.recyclerMap = Utils.findRequiredViewAsType(source, R.id.recyclerMap, "field 'recyclerMap'", RecyclerView.class);
    target.layoutButtonSelect = Utils.findRequiredViewAsType(source, R.id.layoutButtonSelect, "field 'layoutButtonSelect'", LinearLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so its fields can still be cleared after the shared
    // reference is set to null.
    MapFragment target = this.target;
    // A second call finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's references to the old view tree, including
    // the map view, so that tree can be released while the fragment itself stays alive.
    target.buttonBackToolbar = null;
    target.layoutSearchToolbar = null;
    target.editTextSearch = null;
    target.buttonClearEditTextSearch = null;
    target.buttonMyLocation = null;
    target.buttonSelect = null;
    target.map = null;
    target.recyclerMap = null;
    target.layoutButtonSelect = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
  }
}
