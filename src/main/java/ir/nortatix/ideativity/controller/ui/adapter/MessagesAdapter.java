/*
 * Renders a chat conversation in a RecyclerView. Each message object is bound by an inner view
 * holder that picks one of three layouts: a centred system line, a bubble for the current member,
 * or a bubble for another member. The holder then fills in the text, reply preview, image, video,
 * voice or attachment parts. Header and footer rows are empty placeholder messages added through
 * the base adapter and mapped to view types 0 and 2. Hashtag, link, mention, profile, reply and
 * edit actions go to the owner's OnItemClickListener, while deletion, file download and voice
 * playback are handled inside the holder. Wave samples and voice durations computed by background
 * tasks are written back onto the message file, so later binds reuse them.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.masoudss.lib.WaveformSeekBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.MessageOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.progressBar.CustomProgressBar;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.controller.ui.fragment.ChatMediaPreviewFragment;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteMessageResponse;
import ir.nortatix.ideativity.model.baseObject.MessageObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.DownloadUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.StorageUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import ir.nortatix.ideativity.utility.waveFromSeekbar.VoiceDurationTask;
import ir.nortatix.ideativity.utility.waveFromSeekbar.WaveFormTask;

import java.util.Random;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Adapter over MessageObj items. The fields below are shared by every PostViewHolder through the
 * inner-class reference, so state such as the click timestamp and the player is common to all
 * rows.
 */
public class MessagesAdapter extends BaseAdapter<MessageObj> {
	
	/**
	 * Used for storage permission requests and as the host for error snackbars when a delete
	 * fails.
	 */
	Activity activity;
	public Context context;
	/**
	 * In private chats each message shows a seen/sent icon. In other chats the icon is hidden, and
	 * other members' messages show a sender name and avatar instead.
	 */
	boolean isPrivateChat;
	/**
	 * One debounce timestamp for all rows, passed to checkLastClickTimeStatus. A tap on one row
	 * can therefore suppress a quick tap on a different row.
	 */
	long myLastClickTime = 0;
	
	Fragment fragment;
	/**
	 * Static, so every adapter instance shares it. In private chats a message whose id is at most
	 * this value gets the seen icon. The value is read only while binding, so a change shows up
	 * when rows are rebound.
	 */
	public static long lastMessageReadId;
	
	/**
	 * Supplied by the owner and handed to each holder on every bind; the spans, reply, avatar and
	 * option callbacks all call through it.
	 */
	private MessagesAdapter.OnItemClickListener listener;
	
	/**
	 * Request code and permission pair passed to requestPermissions by verifyStoragePermissions
	 * before an attachment download starts.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	
	/**
	 * View the error snackbar is anchored to when a delete request fails.
	 */
	View anchorViewForSnack;
	
	/**
	 * Assigned each time the base adapter binds the header row; the footer field below is assigned
	 * the same way.
	 */
	private HeaderViewHolder headerViewHolder;
	private FooterViewHolder footerViewHolder;
	
	/**
	 * One controller per adapter for all voice rows. Play clicks and seek changes are routed
	 * through it, keyed by the voice file URL.
	 */
	MediaPlayerController mediaPlayerController = new MediaPlayerController();
	
	/**
	 * The context is used for Glide, resources and background tasks. The fragment supplies
	 * resources for system texts and the parent fragment manager for the options bottom sheet.
	 */
	public MessagesAdapter(Context context, Activity activity, View anchorViewForSnack, boolean isPrivateChat, Fragment fragment, MessagesAdapter.OnItemClickListener listener) {
		this.context = context;
		this.fragment = fragment;
		this.activity = activity;
		this.anchorViewForSnack = anchorViewForSnack;
		this.isPrivateChat = isPrivateChat;
		this.listener = listener;
	}
	
	/**
	 * The header check runs first, so with both a header and a footer and a single item, position
	 * 0 reports 0. With a header, a footer and 10 items, position 0 gives 0, position 9 gives 2,
	 * and positions 1–8 give 1.
	 */
	@Override
	public int getItemViewType(int position) {
		if(position == 0 && isHeaderAdded) {
			return 0;
		} else if (isLastPosition(position) && isFooterAdded) {
			return 2;
		} else {
			return 1;
		}
	}
	
