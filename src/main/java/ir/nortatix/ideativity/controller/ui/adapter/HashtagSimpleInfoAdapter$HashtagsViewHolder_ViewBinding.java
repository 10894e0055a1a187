/*
 * Connects the five view fields of a HashtagSimpleInfoAdapter.HashtagsViewHolder to views looked
 * up by id in a source view, and clears them again. The constructor fills each field with
 * Utils.findRequiredViewAsType, which needs the id to exist in the source view and the view to
 * have the stated type. unbind then sets the same fields back to null. A binding can be cleared
 * only once, because unbind drops its target first and a second call then throws
 * IllegalStateException.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class HashtagSimpleInfoAdapter$HashtagsViewHolder_ViewBinding implements Unbinder {
  private HashtagSimpleInfoAdapter.HashtagsViewHolder target;

  public HashtagSimpleInfoAdapter$HashtagsViewHolder_ViewBinding(
      HashtagSimpleInfoAdapter.HashtagsViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only to describe this field if the lookup fails.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.textHashtagTitle = Utils.findRequiredViewAsType(source, R.id.textHashtagTitle, "field 'textHashtagTitle'", TextView.class);
    target.textHashtagPostCount = Utils.findRequiredViewAsType(source, R.id.textHashtagPostCount, "field 'textHashtagPostCount'", TextView.class);
    target.buttonViewHashtag = Utils.findRequiredViewAsType(source, R.id.buttonViewHashtag, "field 'buttonViewHashtag'", MaterialRippleLayout.class);
    target.layoutButtonViewHashtag = Utils.findRequiredViewAsType(source, R.id.layoutButtonViewHashtag, "field 'layoutButtonViewHashtag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HashtagSimpleInfoAdapter.HashtagsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.textHashtagTitle = null;
    target.textHashtagPostCount = null;
    target.buttonViewHashtag = null;
    target.layoutButtonViewHashtag = null;
  }
}
