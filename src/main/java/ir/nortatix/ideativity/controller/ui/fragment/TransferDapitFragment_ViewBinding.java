/*
 * Connects TransferDapitFragment to its inflated layout so its @BindView fields hold real views.
 * The constructor looks up sixteen views by id in the source view, each as its declared type, and
 * assigns them to the fragment; unbind sets the same fields back to null. ButterKnife.bind in the
 * fragment's onCreateView runs this constructor, and the fragment touches these fields only after
 * that.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class TransferDapitFragment_ViewBinding implements Unbinder {
  private TransferDapitFragment target;

  public TransferDapitFragment_ViewBinding(TransferDapitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field, e.g. field 'buttonBackToolbar',
    // when the id is missing from the layout or the view has another type. A layout change that
    // drops or retypes any of these ids therefore fails at bind time rather than later at first
    // use.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ConstraintLayout.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.layoutInputDapitCount = Utils.findRequiredViewAsType(source, R.id.layoutInputDapitCount, "field 'layoutInputDapitCount'", LinearLayout.class);
    target.editTextDapitCount = Utils.findRequiredViewAsType(source, R.id.editTextDapitCount, "field 'editTextDapitCount'", EditText.class);
    target.textErrorDapitCount = Utils.findRequiredViewAsType(source, R.id.textErrorDapitCount, "field 'textErrorDapitCount'", TextView.class);
    target.layoutInputUser = Utils.findRequiredViewAsType(source, R.id.layoutInputUser, "field 'layoutInputUser'", LinearLayout.class);
    target.editTextUser = Utils.findRequiredViewAsType(source, R.id.editTextUser, "field 'editTextUser'", EditText.class);
    target.textErrorUser = Utils.findRequiredViewAsType(source, R.id.textErrorUser, "field 'textErrorUser'", TextView.class);
    target.recyclerPersons = Utils.findRequiredViewAsType(source, R.id.recyclerPersons, "field 'recyclerPersons'", RecyclerView.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared first, so a second call to unbind throws "Bindings already
    // cleared."; afterwards every view field of the fragment is null and must not be touched until
    // it is bound again.
    TransferDapitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.layoutMain = null;
    target.textDapitCount = null;
    target.layoutInputDapitCount = null;
    target.editTextDapitCount = null;
    target.textErrorDapitCount = null;
    target.layoutInputUser = null;
    target.editTextUser = null;
    target.textErrorUser = null;
    target.recyclerPersons = null;
    target.layoutConnectionError = null;
    target.imageConnectionError = null;
  }
}
