/*
 * Lists categories as rows whose button subscribes the member to a category on the server or
 * removes it. BaseAdapter holds the list. addFooter appends a blank CategoryObj and sets
 * isFooterAdded, so the last position becomes a footer row built from adapter_footer. Item rows
 * are drawn by CategoryViewHolder.bind from each item's selected flag. A button tap sends a POST
 * or DELETE through APIClient on an io thread. Only when a response arrives is the item's flag
 * flipped on the main thread and the list redrawn, so the row's look always follows the server's
 * answer.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteMemberCategoryResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoryRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoryResponse;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;

public class CategorySimpleInfoAdapter extends BaseAdapter<CategoryObj> {

    public Context context;
    public Activity activity;
    private OnItemClickListener listener;
    /**
     * The footer holder most recently bound, assigned in bindFooterViewHolder.
     */
    private FooterViewHolder footerViewHolder;

    public CategorySimpleInfoAdapter(Context context, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is given only to the last position, and only while the footer flag is set.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    public void addFooter() {
        // The flag is set before the placeholder is appended, so the new last row is classified as
        // the footer.
        isFooterAdded = true;
        // The blank item fills the footer slot. Calling addFooter twice appends two blanks, and
        // only the last one is treated as the footer.
        add(new CategoryObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NO_POSITION guard skips clicks on rows that are being removed or not yet
                // laid out.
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
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategorySimpleInfoAdapter.CategoryViewHolder holder = (CategorySimpleInfoAdapter.CategoryViewHolder) viewHolder;
        CategoryObj category = getItem(position);
        if (category != null) {
            // The position is passed so that bind can treat the first row differently.
            holder.bind(category, context, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.imageCategory)
        RoundedImageView imageCategory;
        @BindView(R.id.textTitleCategory)
        TextView textTitleCategory;
        @BindView(R.id.textPostCountCategory)
        TextView textPostCountCategory;
        @BindView(R.id.textButtonAdd)
        TextView textButtonAdd;
        @BindView(R.id.imageTickButton)
        ImageView imageTickButton;
        @BindView(R.id.buttonAdd)
        MaterialRippleLayout buttonAdd;
        @BindView(R.id.layoutButtonAdd)
        ConstraintLayout layoutButtonAdd;

        /**
         * The item this holder last drew; the add and delete requests capture it when they start.
         */
        CategoryObj categoryObj;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(CategoryObj category, Context context, int position) {
            if (category != null) {
                categoryObj = category;
                // The view bound as line is hidden on the first row and shown on every other row.
                if (position == 0){
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                // Uses the placeholder options from MyApplication and a 500 ms cross-fade.
                GlideApp.with(context).load(category.getImageUrl())
                        .apply(MyApplication.getInstance().getCategoryPlaceHolder())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(imageCategory);

                textTitleCategory.setText(category.getCategoryTitle());
                textPostCountCategory.setText(String.valueOf(category.getPostCount()));
                // The selected flag decides the tick icon, the button label, the text color and
                // the background together, so the four always match.
                if (category.isSelected()){
                    imageTickButton.setVisibility(View.VISIBLE);
                    textButtonAdd.setText(R.string.at_list);
                    textButtonAdd.setTextColor(context.getResources().getColor(R.color.textView_Button_following));
                    layoutButtonAdd.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_following));
                }
                else {
                    imageTickButton.setVisibility(View.GONE);
                    textButtonAdd.setText(R.string.add);
                    textButtonAdd.setTextColor(context.getResources().getColor(R.color.textView_Button_follow));
                    layoutButtonAdd.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_follow));

                }

                // The flag is read at tap time, so a change made by an earlier response decides
                // whether this tap sends a DELETE or a POST.
                buttonAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (category.isSelected()){
                            deleteCategory(category.getCategoryId());
                        }
                        else {
                            addCategory(category.getCategoryId());
                        }
                    }
                });
            }
        }

        private void addCategory(int categoryID) {
            // Copied to a local so that the response updates the tapped item even if the holder
            // has been rebound to another item meanwhile.
            final CategoryObj tappedCategory = categoryObj;
            // The request runs on the io scheduler, and results come back on the main thread,
            // where notifyDataSetChanged must run.
            APIClient.getInstance().postMemberCategory(new APIPostMemberCategoryRequest(categoryID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostMemberCategoryResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Member Category subscribed");
                            // The subscription is handed to APIClient.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostMemberCategoryResponse response) {
                            Log.i("ServerRequest", " Post Member Category responded");
                            // The flag changes only after the server responds. Until then another
                            // tap sends the same POST again.
                            tappedCategory.setSelected(true);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable error) {
                            // On error the item keeps its old state and the row is not redrawn;
                            // the failure is only logged.
                            Log.e("ServerRequest", " Post Member Category error: " + error);
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Member Category completed");
                        }
                    });
        }

        private void deleteCategory(int categoryId) {
            // Captured for the same reason as in addCategory: the response must reach the tapped
            // item.
            final CategoryObj tappedCategory = categoryObj;
            APIClient.getInstance().deleteMemberCategory(categoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIDeleteMemberCategoryResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Delete Member Category subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIDeleteMemberCategoryResponse response) {
                            Log.i("ServerRequest", " Delete Member Category responded");
                            // Mirrors addCategory: only a response clears the flag, after which
                            // the row shows the add state again.
                            tappedCategory.setSelected(false);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable error) {
                            // As with the add request, a failure is only logged, and the row stays
                            // selected.
                            Log.e("ServerRequest", " Delete Member Category error: " + error);
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Delete Member Category completed");
                        }
                    });
        }
    }

    /**
     * Static, since the footer row binds no fields and needs no reference to the adapter.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declared for callers; this adapter keeps the instance passed to its constructor.
     */
    public interface OnItemClickListener {
        void onCategoryAdded(CategoryObj categoryObj, int position);
    }

    long myLastClickTime = 0;

}
