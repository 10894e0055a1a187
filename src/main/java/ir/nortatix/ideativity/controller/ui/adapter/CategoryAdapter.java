/*
 * Shows selectable category cards, with BaseAdapter<CategoryObj> holding the list that every row
 * reads and changes through getAll() and getItem(). Each holder copies its item's values in
 * setDataValue. bindItem then draws the title, post count, Glide image and radio icon, and finally
 * prepareView attaches click handlers and sets the card's height. Tapping the card or the check
 * icon passes through changeStatus, which can flip the selection flag of several items, redraws
 * every row, and then hands the tapped item to the OnItemClickListener. Header and footer hooks
 * here either do nothing or return null.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;

public class CategoryAdapter extends BaseAdapter<CategoryObj> {

    public Context context;
    /**
     * Used only for reading the posts string in bindItem.
     */
    public Fragment fragment;
    /**
     * Handed to every holder on bind; separate from the inherited onItemClickListener used in
     * createItemViewHolder.
     */
    private OnItemClickListener listener;

    public CategoryAdapter(Context context, Fragment fragment, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer row and type 1 marks a normal item, e.g. with ten rows and the
        // footer flag set, position 9 gives 2 and positions 0 to 8 give 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    public void addFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_category, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position can be NO_POSITION while the row is being removed or the layout is
                // pending, and the guard skips the click then.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null)
                    onItemClickListener.onItemClick(position, holder.itemView);
            }
        });

        return holder;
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
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) viewHolder;
        // When getItem returns null the holder is not rebound and keeps whatever it showed before.
        CategoryObj category = getItem(position);
        if (category != null) {
            holder.setDataValue(category, context, listener, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Also holds copies of the bound item's values, because bindItem reads these fields instead of
     * the CategoryObj. The click handlers and changeStatus work on the stored categoryObj.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buttonCategory)
        CardView buttonCategory;
        @BindView(R.id.imageFavoriteFields)
        ImageView imageFavoriteFields;
        @BindView(R.id.imageCheck)
        ImageView imageCheck;
        @BindView(R.id.textTitleCategory)
        TextView textTitleCategory;
        @BindView(R.id.textPostCount)
        TextView textPostCount;
        private Integer position;
        private CategoryObj categoryObj;
        private Context context;
        private OnItemClickListener listener;
        private Integer categoryId;
        private Integer postCount;
        private String categoryTitle;
        private String comment;
        private Boolean selected;
        private String imageUrl;
        private String imageThumbUrl;


        public CategoryViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through CategoryAdapter$CategoryViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        /**
         * All fields are copied before bindItem runs, because bindItem reads only these copies. A
         * null item leaves the holder unchanged.
         */
        private void setDataValue(CategoryObj categoryObj, Context context, OnItemClickListener listener, int position) {
            if (categoryObj != null) {
                this.categoryObj = categoryObj;
                this.listener = listener;
                this.position = position;
                this.context = context;
                categoryId = categoryObj.getCategoryId();
                categoryTitle = categoryObj.getCategoryTitle();
                comment = categoryObj.getComment();
                postCount = categoryObj.getPostCount();
                selected = categoryObj.isSelected();
                imageThumbUrl = categoryObj.getImageThumbUrl();
                imageUrl = categoryObj.getImageUrl();
                bindItem();
            }
        }

        public void bindItem() {
            // The item with id 0 gets no post count line.
            if (categoryId == 0){
                textPostCount.setVisibility(View.GONE);
            } else {
                textPostCount.setVisibility(View.VISIBLE);
            }

            // The memory cache is skipped and disk caching is left to Glide. Placeholder and error
            // share the same color, so a failed load looks the same as one still in progress.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.IMMEDIATE)
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .format(DecodeFormat.DEFAULT)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)))
                    .error(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)));


            // Loading with the application context ties the request to the application's lifecycle
            // instead of the fragment's.
            GlideApp.with(MyApplication.getInstance().getAppContext())
                    .load(imageUrl)
                    .apply(options)
                    .centerCrop()
                    .into(imageFavoriteFields);

            textTitleCategory.setText(categoryTitle);
            String posts = fragment.getResources().getString(R.string.posts);
            // For example, postCount 12 shows "12", then a space, then the posts string.
            textPostCount.setText(postCount + " " + posts);
            if (selected) {
                imageCheck.setImageResource(R.drawable.ic_radio_button_select);
            } else {
                imageCheck.setImageResource(R.drawable.ic_radio_button_unselect);
            }
            // Runs on every bind, so the click listeners and layout params are replaced each time
            // the row is reused.
            prepareView();
        }

        private void prepareView() {
            initializeView();
            resizeItemSize();
        }

        private void initializeView() {
            // changeStatus runs before the listener, so the listener receives the item with its
            // flags already updated. The card and the check icon act the same.
            buttonCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatus(categoryObj);
                    listener.onItemClick(categoryObj);
                }
            });
            imageCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatus(categoryObj);
                    listener.onItemClick(categoryObj);
                }
            });
        }

        private void resizeItemSize() {
            // Halving comes before the percentage in integer math. For example, a 1080 px screen
            // gives 540, then 48600, then 486 px; the height is 486 / 1.4, truncated to 347.
            int width = (MyApplication.getInstance().getScreenWidth() / 2 * 90) / 100;
            int height = (int) (width / 1.4);
            // The card fills the parent's width, so the computed width only serves to derive the
            // height.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height
            );

            buttonCategory.setLayoutParams(params);
        }

        // Category id 0 is the "all" item: toggling it toggles every item, and it is
        // selected only while every other item is selected.
        private void changeStatus(CategoryObj categoryObj) {
            if (categoryObj.categoryId == 0) {
                // For example, with A, B and the id 0 item all selected, tapping id 0 clears all
                // three; if any of them was unselected, tapping id 0 selects all three.
                if (categoryObj.isSelected()){
                    for (int i = 0;i<getAll().size();i++){
                        getAll().get(i).setSelected(false);
                    }
                }
                else {
                    for (int i = 0;i<getAll().size();i++){
                        getAll().get(i).setSelected(true);
                    }
                }
            } else {
                // Clearing one specific item also clears the id 0 item, since no longer every item
                // is selected.
                if (categoryObj.isSelected()){
                    categoryObj.setSelected(false);
                    for (int i = 0;i<getAll().size();i++){
                        if (getAll().get(i).categoryId == 0){
                            getAll().get(i).setSelected(false);
                        }
                    }
                }
                else {
                    categoryObj.setSelected(true);
                    // After selecting the tapped item, every non-zero item is checked. For
                    // example, with A already selected and B just tapped, all are selected and the
                    // id 0 item is set as well; if C is still unselected, id 0 is left as it is.
                    boolean changeAll = true;
                    for (int i = 0;i<getAll().size();i++) {
                        if (getAll().get(i).getCategoryId() != 0){
                            if (!getAll().get(i).isSelected()){
                                changeAll = false;
                            }
                        }
                    }
                    if (changeAll){
                        for (int i = 0;i<getAll().size();i++) {
                            if (getAll().get(i).categoryId == 0){
                                getAll().get(i).setSelected(true);
                            }
                        }
                    }
                }
            }

            // Several rows may have changed, so every row is redrawn. The holder can call this and
            // getAll() directly because it is an inner class of the adapter.
            notifyDataSetChanged();
        }
    }

    /**
     * Called from the card and check icon handlers with the tapped item after changeStatus has
     * updated the flags.
     */
    public interface OnItemClickListener {
        void onItemClick(CategoryObj item);
    }
}
