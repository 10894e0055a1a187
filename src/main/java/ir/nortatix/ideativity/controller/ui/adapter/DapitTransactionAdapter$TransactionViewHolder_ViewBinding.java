/*
 * Connects the title, amount and divider views of a transaction row to the holder's fields, and
 * clears them again. The constructor fills the fields from the row's view, and unbind sets them
 * back to null; it may run only once per binding.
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
 * Binds the transaction row. Each lookup throws if the id is missing from the item layout or the
 * view has another type.
 */
public class DapitTransactionAdapter$TransactionViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private DapitTransactionAdapter.TransactionViewHolder target;

  @UiThread
  public DapitTransactionAdapter$TransactionViewHolder_ViewBinding(DapitTransactionAdapter.TransactionViewHolder target,
      View source) {
    this.target = target;

    target.textTransactionTitle = Utils.findRequiredViewAsType(source, R.id.textTransactionTitle, "field 'textTransactionTitle'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    // Looked up as a plain View, so the divider may be of any view type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DapitTransactionAdapter.TransactionViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTransactionTitle = null;
    target.textAmount = null;
    target.line = null;
  }
}
