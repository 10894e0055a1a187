/*
 * Connects the view fields of a VerificationRequestFragment to the widgets of an inflated layout,
 * and later releases them. The constructor looks up each widget by its resource id inside the
 * given source view, checks its class, and assigns it to the matching fragment field. unbind()
 * then sets every one of those fields to null and drops the reference to the fragment. The
 * constructor must run before the fragment reads any of these fields, and unbind() may succeed
 * only once; a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

/**
 * Implementing Unbinder lets a caller that holds only the Unbinder type release all thirty view
 * fields without knowing the fragment class.
 */
public class VerificationRequestFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment from construction until unbind(). A null value means the bindings
     * are already cleared, and unbind() uses that as its guard.
     */
    private VerificationRequestFragment target;

    /**
     * source must contain every id listed below in its own view tree, because each lookup is
     * required. One absent id, or a widget of another class, stops binding with an exception whose
     * message carries the quoted field text. Fields assigned before the failing lookup stay set on
     * the fragment.
     */
    public VerificationRequestFragment_ViewBinding(VerificationRequestFragment target, View source) {
        this.target = target;

        // Each call passes the resource id, the text used in the error message, and the class the
        // found view is cast to. The toolbar widgets are bound first.
        target.buttonBackToolbar = Utils.findRequiredViewAsType(
                source,
                R.id.buttonBackToolbar,
                "field 'buttonBackToolbar'",
                MaterialRippleLayout.class
        );

        target.layoutTextTitle = Utils.findRequiredViewAsType(
                source,
                R.id.layoutTextTitle,
                "field 'layoutTextTitle'",
                LinearLayout.class
        );

        target.textTitleToolbar = Utils.findRequiredViewAsType(
                source,
                R.id.textTitleToolbar,
                "field 'textTitleToolbar'",
                TextView.class
        );

        target.buttonTextToolbar = Utils.findRequiredViewAsType(
                source,
                R.id.buttonTextToolbar,
                "field 'buttonTextToolbar'",
                LinearLayout.class
        );

        target.textButtonRightToolbar = Utils.findRequiredViewAsType(
                source,
                R.id.textButtonRightToolbar,
                "field 'textButtonRightToolbar'",
                TextView.class
        );

        // The scroll view and the layouts after it form the page body. Lookup order does not
        // change the result, except for which fields are already set when a later lookup fails.
        target.scrollViewVerificationRequest = Utils.findRequiredViewAsType(
                source,
                R.id.scrollViewVerificationRequest,
                "field 'scrollViewVerificationRequest'",
                ScrollView.class
        );

        target.layoutMain = Utils.findRequiredViewAsType(
                source,
                R.id.layoutMain,
                "field 'layoutMain'",
                ConstraintLayout.class
        );

        target.layoutDapit = Utils.findRequiredViewAsType(
                source,
                R.id.layoutDapit,
                "field 'layoutDapit'",
                LinearLayout.class
        );

        target.textDapitCount = Utils.findRequiredViewAsType(
                source,
                R.id.textDapitCount,
                "field 'textDapitCount'",
                TextView.class
        );

        target.textRejected = Utils.findRequiredViewAsType(
                source,
                R.id.textRejected,
                "field 'textRejected'",
                TextView.class
        );

        // The self-image group binds a container, a title, a ripple button, a RoundedImageView and
        // an edit layout. The document group below repeats the same pattern without a title.
        target.layoutSelfImage = Utils.findRequiredViewAsType(
                source,
                R.id.layoutSelfImage,
                "field 'layoutSelfImage'",
                ConstraintLayout.class
        );

        target.textTitleSelfImage = Utils.findRequiredViewAsType(
                source,
                R.id.textTitleSelfImage,
                "field 'textTitleSelfImage'",
                TextView.class
        );

        target.buttonSelfImage = Utils.findRequiredViewAsType(
                source,
                R.id.buttonSelfImage,
                "field 'buttonSelfImage'",
                MaterialRippleLayout.class
        );

        target.imageSelf = Utils.findRequiredViewAsType(
                source,
                R.id.imageSelf,
                "field 'imageSelf'",
                RoundedImageView.class
        );

        target.layoutButtonEditSelf = Utils.findRequiredViewAsType(
                source,
                R.id.layoutButtonEditSelf,
                "field 'layoutButtonEditSelf'",
                ConstraintLayout.class
        );

        target.layoutDocumentImage = Utils.findRequiredViewAsType(
                source,
                R.id.layoutDocumentImage,
                "field 'layoutDocumentImage'",
                ConstraintLayout.class
        );

        target.buttonDocumentImage = Utils.findRequiredViewAsType(
                source,
                R.id.buttonDocumentImage,
                "field 'buttonDocumentImage'",
                MaterialRippleLayout.class
        );

        target.imageDocument = Utils.findRequiredViewAsType(
                source,
                R.id.imageDocument,
                "field 'imageDocument'",
                RoundedImageView.class
        );

        target.layoutButtonEditDocument = Utils.findRequiredViewAsType(
                source,
                R.id.layoutButtonEditDocument,
                "field 'layoutButtonEditDocument'",
                ConstraintLayout.class
        );

        // This section binds an avatar, a tick icon and a title. Its description text is bound
        // further down as textDescriptionPendingOrAccepted, so one section's fields are not
        // contiguous here.
        target.layoutPendingOrAccepted = Utils.findRequiredViewAsType(
                source,
                R.id.layoutPendingOrAccepted,
                "field 'layoutPendingOrAccepted'",
                ConstraintLayout.class
        );

        target.imageUserAvatar = Utils.findRequiredViewAsType(
                source,
                R.id.imageUserAvatar,
                "field 'imageUserAvatar'",
                RoundedImageView.class
        );

        target.iconBlueTick = Utils.findRequiredViewAsType(
                source,
                R.id.iconBlueTick,
                "field 'iconBlueTick'",
                ImageView.class
        );

        target.textTitlePendingOrAccepted = Utils.findRequiredViewAsType(
                source,
                R.id.textTitlePendingOrAccepted,
                "field 'textTitlePendingOrAccepted'",
                TextView.class
        );

        // The connection-error container and its image are bound as two separate fields, so each
        // can be referenced independently.
        target.layoutConnectionError = Utils.findRequiredViewAsType(
                source,
                R.id.layoutConnectionError,
                "field 'layoutConnectionError'",
                ConstraintLayout.class
        );

        target.imageConnectionError = Utils.findRequiredViewAsType(
                source,
                R.id.imageConnectionError,
                "field 'imageConnectionError'",
                ImageView.class
        );

        target.textRejectedReason = Utils.findRequiredViewAsType(
                source,
                R.id.textRejectedReason,
                "field 'textRejectedReason'",
                TextView.class
        );

        target.textDescriptionPendingOrAccepted = Utils.findRequiredViewAsType(
                source,
                R.id.textDescriptionPendingOrAccepted,
                "field 'textDescriptionPendingOrAccepted'",
                TextView.class
        );

        // The three tip texts end the binding. A widget added to both the layout and the fragment
        // needs a lookup here and a matching null assignment in unbind().
        target.textFirstTip = Utils.findRequiredViewAsType(
                source,
                R.id.textFirstTip,
                "field 'textFirstTip'",
                TextView.class
        );

        target.textSecondTip = Utils.findRequiredViewAsType(
                source,
                R.id.textSecondTip,
                "field 'textSecondTip'",
                TextView.class
        );

        target.textThirdTip = Utils.findRequiredViewAsType(
                source,
                R.id.textThirdTip,
                "field 'textThirdTip'",
                TextView.class
        );
    }

    @Override
    public void unbind() {
        // Copying the field into a local lets the guard and the clearing below work on the same
        // fragment, even after this.target is set to null.
        VerificationRequestFragment target = this.target;
        // A repeated call finds target already null and fails loudly instead of doing nothing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields marks the bindings as released for the guard
        // above. It also stops this object from keeping the fragment reachable.
        this.target = null;

        // Every field set by the constructor is nulled in the same order, so the fragment keeps no
        // widget from the old view tree. Fragment code that reads these fields after this point
        // gets null.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.buttonTextToolbar = null;
        target.textButtonRightToolbar = null;
        target.scrollViewVerificationRequest = null;
        target.layoutMain = null;
        target.layoutDapit = null;
        target.textDapitCount = null;
        target.textRejected = null;
        target.layoutSelfImage = null;
        target.textTitleSelfImage = null;
        target.buttonSelfImage = null;
        target.imageSelf = null;
        target.layoutButtonEditSelf = null;
        target.layoutDocumentImage = null;
        target.buttonDocumentImage = null;
        target.imageDocument = null;
        target.layoutButtonEditDocument = null;
        target.layoutPendingOrAccepted = null;
        target.imageUserAvatar = null;
        target.iconBlueTick = null;
        target.textTitlePendingOrAccepted = null;
        target.layoutConnectionError = null;
        target.imageConnectionError = null;
        target.textRejectedReason = null;
        target.textDescriptionPendingOrAccepted = null;
        target.textFirstTip = null;
        target.textSecondTip = null;
        // This is the last of thirty assignments, one for each lookup in the constructor. Keep the
        // two lists in step when a field is added or removed.
        target.textThirdTip = null;
    }
}
