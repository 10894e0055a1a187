/*
 * Fills LoadingDialog's four bound view fields from the inflated overlay when ButterKnife.bind
 * runs, and nulls them on unbind.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another view type there;
    // LoadingDialog's progress and animation methods rely on these fields being set.
    target.imageLoader = Utils.findRequiredViewAsType(source, R.id.imageLoader, "field 'imageLoader'", ImageView.class);
    target.layoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layoutProgressBar, "field 'layoutProgressBar'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'textProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoader = null;
    target.layoutProgressBar = null;
    target.progressBar = null;
    target.textProgress = null;
  }
}
