/*
 * Connects TransactionsListFragment to its inflated layout. The constructor finds the toolbar back
 * button, title layout, title text and transactions list by id in the source view, checks that
 * each has the expected type, and stores it in the fragment's field; unbind later releases them.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class TransactionsListFragment_ViewBinding implements Unbinder {
  private TransactionsListFragment target;

  public TransactionsListFragment_ViewBinding(TransactionsListFragment target, View source) {
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.recyclerTransactions = Utils.findRequiredViewAsType(source, R.id.recyclerTransactions, "field 'recyclerTransactions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The fragment reference is dropped before the four fields are cleared, so a second call finds
    // null and throws instead of clearing twice.
    TransactionsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.recyclerTransactions = null;
  }
}
