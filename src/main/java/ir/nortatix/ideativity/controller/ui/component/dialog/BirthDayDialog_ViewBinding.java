/*
 * Binds BirthDayDialog's six view fields to views of its layout by id, and clears them all in
 * unbind. Each lookup is required and typed. A layout that lacks one of these ids, or holds a view
 * of another class under it, fails in the constructor instead of leaving a null field.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.nortatix.ideativity.R;

public class BirthDayDialog_ViewBinding implements Unbinder {

    private BirthDayDialog target;

    public BirthDayDialog_ViewBinding(BirthDayDialog target, View source) {
        this.target = target;

        target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
        target.buttonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'buttonClose'", LinearLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
        // The layout must use a ConstraintLayout for this id, because the lookup casts to that
        // class.
        target.buttonStartAnimation = Utils.findRequiredViewAsType(source, R.id.buttonStartAnimation, "field 'buttonStartAnimation'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BirthDayDialog target = this.target;
        // A second unbind on the same object throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textUsername = null;
        target.textDate = null;
        target.textDapitCount = null;
        target.buttonClose = null;
        target.animationView = null;
        target.buttonStartAnimation = null;
    }
}
