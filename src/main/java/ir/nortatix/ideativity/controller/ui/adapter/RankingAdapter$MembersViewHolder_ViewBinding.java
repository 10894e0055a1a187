/*
 * Looks up each of a ranking row holder's six views by id inside the given row view and stores
 * them on the holder's fields, then sets them back to null on unbind. The constructor must run
 * first. unbind works once: it clears the stored target, so a second call finds it null and throws
 * IllegalStateException.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class RankingAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.MembersViewHolder target;

  /**
   * Each typed lookup requires a view with that id of the named class, and the quoted field name
   * identifies the failing field in the error. The line field is fetched untyped, as a plain View.
   */
  public RankingAdapter$MembersViewHolder_ViewBinding(RankingAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    target.textRank = Utils.findRequiredViewAsType(source, R.id.textRank, "field 'textRank'", TextView.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before its fields are nulled, so the holder is
    // released even though its fields are reset afterwards.
    RankingAdapter.MembersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRank = null;
    target.textDapitCount = null;
    target.textUsername = null;
    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.line = null;
  }
}
