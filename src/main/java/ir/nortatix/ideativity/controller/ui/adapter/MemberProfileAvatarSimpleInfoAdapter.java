/*
 * Lists a member's profile images as thumbnails and marks the one flagged as main avatar.
 * bindItemViewHolder hands each item, the listener, the context and the position to
 * CategoryViewHolder.setDataValue, which caches them along with the item's fields and then draws
 * the row in bindItem. A tap on the thumbnail reports the stored position to
 * OnItemClickListener.onItemClicked. A tap elsewhere on the row goes to BaseAdapter's
 * onItemClickListener. The header and footer hooks do nothing or return null.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.MemberProfileImageObj;

public class MemberProfileAvatarSimpleInfoAdapter extends BaseAdapter<MemberProfileImageObj> {

    /*************************************************************************
     * ...:::TOOL SECTION:::...
     ************************************************************************/

    private OnItemClickListener listener;
    public Context context;



    /************************************************************************
     * ...:::CONSTRUCTOR SECTION:::...
     * Constructor define here
     ***********************************************************************/

    public MemberProfileAvatarSimpleInfoAdapter(Context context, OnItemClickListener listener) {
        super();

        this.context = context;
        // This listener is passed to each holder on every bind, not when the holder is created.
        this.listener = listener;
    }


    /*********************************************************************
     * ...:::OVERRIDE SECTION:::...
     * define override method or interface listener here
     *********************************************************************/

    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }


    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Whole-row taps go to BaseAdapter's onItemClickListener, with the position read at tap time;
     * taps at NO_POSITION are dropped.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_profile_avatar_simple_info, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(position, holder.itemView);
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        MemberProfileImageObj item = getItem(position);
        if (item != null) {
            // position is the bind-time index that the holder will report on avatar taps.
            categoryViewHolder.setDataValue(item, listener, context, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    /**
     * Does nothing: unlike the manager list, no placeholder item is appended.
     */
    @Override
    public void addFooter() {

    }


    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    public interface OnItemClickListener {
         void onItemClicked(int position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;

        @BindView(R.id.imageMainAvatar)
        ImageView imageMainAvatar;

        private OnItemClickListener listener;

        private Context context;

        /**
         * Bind-time position, reported as is. It changes only when the row is bound again, so it
         * can differ from getAdapterPosition after items move without a rebind.
         */
        private Integer position;


        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private MemberProfileImageObj memberProfileImageObj;

        /**
         * Copies of the item's fields, taken in setDataValue and refreshed on each bind.
         */
        public Integer imageId;
        public String imageMainUrl;
        public String imageThumbUrl;
        public Boolean isMainAvatar;


        /**
         * Null items are skipped, leaving the previous data and listener in place.
         */
        private void setDataValue(MemberProfileImageObj memberProfileImageObj , OnItemClickListener listener,  Context context, int position) {
            if (memberProfileImageObj != null) {
                this.memberProfileImageObj = memberProfileImageObj;

                this.listener = listener;
                this.position = position;
                this.context = context;

                imageId = this.memberProfileImageObj.getImageId();
                imageMainUrl = this.memberProfileImageObj.getImageMainUrl();
                imageThumbUrl = this.memberProfileImageObj.getImageThumbUrl();
                isMainAvatar = this.memberProfileImageObj.getMainAvatar();

                bindItem();
            }
        }


        public void bindItem(){
            // Glide is given the application context rather than the row's context, so the load
            // follows the application's lifetime, not a screen's.
            GlideApp.with(MyApplication.getInstance().getAppContext())
                    .load(memberProfileImageObj.getImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            // INVISIBLE, unlike GONE, keeps the marker's space, so rows with and without it lay
            // out alike; isMainAvatar comes from getMainAvatar at bind time.
            if (isMainAvatar){
                imageMainAvatar.setVisibility(View.VISIBLE);
            }else{
                imageMainAvatar.setVisibility(View.INVISIBLE);
            }


            // Reports the stored bind-time position; for example, a row last bound at position 2
            // sends 2.
            imageUserAvatar.setOnClickListener(view -> {
                listener.onItemClicked(position);
            });

        }
    }



}
