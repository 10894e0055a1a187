/*
 * Shows the user's favorite categories as tag cards and lets the user remove them down to a
 * minimum count; each card has a title, an image and an optional delete control.
 * bindItemViewHolder hands each non-null item to the holder's setDataValue. That method copies the
 * category's values, shows or hides the delete control by canDelete, and calls bindItem. bindItem
 * sets the title, loads the image and attaches the delete handler. Because the holder is an inner
 * class, its delete handler reads the adapter's item count, minimum, fragment and remove method
 * directly.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class FavoriteFieldsTagAdapter extends BaseAdapter<CategoryObj> {

    public Context context;
    public Fragment fragment;
    /**
     * When false, setDataValue hides the delete control on every row, so no delete can be started
     * from this adapter's rows.
     */
    boolean canDelete;
    /**
     * Smallest number of items the list may keep. A delete runs only while the item count is
     * strictly greater than this.
     */
    int minimumCategory;

    private OnItemClickListener listener;

    /**
     * Called with a category just before the adapter removes it from its list.
     */
    public interface OnItemClickListener {
        void onFavoriteFieldDeleted(CategoryObj categoryObj);
    }

    public FavoriteFieldsTagAdapter(Context context, Fragment fragment, int minimumCategory, boolean canDelete, OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.minimumCategory = minimumCategory;
        this.listener = listener;
        this.canDelete = canDelete;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buttonFavoriteField)
        CardView buttonFavoriteField;
        @BindView(R.id.textTitleFavoriteField)
        TextView textTitleFavoriteField;
        @BindView(R.id.imageViewFavoriteField)
        ImageView imageViewFavoriteField;
        @BindView(R.id.buttonDelete)
        LinearLayout buttonDelete;


        private Context context;
        private Integer position;
        private CategoryObj categoryObj;
        private OnItemClickListener listener;

        /**
         * Copies of the bound category's values, refreshed on each setDataValue call. bindItem
         * reads only the title and the full image URL from them.
         */
        private Integer categoryId;
        private String categoryTitle;
        private String comment;
        private Integer postCount;
        private Boolean selected;
        private String imageThumbUrl;
        private String imageUrl;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The context passed in is kept on the holder, while image loading in bindItem uses the
         * application context instead.
         */
        private void setDataValue(CategoryObj categoryObj, Context CONTEXT, OnItemClickListener listener, int position) {
            if (categoryObj != null) {
                this.categoryObj = categoryObj;
                this.listener = listener;
                this.position = position;
                this.context = CONTEXT;

                this.categoryId = categoryObj.getCategoryId();
                this.categoryTitle = categoryObj.getCategoryTitle();
                this.comment = categoryObj.getComment();
                this.postCount = categoryObj.getPostCount();
                this.selected = categoryObj.isSelected();
                this.imageThumbUrl = categoryObj.getImageThumbUrl();
                this.imageUrl = categoryObj.getImageUrl();

                if (canDelete)
                    buttonDelete.setVisibility(View.VISIBLE);
                else
                    buttonDelete.setVisibility(View.GONE);

                bindItem();
            }
        }

        public void bindItem() {
            textTitleFavoriteField.setText(categoryTitle);

            // The memory cache is skipped, so each bind fetches the image from the disk cache or
            // the network. The same placeholder colour shows both while the image loads and when
            // loading fails.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.IMMEDIATE)
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .format(DecodeFormat.DEFAULT)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)))
                    .error(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)));

            // Starting Glide from the application context ties this request to the application's
            // lifecycle rather than the fragment's.
            GlideApp.with(MyApplication.getInstance().getAppContext())
                    .load(imageUrl)
                    .apply(requestOptions)
                    .centerCrop()
                    .into(imageViewFavoriteField);


            prepareView();
        }

        private void prepareView() {

            initializeView();
        }

        private void initializeView() {

            // The handler is reattached on every bind and reads categoryObj when tapped, so it
            // acts on the category the row currently shows.
            buttonDelete.setOnClickListener(view -> {

                // With minimumCategory 3, a tap at 4 items notifies the listener and removes the
                // item, leaving 3. A tap at 3 items shows the error snack bar and changes nothing.
                if (getItemCount() > minimumCategory) {
                    // The listener runs before remove, so the adapter still holds the category
                    // while the listener handles it.
                    listener.onFavoriteFieldDeleted(categoryObj);
                    remove(categoryObj);
                } else {
                    String message = fragment.getResources().getString(R.string.cant_Delete);
                    // The message comes from the fragment's resources and is shown as an
                    // error-type snack bar on the main activity's instance.
                    CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, message, null, null);
                }
            });

        }
    }

    @Override
    public void addFooter() {

    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 only for the last position after a footer is added; every other row is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_field_tag, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while the holder has no adapter position are ignored, for example
                // while the row is being removed after a delete.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }


    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        CategoryObj item = getItem(position);
        if (item != null) {
            // The holder receives the adapter's context and delete listener together with the item
            // and its position.
            categoryViewHolder.setDataValue(item, context, listener, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

}
