/*
 * Binds the views of the profile-editing fragment's layout to that fragment's fields, and releases
 * them again. The constructor resolves each resource id under a root view, checks its class and
 * assigns the result. unbind() nulls those same fields and forgets the fragment. That fixes the
 * call order: construct once the layout is inflated, and unbind once before the layout is
 * destroyed. After that, the fragment's view fields are null.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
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

/**
 * Exposes only ButterKnife's Unbinder contract, so the owning fragment releases its views through
 * a single unbind() call.
 */
public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). Its null state is what makes a second unbind()
     * call throw.
     */
    private EditProfileFragment target;

    /**
     * Every view listed must exist under source with exactly the stated class. Otherwise the
     * lookup throws an IllegalStateException carrying the quoted field description, and the fields
     * assigned before that point stay set.
     */
    public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
        this.target = target;

        // The same five toolbar views as the personal-information screen, bound under the same ids
        // and types.
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
        target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
        target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
        // Banner section: a container, a buttonBanner layout and a price layout with its text. It
        // also binds a RoundedImageView for the banner picture and ImageView delete and edit
        // buttons. The ConstraintLayout wrappers for the button, delete and edit controls are
        // bound further down.
        target.layoutBannerImage = Utils.findRequiredViewAsType(source, R.id.layoutBannerImage, "field 'layoutBannerImage'", ConstraintLayout.class);
        target.imageDapitBanner = Utils.findRequiredViewAsType(source, R.id.imageDapitBanner, "field 'imageDapitBanner'", ImageView.class);
        target.layoutBannerImagePrice = Utils.findRequiredViewAsType(source, R.id.layoutBannerImagePrice, "field 'layoutBannerImagePrice'", LinearLayout.class);
        target.textBannerImagePrice = Utils.findRequiredViewAsType(source, R.id.textBannerImagePrice, "field 'textBannerImagePrice'", TextView.class);
        target.buttonBannerImage = Utils.findRequiredViewAsType(source, R.id.buttonBannerImage, "field 'buttonBannerImage'", MaterialRippleLayout.class);
        target.imageBanner = Utils.findRequiredViewAsType(source, R.id.imageBanner, "field 'imageBanner'", RoundedImageView.class);
        target.buttonDeleteBanner = Utils.findRequiredViewAsType(source, R.id.buttonDeleteBanner, "field 'buttonDeleteBanner'", ImageView.class);
        target.buttonEditBanner = Utils.findRequiredViewAsType(source, R.id.buttonEditBanner, "field 'buttonEditBanner'", ImageView.class);
        target.layoutAvatarImage = Utils.findRequiredViewAsType(source, R.id.layoutAvatarImage, "field 'layoutAvatarImage'", ConstraintLayout.class);
        // The avatar images are held in a RecyclerView, so this binding gives the fragment only
        // the list view itself. Its items come from whatever adapter the fragment attaches.
        target.recyclerAvatarImages = Utils.findRequiredViewAsType(source, R.id.recyclerAvatarImages, "field 'recyclerAvatarImages'", RecyclerView.class);
        target.imageDapitPersonalInformation = Utils.findRequiredViewAsType(source, R.id.imageDapitPersonalInformation, "field 'imageDapitPersonalInformation'", ImageView.class);
        target.layoutPersonalInformationPrice = Utils.findRequiredViewAsType(source, R.id.layoutPersonalInformationPrice, "field 'layoutPersonalInformationPrice'", LinearLayout.class);
        target.textPersonalInformationPrice = Utils.findRequiredViewAsType(source, R.id.textPersonalInformationPrice, "field 'textPersonalInformationPrice'", TextView.class);
        // This edit control is a TextView, and buttonSetPersonalInformation below is a
        // MaterialRippleLayout. Each field's declared type in the fragment must stay in step with
        // the class passed here.
        target.buttonTextEditPersonalInformation = Utils.findRequiredViewAsType(source, R.id.buttonTextEditPersonalInformation, "field 'buttonTextEditPersonalInformation'", TextView.class);
        target.layoutPersonalInformation = Utils.findRequiredViewAsType(source, R.id.layoutPersonalInformation, "field 'layoutPersonalInformation'", ConstraintLayout.class);
        target.layoutBio = Utils.findRequiredViewAsType(source, R.id.layoutBio, "field 'layoutBio'", LinearLayout.class);
        target.textBio = Utils.findRequiredViewAsType(source, R.id.textBio, "field 'textBio'", TextView.class);
        target.recyclerPersonalInformation = Utils.findRequiredViewAsType(source, R.id.recyclerPersonalInformation, "field 'recyclerPersonalInformation'", RecyclerView.class);
        // An empty-view layout and a ripple button sit beside the personal-information
        // RecyclerView, giving the screen views for the case where that list has nothing to show.
        target.layoutEmptyViewPersonalInformation = Utils.findRequiredViewAsType(source, R.id.layoutEmptyViewPersonalInformation, "field 'layoutEmptyViewPersonalInformation'", ConstraintLayout.class);
        target.buttonSetPersonalInformation = Utils.findRequiredViewAsType(source, R.id.buttonSetPersonalInformation, "field 'buttonSetPersonalInformation'", MaterialRippleLayout.class);
        target.layoutSkills = Utils.findRequiredViewAsType(source, R.id.layoutSkills, "field 'layoutSkills'", ConstraintLayout.class);
        target.recyclerSkills = Utils.findRequiredViewAsType(source, R.id.recyclerSkills, "field 'recyclerSkills'", RecyclerView.class);
        target.layoutFavorites = Utils.findRequiredViewAsType(source, R.id.layoutFavorites, "field 'layoutFavorites'", ConstraintLayout.class);
        target.recyclerFavorites = Utils.findRequiredViewAsType(source, R.id.recyclerFavorites, "field 'recyclerFavorites'", RecyclerView.class);
        // The connection-error layout and the scroll view holding the editable sections are bound
        // together. imageConnectionError, bound later, sits in the same error area.
        target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
        target.scrollViewEditProfile = Utils.findRequiredViewAsType(source, R.id.scrollViewEditProfile, "field 'scrollViewEditProfile'", ScrollView.class);
        // These three ConstraintLayouts wrap banner controls already bound above. Their place in
        // the list does not matter, because every lookup here depends only on source.
        target.layoutButtonBanner = Utils.findRequiredViewAsType(source, R.id.layoutButtonBanner, "field 'layoutButtonBanner'", ConstraintLayout.class);
        target.layoutButtonDeleteBanner = Utils.findRequiredViewAsType(source, R.id.layoutButtonDeleteBanner, "field 'layoutButtonDeleteBanner'", ConstraintLayout.class);
        target.layoutButtonEditBanner = Utils.findRequiredViewAsType(source, R.id.layoutButtonEditBanner, "field 'layoutButtonEditBanner'", ConstraintLayout.class);
        target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
        // The add controls for skills and favorites are ConstraintLayouts, not Button views, while
        // the matching buttonShow… views are ImageViews.
        target.buttonAddSkill = Utils.findRequiredViewAsType(source, R.id.buttonAddSkill, "field 'buttonAddSkill'", ConstraintLayout.class);
        target.buttonShowSkills = Utils.findRequiredViewAsType(source, R.id.buttonShowSkills, "field 'buttonShowSkills'", ImageView.class);
        target.buttonAddFavorite = Utils.findRequiredViewAsType(source, R.id.buttonAddFavorite, "field 'buttonAddFavorite'", ConstraintLayout.class);
        target.buttonShowFavoriteFields = Utils.findRequiredViewAsType(source, R.id.buttonShowFavoriteFields, "field 'buttonShowFavoriteFields'", ImageView.class);
        target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
        // The avatar price views come after the skills and favorites ones, but belong with the
        // avatar section bound earlier.
        target.imageDapitAvatar = Utils.findRequiredViewAsType(source, R.id.imageDapitAvatar, "field 'imageDapitAvatar'", ImageView.class);
        target.layoutAvatarImagePrice = Utils.findRequiredViewAsType(source, R.id.layoutAvatarImagePrice, "field 'layoutAvatarImagePrice'", LinearLayout.class);
        target.textAvatarImagePrice = Utils.findRequiredViewAsType(source, R.id.textAvatarImagePrice, "field 'textAvatarImagePrice'", TextView.class);
        // The skills title block and its price views are bound last. The skills section therefore
        // gets the same image, price layout and price text as the banner, avatar and
        // personal-information sections.
        target.layoutTitleSkills = Utils.findRequiredViewAsType(source, R.id.layoutTitleSkills, "field 'layoutTitleSkills'", LinearLayout.class);
        target.textTitleSkills = Utils.findRequiredViewAsType(source, R.id.textTitleSkills, "field 'textTitleSkills'", TextView.class);
        target.imageDapitSkills = Utils.findRequiredViewAsType(source, R.id.imageDapitSkills, "field 'imageDapitSkills'", ImageView.class);
        target.layoutSkillsPrice = Utils.findRequiredViewAsType(source, R.id.layoutSkillsPrice, "field 'layoutSkillsPrice'", LinearLayout.class);
        target.textSkillsPrice = Utils.findRequiredViewAsType(source, R.id.textSkillsPrice, "field 'textSkillsPrice'", TextView.class);
    }

    /**
     * Throws an IllegalStateException if called a second time, because target is already null.
     */
    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null before the fields are cleared, so the binding is marked released
        // even if clearing stops partway.
        this.target = null;

        // Clears every one of the 48 fields assigned in the constructor, in the same order, so the
        // fragment holds no views after its layout is gone.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.buttonTextToolbar = null;
        target.textButtonRightToolbar = null;
        target.layoutBannerImage = null;
        target.imageDapitBanner = null;
        target.layoutBannerImagePrice = null;
        target.textBannerImagePrice = null;
        target.buttonBannerImage = null;
        target.imageBanner = null;
        target.buttonDeleteBanner = null;
        target.buttonEditBanner = null;
        target.layoutAvatarImage = null;
        target.recyclerAvatarImages = null;
        target.imageDapitPersonalInformation = null;
        target.layoutPersonalInformationPrice = null;
        target.textPersonalInformationPrice = null;
        target.buttonTextEditPersonalInformation = null;
        target.layoutPersonalInformation = null;
        target.layoutBio = null;
        target.textBio = null;
        target.recyclerPersonalInformation = null;
        target.layoutEmptyViewPersonalInformation = null;
        target.buttonSetPersonalInformation = null;
        target.layoutSkills = null;
        target.recyclerSkills = null;
        target.layoutFavorites = null;
        target.recyclerFavorites = null;
        target.layoutConnectionError = null;
        target.scrollViewEditProfile = null;
        target.layoutButtonBanner = null;
        target.layoutButtonDeleteBanner = null;
        target.layoutButtonEditBanner = null;
        target.textUsername = null;
        target.buttonAddSkill = null;
        target.buttonShowSkills = null;
        target.buttonAddFavorite = null;
        target.buttonShowFavoriteFields = null;
        target.imageConnectionError = null;
        target.imageDapitAvatar = null;
        target.layoutAvatarImagePrice = null;
        target.textAvatarImagePrice = null;
        target.layoutTitleSkills = null;
        target.textTitleSkills = null;
        target.imageDapitSkills = null;
        target.layoutSkillsPrice = null;
        // This line must stay in step with the last lookup in the constructor. Any field added
        // there needs its own null assignment in this method.
        target.textSkillsPrice = null;
    }
}
