/*
 * Shows skills as tags, with an optional delete action chosen once at construction. Bind copies
 * the skill's title and id into the holder, sets the text and shows the delete icon only when
 * deletion is allowed. A tap on the tag first tells the listener, then removes the skill from this
 * adapter's list through the inherited remove. No header or footer is ever built here: both create
 * methods return null, and addFooter does nothing.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.model.baseObject.SkillObj;

public class SkillsTagAdapter extends BaseAdapter<SkillObj> {
    private OnItemClickListener listener;
    public Context context;
    /**
     * Fixed for the adapter's lifetime. Rows read it at bind time for the icon and at click time
     * to decide whether a tap deletes.
     */
    boolean canDelete;

    public SkillsTagAdapter(Context context, boolean canDelete, OnItemClickListener listener) {
        this.context = context;
        this.canDelete = canDelete;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Since addFooter here never sets isFooterAdded, any type 2 depends on how BaseAdapter
        // initializes that flag.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill_tag, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder is reused for other tags.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && (onItemClickListener != null)) {
                    onItemClickListener.onItemClick(adapterPosition, holder.itemView);

                }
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
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        SkillObj item = getItem(position);
        // A null item leaves the recycled holder showing its previous tag.
        if (item != null) {
            holder.setDataValue(item, context, listener, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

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
        void onSkillDeleted(SkillObj skillObj);
    }

    /**
     * Non-static, so its click handler can read canDelete and call the adapter's remove.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textTitleSkill)
        TextView textTitleSkill;
        @BindView(R.id.imageDelete)
        ImageView imageDelete;
        @BindView(R.id.buttonSkill)
        ConstraintLayout buttonSkill;

        private SkillObj skillObj;
        private OnItemClickListener listener;
        private Context context;
        private Integer position;
        private String skillTitle;
        private Integer skillId;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setDataValue(SkillObj skillObj, Context context, OnItemClickListener listener
                , int position) {
            if (skillObj != null) {
                this.skillObj = skillObj;
                this.listener = listener;
                this.position = position;
                this.context = context;
                // The title is copied at bind time. Changes to the SkillObj afterwards show only
                // after another bind.
                skillId = skillObj.getSkillId();
                skillTitle = skillObj.getSkillTitle();
                // Both branches are set so a recycled holder does not keep the previous tag's icon
                // state.
                if (canDelete) {
                    imageDelete.setVisibility(View.VISIBLE);
                } else {
                    imageDelete.setVisibility(View.GONE);
                }
                bindItem();
            }
        }

        public void bindItem() {
            textTitleSkill.setText(skillTitle);
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            // Deletion is wired to buttonSkill, while imageDelete gets no listener here. With
            // canDelete false, the tap does nothing in this handler.
            buttonSkill.setOnClickListener(view -> {
                if (canDelete) {
                    // The listener runs while the skill is still in the adapter. The inherited
                    // remove is then called with the object captured at bind, so the tap deletes
                    // the skill this holder last showed.
                    listener.onSkillDeleted(skillObj);
                    remove(skillObj);
                }
            });

        }
    }
}
