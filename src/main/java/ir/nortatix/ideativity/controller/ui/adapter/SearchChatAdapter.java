/*
 * Lists the messages that match a chat search on BaseAdapter. Each row loads the sender's avatar
 * through Glide and shows the sender account id, the text and the send time formatted by
 * AppUtility. The static filter is read only at bind time, so rows bound before a filter change
 * keep their old bolding until they are bound again. For paging, addFooter appends an empty
 * MessageObj and sets isFooterAdded, and getItemViewType gives that last slot type 2.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.MessageObj;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.Locale;

/**
 * Chat search results: sender, message text with the searched words in bold, and send time. A tap
 * hands the message id to the listener. While a footer is added, the last item is an empty
 * placeholder shown as the loading row.
 */
public class SearchChatAdapter extends BaseAdapter<MessageObj> {

    /**
     * Current search text, set by ChatSearchDialog on every change. Shared by all instances.
     */
    public static String filter = "";

    /**
     * Avatar loads through Glide start from this context.
     */
    public Context context;
    public Activity activity;
    private final OnItemClickListener listener;
    /**
     * Shared by every row, so one tap blocks a quick tap on any other result.
     */
    long myLastClickTime = 0;

    public interface OnItemClickListener {
        void onItemClicked(long messageId);
    }

    public SearchChatAdapter(Context context, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Type 2 only for the last slot while the footer flag is set; with 10 results plus the footer,
     * only position 10 is type 2.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_chat, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the row showing the holder's previous message.
        MessageObj item = getItem(position);
        if (item != null)
            ((MessageViewHolder) holder).bind(item, position);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    /**
     * The footer takes a real slot in the list as an empty MessageObj.
     */
    @Override
    public void addFooter() {
        // Both steps are needed: the flag alone would turn the last real result into the footer,
        // and the add alone would bind an empty message as a result row.
        isFooterAdded = true;
        add(new MessageObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.textMessage)
        TextView textMessage;
        @BindView(R.id.textDateTime)
        TextView textDateTime;
        @BindView(R.id.line)
        View line;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MessageObj messageObj, int position) {
            // Both visibility cases are set, so a recycled first or later row shows its divider
            // correctly.
            line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // The sender account id is shown in the name field.
            textUsername.setText(messageObj.getSenderAccountId());
            // A file message without a caption is listed by its file name.
            String text = messageObj.getMessageText();
            if ((text == null || text.isEmpty()) && messageObj.getMessageFile() != null)
                text = messageObj.getMessageFile().getFileName();
            // Null text becomes empty because SpannableString in highlightFilter needs a non-null
            // string.
            textMessage.setText(highlightFilter(text == null ? "" : text));

            // A missing send time clears the field, so a recycled row does not keep an older
            // message's time.
            if (messageObj.getSendingDatetime() != null)
                textDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(
                        AppUtility.getInstance().convertDate(messageObj.getSendingDatetime()), true, true));
            else
                textDateTime.setText("");

            // Binding again into the same view makes Glide replace the earlier request for it.
            GlideApp.with(context)
                    .load(messageObj.getSenderProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            itemView.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Only the message id goes to the listener, not the message object.
                listener.onItemClicked(messageObj.getMessageId());
            });
        }

        /**
         * Bolds every case-insensitive occurrence of the filter. Example: filter "ide" in
         * "Ideas and ideals" bolds "Ide" and "ide".
         */
        private CharSequence highlightFilter(String text) {
            SpannableString spannable = new SpannableString(text);
            // A null or blank filter bolds nothing and returns the text as it is.
            if (filter == null || filter.trim().isEmpty())
                return spannable;
            // Both strings are lower-cased with the default locale, and the match indexes found in
            // the lowered copy are used for the spans on the original text.
            String lowerText = text.toLowerCase(Locale.getDefault());
            // Trimming means spaces typed around the search words are not matched.
            String lowerFilter = filter.trim().toLowerCase(Locale.getDefault());
            // The search resumes at each match's end, so matches never overlap: filter "aa" in
            // "aaaa" bolds 0 to 2 and 2 to 4.
            int start = lowerText.indexOf(lowerFilter);
            while (start >= 0) {
                int end = start + lowerFilter.length();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from
                // becoming bold.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lowerText.indexOf(lowerFilter, end);
            }
            return spannable;
        }
    }
}
