/*
 * Butter Knife binding for the purchase history row holder. It fills the holder's three text
 * fields and divider view from the row's view by id, and unbind clears them once.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class DapitPurchaseHistoryAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private DapitPurchaseHistoryAdapter.MembersViewHolder target;

  public DapitPurchaseHistoryAdapter$MembersViewHolder_ViewBinding(
      DapitPurchaseHistoryAdapter.MembersViewHolder target, View source) {
    this.target = target;

    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.textDateTime, "field 'textDateTime'", TextView.class);
    target.textMoneyAmount = Utils.findRequiredViewAsType(source, R.id.textMoneyAmount, "field 'textMoneyAmount'", TextView.class);
    // The divider is stored as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    DapitPurchaseHistoryAdapter.MembersViewHolder target = this.target;
    // Guards against a second unbind call once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDapitCount = null;
    target.textDateTime = null;
    target.textMoneyAmount = null;
    target.line = null;
  }
}
