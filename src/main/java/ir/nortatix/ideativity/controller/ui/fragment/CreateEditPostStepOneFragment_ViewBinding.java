/*
 * Fills the view fields of the post-editing fragment from one inflated layout and clears them
 * again. The constructor resolves each view by resource id under source, checks its class and
 * stores it in the same-named field of target. These cover the toolbar, category picker, media and
 * file lists, title, description with signature, link and price, options input and list, location
 * preview, connection error and mention list. unbind reverses this by nulling each of those fields
 * and dropping target, so the fragment must not use them after that call. A binding object may be
 * unbound only once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class CreateEditPostStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It stays non-null between a successful constructor and the
   * first unbind; unbind reads it to detect a second call.
   */
  private CreateEditPostStepOneFragment target;

  /**
   * source must contain every id listed below, because each lookup is required. A missing id or a
   * view of an unexpected class throws IllegalStateException, naming the field from the quoted
   * description. The assignments run in the order written, so a failure at, for example,
   * recyclerMentionMembers leaves the 51 lookups before it already stored in target, and no
   * binding object exists to clear them.
   */
  public CreateEditPostStepOneFragment_ViewBinding(CreateEditPostStepOneFragment target,
      View source) {
    this.target = target;

    // The MaterialRippleLayout argument fixes the cast. The view at buttonBackToolbar must be that
    // class or a subclass, and the fragment field must be declared with a compatible type.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.buttonCategory = Utils.findRequiredViewAsType(source, R.id.buttonCategory, "field 'buttonCategory'", MaterialRippleLayout.class);
    target.layoutButtonCategory = Utils.findRequiredViewAsType(source, R.id.layoutButtonCategory, "field 'layoutButtonCategory'", ConstraintLayout.class);
    target.textCategory = Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'textCategory'", TextView.class);
    target.textErrorCategory = Utils.findRequiredViewAsType(source, R.id.textErrorCategory, "field 'textErrorCategory'", TextView.class);
    target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layoutCategory, "field 'layoutCategory'", ConstraintLayout.class);
    target.layoutUploadImageVideo = Utils.findRequiredViewAsType(source, R.id.layoutUploadImageVideo, "field 'layoutUploadImageVideo'", ConstraintLayout.class);
    // Only the RecyclerView itself is bound here; this class gives it no adapter or layout
    // manager. The same holds for recyclerFile, recyclerOptions and recyclerMentionMembers.
    target.recyclerImagesVideos = Utils.findRequiredViewAsType(source, R.id.recyclerImagesVideos, "field 'recyclerImagesVideos'", RecyclerView.class);
    target.layoutPostTitle = Utils.findRequiredViewAsType(source, R.id.layoutPostTitle, "field 'layoutPostTitle'", ConstraintLayout.class);
    target.layoutInputPostTitle = Utils.findRequiredViewAsType(source, R.id.layoutInputPostTitle, "field 'layoutInputPostTitle'", LinearLayout.class);
    target.editTextPostTitle = Utils.findRequiredViewAsType(source, R.id.editTextPostTitle, "field 'editTextPostTitle'", EditText.class);
    target.textErrorPostTitle = Utils.findRequiredViewAsType(source, R.id.textErrorPostTitle, "field 'textErrorPostTitle'", TextView.class);
    target.layoutPostDescription = Utils.findRequiredViewAsType(source, R.id.layoutPostDescription, "field 'layoutPostDescription'", ConstraintLayout.class);
    target.layoutInputPostDescription = Utils.findRequiredViewAsType(source, R.id.layoutInputPostDescription, "field 'layoutInputPostDescription'", LinearLayout.class);
    target.editTextPostDescription = Utils.findRequiredViewAsType(source, R.id.editTextPostDescription, "field 'editTextPostDescription'", EditText.class);
    // Unlike buttonCategory, buttonUploadFile and buttonSelectLocation, which are bound as
    // MaterialRippleLayout, this button is bound as a LinearLayout. Its layout view must therefore
    // be a LinearLayout or a subclass.
    target.buttonSignature = Utils.findRequiredViewAsType(source, R.id.buttonSignature, "field 'buttonSignature'", LinearLayout.class);
    target.imageSignature = Utils.findRequiredViewAsType(source, R.id.imageSignature, "field 'imageSignature'", ImageView.class);
    target.layoutSignature = Utils.findRequiredViewAsType(source, R.id.layoutSignature, "field 'layoutSignature'", LinearLayout.class);
    target.textSignature = Utils.findRequiredViewAsType(source, R.id.textSignature, "field 'textSignature'", TextView.class);
    target.textErrorPostDescription = Utils.findRequiredViewAsType(source, R.id.textErrorPostDescription, "field 'textErrorPostDescription'", TextView.class);
    target.layoutLink = Utils.findRequiredViewAsType(source, R.id.layoutLink, "field 'layoutLink'", ConstraintLayout.class);
    target.textLinkPrice = Utils.findRequiredViewAsType(source, R.id.textLinkPrice, "field 'textLinkPrice'", TextView.class);
    target.layoutInputLink = Utils.findRequiredViewAsType(source, R.id.layoutInputLink, "field 'layoutInputLink'", LinearLayout.class);
    target.editTextLink = Utils.findRequiredViewAsType(source, R.id.editTextLink, "field 'editTextLink'", EditText.class);
    target.layoutFile = Utils.findRequiredViewAsType(source, R.id.layoutFile, "field 'layoutFile'", ConstraintLayout.class);
    target.buttonUploadFile = Utils.findRequiredViewAsType(source, R.id.buttonUploadFile, "field 'buttonUploadFile'", MaterialRippleLayout.class);
    target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recyclerFile, "field 'recyclerFile'", RecyclerView.class);
    target.scrollViewCreatePost = Utils.findRequiredViewAsType(source, R.id.scrollViewCreatePost, "field 'scrollViewCreatePost'", ScrollView.class);
    target.layoutLinkPrice = Utils.findRequiredViewAsType(source, R.id.layoutLinkPrice, "field 'layoutLinkPrice'", LinearLayout.class);
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layoutOption, "field 'layoutOption'", ConstraintLayout.class);
    target.buttonAddOption = Utils.findRequiredViewAsType(source, R.id.buttonAddOption, "field 'buttonAddOption'", LinearLayout.class);
    target.imageAddOption = Utils.findRequiredViewAsType(source, R.id.imageAddOption, "field 'imageAddOption'", ImageView.class);
    target.layoutInputOptions = Utils.findRequiredViewAsType(source, R.id.layoutInputOptions, "field 'layoutInputOptions'", LinearLayout.class);
    target.editTextOptions = Utils.findRequiredViewAsType(source, R.id.editTextOptions, "field 'editTextOptions'", EditText.class);
    target.textErrorOptions = Utils.findRequiredViewAsType(source, R.id.textErrorOptions, "field 'textErrorOptions'", TextView.class);
    target.recyclerOptions = Utils.findRequiredViewAsType(source, R.id.recyclerOptions, "field 'recyclerOptions'", RecyclerView.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layoutLocation, "field 'layoutLocation'", ConstraintLayout.class);
    target.buttonSelectLocation = Utils.findRequiredViewAsType(source, R.id.buttonSelectLocation, "field 'buttonSelectLocation'", MaterialRippleLayout.class);
    target.layoutSelectLocation = Utils.findRequiredViewAsType(source, R.id.layoutSelectLocation, "field 'layoutSelectLocation'", LinearLayout.class);
    target.layoutLocationPreview = Utils.findRequiredViewAsType(source, R.id.layoutLocationPreview, "field 'layoutLocationPreview'", ConstraintLayout.class);
    // Bound as RoundedImageView, not ImageView. A plain ImageView at imageLocationPreview fails
    // the cast, while a RoundedImageView is still usable wherever an ImageView is expected.
    target.imageLocationPreview = Utils.findRequiredViewAsType(source, R.id.imageLocationPreview, "field 'imageLocationPreview'", RoundedImageView.class);
    target.buttonRemoveLocation = Utils.findRequiredViewAsType(source, R.id.buttonRemoveLocation, "field 'buttonRemoveLocation'", LinearLayout.class);
    target.buttonEditLocation = Utils.findRequiredViewAsType(source, R.id.buttonEditLocation, "field 'buttonEditLocation'", LinearLayout.class);
    // Each field has its own lookup, so the order of the lines matters only for which field a
    // failure leaves unset. textErrorLink can sit after the location views without affecting the
    // other link fields above.
    target.textErrorLink = Utils.findRequiredViewAsType(source, R.id.textErrorLink, "field 'textErrorLink'", TextView.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
    target.imageDapitLink = Utils.findRequiredViewAsType(source, R.id.imageDapitLink, "field 'imageDapitLink'", ImageView.class);
    // This is the last lookup. Adding a view to the fragment means a line here and a matching null
    // in unbind; one without the other leaves a field unset or uncleared.
    target.recyclerMentionMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMentionMembers, "field 'recyclerMentionMembers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads target once into a local so the check and the clearing use the same value. A repeat
    // call finds null and throws.
    CreateEditPostStepOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as unbound from this point. The
    // field writes below go through the local copy.
    this.target = null;

    // Nulls every field stored by the constructor, in the same order, so the fragment holds no
    // references to the views it was bound to. Code that reads these fields after unbind gets
    // null.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.buttonCategory = null;
    target.layoutButtonCategory = null;
    target.textCategory = null;
    target.textErrorCategory = null;
    target.layoutCategory = null;
    target.layoutUploadImageVideo = null;
    target.recyclerImagesVideos = null;
    target.layoutPostTitle = null;
    target.layoutInputPostTitle = null;
    target.editTextPostTitle = null;
    target.textErrorPostTitle = null;
    target.layoutPostDescription = null;
    target.layoutInputPostDescription = null;
    target.editTextPostDescription = null;
    target.buttonSignature = null;
    target.imageSignature = null;
    target.layoutSignature = null;
    target.textSignature = null;
    target.textErrorPostDescription = null;
    target.layoutLink = null;
    target.textLinkPrice = null;
    target.layoutInputLink = null;
    target.editTextLink = null;
    target.layoutFile = null;
    target.buttonUploadFile = null;
    target.recyclerFile = null;
    target.scrollViewCreatePost = null;
    target.layoutLinkPrice = null;
    target.layoutOption = null;
    target.buttonAddOption = null;
    target.imageAddOption = null;
    target.layoutInputOptions = null;
    target.editTextOptions = null;
    target.textErrorOptions = null;
    target.recyclerOptions = null;
    target.layoutLocation = null;
    target.buttonSelectLocation = null;
    target.layoutSelectLocation = null;
    target.layoutLocationPreview = null;
    target.imageLocationPreview = null;
    target.buttonRemoveLocation = null;
    target.buttonEditLocation = null;
    target.textErrorLink = null;
    target.layoutConnectionError = null;
    target.imageConnectionError = null;
    target.imageDapitLink = null;
    // The list ends on the same field as the constructor's lookups. Each field assigned there has
    // exactly one null assignment here.
    target.recyclerMentionMembers = null;
  }
}
