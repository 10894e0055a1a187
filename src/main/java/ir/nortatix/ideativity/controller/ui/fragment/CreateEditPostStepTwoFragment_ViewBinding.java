/*
 * Finds every view that CreateEditPostStepTwoFragment works with inside an inflated root view and
 * writes each one into the fragment field of the same name. It then sets all of those fields back
 * to null on unbind. The constructor must get the fully inflated layout, because every lookup is
 * required. Unbind is valid once: afterwards all 39 view fields are null and the binding no longer
 * refers to the fragment.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class CreateEditPostStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It is set in the constructor and nulled by unbind,
   * which uses that null to detect a second call.
   */
  private CreateEditPostStepTwoFragment target;

  /**
   * source must be the root of a hierarchy that holds all 39 ids below. Each lookup searches
   * source for the id and casts the view to the given class. If the id is absent or the view is
   * another type, it throws an exception whose message contains the quoted field description. So a
   * layout edit that removes or retypes one of these views fails at binding time instead of
   * leaving a null field. Each assigned class must also fit the fragment's field type, or this
   * file no longer compiles.
   */
  public CreateEditPostStepTwoFragment_ViewBinding(CreateEditPostStepTwoFragment target,
      View source) {
    this.target = target;

    // Toolbar views: a ripple-wrapped back button, the title container and its text, and a
    // right-hand button container with its label.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    // Three RoundedImageView slots are bound one by one, not as a list. A fourth slot would need
    // its own field, lookup here and null-out in unbind.
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.imageFirst, "field 'imageFirst'", RoundedImageView.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.imageSecond, "field 'imageSecond'", RoundedImageView.class);
    target.imageThird = Utils.findRequiredViewAsType(source, R.id.imageThird, "field 'imageThird'", RoundedImageView.class);
    // Post type container and its icon, followed by the post's title and description texts.
    target.layoutPostType = Utils.findRequiredViewAsType(source, R.id.layoutPostType, "field 'layoutPostType'", LinearLayoutCompat.class);
    target.imagePostType = Utils.findRequiredViewAsType(source, R.id.imagePostType, "field 'imagePostType'", ImageView.class);
    target.textTitlePost = Utils.findRequiredViewAsType(source, R.id.textTitlePost, "field 'textTitlePost'", TextView.class);
    target.textDescriptionPost = Utils.findRequiredViewAsType(source, R.id.textDescriptionPost, "field 'textDescriptionPost'", TextView.class);
    // The option rows from here on mostly pair a MaterialRippleLayout row with a SwitchCompat.
    // Some pairs are followed by TextViews, such as the time, title and count lines below. Each of
    // these views needs its own lookup here and its own null-out in unbind.
    target.buttonComment = Utils.findRequiredViewAsType(source, R.id.buttonComment, "field 'buttonComment'", MaterialRippleLayout.class);
    target.switchComment = Utils.findRequiredViewAsType(source, R.id.switchComment, "field 'switchComment'", SwitchCompat.class);
    target.buttonDapit = Utils.findRequiredViewAsType(source, R.id.buttonDapit, "field 'buttonDapit'", MaterialRippleLayout.class);
    target.switchDapit = Utils.findRequiredViewAsType(source, R.id.switchDapit, "field 'switchDapit'", SwitchCompat.class);
    target.buttonPublishLater = Utils.findRequiredViewAsType(source, R.id.buttonPublishLater, "field 'buttonPublishLater'", MaterialRippleLayout.class);
    target.switchPublishLater = Utils.findRequiredViewAsType(source, R.id.switchPublishLater, "field 'switchPublishLater'", SwitchCompat.class);
    target.textTimePublishLater = Utils.findRequiredViewAsType(source, R.id.textTimePublishLater, "field 'textTimePublishLater'", TextView.class);
    target.buttonDeleteAutomatically = Utils.findRequiredViewAsType(source, R.id.buttonDeleteAutomatically, "field 'buttonDeleteAutomatically'", MaterialRippleLayout.class);
    target.switchDeleteAutomatically = Utils.findRequiredViewAsType(source, R.id.switchDeleteAutomatically, "field 'switchDeleteAutomatically'", SwitchCompat.class);
    target.textTitleDeleteAutomatically = Utils.findRequiredViewAsType(source, R.id.textTitleDeleteAutomatically, "field 'textTitleDeleteAutomatically'", TextView.class);
    target.textTimeDeleteAutomatically = Utils.findRequiredViewAsType(source, R.id.textTimeDeleteAutomatically, "field 'textTimeDeleteAutomatically'", TextView.class);
    target.buttonFeminine = Utils.findRequiredViewAsType(source, R.id.buttonFeminine, "field 'buttonFeminine'", MaterialRippleLayout.class);
    target.switchFeminine = Utils.findRequiredViewAsType(source, R.id.switchFeminine, "field 'switchFeminine'", SwitchCompat.class);
    target.buttonSetGift = Utils.findRequiredViewAsType(source, R.id.buttonSetGift, "field 'buttonSetGift'", MaterialRippleLayout.class);
    target.switchSetGift = Utils.findRequiredViewAsType(source, R.id.switchSetGift, "field 'switchSetGift'", SwitchCompat.class);
    target.textGiftCount = Utils.findRequiredViewAsType(source, R.id.textGiftCount, "field 'textGiftCount'", TextView.class);
    target.buttonShowResult = Utils.findRequiredViewAsType(source, R.id.buttonShowResult, "field 'buttonShowResult'", MaterialRippleLayout.class);
    target.switchShowResult = Utils.findRequiredViewAsType(source, R.id.switchShowResult, "field 'switchShowResult'", SwitchCompat.class);
    // These two rows have no switch; each pairs a ripple row with a TextView.
    target.buttonAgeRange = Utils.findRequiredViewAsType(source, R.id.buttonAgeRange, "field 'buttonAgeRange'", MaterialRippleLayout.class);
    target.textAgeRange = Utils.findRequiredViewAsType(source, R.id.textAgeRange, "field 'textAgeRange'", TextView.class);
    target.buttonPublishType = Utils.findRequiredViewAsType(source, R.id.buttonPublishType, "field 'buttonPublishType'", MaterialRippleLayout.class);
    target.textPublishType = Utils.findRequiredViewAsType(source, R.id.textPublishType, "field 'textPublishType'", TextView.class);
    // Remaining standalone views: an ImageView, the public price container with its text, and a
    // ConstraintLayout holding a RecyclerView. Only the RecyclerView itself is found here; its
    // adapter and layout manager are not set in this class.
    target.imageDapit = Utils.findRequiredViewAsType(source, R.id.imageDapit, "field 'imageDapit'", ImageView.class);
    target.layoutPublicPrice = Utils.findRequiredViewAsType(source, R.id.layoutPublicPrice, "field 'layoutPublicPrice'", LinearLayout.class);
    target.textPublicPrice = Utils.findRequiredViewAsType(source, R.id.textPublicPrice, "field 'textPublicPrice'", TextView.class);
    target.layoutManagedPages = Utils.findRequiredViewAsType(source, R.id.layoutManagedPages, "field 'layoutManagedPages'", ConstraintLayout.class);
    target.recyclerManagedPages = Utils.findRequiredViewAsType(source, R.id.recyclerManagedPages, "field 'recyclerManagedPages'", RecyclerView.class);
  }

  /**
   * Copies target into a local and nulls the field before clearing the views. A second call
   * therefore sees null and throws IllegalStateException. Any field added to the constructor
   * without a matching line here would keep a reference to a discarded view.
   */
  @Override
  public void unbind() {
    CreateEditPostStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Same order as the constructor, so the two lists can be compared line by line when fields are
    // added or removed.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.imageFirst = null;
    target.imageSecond = null;
    target.imageThird = null;
    target.layoutPostType = null;
    target.imagePostType = null;
    target.textTitlePost = null;
    target.textDescriptionPost = null;
    target.buttonComment = null;
    target.switchComment = null;
    target.buttonDapit = null;
    target.switchDapit = null;
    target.buttonPublishLater = null;
    target.switchPublishLater = null;
    target.textTimePublishLater = null;
    target.buttonDeleteAutomatically = null;
    target.switchDeleteAutomatically = null;
    target.textTitleDeleteAutomatically = null;
    target.textTimeDeleteAutomatically = null;
    target.buttonFeminine = null;
    target.switchFeminine = null;
    target.buttonSetGift = null;
    target.switchSetGift = null;
    target.textGiftCount = null;
    target.buttonShowResult = null;
    target.switchShowResult = null;
    target.buttonAgeRange = null;
    target.textAgeRange = null;
    target.buttonPublishType = null;
    target.textPublishType = null;
    target.imageDapit = null;
    target.layoutPublicPrice = null;
    target.textPublicPrice = null;
    target.layoutManagedPages = null;
    target.recyclerManagedPages = null;
  }
}
