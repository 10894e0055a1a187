/*
 * Binds the nine child views of one poll option row to the matching fields of the row's holder,
 * and clears those fields again later. The constructor does the binding and unbind does the
 * clearing. findRequiredViewAsType throws when an id is missing from the layout or the view has
 * another type, so the layout must contain all nine views.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ir.nortatix.ideativity.R;

public class PollOptionAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private PollOptionAdapter.OptionViewHolder target;

  /**
   * Each lookup searches under source, the row's root view, and writes directly into the holder's
   * package-private fields. The quoted field names only appear in the exception message.
   */
  public PollOptionAdapter$OptionViewHolder_ViewBinding(PollOptionAdapter.OptionViewHolder target,
      View source) {
    this.target = target;

    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.textAnswerPercent = Utils.findRequiredViewAsType(source, R.id.textAnswerPercent, "field 'textAnswerPercent'", TextView.class);
    target.imageRadioButton = Utils.findRequiredViewAsType(source, R.id.imageRadioButton, "field 'imageRadioButton'", ImageView.class);
    target.imageTickAnswer = Utils.findRequiredViewAsType(source, R.id.imageTickAnswer, "field 'imageTickAnswer'", ImageView.class);
    target.textAnswerNumber = Utils.findRequiredViewAsType(source, R.id.textAnswerNumber, "field 'textAnswerNumber'", TextView.class);
    target.textAnswer = Utils.findRequiredViewAsType(source, R.id.textAnswer, "field 'textAnswer'", TextView.class);
    target.cardViewAnswerProgress = Utils.findRequiredViewAsType(source, R.id.cardViewAnswerProgress, "field 'cardViewAnswerProgress'", CardView.class);
    target.progressOption = Utils.findRequiredViewAsType(source, R.id.progressOption, "field 'progressOption'", LinearProgressIndicator.class);
    target.buttonOption = Utils.findRequiredViewAsType(source, R.id.buttonOption, "field 'buttonOption'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    PollOptionAdapter.OptionViewHolder target = this.target;
    // A second unbind throws instead of silently passing, because the target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so this binding no longer
    // keeps the holder reachable.
    this.target = null;

    target.line = null;
    target.textAnswerPercent = null;
    target.imageRadioButton = null;
    target.imageTickAnswer = null;
    target.textAnswerNumber = null;
    target.textAnswer = null;
    target.cardViewAnswerProgress = null;
    target.progressOption = null;
    target.buttonOption = null;
  }
}