	@Override
	protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
		return new HeaderViewHolder(view);
	}
	
	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		// Click handlers are installed once here, per holder, rather than on each bind. They read
		// the holder's current state when they fire.
		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_chat_message, parent, false);
		
		final PostViewHolder holder = new PostViewHolder(view);
		
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time because the holder may have been rebound or
				// moved since creation. NO_POSITION appears while a change is pending or after the
				// row was removed, and such taps are ignored.
				int adapterPos = holder.getAdapterPosition();
				if (adapterPos != RecyclerView.NO_POSITION) {
					// onItemClickListener comes from the base adapter and is separate from the
					// listener passed to the constructor; when it is null, whole-row taps do
					// nothing.
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(adapterPos, holder.itemView);
					}
				}
			}
		});
		
		// Uses holder.messageObj from the most recent bind. Only regular chat messages open the
		// options sheet; system rows still return true, so the long-press is consumed without any
		// action.
		holder.itemView.setOnLongClickListener(v -> {
			if (holder.messageObj.getMessageType() == ServerConstants.ChatMessageType.MESSAGE) {
				MessageOptionsBottomSheet bottomSheet = new MessageOptionsBottomSheet(context,fragment,holder.messageObj, new MessageOptionsBottomSheet.OnDismissCallBack() {
					@Override
					public void editMessage() {
						listener.onEditMessage(holder.messageObj);
					}
					
					@Override
					public void replyMessage() {
						listener.onReplyMessage(holder.messageObj);
					}
					
					@Override
					public void deleteMessage() {
						// Routed through the holder so the request uses that holder's current
						// message and stored position.
						holder.deleteMessageRequest();
					}
					
					@Override
					public void onDismiss() {
					
					}
				});
				
				bottomSheet.show(
						fragment.getParentFragmentManager(),
						"Message Options BottomSheet");
			}
			
			return true;
		});
		
		return holder;
	}
	
	@Override
	protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
		return new FooterViewHolder(view);
	}
	
	@Override
	protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
		this.headerViewHolder = (HeaderViewHolder) viewHolder;
	}
	
	@Override
	protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// A null item leaves the holder showing whatever it was last bound to.
		final PostViewHolder holder = (PostViewHolder) viewHolder;
		
		final MessageObj messageObj = getItem(position);
		
		if (messageObj != null) {
			holder.setDataValues(messageObj, listener, position);
		}
	}
	
	@Override
	protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
		this.footerViewHolder = (FooterViewHolder) viewHolder;
	}
	
	@Override
	protected void displayLoadMoreFooter() {
	
	}
	
	@Override
	protected void displayErrorFooter() {
	
	}
	
	/**
	 * Appends an empty MessageObj as the footer row and sets the flag, so the last position maps
	 * to view type 2 in getItemViewType.
	 */
	@Override
	public void addFooter() {
		isFooterAdded = true;
		add(new MessageObj());
	}
	
	@Override
	public void addHeader() {
		// The flag is set and the empty placeholder inserted at index 0 before the base
		// implementation runs, so position 0 maps to view type 0.
		isHeaderAdded = true;
		addToFirst(new MessageObj());
		super.addHeader();
	}
	
	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		if (holder instanceof PostViewHolder) {
			// Runs for message rows only. If the row leaving the screen holds the voice file the
			// controller is playing, the shared player is reset so nothing keeps playing for a
			// recycled row.
			final MessageObj messageObj = getItem(holder.getPosition());
			
			// reset the player when the playing voice leaves the screen
			if (messageObj != null && messageObj.getMessageFile() != null && messageObj.getMessageFile().getFileUrl().equals(MediaPlayerController.getMediaUrl())) {
				MediaPlayerController.resetPlayer();
				
				// The play icon and progress are restored on whichever side (own or other member)
				// this holder last showed.
				final PostViewHolder postViewHolder = (PostViewHolder) holder;
				
				if (postViewHolder.isMyMessage) {
					postViewHolder.imageDownloadPlayPauseVoiceMe.setImageResource(R.drawable.ic_resume);
					postViewHolder.waveformVoiceMe.setProgress(0);
				} else {
					postViewHolder.imageDownloadPlayPauseVoice.setImageResource(R.drawable.ic_resume);
					postViewHolder.waveformVoice.setProgress(0);
				}
				
				// check persist of time
				if (messageObj.getMessageFile().getFullTime() == null) {
					// The duration task finishes later. By then the holder may be bound to another
					// message, so both callbacks first compare the holder's current message with
					// the detached one.
					new VoiceDurationTask(new VoiceDurationTask.WaveFormTaskResponse() {
						@Override
						public void onPostExecuted(String fullTime) {
							if (postViewHolder.messageObj != messageObj) {
								return;
							}
							if (postViewHolder.isMyMessage) {
								postViewHolder.textTimeVoiceMe.setText(fullTime);
							} else {
								postViewHolder.textTimeVoice.setText(fullTime);
							}
							
							if (messageObj.getMessageFile() != null) {
								messageObj.getMessageFile().setFullTime(fullTime);
							}
						}
						
						@Override
						public void onError() {
							if (postViewHolder.messageObj != messageObj) {
								return;
							}
							if (postViewHolder.isMyMessage) {
								// The "00:00" value is also stored as the full time, so later
								// binds skip the task. onProgressRunnable treats "00:00" as an
								// unknown duration and shows elapsed time instead.
								postViewHolder.textTimeVoiceMe.setText("00:00");
							} else {
								postViewHolder.textTimeVoice.setText("00:00");
							}
							
							if (messageObj.getMessageFile() != null) {
								messageObj.getMessageFile().setFullTime("00:00");
							}
						}
					}, context).execute(messageObj.getMessageFile().getFileUrl());
				} else {
					if (postViewHolder.isMyMessage) {
						postViewHolder.textTimeVoiceMe.setText(messageObj.getMessageFile().getFullTime());
					} else {
						postViewHolder.textTimeVoice.setText(messageObj.getMessageFile().getFullTime());
					}
				}
			}
		}
		
		super.onViewDetachedFromWindow(holder);
	}
	
	// This is the normal viewHolder
	public class PostViewHolder extends RecyclerView.ViewHolder {
		
		//----------------------------------------------------------------------------------------------------------------------------------------
		
		@BindView(R.id.textCenterMessage)
		TextView textCenterMessage;
		//--------------------------------------------------------------
		@BindView(R.id.textMessage)
		TextView textMessage;
		@BindView(R.id.textMessageMe)
		TextView textMessageMe;
		@BindView(R.id.textSenderUserName)
		TextView textSenderUserName;
		@BindView(R.id.imageUserAvatar)
		RoundedImageView imageUserAvatar;
		@BindView(R.id.textSendTimeMessage)
		TextView textSendTimeMessage;
		@BindView(R.id.textSendTimeMessageMe)
		TextView textSendTimeMessageMe;
		
		@BindView(R.id.textRepliedUserNameMe)
		TextView textRepliedUserNameMe;
		@BindView(R.id.layoutReplyMe)
		ConstraintLayout layoutReplyMe;
		@BindView(R.id.layoutReply)
		ConstraintLayout layoutReply;
		@BindView(R.id.textRepliedUserName)
		TextView textRepliedUserName;
		@BindView(R.id.textRepliedMessageText)
		TextView textRepliedMessageText;
		@BindView(R.id.textRepliedMessageTextMe)
		TextView textRepliedMessageTextMe;
		//--------------------------------------------------------------
		@BindView(R.id.imageMediaPreview)
		ImageView imageMediaPreview;
		@BindView(R.id.imageVideo)
		ImageView imageVideo;
		
		@BindView(R.id.textMediaDuration)
		TextView textMediaDuration;
		@BindView(R.id.imagePlayDownload)
		ImageView imagePlayDownload;
		@BindView(R.id.layoutMedia)
		ConstraintLayout layoutMedia;
		//--------------
		@BindView(R.id.imageMediaPreviewMe)
		ImageView imageMediaPreviewMe;
		@BindView(R.id.imageVideoMe)
		ImageView imageVideoMe;
		
		@BindView(R.id.textMediaDurationMe)
		TextView textMediaDurationMe;
		@BindView(R.id.imagePlayDownloadMe)
		ImageView imagePlayDownloadMe;
		@BindView(R.id.layoutMediaMe)
		ConstraintLayout layoutMediaMe;
		//--------------------------------------------------------------
		@BindView(R.id.textFileName)
		TextView textFileName;
		@BindView(R.id.textFileType)
		TextView textFileType;
		@BindView(R.id.textFileSizeCount)
		TextView textFileSizeCount;
		@BindView(R.id.textFileSizeType)
		TextView textFileSizeType;
		@BindView(R.id.imageDownloadRemove)
		ImageView imageDownloadRemove;
		@BindView(R.id.buttonDownloadOpenFile)
		ConstraintLayout buttonDownloadOpenFile;
		@BindView(R.id.layoutFileMessage)
		ConstraintLayout layoutFileMessage;
		@BindView(R.id.progressBarFile)
		LinearLayout progressBarFile;
		//---------------------
		@BindView(R.id.textFileNameMe)
		TextView textFileNameMe;
		@BindView(R.id.textFileTypeMe)
		TextView textFileTypeMe;
		@BindView(R.id.textFileSizeCountMe)
		TextView textFileSizeCountMe;
		@BindView(R.id.textFileSizeTypeMe)
		TextView textFileSizeTypeMe;
		@BindView(R.id.imageDownloadRemoveMe)
		ImageView imageDownloadRemoveMe;
		@BindView(R.id.buttonDownloadOpenFileMe)
		ConstraintLayout buttonDownloadOpenFileMe;
		@BindView(R.id.layoutFileMessageMe)
		ConstraintLayout layoutFileMessageMe;
		@BindView(R.id.progressBarFileMe)
		LinearLayout progressBarFileMe;
		//--------------------------------------------------------------
		@BindView(R.id.imageDownloadPlayPauseVoiceMe)
		ImageView imageDownloadPlayPauseVoiceMe;
		@BindView(R.id.waveformVoiceMe)
		WaveformSeekBar waveformVoiceMe;
		@BindView(R.id.layoutVoiceInfoMe)
		LinearLayoutCompat layoutVoiceInfoMe;
		@BindView(R.id.buttonDownloadPlayPauseVoiceMe)
		LinearLayout buttonDownloadPlayPauseVoiceMe;
		@BindView(R.id.layoutVoiceMessageMe)
		ConstraintLayout layoutVoiceMessageMe;
		@BindView(R.id.layoutRepliedVoiceInfoMe)
		ConstraintLayout layoutRepliedVoiceInfoMe;
		@BindView(R.id.textTimeVoiceMe)
		TextView textTimeVoiceMe;
		@BindView(R.id.layoutRepliedFileInfoMe)
		LinearLayout layoutRepliedFileInfoMe;
		@BindView(R.id.textRepliedFileNameMe)
		TextView textRepliedFileNameMe;
		//--------------------------------------------------------------
		@BindView(R.id.imageDownloadPlayPauseVoice)
		ImageView imageDownloadPlayPauseVoice;
		@BindView(R.id.waveformVoice)
		WaveformSeekBar waveformVoice;
		@BindView(R.id.layoutVoiceInfo)
		LinearLayoutCompat layoutVoiceInfo;
		@BindView(R.id.buttonDownloadPlayPauseVoice)
		LinearLayout buttonDownloadPlayPauseVoice;
		@BindView(R.id.layoutVoiceMessage)
		ConstraintLayout layoutVoiceMessage;
		@BindView(R.id.layoutRepliedVoiceInfo)
		ConstraintLayout layoutRepliedVoiceInfo;
		@BindView(R.id.textTimeVoice)
		TextView textTimeVoice;
		@BindView(R.id.layoutRepliedFileInfo)
		LinearLayout layoutRepliedFileInfo;
		@BindView(R.id.textRepliedFileName)
		TextView textRepliedFileName;
		//--------------------------------------------------------------
		@BindView(R.id.layoutCenterMessage)
		ConstraintLayout layoutCenterMessage;
		@BindView(R.id.layoutMessageUser)
		ConstraintLayout layoutMessageUser;
		@BindView(R.id.layoutMessageMe)
		ConstraintLayout layoutMessageMe;
		@BindView(R.id.imageMessageSeen)
		ImageView imageMessageSeen;
		@BindView(R.id.buttonMessageMe)
		ConstraintLayout buttonMessageMe;
		@BindView(R.id.buttonMessage)
		ConstraintLayout buttonMessage;
		
		//----------------------------------------------------------------------------------------------------------------------------------------
		
		private Integer position;
		/**
		 * The message currently shown. Anonymous callbacks read this field when they fire, not
		 * when they were created, which is why they compare it with a captured copy.
		 */
		private MessageObj messageObj;
		private MessagesAdapter.OnItemClickListener listener;
		/**
		 * Recomputed in bindItem for regular messages. It decides which of the paired "Me"/other
		 * views each callback updates.
		 */
		boolean isMyMessage;
		
		/**
		 * Holds the running download so a second tap on the file button can cancel it.
		 */
		DownloadUtility downloadUtility;
		/**
		 * Cleared whenever the holder receives a different message object, so a new row never
		 * starts in the downloading state.
		 */
		boolean isDownloading;
		
		/**
		 * Created lazily in prepareView and added to the progress containers once per holder;
		 * later binds only reset their progress.
		 */
		CustomProgressBar fileProgressBar;
		CustomProgressBar fileProgressBarMe;
		
		// constructor
		public PostViewHolder(View view) {
			super(view);
			// bind views
			ButterKnife.bind(this, view);
		}
		
		/**
		 * The identity check means rebinding the same object, for example after
		 * notifyDataSetChanged, keeps isDownloading, so a second tap still cancels the download.
		 */
		private void setDataValues(MessageObj messageObj, final MessagesAdapter.OnItemClickListener listener, int position) {
			if (messageObj != null) {
				
				if (this.messageObj != messageObj) {
					isDownloading = false;
				}
				this.messageObj = messageObj;
				this.listener = listener;
				this.position = position;
				
				bindItem();
			}
		}
		
		// set data
		public void bindItem() {
			
			// A touch listener that returns false lets the seek bar's own touch handling continue;
			// setting it here replaces any earlier listener on a recycled view.
			waveformVoice.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			
			waveformVoiceMe.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			//------------------------------------------------------------------------------
			if (messageObj.getMessageType() != ServerConstants.ChatMessageType.MESSAGE) { // center (system) message
				// System rows use only the centred line; both bubble layouts are hidden. Message
				// types without a case leave the centred text untouched.
				layoutCenterMessage.setVisibility(View.VISIBLE);
				layoutMessageUser.setVisibility(View.GONE);
				layoutMessageMe.setVisibility(View.GONE);
				
				switch (messageObj.getMessageType()) {
					case ServerConstants.ChatMessageType.GROUP_CREATED: { //            2-                    group created
						textCenterMessage.setText(R.string.group_created);
						break;
					}
					case ServerConstants.ChatMessageType.MEMBER_JOINED_VIA_LINK: { //            3-                    joined via link
						// The sender account id is placed in front of a localised phrase read from
						// the fragment's resources.
						textCenterMessage.setText(messageObj.getSenderAccountId() + " " + fragment.getResources().getString(R.string.joined_via_link));
						break;
					}
					case ServerConstants.ChatMessageType.MEMBER_ADDED: { //            4-                    joined by adding user
						textCenterMessage.setText(
								messageObj.getSenderAccountId() + " " + fragment.getResources().getString(R.string.added_group_first)
										+ " " +
										messageObj.getReceiverAccountId() + " " + fragment.getResources().getString(R.string.added_group_second));
						break;
					}
					case ServerConstants.ChatMessageType.MEMBER_LEFT: { //            5-                    left group
						textCenterMessage.setText(messageObj.getSenderAccountId() + " " + fragment.getResources().getString(R.string.left_from_group));
						break;
					}
					case ServerConstants.ChatMessageType.MEMBER_KICKED: { //            6-                    kicked
						textCenterMessage.setText(messageObj.getReceiverAccountId() + " " + fragment.getResources().getString(R.string.kicked_from_group));
						break;
					}
					case ServerConstants.ChatMessageType.GROUP_DELETED: { //            7-                    group deleted
						textCenterMessage.setText(R.string.group_deleted);
						break;
					}
					case ServerConstants.ChatMessageType.DATE: { //            8-                    message text as is
						textCenterMessage.setText(messageObj.getMessageText());
						break;
					}
				}
			} else {
				// All three containers are hidden first and exactly one bubble is shown below, so
				// a recycled row never keeps a bubble from its previous message.
				layoutCenterMessage.setVisibility(View.GONE);
				layoutMessageUser.setVisibility(View.GONE);
				layoutMessageMe.setVisibility(View.GONE);
				
				// seen icon
				if (isPrivateChat) {
					// For example, with lastMessageReadId 120, message 118 shows the seen icon and
					// message 121 shows the sent icon.
					if (messageObj.getMessageId() <= lastMessageReadId) {
						imageMessageSeen.setImageResource(R.drawable.ic_massage_seen);
					} else {
						imageMessageSeen.setImageResource(R.drawable.ic_massage_send);
					}
				} else {
					imageMessageSeen.setVisibility(View.GONE);
				}
				
				// check my message or another user
				if (messageObj.getSenderMemberId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()))) {
					isMyMessage = true;
					layoutMessageMe.setVisibility(View.VISIBLE);
				} else {
					isMyMessage = false;
					layoutMessageUser.setVisibility(VISIBLE);
				}
				
				// userName & user image
				if (!isMyMessage && !isPrivateChat) { // another user message & not private chat
					
					textSenderUserName.setVisibility(VISIBLE);
					if (messageObj.getSenderAccountId() != null) {
						textSenderUserName.setText(messageObj.getSenderAccountId());
					} else {
						textSenderUserName.setVisibility(View.GONE);
					}
					
					// The avatar appears only on the last message of a run from the same sender,
					// judged by the next list item. If items 4, 5 and 6 come from A and item 7
					// from B, items 4 and 5 get INVISIBLE and item 6 shows the avatar. INVISIBLE,
					// unlike GONE, keeps the avatar's space so grouped bubbles stay aligned.
					int indexNextItem = position + 1;
					// check have next message
					if (indexNextItem < getItemCount()) {
						// check new user message
						String lastMessageSenderMemberId = getItem(indexNextItem).getSenderMemberId();
						String thisMessageSenderMemberId = messageObj.getSenderMemberId();
						
						if (getItem(indexNextItem).getMessageType() == ServerConstants.ChatMessageType.MESSAGE) {
							if (!lastMessageSenderMemberId.equals(thisMessageSenderMemberId)) { // have next message but are not double messages
								imageUserAvatar.setVisibility(VISIBLE);
								GlideApp.with(context).load(messageObj.getSenderProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUserAvatar);
							} else { // have next message & are double messages
								imageUserAvatar.setVisibility(View.INVISIBLE);
							}
						} else {
							// next message is type of group
							imageUserAvatar.setVisibility(VISIBLE);
							GlideApp.with(context).load(messageObj.getSenderProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUserAvatar);
						}
					} else {
						// not have next message
						imageUserAvatar.setVisibility(VISIBLE);
						GlideApp.with(context).load(messageObj.getSenderProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUserAvatar);
					}
				} else { // is my message or is private chat
					textSenderUserName.setVisibility(View.GONE);
					imageUserAvatar.setVisibility(View.GONE);
				}
				
				//------------------------------------------------------------------------------
				//9-  if message have reply
				if (messageObj.getRepliedMessage() == null) {
					layoutReplyMe.setVisibility(View.GONE);
					layoutReply.setVisibility(View.GONE);
				} else {
					
					// Both reply previews are hidden before one side is chosen, so a rebind cannot
					// leave both visible.
					layoutReplyMe.setVisibility(View.GONE);
					layoutReply.setVisibility(View.GONE);
					
					if (isMyMessage) {
						layoutReplyMe.setVisibility(VISIBLE);
						textRepliedUserNameMe.setText(messageObj.getRepliedMessage().getSenderAccountId());
					} else {
						layoutReply.setVisibility(VISIBLE);
						textRepliedUserName.setText(messageObj.getRepliedMessage().getSenderAccountId());
					}
					
					// message view type
					layoutRepliedFileInfo.setVisibility(View.GONE);
					layoutRepliedFileInfoMe.setVisibility(View.GONE);
					layoutRepliedVoiceInfo.setVisibility(View.GONE);
					layoutRepliedVoiceInfoMe.setVisibility(View.GONE);
					textRepliedMessageText.setVisibility(View.GONE);
					textRepliedMessageTextMe.setVisibility(View.GONE);
					
					if (messageObj.getRepliedMessage().getMessageFile() == null) {
						if (isMyMessage) {
							textRepliedMessageTextMe.setVisibility(View.VISIBLE);
							textRepliedMessageTextMe.setText(messageObj.getRepliedMessage().getMessageText());
						} else {
							textRepliedMessageText.setVisibility(View.VISIBLE);
							textRepliedMessageText.setText(messageObj.getRepliedMessage().getMessageText());
						}
					} else {
						if (messageObj.getRepliedMessage().getMessageFile().getFileTypeId() == ServerConstants.MessageFileType.AUDIO) {
							if (isMyMessage) {
								layoutRepliedVoiceInfoMe.setVisibility(View.VISIBLE);
							} else {
								layoutRepliedVoiceInfo.setVisibility(View.VISIBLE);
							}
						} else {
							if (isMyMessage) {
								layoutRepliedFileInfoMe.setVisibility(VISIBLE);
								textRepliedFileNameMe.setText(messageObj.getRepliedMessage().getMessageFile().getFileName());
							} else {
								layoutRepliedFileInfo.setVisibility(VISIBLE);
								textRepliedFileName.setText(messageObj.getRepliedMessage().getMessageFile().getFileName());
							}
						}
					}
				}
				//------------------------------------------------------------------------------
				//9-  if message have text
				if (messageObj.getMessageText() == null) {
					textMessage.setVisibility(View.GONE);
					textMessageMe.setVisibility(View.GONE);
				} else {
					if (isMyMessage) {
						textMessageMe.setVisibility(View.VISIBLE);
						// Mentions, hashtags and links become clickable spans. LinkMovementMethod
						// is what makes a ClickableSpan's onClick fire when tapped inside a
						// TextView.
						textMessageMe.setText(getNewSpannableString(messageObj.getMessageText()));
						textMessageMe.setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						textMessage.setVisibility(View.VISIBLE);
						textMessage.setText(getNewSpannableString(messageObj.getMessageText()));
						textMessage.setMovementMethod(LinkMovementMethod.getInstance());
					}
				}
				//10-  if message have file
				if (messageObj.getMessageFile() == null) {
                /*
                * 1 image
                * 2 video
                * 3 voice
                * 4 other files
                * */
					layoutMedia.setVisibility(View.GONE);
					layoutMediaMe.setVisibility(View.GONE);
					
					layoutFileMessage.setVisibility(View.GONE);
					layoutFileMessageMe.setVisibility(View.GONE);
					
					layoutVoiceMessage.setVisibility(View.GONE);
					layoutVoiceMessageMe.setVisibility(View.GONE);
				} else {
					// All six file containers are hidden before the switch, so only the current
					// file type is visible. A type id outside the four cases shows no file part.
					layoutMedia.setVisibility(View.GONE);
					layoutMediaMe.setVisibility(View.GONE);
					
					layoutFileMessage.setVisibility(View.GONE);
					layoutFileMessageMe.setVisibility(View.GONE);
					
					layoutVoiceMessage.setVisibility(View.GONE);
					layoutVoiceMessageMe.setVisibility(View.GONE);
					
					switch (messageObj.getMessageFile().getFileTypeId()) {
						case ServerConstants.MessageFileType.IMAGE: { // image
							// MyMessage
							if (isMyMessage) {
								layoutMediaMe.setVisibility(View.VISIBLE);
								// image
								imageVideoMe.setVisibility(View.GONE);
								imagePlayDownloadMe.setVisibility(View.GONE);
								textMediaDurationMe.setVisibility(View.GONE);
								
								imageMediaPreviewMe.setVisibility(View.VISIBLE);
								GlideApp.with(context).load(messageObj.getMessageFile().getFileUrl()).apply(MyApplication.getInstance().getImageMediaPlaceHolder()).centerCrop().into(imageMediaPreviewMe);
							} else {
								layoutMedia.setVisibility(View.VISIBLE);
								// image
								imageVideo.setVisibility(View.GONE);
								imagePlayDownload.setVisibility(View.GONE);
								textMediaDuration.setVisibility(View.GONE);
								
								imageMediaPreview.setVisibility(View.VISIBLE);
								GlideApp.with(context).load(messageObj.getMessageFile().getFileUrl()).apply(MyApplication.getInstance().getImageMediaPlaceHolder()).centerCrop().into(imageMediaPreview);
							}
							
							break;
						}
						case ServerConstants.MessageFileType.VIDEO: { // video
							if (isMyMessage) { // MyMessage
								// Videos load the captured frame rather than the file, and show
								// the video and play icons with no duration.
								layoutMediaMe.setVisibility(View.VISIBLE);
								imageVideoMe.setVisibility(View.VISIBLE);
								imagePlayDownloadMe.setVisibility(View.VISIBLE);
								textMediaDurationMe.setVisibility(View.GONE);
								
								imageMediaPreviewMe.setVisibility(View.VISIBLE);
								GlideApp.with(context).load(messageObj.getMessageFile().getVideoCapturedImage()).apply(MyApplication.getInstance().getVideoMediaPlaceHolder()).centerCrop().into(imageMediaPreviewMe);
							} else {
								layoutMedia.setVisibility(View.VISIBLE);
								imageVideo.setVisibility(View.VISIBLE);
								imagePlayDownload.setVisibility(View.VISIBLE);
								textMediaDuration.setVisibility(View.GONE);
								
								imageMediaPreview.setVisibility(View.VISIBLE);
								GlideApp.with(context).load(messageObj.getMessageFile().getVideoCapturedImage()).apply(MyApplication.getInstance().getVideoMediaPlaceHolder()).centerCrop().into(imageMediaPreview);
							}
							
							break;
						}
						case ServerConstants.MessageFileType.AUDIO: { // voice
							// Captured so the async callbacks can check that the holder still
							// shows this message. Inside them, messageObj refers to the holder
							// field, which changes on rebind.
							final MessageObj voiceMessage = messageObj;
							if (isMyMessage) { // MyMessage
								layoutVoiceMessageMe.setVisibility(View.VISIBLE);
								imageDownloadPlayPauseVoiceMe.setImageResource(R.drawable.ic_resume);
								
								// Samples already stored on the message file are reused; otherwise
								// they are fetched from the audio samples JSON URL.
								if (messageObj.getMessageFile().getWaveSample() != null && messageObj.getMessageFile().getWaveSample().length != 0) {
									waveformVoiceMe.setSampleFrom(messageObj.getMessageFile().getWaveSample());
								} else {
									// wave form
									new WaveFormTask(new WaveFormTask.WaveFormTaskResponse() {
										@Override
										public void onPostExecuted(int[] waveSample) {
											
											if (messageObj != voiceMessage) {
												return;
											}
											waveformVoiceMe.setSampleFrom(waveSample);
											
											// keep wave sample on the message
											if (messageObj.getMessageFile() != null) {
												messageObj.getMessageFile().setWaveSample(waveSample);
											}
										}
										
										@Override
										public void onError() {
											// here get error or not have sample
											int[] sample = new int[80];
											
											for (int i = 0; i < sample.length; i++) {
												sample[i] = new Random().nextInt(81) + 20;
											}
											
											if (messageObj != voiceMessage) {
												return;
											}
											waveformVoiceMe.setSampleFrom(sample);
											
											if (messageObj.getMessageFile() != null) {
												messageObj.getMessageFile().setWaveSample(sample);
											}
										}
									}, context).execute(messageObj.getMessageFile().getAudioSamplesJsonFileUrl());
								}
							} else { // another user Message
								layoutVoiceMessage.setVisibility(View.VISIBLE);
								imageDownloadPlayPauseVoice.setImageResource(R.drawable.ic_resume);
								
								if (messageObj.getMessageFile().getWaveSample() != null && messageObj.getMessageFile().getWaveSample().length != 0) {
									waveformVoice.setSampleFrom(messageObj.getMessageFile().getWaveSample());
								} else {
									// wave form
									new WaveFormTask(new WaveFormTask.WaveFormTaskResponse() {
										@Override
										public void onPostExecuted(int[] waveSample) {
											
											if (messageObj != voiceMessage) {
												return;
											}
											waveformVoice.setSampleFrom(waveSample);
											
											// keep wave sample on the message
											if (messageObj.getMessageFile() != null) {
												messageObj.getMessageFile().setWaveSample(waveSample);
											}
										}
										
										@Override
										public void onError() {
											// here get error or not have sample
											int[] sample = new int[80];
											
											for (int i = 0; i < sample.length; i++) {
												sample[i] = new Random().nextInt(81) + 20;
											}
											
											if (messageObj != voiceMessage) {
												return;
											}
											waveformVoice.setSampleFrom(sample);
											
											if (messageObj.getMessageFile() != null) {
												messageObj.getMessageFile().setWaveSample(sample);
											}
										}
									}, context).execute(messageObj.getMessageFile().getAudioSamplesJsonFileUrl());
								}
							}
							
							///////////////////// duration ///////////////////////
							
							// check persist of time
							if (messageObj.getMessageFile().getFullTime() == null) {
								new VoiceDurationTask(new VoiceDurationTask.WaveFormTaskResponse() {
									@Override
									public void onPostExecuted(String fullTime) {
										if (messageObj != voiceMessage) {
											return;
										}
										if (isMyMessage) {
											textTimeVoiceMe.setText(fullTime);
										} else {
											textTimeVoice.setText(fullTime);
										}
										
										if (messageObj.getMessageFile() != null) {
											messageObj.getMessageFile().setFullTime(fullTime);
										}
									}
									
									@Override
									public void onError() {
										if (messageObj != voiceMessage) {
											return;
										}
										if (isMyMessage) {
											textTimeVoiceMe.setText("00:00");
										} else {
											textTimeVoice.setText("00:00");
										}
										
										if (messageObj.getMessageFile() != null) {
											messageObj.getMessageFile().setFullTime("00:00");
										}
									}
								}, context).execute(messageObj.getMessageFile().getFileUrl());
							} else {
								if (isMyMessage) {
									textTimeVoiceMe.setText(messageObj.getMessageFile().getFullTime());
								} else {
									textTimeVoice.setText(messageObj.getMessageFile().getFullTime());
								}
							}
							
							break;
						}
						case ServerConstants.MessageFileType.ATTACHMENT: { // file
							if (isMyMessage) { // MyMessage
								layoutFileMessageMe.setVisibility(View.VISIBLE);
								progressBarFileMe.setVisibility(GONE);
								
								// The icon shows whether a file with this name already exists in
								// local storage, which is also what the click handler checks to
								// choose open or download.
								if (StorageUtility.isFileExists(messageObj.getMessageFile().getFileName())) {
									imageDownloadRemoveMe.setImageResource(R.drawable.ic_uploaded_file);
								} else {
									imageDownloadRemoveMe.setImageResource(R.drawable.ic_download_file);
								}
								
								textFileNameMe.setText(messageObj.getMessageFile().getFileName());
								
								//file size
								long sizeInKb = messageObj.getMessageFile().getFileSizeInBytes() / 1024;
								long sizeInMb = sizeInKb / 1024;
								long sizeInGb = sizeInMb / 1024;
								
								String sizeCount;
								String sizeType = "MB";
								
								if (messageObj.getMessageFile().getFileSizeInBytes() < 1024) {
									sizeCount = String.valueOf(messageObj.getMessageFile().getFileSizeInBytes());
									sizeType = "B";
								} else if (sizeInKb < 1024) {
									sizeCount = String.valueOf(sizeInKb);
									sizeType = "KB";
								} else if (sizeInMb < 1024) {
									sizeCount = String.valueOf(sizeInMb);
								} else {
									sizeCount = String.valueOf(sizeInGb);
									sizeType = "GB";
								}
								
								textFileSizeTypeMe.setText(sizeType);
								textFileSizeCountMe.setText(sizeCount);
								
								// The type label is the extension taken from the file URL, without
								// its dot.
								textFileTypeMe.setText(AppUtility.getInstance().getExtensionWithOutDot(messageObj.getMessageFile().getFileUrl()));
							} else { // another user Message
								layoutFileMessage.setVisibility(View.VISIBLE);
								progressBarFile.setVisibility(GONE);
								
								if (StorageUtility.isFileExists(messageObj.getMessageFile().getFileName())) {
									imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
								} else {
									imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
								}
								
								textFileName.setText(messageObj.getMessageFile().getFileName());
								
								//file size
								long sizeInKb = messageObj.getMessageFile().getFileSizeInBytes() / 1024;
								long sizeInMb = sizeInKb / 1024;
								long sizeInGb = sizeInMb / 1024;
								
								String sizeCount;
								String sizeType = "MB";
								
								if (messageObj.getMessageFile().getFileSizeInBytes() < 1024) {
									sizeCount = String.valueOf(messageObj.getMessageFile().getFileSizeInBytes());
									sizeType = "B";
								} else if (sizeInKb < 1024) {
									sizeCount = String.valueOf(sizeInKb);
									sizeType = "KB";
								} else if (sizeInMb < 1024) {
									sizeCount = String.valueOf(sizeInMb);
								} else {
									sizeCount = String.valueOf(sizeInGb);
									sizeType = "GB";
								}
								
								textFileSizeType.setText(sizeType);
								textFileSizeCount.setText(sizeCount);
								
								textFileType.setText(AppUtility.getInstance().getExtensionWithOutDot(messageObj.getMessageFile().getFileUrl()));
							}
							
							break;
						}
					}
				}
				//11 - check messageText deleted
				if (messageObj.isDeleted()) {
					if (isMyMessage) {
						textMessageMe.setVisibility(View.VISIBLE);
						layoutMediaMe.setVisibility(GONE);
						layoutVoiceMessageMe.setVisibility(GONE);
						layoutFileMessageMe.setVisibility(GONE);
						
						textMessageMe.setText(R.string.deleted_message_message);
					} else {
						textMessage.setVisibility(View.VISIBLE);
						layoutMedia.setVisibility(GONE);
						layoutVoiceMessage.setVisibility(GONE);
						layoutFileMessage.setVisibility(GONE);
						
						textMessage.setText(R.string.deleted_message_message);
					}
				}
				//12- time of message
				if (isMyMessage) {
					// The send time string is converted to a date and formatted in the Jalali
					// calendar for the local time zone.
					textSendTimeMessageMe.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(AppUtility.getInstance().convertDate(messageObj.getSendingDatetime()), true, false));
				} else {
					textSendTimeMessage.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(AppUtility.getInstance().convertDate(messageObj.getSendingDatetime()), true, false));
				}
			}
			
			// Runs for system rows too. Sizes and listeners are set on both bubble sides
			// regardless of which one is visible.
			prepareView();
		}
		
		// set view sizes, progress bars and seek listeners
		private void prepareView() {
			
			// On a 1080-pixel-wide screen: previews are 540×540, bubbles are at least 270 wide,
			// and text, voice and file content is at most 810 wide.
			int mScreenW = MyApplication.getInstance().getScreenWidth();
			
			float mediaPreviewWidthPercent = 50;
			int imageW = (int) (mScreenW * mediaPreviewWidthPercent) / 100;
			
			// The cast requires the preview's parent to supply FrameLayout params; any other
			// parent type throws ClassCastException here.
			FrameLayout.LayoutParams mParam = (FrameLayout.LayoutParams) imageMediaPreview.getLayoutParams();
			mParam.width = imageW;
			mParam.height = imageW;
			
			imageMediaPreview.requestLayout();
			
			mParam = (FrameLayout.LayoutParams) imageMediaPreviewMe.getLayoutParams();
			mParam.width = imageW;
			mParam.height = imageW;
			
			imageMediaPreviewMe.requestLayout();
			
			// set message content width
			float minBubbleWidthPercent = 25;
			int buttonWidth = (int) (mScreenW * minBubbleWidthPercent) / 100;
			
			buttonMessage.setMinWidth(buttonWidth);
			buttonMessageMe.setMinWidth(buttonWidth);
			
			float maxContentWidthPercent = 75;
			int contentWidth = (int) (mScreenW * maxContentWidthPercent) / 100;
			
			layoutVoiceMessage.setMaxWidth(contentWidth);
			layoutVoiceMessageMe.setMaxWidth(contentWidth);
			
			textMessage.setMaxWidth(contentWidth);
			textMessageMe.setMaxWidth(contentWidth);
			
			layoutFileMessage.setMaxWidth(contentWidth);
			layoutFileMessageMe.setMaxWidth(contentWidth);
			
			//-------------------------------------------------- process bar -----------------------------------------------
			if (fileProgressBar == null) {
				fileProgressBar = new CustomProgressBar(context, 2);
				progressBarFile.addView(fileProgressBar);
			}
			fileProgressBar.setProgress(0);
			
			if (fileProgressBarMe == null) {
				fileProgressBarMe = new CustomProgressBar(context, 2);
				progressBarFileMe.addView(fileProgressBarMe);
			}
			fileProgressBarMe.setProgress(0);
			
			// OnProgressChangedListener
			if (messageObj.getMessageFile() != null) {
				if (isMyMessage) {
					waveformVoiceMe.setOnProgressChanged((waveformSeekBar, progress, fromUser) -> {
						
						if (messageObj.getMessageFile() != null) {
							mediaPlayerController.onSeekBarChanged(messageObj.getMessageFile().getFileUrl(), progress, fromUser);
							
							if (fromUser) {
								// Progress is in the same unit as the max set in onStart (duration
								// / 1000). A drag to 75 shows "01:15", and 5 shows "00:05" after
								// zero padding.
								int sec = (int) progress;
								
								String minFinal = String.valueOf(sec / 60);
								String secFinal = String.valueOf(sec % 60);
								
								if (minFinal.length() == 1) {
									minFinal = "0" + minFinal;
								}
								if (secFinal.length() == 1) {
									secFinal = "0" + secFinal;
								}
								
								textTimeVoiceMe.setText(minFinal + ":" + secFinal);
							}
						}
					});
				} else {
					waveformVoice.setOnProgressChanged((waveformSeekBar, progress, fromUser) -> {
						
						if (messageObj.getMessageFile() != null) {
							mediaPlayerController.onSeekBarChanged(messageObj.getMessageFile().getFileUrl(), progress, fromUser);
							
							if (fromUser) {
								int sec = (int) progress;
								
								String minFinal = String.valueOf(sec / 60);
								String secFinal = String.valueOf(sec % 60);
								
								if (minFinal.length() == 1) {
									minFinal = "0" + minFinal;
								}
								if (secFinal.length() == 1) {
									secFinal = "0" + secFinal;
								}
								
								textTimeVoice.setText(minFinal + ":" + secFinal);
							}
						}
						
					});
				}
			}
			//-----------------------------------------------------------------------------------------------
			initializeView();
		}
		
		// init items click listener
		private void initializeView() {
			//_____________________________ message option listener
			
			View.OnClickListener replyMessageOnClickListener = view -> {
				
				// The same debounce check as the other tap handlers: a tap too soon after the last
				// recorded one is dropped.
				if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
					return;
				}
				
				myLastClickTime = SystemClock.elapsedRealtime();
				
				// get message and listener
				Long repliedMessageId = messageObj.getReplyForMessageId();
				
				// The scan runs from the end of the list and stops at the first match. If the
				// replied message is not loaded, -1 is passed to the listener.
				int repliedPosition = -1;
				
				// iterate item
				for (int i = getItemCount() - 1; i >= 0; i--) {
					if (getItem(i).getMessageId() == repliedMessageId.longValue()) {
						repliedPosition = i;
						break;
					}
				}
				
				listener.onRepliedMessageClicked(repliedMessageId, repliedPosition);
			};
			
			layoutReply.setOnClickListener(replyMessageOnClickListener);
			layoutReplyMe.setOnClickListener(replyMessageOnClickListener);
			
			// Child views with their own click handlers take the touch, so the row-level
			// long-press would not fire on them; this handler repeats the row's options sheet on
			// each of them.
			View.OnLongClickListener showOptionListener = v -> {
				
				if (messageObj.getMessageType() == ServerConstants.ChatMessageType.MESSAGE) {
					MessageOptionsBottomSheet bottomSheet = new MessageOptionsBottomSheet(context, fragment, messageObj, new MessageOptionsBottomSheet.OnDismissCallBack() {
						@Override
						public void editMessage() {
							listener.onEditMessage(messageObj);
						}
						
						@Override
						public void replyMessage() {
							listener.onReplyMessage(messageObj);
						}
						
						@Override
						public void deleteMessage() {
							deleteMessageRequest();
						}
						
						@Override
						public void onDismiss() {
						
						}
					});
					
					bottomSheet.show(
							fragment.getParentFragmentManager(),
							"Message Options BottomSheet");
				}
				
				return true;
			};
			
			textMessage.setOnLongClickListener(showOptionListener);
			textMessageMe.setOnLongClickListener(showOptionListener);
			
			layoutFileMessage.setOnLongClickListener(showOptionListener);
			layoutFileMessageMe.setOnLongClickListener(showOptionListener);
			
			imageMediaPreview.setOnLongClickListener(showOptionListener);
			imageMediaPreviewMe.setOnLongClickListener(showOptionListener);
			
			imagePlayDownload.setOnLongClickListener(showOptionListener);
			imagePlayDownloadMe.setOnLongClickListener(showOptionListener);
			
			waveformVoice.setOnLongClickListener(showOptionListener);
			waveformVoiceMe.setOnLongClickListener(showOptionListener);
			
			layoutReply.setOnLongClickListener(showOptionListener);
			layoutReplyMe.setOnLongClickListener(showOptionListener);
			
			// userProfile click
			imageUserAvatar.setOnClickListener(v -> {
				if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
					return;
				}
				
				myLastClickTime = SystemClock.elapsedRealtime();
				listener.onUserProfile(messageObj.getSenderAccountId());
			});
			
			//_____________________________ message image listener
			
			OnClickListener mediaPreviewOnClickListener = new OnClickListener() {
				@Override
				public void onClick(View view) {
					
					if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
						return;
					}
					
					myLastClickTime = SystemClock.elapsedRealtime();
					
					// The message is handed over through a static field, which must be set before
					// navigating so the preview screen finds it when it opens.
					ChatMediaPreviewFragment.messageObj = messageObj;
					
					MainActivity.instance().mainNav.getNavController().navigate(R.id.chatToChatMediaPreviewAction);
				}
			};
			
			imageMediaPreview.setOnClickListener(mediaPreviewOnClickListener);
			imageMediaPreviewMe.setOnClickListener(mediaPreviewOnClickListener);
			
			imagePlayDownload.setOnClickListener(mediaPreviewOnClickListener);
			imagePlayDownloadMe.setOnClickListener(mediaPreviewOnClickListener);
			
			//_____________________________ message file listener
			
			OnClickListener showOptionOnClickListener = new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
						return;
					}
					
					myLastClickTime = SystemClock.elapsedRealtime();
					
					// check file exists
					if (StorageUtility.isFileExists(messageObj.getMessageFile().getFileName())) {
						
						AppUtility.getInstance().openFile(fragment, StorageUtility.getFile(messageObj.getMessageFile().getFileName()));
						
					} else { // file not exist
						
						// check downloading
						if (isDownloading) {
							
							if (isMyMessage) {
								imageDownloadRemoveMe.setImageResource(R.drawable.ic_download_file);
								progressBarFileMe.setVisibility(GONE);
								fileProgressBarMe.setProgress(0);
							} else {
								imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
								progressBarFile.setVisibility(GONE);
								fileProgressBar.setProgress(0);
							}
							
							downloadUtility.cancel(false);
							isDownloading = false;
							
						} else { // not download now
							
							// While permission is missing, the request is shown and nothing
							// starts; the user taps again after granting.
							if (verifyStoragePermissions()) {
								
								isDownloading = true;
								
								if (isMyMessage) {
									imageDownloadRemoveMe.setImageResource(R.drawable.ic_close_toolbar_search);
								} else {
									imageDownloadRemove.setImageResource(R.drawable.ic_close_toolbar_search);
								}
								
								// Captured so the download callbacks ignore results once the
								// holder is bound to another message. Errors still toast
								// regardless of which message is shown.
								final MessageObj fileMessage = messageObj;
								downloadUtility = new DownloadUtility(context, messageObj.getMessageFile().getFileName(), messageObj.getMessageFile().getFileTypeId(), new DownloadUtility.downloadEventListener() {
									@Override
									public void onDownloadFinished(String filePath) {
										// finished download
										if (messageObj != fileMessage) {
											return;
										}
										isDownloading = false;
										
										if (isMyMessage) {
											imageDownloadRemoveMe.setImageResource(R.drawable.ic_uploaded_file);
											fileProgressBarMe.setProgress(100);
											// At completion the bar is filled, then hidden, and
											// the icon switches to the downloaded state.
											progressBarFileMe.setVisibility(GONE);
										} else {
											imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
											fileProgressBar.setProgress(100);
											progressBarFile.setVisibility(GONE);
										}
									}
									
									@Override
									public void onProgressUpdated(int progress) {
										// progress downloading
										if (messageObj != fileMessage) {
											return;
										}
										
										if (isMyMessage) {
											fileProgressBarMe.setProgress(progress);
											progressBarFileMe.setVisibility(View.VISIBLE);
										} else {
											fileProgressBar.setProgress(progress);
											progressBarFile.setVisibility(View.VISIBLE);
										}
									}
									
									@Override
									public void onDownloadStarted() {
										// started download
									
									}
									
									@Override
									public void onError(String message) {
										// error downloading
										
										if (messageObj == fileMessage) {
											isDownloading = false;
										}
										Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
									}
								});
								
								downloadUtility.execute(messageObj.getMessageFile().getFileUrl());
							}
						}
					}
				}
			};
			
			buttonDownloadOpenFile.setOnClickListener(showOptionOnClickListener);
			buttonDownloadOpenFileMe.setOnClickListener(showOptionOnClickListener);
			
			//_____________________________ message voice listener
			OnClickListener onClickListener = v -> mediaPlayerController.actionPlayer(messageObj.getMessageFile().getFileUrl(), false, new MediaPlayerController.MediaListener() {
				@Override
				public void onPrepareVideo() {
				
				}
				
				@Override
				public void onStart(int duration) {
					if (isMyMessage) {
						
						// Dividing by 1000 turns a reported 95000 into a max of 95, the same unit
						// later passed as pos and as the seek progress.
						waveformVoiceMe.setMaxProgress(duration / 1000);
						imageDownloadPlayPauseVoiceMe.setImageResource(R.drawable.ic_pause);
					} else {
						
						waveformVoice.setMaxProgress(duration / 1000);
						imageDownloadPlayPauseVoice.setImageResource(R.drawable.ic_pause);
					}
				}
				
				@Override
				public void onPause() {
					if (isMyMessage) {
						imageDownloadPlayPauseVoiceMe.setImageResource(R.drawable.ic_resume);
					} else {
						imageDownloadPlayPauseVoice.setImageResource(R.drawable.ic_resume);
					}
				}
				
				@Override
				public void onResume() {
					if (isMyMessage) {
						imageDownloadPlayPauseVoiceMe.setImageResource(R.drawable.ic_pause);
					} else {
						imageDownloadPlayPauseVoice.setImageResource(R.drawable.ic_pause);
					}
				}
				
				@Override
				public void onProgressRunnable(int pos, int duration) {
					// A tick equal to the duration is skipped; onCompleted resets the icon,
					// progress and label instead.
					if (pos != duration) {
						if (isMyMessage) {
							waveformVoiceMe.setProgress(pos);
						} else {
							waveformVoice.setProgress(pos);
						}
						
						String min;
						String sec;
						
						// elapsed time without a known duration, otherwise remaining time
						if (messageObj.getMessageFile().getFullTime() == null || messageObj.getMessageFile().getFullTime().equals("00:00")) {
							min = String.valueOf(pos / 60);
							sec = String.valueOf(pos % 60);
						} else {
							min = String.valueOf((duration - pos) / 60);
							sec = String.valueOf((duration - pos) % 60);
						}
						
						if (min.length() == 1) {
							min = "0" + min;
						}
						if (sec.length() == 1) {
							sec = "0" + sec;
						}
						
						if (isMyMessage) {
							textTimeVoiceMe.setText(min + ":" + sec);
						} else {
							textTimeVoice.setText(min + ":" + sec);
						}
					}
				}
				
				@Override
				public void onOptionRunnable() {
				
				}
				
				@Override
				public void onCompleted() {
					if (isMyMessage) {
						imageDownloadPlayPauseVoiceMe.setImageResource(R.drawable.ic_resume);
						waveformVoiceMe.setProgress(0);
					} else {
						imageDownloadPlayPauseVoice.setImageResource(R.drawable.ic_resume);
						waveformVoice.setProgress(0);
					}
					
					// check persist of time
					if (messageObj.getMessageFile().getFullTime() == null) {
						new VoiceDurationTask(new VoiceDurationTask.WaveFormTaskResponse() {
							@Override
							public void onPostExecuted(String fullTime) {
								if (isMyMessage) {
									textTimeVoiceMe.setText(fullTime);
								} else {
									textTimeVoice.setText(fullTime);
								}
								
								if (messageObj.getMessageFile() != null) {
									messageObj.getMessageFile().setFullTime(fullTime);
								}
							}
							
							@Override
							public void onError() {
								if (isMyMessage) {
									textTimeVoiceMe.setText("00:00");
								} else {
									textTimeVoice.setText("00:00");
								}
								
								if (messageObj.getMessageFile() != null) {
									messageObj.getMessageFile().setFullTime("00:00");
								}
							}
						}, context).execute(messageObj.getMessageFile().getFileUrl());
					} else {
						if (isMyMessage) {
							textTimeVoiceMe.setText(messageObj.getMessageFile().getFullTime());
						} else {
							textTimeVoice.setText(messageObj.getMessageFile().getFullTime());
						}
					}
				}
				
				@Override
				public void onSetDataToPrepare() {
				
				}
				
				
				@Override
				public void onReleased() {
					if (isMyMessage) {
						imageDownloadPlayPauseVoiceMe.setImageResource(R.drawable.ic_resume);
						waveformVoiceMe.setProgress(0);
					} else {
						imageDownloadPlayPauseVoice.setImageResource(R.drawable.ic_resume);
						waveformVoice.setProgress(0);
					}
					
					// check persist of time
					if (messageObj.getMessageFile().getFullTime() == null) {
						new VoiceDurationTask(new VoiceDurationTask.WaveFormTaskResponse() {
							@Override
							public void onPostExecuted(String fullTime) {
								if (isMyMessage) {
									textTimeVoiceMe.setText(fullTime);
								} else {
									textTimeVoice.setText(fullTime);
								}
								
								if (messageObj.getMessageFile() != null) {
									messageObj.getMessageFile().setFullTime(fullTime);
								}
							}
							
							@Override
							public void onError() {
								if (isMyMessage) {
									textTimeVoiceMe.setText("00:00");
								} else {
									textTimeVoice.setText("00:00");
								}
								
								if (messageObj.getMessageFile() != null) {
									messageObj.getMessageFile().setFullTime("00:00");
								}
							}
						}, context).execute(messageObj.getMessageFile().getFileUrl());
					} else {
						if (isMyMessage) {
							textTimeVoiceMe.setText(messageObj.getMessageFile().getFullTime());
						} else {
							textTimeVoice.setText(messageObj.getMessageFile().getFullTime());
						}
					}
				}
			});
			
			buttonDownloadPlayPauseVoice.setOnClickListener(onClickListener);
			buttonDownloadPlayPauseVoiceMe.setOnClickListener(onClickListener);
		}
		
		//__________________________________________________________________
		
		// delete message
		public void deleteMessageRequest() {
			APIClient.getInstance().deleteMessage(messageObj.getMessageId(), messageObj.getGroupId())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<APIDeleteMessageResponse>() {
						@Override
						public void onSubscribe(Disposable d) {
							Log.i("ServerRequest", " Delete Message subscribed");
							// The subscription's disposable is handed to APIClient, which holds it
							// after this holder is done with it.
							APIClient.getInstance().setDisposable(d);
						}
						
						@Override
						public void onNext(APIDeleteMessageResponse apiDeleteMessageResponse) {
							Log.i("ServerRequest", " Delete Message responded");
							// The server's replacement message is inserted at the stored position,
							// which pushes the original down one place. The original is then
							// removed by object, and the whole list is redrawn.
							addTo(apiDeleteMessageResponse.getResult(), position);
							remove(messageObj);
							notifyDataSetChanged();
							
						}
						
						@Override
						public void onError(Throwable e) {
							Log.e("ServerRequest", " Delete Message error: " + e);
							// The error is shown against the snackbar anchor, with a retry action
							// that sends the same delete again for this holder's current message.
							new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
								@Override
								public void onTryAgain() {
									deleteMessageRequest();
								}
							});
						}
						
						@Override
						public void onComplete() {
							Log.i("ServerRequest", " Delete Message completed");
						}
					});
		}
		
		public boolean verifyStoragePermissions() {
			// Check if we have write permission
			int writePermission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int readPermission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
			
			// Both permissions are requested together with code 1 if either is missing. A false
			// result means the request dialog was started.
			if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
				// We don't have permission so prompt the user
				ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
				return false;
			}
			
			return true;
		}
		
		//_____________________________________ span _______________________________________________
		
		// apply clickable spannable string
		public SpannableString getNewSpannableString(String postText) {
			// Spans are placed on the original text, but words are found in a copy where each
			// newline is replaced by a space. Both strings have the same length, so the offsets
			// line up.
			SpannableString spannableString = new SpannableString(postText);
			
			postText = postText.replaceAll("\n", " ");
			
			// Consecutive spaces produce empty words. indexOf("", searchFrom) returns searchFrom,
			// so they advance nothing.
			String[] strings = postText.split(" ");
			int searchFrom = 0;
			
			for (String word : strings) {
				int wordStart = postText.indexOf(word, searchFrom);
				// Moving searchFrom past each match makes a repeated word such as "hi" in "hi #a
				// hi" get its own offset instead of the first occurrence.
				searchFrom = wordStart + word.length();
				
				String wordForUrlCheck = word;
				
				if (!word.toLowerCase().contains("https://") && (!word.toLowerCase().contains("http://"))) {
					wordForUrlCheck = "http://" + word;
				}
				
				// for url check
				if (URLUtil.isValidUrl(wordForUrlCheck) && Patterns.WEB_URL.matcher(wordForUrlCheck).matches()) {
					
					spannableString.setSpan(getNewClickableSpanLink(word), wordStart, wordStart + word.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					
					int countAtSign = 0;


					for (int i = 0; i < word.length(); i++) {
						if (word.charAt(i) == '@') {
							countAtSign = countAtSign + 1;
						}
					}

					int countHashtag = 0;

					for (int i = 0; i < word.length(); i++) {
						if (word.charAt(i) == '#') {
							countHashtag = countHashtag + 1;
						}
					}


					// The URL check runs first. A mention needs exactly one "@" at the start or
					// end: "@ali" and "ali@" qualify, "@a@" does not. A word that qualifies as
					// both mention and hashtag becomes a mention.
					if ((word.startsWith("@") || word.endsWith("@")) && countAtSign == 1) {
	
						spannableString.setSpan(getNewClickableSpan(word), wordStart, wordStart + word.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else if ((word.startsWith("#") || word.endsWith("#")) && countHashtag == 1) {


						// Hashtags follow the same rule with "#": "#tag" and "tag#" qualify,
						// "#a#b" does not.
						spannableString.setSpan(getNewClickableSpanHashtag(word), wordStart, wordStart + word.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			
			return spannableString;
		}
		
		// return new clickable span for hashtag
		public ClickableSpan getNewClickableSpanHashtag(final String hashtagName) {
			return new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					// go to hashtag fragment and get list hashtags
					
					listener.onToHashtag(hashtagName.replaceAll("#", ""));
				}
				
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					ds.setUnderlineText(false);
					ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
				}
			};
		}

		// return new clickable span for link
		public ClickableSpan getNewClickableSpanLink(final String link) {
			return new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					listener.onLinkClicked(link);
				}
				
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					ds.setUnderlineText(false);
					ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
				}
			};
		}

		// return new clickable span
		public ClickableSpan getNewClickableSpan(final String userNameWithAtSign) {
			userNameWithAtSign.replace("@", "");
			return new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					// go to user profile
					
					listener.onUserProfile(userNameWithAtSign.replaceAll("@", "")); // with out @
				}
				
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					ds.setUnderlineText(false);
					ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
				}
			};
		}
	}
	
	/**
	 * Holder for the placeholder header row; it declares no bound views.
	 */
	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		
		public HeaderViewHolder(View itemView) {
			super(itemView);
			
			// bind views
			ButterKnife.bind(this, itemView);
		}
	}
	
	/**
	 * Holder for the placeholder footer row; it declares no bound views.
	 */
	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		
		public FooterViewHolder(View footerView) {
			super(footerView);
			
			// bind views
			ButterKnife.bind(this, footerView);
		}
	}
	
	/**
	 * Implemented by the owner of the adapter. The adapter and its holders call these methods for
	 * taps inside message content and for option-sheet actions.
	 */
	public interface OnItemClickListener {
		
		void onToHashtag(String hashtagName); // when we click on hashtag text
		
		void onLinkClicked(String link); // when we click on link text
		
		/**
		 * Receives a mention name without "@" from spans, or the raw sender account id from an
		 * avatar tap.
		 */
		void onUserProfile(String usernameWithAtSign); // when we click on @user, user image and ...
		
		/**
		 * The position is -1 when the replied message is not among the loaded items.
		 */
		void onRepliedMessageClicked(long messageId, Integer position);
		
		void onReplyMessage(MessageObj messageObj);
		
		void onEditMessage(MessageObj messageObj);
	}
}
