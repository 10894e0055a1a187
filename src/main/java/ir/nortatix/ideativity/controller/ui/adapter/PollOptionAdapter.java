/*
 * Shows the options of one poll as RecyclerView rows and lets the user vote once by tapping an
 * option. The adapter-level selectedOptionId is shared by every row holder. While it is null, a
 * tap stores the tapped option's id and posts the vote. Once it is set, rows hide the radio image,
 * tick the chosen row with a coloured bar, and show percentages when showResultForUser is true. A
 * successful vote replaces the whole list with the server's updated options and stores the
 * returned count in a global constant, so the rows rebind in result mode.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostParticipateInPollRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostParticipateInPollResponse;
import ir.nortatix.ideativity.model.baseObject.PollOptionObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * List storage, getItem, clear, addAll and the isFooterAdded flag are inherited from BaseAdapter.
 */
public class PollOptionAdapter extends BaseAdapter<PollOptionObj> {

    public Context context;
    public Activity activity;
    public View anchorView;
    private OnItemClickListener listener;
    /**
     * Null means the user has not voted in this poll yet. Row clicks write it, not just the
     * constructor, and every holder reads the same field.
     */
    private Long selectedOptionId;
    /**
     * Only affects rows once selectedOptionId is set; it decides whether percentage text and the
     * progress card become visible.
     */
    private boolean showResultForUser;

    public PollOptionAdapter(Context context, Activity activity, View anchorView, Long selectedOptionId, boolean showResultForUser) {
        this.context = context;
        this.activity = activity;
        this.anchorView = anchorView;
        this.selectedOptionId = selectedOptionId;
        this.showResultForUser = showResultForUser;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.textAnswerPercent)
        TextView textAnswerPercent;
        @BindView(R.id.imageRadioButton)
        ImageView imageRadioButton;
        @BindView(R.id.imageTickAnswer)
        ImageView imageTickAnswer;
        @BindView(R.id.textAnswerNumber)
        TextView textAnswerNumber;
        @BindView(R.id.textAnswer)
        TextView textAnswer;
        @BindView(R.id.cardViewAnswerProgress)
        CardView cardViewAnswerProgress;
        @BindView(R.id.progressOption)
        LinearProgressIndicator progressOption;
        @BindView(R.id.buttonOption)
        MaterialRippleLayout buttonOption;

        /**
         * Copied from the item at each bind; the click handler and the vote request read optionId
         * from here, so a recycled holder always acts on the item it was last bound to.
         */
        private PollOptionObj pollOptionObj;
        private OnItemClickListener listener;
        private Integer position;

        private Long optionId;
        private String optionText;
        private Float selectedPercentage;
        private Boolean selected;

        private Context context;

        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * With a null item nothing changes and the holder keeps its previous item's values and
         * views.
         */
        private void setDataValue(PollOptionObj pollOptionObj, Context context, OnItemClickListener listener, int position) {
            if (pollOptionObj != null) {
                this.pollOptionObj = pollOptionObj;
                this.listener = listener;
                this.position = position;
                this.context = context;

                this.optionId = pollOptionObj.getOptionId();
                this.optionText = pollOptionObj.getOptionText();
                this.selectedPercentage = pollOptionObj.getSelectedPercentage();
                this.selected = pollOptionObj.getSelected();

                bindItem();
            }
        }

        public void bindItem() {

            // The divider above a row is hidden only for the first row, so the list starts without
            // a separator.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            textAnswer.setText(optionText);
            // Math.round turns a percentage of 66.6 into 67, which appears as "67%" and as
            // progress 67.
            textAnswerPercent.setText(String.valueOf(Math.round(selectedPercentage)) + "%");
            // Numbering is one-based: position 0 shows "1.".
            textAnswerNumber.setText(String.valueOf(position + 1) + ".");
            progressOption.setProgress(Math.round(selectedPercentage));

            // When no vote exists yet, visibility is left as the layout or an earlier bind set it.
            if (selectedOptionId != null) {
                imageRadioButton.setVisibility(View.GONE);
                // Calls equals on optionId, so every option must carry a non-null id once a vote
                // exists.
                if (optionId.equals(selectedOptionId)) {
                    imageTickAnswer.setVisibility(View.VISIBLE);
                    progressOption.setIndicatorColor(context.getResources().getColor(R.color.progressbar_true_option));
                }
                if (showResultForUser) {
                    textAnswerPercent.setVisibility(View.VISIBLE);
                    cardViewAnswerProgress.setVisibility(View.VISIBLE);
                }
            }
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            // Reinstalled on every bind, replacing the previous listener on this button.
            buttonOption.setOnClickListener(view -> {
                if (selectedOptionId == null) {
                    // Set before the request is sent, so further taps on any row send nothing. It
                    // also stays set if the request fails, leaving the snack-bar retry as the only
                    // way to resend.
                    selectedOptionId = optionId;
                    postParticipateInPoll();
                }
            });
        }

        private void postParticipateInPoll() {
            APIPostParticipateInPollRequest apiPostParticipateInPollRequest = new APIPostParticipateInPollRequest(optionId);
            // The request runs on the IO scheduler and its callbacks arrive on the main thread,
            // where touching the views and the list is allowed.
            APIClient.getInstance().postParticipateInPoll(apiPostParticipateInPollRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostParticipateInPollResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Participate In Poll subscribed");
                            // The disposable is handed to the APIClient singleton rather than kept
                            // by this holder.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostParticipateInPollResponse response) {
                            Log.i("ServerRequest", " Post Participate In Poll responded");
                            ServerConstants.MEMBER_DAPIT_COUNT = response.getResult().getYourNewDapitCount();
                            // clear and addAll act on the enclosing adapter, so the server's
                            // option list replaces all rows, not just this one.
                            clear();
                            addAll(response.getResult().getPollOptions());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Participate In Poll error: " + e);
                            // The retry callback sends the same optionId again through a fresh
                            // subscription.
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postParticipateInPoll();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Participate In Poll completed");
                        }
                    });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the last position when the inherited footer flag is on; every other
        // position is an option row, type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // This adapter builds no header row.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // This adapter builds no footer row.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poll_options, parent, false);
        final OptionViewHolder holder = new OptionViewHolder(v);
        // The whole row also reports clicks to the inherited onItemClickListener, separate from
        // the vote button inside it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION occurs when the holder is no longer bound to an adapter position, so
                // the click is ignored then.
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }});
        return holder;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on createItemViewHolder creating every item holder as an
        // OptionViewHolder.
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        PollOptionObj pollOptionObj = getItem(position);
        if (pollOptionObj != null) {
            // The adapter's own context is passed; the holder uses it to look up the colour for
            // the chosen option.
            holder.setDataValue(pollOptionObj, context, listener, position);
        }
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
}
