/*
 * Binds MainActivity's view fields to views found by id in its layout and releases them again
 * through the Unbinder contract. A constructor looks up each field's view under a root view, casts
 * it to the declared widget type, and stores the activity so that unbind can later null the same
 * fields. The one-argument constructor uses the window's decor view as that root. The object is
 * single-use: after unbind the target is gone and a second unbind throws.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind, which sets it to null and uses
   * that null as its already-cleared flag.
   */
  private MainActivity target;

  /**
   * Searches the whole window by rooting at the decor view, so it must run after the activity's
   * content view is set; otherwise the required lookups below find nothing and throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the hierarchy under source for the id, casts the result to the given
   * class and throws if the view is missing or of another type; the quoted text only names the
   * field in that error. Assignments run in order, so a failure part way leaves the earlier fields
   * already set on the activity.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", DrawerLayout.class);
    target.linearLayoutContentMain = Utils.findRequiredViewAsType(source, R.id.linearLayoutContentMain, "field 'linearLayoutContentMain'", LinearLayoutCompat.class);
    // layoutMain and drawerLayoutMain are both bound as DrawerLayout but from different ids, so
    // the view under each id must itself be a DrawerLayout.
    target.drawerLayoutMain = Utils.findRequiredViewAsType(source, R.id.drawerLayoutMain, "field 'drawerLayoutMain'", DrawerLayout.class);
    target.coordinatorLayoutMain = Utils.findRequiredViewAsType(source, R.id.coordinatorLayoutMain, "field 'coordinatorLayoutMain'", CoordinatorLayout.class);
    target.layoutBottomNavigation = Utils.findRequiredViewAsType(source, R.id.layoutBottomNavigation, "field 'layoutBottomNavigation'", LinearLayoutCompat.class);
    // These buttons are bound as MaterialRippleLayout, so the layout must declare them as that
    // view and the matching fields in MainActivity must accept that type.
    target.buttonCreatePost = Utils.findRequiredViewAsType(source, R.id.buttonCreatePost, "field 'buttonCreatePost'", MaterialRippleLayout.class);
    target.buttonInbox = Utils.findRequiredViewAsType(source, R.id.buttonInbox, "field 'buttonInbox'", MaterialRippleLayout.class);
    target.buttonProfile = Utils.findRequiredViewAsType(source, R.id.buttonProfile, "field 'buttonProfile'", MaterialRippleLayout.class);
    target.buttonHome = Utils.findRequiredViewAsType(source, R.id.buttonHome, "field 'buttonHome'", MaterialRippleLayout.class);
    target.iconInbox = Utils.findRequiredViewAsType(source, R.id.iconInbox, "field 'iconInbox'", ImageView.class);
    target.textInbox = Utils.findRequiredViewAsType(source, R.id.textInbox, "field 'textInbox'", TextView.class);
    target.layoutNotificationCount = Utils.findRequiredViewAsType(source, R.id.layoutNotificationCount, "field 'layoutNotificationCount'", LinearLayout.class);
    target.textNotificationCount = Utils.findRequiredViewAsType(source, R.id.textNotificationCount, "field 'textNotificationCount'", TextView.class);
    target.iconProfile = Utils.findRequiredViewAsType(source, R.id.iconProfile, "field 'iconProfile'", ImageView.class);
    target.textProfile = Utils.findRequiredViewAsType(source, R.id.textProfile, "field 'textProfile'", TextView.class);
    target.iconHome = Utils.findRequiredViewAsType(source, R.id.iconHome, "field 'iconHome'", ImageView.class);
    target.textHome = Utils.findRequiredViewAsType(source, R.id.textHome, "field 'textHome'", TextView.class);
    target.buttonProfileNavigationView = Utils.findRequiredViewAsType(source, R.id.buttonProfileNavigationView, "field 'buttonProfileNavigationView'", LinearLayout.class);
    // imageUser needs a RoundedImageView in the layout; a plain ImageView under this id would fail
    // the type check.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.imageUser, "field 'imageUser'", RoundedImageView.class);
    target.textUserNameNavigationView = Utils.findRequiredViewAsType(source, R.id.textUserNameNavigationView, "field 'textUserNameNavigationView'", TextView.class);
    target.textNameFamilyNavigationView = Utils.findRequiredViewAsType(source, R.id.textNameFamilyNavigationView, "field 'textNameFamilyNavigationView'", TextView.class);
    target.imageTheme = Utils.findRequiredViewAsType(source, R.id.imageTheme, "field 'imageTheme'", ImageView.class);
    target.buttonChangeTheme = Utils.findRequiredViewAsType(source, R.id.buttonChangeTheme, "field 'buttonChangeTheme'", LinearLayout.class);
    target.buttonRanking = Utils.findRequiredViewAsType(source, R.id.buttonRanking, "field 'buttonRanking'", MaterialRippleLayout.class);
    target.buttonBookmark = Utils.findRequiredViewAsType(source, R.id.buttonBookmark, "field 'buttonBookmark'", MaterialRippleLayout.class);
    target.buttonFavorite = Utils.findRequiredViewAsType(source, R.id.buttonFavorite, "field 'buttonFavorite'", MaterialRippleLayout.class);
    target.buttonAdvertising = Utils.findRequiredViewAsType(source, R.id.buttonAdvertising, "field 'buttonAdvertising'", MaterialRippleLayout.class);
    target.buttonSetting = Utils.findRequiredViewAsType(source, R.id.buttonSetting, "field 'buttonSetting'", MaterialRippleLayout.class);
    target.buttonTerms = Utils.findRequiredViewAsType(source, R.id.buttonTerms, "field 'buttonTerms'", MaterialRippleLayout.class);
    target.buttonGuide = Utils.findRequiredViewAsType(source, R.id.buttonGuide, "field 'buttonGuide'", MaterialRippleLayout.class);
    target.buttonInvite = Utils.findRequiredViewAsType(source, R.id.buttonInvite, "field 'buttonInvite'", MaterialRippleLayout.class);
    target.buttonAbout = Utils.findRequiredViewAsType(source, R.id.buttonAbout, "field 'buttonAbout'", MaterialRippleLayout.class);
    target.textVersionApplication = Utils.findRequiredViewAsType(source, R.id.textVersionApplication, "field 'textVersionApplication'", TextView.class);
  }

  /**
   * Fails with IllegalStateException if called twice. It clears the target before the fields, so
   * the guard catches the next call, and it nulls every field the constructor set so the activity
   * no longer holds those views after unbinding.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list exactly the fields bound in the constructor; a field added there but left out here
    // keeps its view referenced after unbind.
    target.layoutMain = null;
    target.linearLayoutContentMain = null;
    target.drawerLayoutMain = null;
    target.coordinatorLayoutMain = null;
    target.layoutBottomNavigation = null;
    target.buttonCreatePost = null;
    target.buttonInbox = null;
    target.buttonProfile = null;
    target.buttonHome = null;
    target.iconInbox = null;
    target.textInbox = null;
    target.layoutNotificationCount = null;
    target.textNotificationCount = null;
    target.iconProfile = null;
    target.textProfile = null;
    target.iconHome = null;
    target.textHome = null;
    target.buttonProfileNavigationView = null;
    target.imageUser = null;
    target.textUserNameNavigationView = null;
    target.textNameFamilyNavigationView = null;
    target.imageTheme = null;
    target.buttonChangeTheme = null;
    target.buttonRanking = null;
    target.buttonBookmark = null;
    target.buttonFavorite = null;
    target.buttonAdvertising = null;
    target.buttonSetting = null;
    target.buttonTerms = null;
    target.buttonGuide = null;
    target.buttonInvite = null;
    target.buttonAbout = null;
    target.textVersionApplication = null;
  }
}
