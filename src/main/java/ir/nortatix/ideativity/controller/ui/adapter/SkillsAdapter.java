/*
 * Lists skills with a check icon that toggles each one in or out of a selection. The selection is
 * the caller's own list, held by reference. Bind reads it to pick the icon, and a tap on the
 * toggle button rechecks it by skill id, notifies the listener, swaps the icon and then edits the
 * list in place. The holder caches the skill and listener of its last bind so the click handler
 * can use them later. A footer is added as an empty SkillObj in the last slot and reported as view
 * type 2.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.model.baseObject.SkillObj;

import java.util.List;

public class SkillsAdapter extends BaseAdapter<SkillObj> {
    private OnItemClickListener listener;
    /**
     * The caller's list itself, not a copy, so the caller sees every toggle. It must not be null,
     * and each entry needs a non-null skill id, because the scans call size and
     * getSkillId().equals on the entries.
     */
    List<SkillObj> selectedSkills;
    public Context context;

    private FooterViewHolder footerViewHolder;

    public SkillsAdapter(Context context, List<SkillObj> selectedSkills, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectedSkills = selectedSkills;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 only for the last slot after addFooter, and type 1 everywhere else.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_skill, parent, false);
        SkillViewHolder holder = new SkillViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder is reused. NO_POSITION
                // means the row is being removed or a layout update is pending.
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
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SkillViewHolder holder = (SkillViewHolder) viewHolder;
        SkillObj item = getItem(position);
        // A null item leaves the recycled holder showing its previous skill.
        if (item != null) {
            holder.setDataValue(item, context, listener, position);
        }
    }


    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    public void addFooter() {
        // The footer slot is an empty SkillObj, and the flag makes the last position count as the
        // footer.
        isFooterAdded = true;
        add(new SkillObj());
    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    /**
     * Non-static, so it reads and edits the adapter's selectedSkills directly.
     */
    public class SkillViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textSkill)
        TextView textSkill;
        @BindView(R.id.imageCheckBox)
        ImageView imageCheckBox;
        @BindView(R.id.buttonSelectUnSelectSkill)
        MaterialRippleLayout buttonSelectUnSelectSkill;
        @BindView(R.id.line)
        View line;

        private SkillObj skillObj;
        private Context context;
        int position;
        OnItemClickListener listener;

        public SkillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Stores the arguments in fields before bindItem, because bindItem and the later click
         * handler read the fields rather than parameters. A null skill leaves the holder as it
         * was.
         */
        private void setDataValue(SkillObj skillObj, Context context, OnItemClickListener listener,
                                  int position) {
            if (skillObj != null) {
                this.skillObj = skillObj;
                this.context = context;
                this.position = position;
                this.listener = listener;
                bindItem();
            }
        }

        public void bindItem() {
            // Only row 0 hides its divider, using the position from bind time.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            textSkill.setText(skillObj.getSkillTitle());

            boolean isSelected = false;

            // This is a linear scan by skill id. For example, selected ids [3, 7] and a row with
            // id 7 give the selected icon, and any match is enough.
            for (int i = 0; i < selectedSkills.size(); i++) {
                if (selectedSkills.get(i).getSkillId().equals(skillObj.getSkillId())) {
                    isSelected = true;
                }
            }

            // Both branches set the icon so a recycled holder does not keep the previous row's
            // state.
            if (isSelected) {
                imageCheckBox.setImageResource(R.drawable.ic_radio_button_select);
            } else {
                imageCheckBox.setImageResource(R.drawable.ic_check_button_un_select);
            }

            // Each bind installs a fresh click listener through prepareView and initializeView.
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {

            // Toggles the skill in the shared selection list and notifies the listener
            buttonSelectUnSelectSkill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Membership is checked again at click time instead of trusting the icon,
                    // because the shared list may have changed since this row was bound.
                    boolean selected = false;

                    for (int i = 0; i < selectedSkills.size(); i++) {
                        if (selectedSkills.get(i).getSkillId().equals(skillObj.getSkillId())) {
                            selected = true;
                        }
                    }

                    if (selected) {
                        // The listener runs before the list changes, so the skill is still in
                        // selectedSkills inside onSkillRemoved. Only the first entry with that id
                        // is removed.
                        listener.onSkillRemoved(skillObj);
                        imageCheckBox.setImageResource(R.drawable.ic_check_button_un_select);
                        for (int i = 0; i < selectedSkills.size(); i++) {
                            if (selectedSkills.get(i).getSkillId().equals(skillObj.getSkillId())) {
                                selectedSkills.remove(i);
                                break;
                            }
                        }
                    } else {
                        // onSkillAdded likewise runs before the append and sees the list without
                        // the skill. The second scan finds a match only if the listener added the
                        // skill itself, and in that case the skill is not added twice.
                        listener.onSkillAdded(skillObj);
                        imageCheckBox.setImageResource(R.drawable.ic_radio_button_select);
                        boolean isAlreadyAdded = false;
                        for (int i = 0; i < selectedSkills.size(); i++) {
                            if (selectedSkills.get(i).getSkillId().equals(skillObj.getSkillId())) {
                                isAlreadyAdded = true;
                            }
                        }
                        if (!isAlreadyAdded) {
                            selectedSkills.add(skillObj);
                        }
                    }

                }
            });

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called once per toggle, before selectedSkills is edited. The row updates its own icon
     * without notifying the adapter.
     */
    public interface OnItemClickListener {
        void onSkillAdded(SkillObj skillObj);

        void onSkillRemoved(SkillObj skillObj);
    }
}
