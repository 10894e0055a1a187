/*
 * Connects the five view fields of DapitTransactionsGroupAdapter.PostBookmarkViewHolder to views
 * inside a row layout, and later releases them. The constructor looks up each view by its id under
 * the given source view and casts it to the field's type. unbind clears the same fields. The
 * holder's own constructor attaches this binding through ButterKnife.bind, and each binding can be
 * unbound only once.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class DapitTransactionsGroupAdapter$PostBookmarkViewHolder_ViewBinding implements Unbinder {
    private DapitTransactionsGroupAdapter.PostBookmarkViewHolder target;

    public DapitTransactionsGroupAdapter$PostBookmarkViewHolder_ViewBinding(DapitTransactionsGroupAdapter.PostBookmarkViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of a different class, makes the lookup throw with the given
        // field description in its message.
        target.buttonTransactionsGroup = Utils.findRequiredViewAsType(source, R.id.buttonTransactionsGroup, "field 'buttonTransactionsGroup'", MaterialRippleLayout.class);
        target.imageGroup = Utils.findRequiredViewAsType(source, R.id.imageGroup, "field 'imageGroup'", ImageView.class);
        target.textGroupTitle = Utils.findRequiredViewAsType(source, R.id.textGroupTitle, "field 'textGroupTitle'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
        target.imageArrow = Utils.findRequiredViewAsType(source, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        DapitTransactionsGroupAdapter.PostBookmarkViewHolder target = this.target;
        // Once the first unbind has run, target is null, so a second call fails here instead of
        // clearing fields that a newer binding may own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonTransactionsGroup = null;
        target.imageGroup = null;
        target.textGroupTitle = null;
        target.line = null;
        target.imageArrow = null;
    }
}
