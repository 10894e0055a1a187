package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.nortatix.ideativity.R;

/**
 * Binds the splash logo, loading animation and splash picture. Each lookup throws if the id is
 * missing or of another type, and unbind throws on a second call.
 */
public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.imageAppLogo = Utils.findRequiredViewAsType(source, R.id.imageAppLogo, "field 'imageAppLogo'", ImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.imageSplash = Utils.findRequiredViewAsType(source, R.id.imageSplash, "field 'imageSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAppLogo = null;
    target.animationView = null;
    target.imageSplash = null;
  }
}
