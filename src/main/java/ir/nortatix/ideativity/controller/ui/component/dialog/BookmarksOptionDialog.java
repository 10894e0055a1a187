/*
 * Shows a bookmark collection's options in a title-less, transparent-backed dialog whose width is
 * a share of the screen width. The dialog shows the collection's thumbnail, title, saved-item
 * count and type label, with edit, delete and cancel buttons. showDialog stores its arguments in
 * the shared instance, builds and shows the dialog, binds the views, and then fills them and wires
 * the buttons through prepareView. Each button dismisses the dialog first and then reports its
 * choice to the listener. When the still-current dialog closes, its bindings and stored references
 * are cleared.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Objects;

/**
 * A single shared instance. Each showDialog call overwrites the context, type, collection and
 * listener, so only the most recently shown dialog's state is kept, until that dialog closes.
 */
public class BookmarksOptionDialog {
    /**
     * Created once, when the class loads; getInstance always returns this same object.
     */
    private static BookmarksOptionDialog ourInstance = new BookmarksOptionDialog();
    @BindView(R.id.imageCollection)
    RoundedImageView imageCollection;
    @BindView(R.id.textCollectionTitle)
    TextView textCollectionTitle;
    @BindView(R.id.textSavedItemCount)
    TextView textSavedItemCount;
    @BindView(R.id.textBookmarkType)
    TextView textBookmarkType;
    @BindView(R.id.buttonEdit)
    MaterialRippleLayout buttonEdit;
    @BindView(R.id.buttonDelete)
    MaterialRippleLayout buttonDelete;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;
    Context context;
    int dialogWidth;
    Dialog dialog;
    int bookmarkType;
    BookmarkCollectionObj bookmarkCollectionObj;
    OnDismissCallBack listener;
    /**
     * Handle from the latest ButterKnife.bind call, released only when the current dialog closes.
     */
    Unbinder unbinder;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. All three buttons read and
     * write this one value, so one timing check covers them together.
     */
    long myLastClickTime = 0;

    public static BookmarksOptionDialog getInstance() {
        return ourInstance;
    }

    /**
     * bookmarkCollectionObj must not be null, since bindView reads it without a check.
     */
    public void showDialog(Context context, int bookmarkType, BookmarkCollectionObj bookmarkCollectionObj, OnDismissCallBack listener) {
        View view = View.inflate(context, R.layout.dialog_bookmarks_option, null);
        this.context = context;
        this.bookmarkType = bookmarkType;
        this.bookmarkCollectionObj = bookmarkCollectionObj;
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        // requireNonNull throws NullPointerException here if the dialog has no window, before any
        // size or background is applied.
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Multiplying before dividing keeps integer division from losing the percentage. For
        // example, 1080 * 90 / 100 gives 972, whereas computing 90 / 100 first would give 0.
        dialogWidth = (MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT) / 100;
        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must come before prepareView, whose steps use the bound fields. ButterKnife.bind
        // builds a BookmarksOptionDialog_ViewBinding for this object.
        unbinder = ButterKnife.bind(this, view);
        dialog.show();
        // listener here is the captured showDialog parameter, not the field. A dialog that closes
        // after a newer one was shown therefore still reports to its own caller.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
                // Only the dialog that is still current clears the shared state. An older dialog
                // that closes late must not unbind or null the newer dialog's views and
                // references.
                if (BookmarksOptionDialog.this.dialog == dialog) {
                    unbinder.unbind();
                    BookmarksOptionDialog.this.dialog = null;
                    BookmarksOptionDialog.this.context = null;
                    BookmarksOptionDialog.this.bookmarkCollectionObj = null;
                    BookmarksOptionDialog.this.listener = null;
                }
            }
        });
        prepareView();
    }

    private void prepareView() {
        initializeView();
        bindView();
    }

    private void bindView() {
        RequestOptions placeholder;
        // type 0 is a comment collection, anything else a post collection
        if (bookmarkType == 0) {
            placeholder = MyApplication.getInstance().getCommentBookmarkPlaceHolder();
            textBookmarkType.setText(R.string.comments);
        } else {
            placeholder = MyApplication.getInstance().getPostBookmarkPlaceHolder();
            textBookmarkType.setText(R.string.posts);
        }
        GlideApp.with(context)
                .load(bookmarkCollectionObj.getPostImageThumbUrl())
                .apply(placeholder)
                .into(imageCollection);
        textCollectionTitle.setText(bookmarkCollectionObj.getCategoryTitle());
        // A missing count is shown as 0 instead of going through String.valueOf.
        if (bookmarkCollectionObj.getSavedItemCount() == null)
            textSavedItemCount.setText("0");
        else
            textSavedItemCount.setText(String.valueOf(bookmarkCollectionObj.getSavedItemCount()));
    }

    private void initializeView() {
        // Every button follows the same order: drop the tap if the click-time check says so,
        // record the time, dismiss, then call the matching listener method. The field is read
        // after dismiss() because Android posts the dismiss listener that nulls it as a later
        // message.
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                listener.onDeleteCollection();
            }
        });
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                listener.onRenameCollection();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                listener.onCancel();
            }
        });
    }

    /**
     * Button callbacks follow a dismiss request. onDismiss fires on every close, including back
     * press or an outside touch, which setCancelable(true) allows, so a cancel tap yields both
     * onCancel and onDismiss.
     */
    public interface OnDismissCallBack {
        void onDeleteCollection();

        void onRenameCollection();

        void onCancel();

        void onDismiss();
    }

}
