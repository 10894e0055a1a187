/*
 * Shows a paged list of group voice messages in a RecyclerView. Each row has the sender's avatar,
 * name, Jalali send time and a waveform seek bar that plays the voice. BaseAdapter drives building
 * and binding through the create and bind hooks below, and getItemViewType marks the last row as a
 * footer once addFooter has appended a placeholder item. Each bind loads or makes a waveform
 * sample and caches it on the item, sends name and avatar taps to the listener, and routes play,
 * pause and seeking through one MediaPlayerController shared by all rows. When a row leaves the
 * window while its voice is the current media, playback is reset and the row's controls go back to
 * idle.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.masoudss.lib.WaveformSeekBar;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.model.baseObject.GroupVoicesObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.waveFromSeekbar.WaveFormTask;

import java.util.Random;

public class GroupVoicesAdapter extends BaseAdapter<GroupVoicesObj> {

    public Context context;
    public Activity activity;
    public androidx.fragment.app.Fragment fragment;
    private FooterViewHolder footerViewHolder;
    private final GroupVoicesAdapter.OnItemClickListener listener;
    /**
     * Shared by every row, so one debounce window covers taps on the name and avatar of any row.
     */
    long myLastClickTime = 0;
    /**
     * One controller serves all rows, and each call passes the row's voice URL to say which track
     * it concerns.
     */
    MediaPlayerController mediaPlayerController = new MediaPlayerController();

    public GroupVoicesAdapter(Context context, Fragment fragment, Activity activity, GroupVoicesAdapter.OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Only the last position, and only after addFooter has set isFooterAdded, gets the footer
     * type. Every other position is a normal voice row.
     */
    @Override public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_voices, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position is read when the click happens rather than captured at creation,
                // because a recycled holder may show a different row by then. NO_POSITION means
                // the holder has no current adapter position.
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // The footer uses the shared adapter_footer layout and has no per-row data to bind.
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override protected void displayErrorFooter() {

    }

    @Override protected void displayLoadMoreFooter() {

    }

    @Override protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MembersViewHolder vh = (MembersViewHolder) holder;
        GroupVoicesObj item = getItem(position);
        // A null item leaves the holder unbound, so it keeps whatever the recycled view showed
        // before.
        if (item != null) {
            vh.bind(item, context, position);
        }
    }

    @Override protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override public void addFooter() {
        isFooterAdded = true;
        // The footer takes a real slot in the data as an empty GroupVoicesObj, so the item count
        // includes it.
        add(new GroupVoicesObj());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof MembersViewHolder) {
            GroupVoicesObj item = getItem(holder.getPosition());
            // getVoiceUrl must not be null here or equals throws. The footer placeholder never
            // reaches this check because its holder is not a MembersViewHolder.
            if (item != null && item.getVoiceUrl().equals(MediaPlayerController.getMediaUrl())) {
                // Resets the shared player and puts the row back to the resume icon and zero
                // progress, so a recycled view does not show stale playback.
                MediaPlayerController.resetPlayer();
                ((MembersViewHolder) holder).imagePauseResume.setImageResource(R.drawable.ic_resume);
                ((MembersViewHolder) holder).waveformVoice.setProgress(0f);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Callback that opens the profile of a voice's sender.
     */
    public interface OnItemClickListener {
        void goToProfile(GroupVoicesObj item);
    }

    public class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageUserAvatar) RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsername) TextView textUsername;
        @BindView(R.id.textDateTime) TextView textDateTime;
        @BindView(R.id.buttonPauseResume) LinearLayout buttonPauseResume;
        @BindView(R.id.imagePauseResume) ImageView imagePauseResume;
        @BindView(R.id.waveformVoice) WaveformSeekBar waveformVoice;

        public MembersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets every view and listener on each call, because recycled holders keep the content and
         * listeners of their previous item.
         */
        public void bind(GroupVoicesObj groupVoicesObj, Context context, int position) {
            if (groupVoicesObj != null) {

                GlideApp.with(context)
                        .load(groupVoicesObj.getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .centerCrop()
                        .into(imageUserAvatar);

                textUsername.setText(groupVoicesObj.getUsername());

                textDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(groupVoicesObj.getSendingDatetime(), true, true));

                // Tags the waveform with its item so the async callbacks below can tell whether
                // this view still shows the same item once the task finishes.
                waveformVoice.setTag(R.id.waveformVoice, groupVoicesObj);

                // A cached, non-empty sample is drawn at once. A null or empty sample starts a
                // task that loads the audio samples JSON.
                if (groupVoicesObj.getWaveSample() != null && groupVoicesObj.getWaveSample().length != 0) {

                    waveformVoice.setSampleFrom(groupVoicesObj.getWaveSample());

                } else {
                    // On success and on error alike, the result is stored on the item, so later
                    // binds of the same item skip the task.
                    new WaveFormTask(new WaveFormTask.WaveFormTaskResponse() {
                        @Override public void onPostExecuted(int[] sample) {

                            // Compares references. If the holder was rebound to another item in
                            // the meantime, nothing is drawn, but the sample is still cached on
                            // its own item.
                            if (waveformVoice.getTag(R.id.waveformVoice) == groupVoicesObj) {
                                waveformVoice.setSampleFrom(sample);
                            }

                            groupVoicesObj.setWaveSample(sample);
                        }

                        @Override public void onError() {

                            // fall back to a random waveform with values in 20..100
                            int[] sample = new int[80];
                            for (int i = 0; i < 80; i++) {
                                sample[i] = new Random().nextInt((100 - 20) + 1) + 20;
                            }

                            if (waveformVoice.getTag(R.id.waveformVoice) == groupVoicesObj) {
                                waveformVoice.setSampleFrom(sample);
                            }

                            groupVoicesObj.setWaveSample(sample);

                        }
                    }, context).execute(groupVoicesObj.getAudioSamplesJsonFileUrl());
                }

                // Forwards the row's URL, the new progress and whether the user caused the change.
                // The controller decides what to do with the seek.
                waveformVoice.setOnProgressChanged((waveformSeekBar, progress, fromUser) -> {
                    mediaPlayerController.onSeekBarChanged(groupVoicesObj.getVoiceUrl(), progress, fromUser);
                });

                textUsername.setOnClickListener(v -> {
                    // Ignores the tap when checkLastClickTimeStatus reports that the last accepted
                    // tap was too recent. Otherwise it records the new time and opens the profile.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(groupVoicesObj);
                });

                imageUserAvatar.setOnClickListener(v -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();

                    listener.goToProfile(groupVoicesObj);
                });

                buttonPauseResume.setOnClickListener(v -> {
                    // Play and pause toggle for this row's voice. The listener callbacks update
                    // only this holder's icon and waveform.
                    mediaPlayerController.actionPlayer(groupVoicesObj.getVoiceUrl(), false, new MediaPlayerController.MediaListener() {
                        @Override public void onPrepareVideo() {

                        }

                        @Override public void onSetDataToPrepare() {
                            imagePauseResume.setImageResource(R.drawable.ic_pause);
                        }

                        @Override public void onStart(int duration) {
                            // Duration in milliseconds becomes seconds for the seek bar maximum.
                            // For example, 45300 ms gives a maximum of 45.
                            waveformVoice.setMaxProgress(duration / 1000);
                        }

                        @Override public void onPause() {
                            imagePauseResume.setImageResource(R.drawable.ic_resume);
                        }

                        @Override public void onResume() {
                            imagePauseResume.setImageResource(R.drawable.ic_pause);
                        }

                        @Override public void onProgressRunnable(int current, int duration) {
                            // The tick where current equals duration is skipped, and onCompleted
                            // then resets progress to zero.
                            if (current != duration) {
                                waveformVoice.setProgress(current);
                            }
                        }

                        @Override public void onOptionRunnable() {

                        }

                        @Override public void onCompleted() {
                            imagePauseResume.setImageResource(R.drawable.ic_resume);
                            waveformVoice.setProgress(0f);
                        }

                        // Treated like completion: when the player is released, the row goes back
                        // to idle.
                        @Override public void onReleased() {
                            imagePauseResume.setImageResource(R.drawable.ic_resume);
                            waveformVoice.setProgress(0f);
                        }
                    });
                });
            }
        }
    }

    /**
     * Has no bound fields; it only wraps the inflated footer view.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
