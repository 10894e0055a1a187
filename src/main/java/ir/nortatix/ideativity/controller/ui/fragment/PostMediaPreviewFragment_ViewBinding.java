/*
 * Connects each @BindView field of PostMediaPreviewFragment to its view in the inflated layout,
 * and unbind clears them again. The constructor looks up every view by id through findRequiredView
 * or findRequiredViewAsType, which throw an exception naming the field when a view is missing or
 * has the wrong type.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;

public class PostMediaPreviewFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private PostMediaPreviewFragment target;

    @UiThread
    public PostMediaPreviewFragment_ViewBinding(PostMediaPreviewFragment target, View source) {
        this.target = target;

        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", LinearLayout.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
        target.textPostDateTime = Utils.findRequiredViewAsType(source, R.id.textPostDateTime, "field 'textPostDateTime'", TextView.class);
        target.viewPagerPostMedia = Utils.findRequiredViewAsType(source, R.id.viewPagerPostMedia, "field 'viewPagerPostMedia'", ZoomableViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", SpringDotsIndicator.class);
        target.buttonPostDapit = Utils.findRequiredViewAsType(source, R.id.buttonPostDapit, "field 'buttonPostDapit'", MaterialRippleLayout.class);
        target.textDonateCount = Utils.findRequiredViewAsType(source, R.id.textDonateCount, "field 'textDonateCount'", TextView.class);
        target.textPostDapitCount = Utils.findRequiredViewAsType(source, R.id.textPostDapitCount, "field 'textPostDapitCount'", TextView.class);
        target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.textCommentCount, "field 'textCommentCount'", TextView.class);
        target.buttonShare = Utils.findRequiredViewAsType(source, R.id.buttonShare, "field 'buttonShare'", MaterialRippleLayout.class);
        target.layoutDonate = Utils.findRequiredViewAsType(source, R.id.layoutDonate, "field 'layoutDonate'", LinearLayout.class);
        // The shadow is used only as a plain View, so no cast is needed.
        target.shadowPostDescription = Utils.findRequiredView(source, R.id.shadowPostDescription, "field 'shadowPostDescription'");
        target.textPostDescription = Utils.findRequiredViewAsType(source, R.id.textPostDescription, "field 'textPostDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        PostMediaPreviewFragment target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the view hierarchy once its
        // view is gone.
        target.buttonBack = null;
        target.textUserName = null;
        target.textPostDateTime = null;
        target.viewPagerPostMedia = null;
        target.pageIndicator = null;
        target.buttonPostDapit = null;
        target.textDonateCount = null;
        target.textPostDapitCount = null;
        target.textCommentCount = null;
        target.buttonShare = null;
        target.layoutDonate = null;
        target.shadowPostDescription = null;
        target.textPostDescription = null;

    }
}
