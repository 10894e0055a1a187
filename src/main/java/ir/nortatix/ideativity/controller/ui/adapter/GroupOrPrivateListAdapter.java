/*
 * Shows group and private chats as rows in a RecyclerView and handles the actions offered on each
 * row. On bind, a holder stores the item, its position and the action listener, then fills the
 * row: divider, mute style, unread badge, title, last-message preview and avatar. It then attaches
 * click and long-click handlers. A click forwards the chat to the listener, and a long click opens
 * an options bottom sheet whose choices either go to the listener or start a block, delete or exit
 * request through APIClient. Successful responses update the chat or the list and call the
 * matching listener method, and failures show an error with a retry.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.GroupPrivateChatOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class GroupOrPrivateListAdapter extends BaseAdapter<GroupOrPrivateObj> {

	/**
	 * Receives row actions. It is handed to each holder on bind and called from that holder's
	 * click handlers and request callbacks.
	 */
	private OnItemClickListener listener;
	public interface OnItemClickListener {

		void onItemClick(GroupOrPrivateObj groupOrPrivateObj);

		void onReportGroup(GroupOrPrivateObj groupOrPrivateObj);

		void onEditGroup(GroupOrPrivateObj groupOrPrivateObj);

		void onDeleteGroup(GroupOrPrivateObj groupOrPrivateObj);

		void onExitGroup(GroupOrPrivateObj groupOrPrivateObj);

		void onBlockUser(GroupOrPrivateObj groupOrPrivateObj);
	}

	/**
	 * context drives Glide and the bottom sheet, fragment supplies resources and the fragment
	 * manager, and activity is handed to snackbars and error display.
	 */
	public Context context;
	public Activity activity;
	public Fragment fragment;
	/**
	 * Time of the last accepted tap or long press. It lives on the adapter, so every row shares
	 * it, and a quick tap on one row is also checked against a recent tap on another.
	 */
	long myLastClickTime = 0;

	@Override
	public int getItemViewType(int position) {
		// Type 2 is given only to the last position while a footer is added. Every other row,
		// including the last one when no footer is added, is type 1.
		return (isLastPosition(position) &&
				isFooterAdded) ? 2 : 1;
	}

	public GroupOrPrivateListAdapter(Context context, Fragment fragment, Activity activity, OnItemClickListener listener) {
		this.context = context;
		this.listener = listener;
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {

		// The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
		View itemLeftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_or_private_list, parent, false);
		final PostBookmarkViewHolder holder = new PostBookmarkViewHolder(itemLeftView);

		// This handler sits on the row root and reports the position and view through
		// onItemClickListener. It is separate from the item-level listener used by the buttonItem
		// handlers set on each bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getAdapterPosition gives the row's current place, which can differ from its bind
				// position after inserts or removals, and is NO_POSITION while the row is being
				// removed.
				int position = holder.getAdapterPosition();

				// Only report clicks on a valid position when a listener is set
				if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
					onItemClickListener.onItemClick(position, holder.itemView);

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
	protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

		PostBookmarkViewHolder postBookmarkViewHolder = (PostBookmarkViewHolder) holder;

		// A null item skips binding, leaving the recycled holder showing whatever it was last
		// bound to.
		GroupOrPrivateObj listItem = getItem(position);
		if (listItem != null)
			postBookmarkViewHolder.setDataValue(listItem, listener, position);

	}

	@Override
	protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

	}

	@Override
	protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
		// nothing
	}

	@Override
	protected void displayLoadMoreFooter() {
		// nothing
	}

	@Override
	public void addFooter() {
		// nothing
	}

	@Override
	protected void displayErrorFooter() {
		// nothing
	}

	/**
	 * Holds one row's views and the item bound to it. As an inner class, its handlers and request
	 * callbacks read the adapter's context, fragment, activity and click time, and can call the
	 * adapter's remove and notifyDataSetChanged.
	 */
	public class PostBookmarkViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.buttonItem)
		MaterialRippleLayout buttonItem;
		@BindView(R.id.imageGroupOrUser)
		RoundedImageView imageGroupOrUser;
		@BindView(R.id.textGroupNameOrUsername)
		TextView textGroupNameOrUsername;
		@BindView(R.id.imageMute)
		ImageView imageMute;
		@BindView(R.id.textLastMessage)
		TextView textLastMessage;
		@BindView(R.id.textDataLastMessage)
		TextView textDataLastMessage;
		@BindView(R.id.layoutUnreadCount)
		LinearLayout layoutUnreadCount;
		@BindView(R.id.textUnRealCount)
		TextView textUnRealCount;
		@BindView(R.id.line)
		LinearLayout line;
		@BindView(R.id.layoutRepliedFileInfo)
		ConstraintLayout layoutRepliedFileInfo;
		@BindView(R.id.textRepliedFileName)
		TextView textRepliedFileName;
		@BindView(R.id.layoutRepliedVoiceInfo)
		ConstraintLayout layoutRepliedVoiceInfo;


		/**
		 * These three fields are replaced on every bind. The click handlers and block callbacks
		 * read them when they fire, so they act on the item last bound to this holder. Delete and
		 * exit responses act on the item the request was made for.
		 */
		private GroupOrPrivateObj groupOrPrivateObj;
		private Integer position;
		private GroupOrPrivateListAdapter.OnItemClickListener listener;

		public PostBookmarkViewHolder(View view) {
			super(view);
			// Fills the @BindView fields through the generated binding, so a missing view id fails
			// here, when the holder is created.
			ButterKnife.bind(this, view);
		}

		// store the item, listener and position, then bind the views
		private void setDataValue(final GroupOrPrivateObj groupOrPrivateObj, final GroupOrPrivateListAdapter.OnItemClickListener listener, int position) {

			// This check repeats the one in bindItemViewHolder, so bindItem is not reached from
			// here with a null item.
			if (groupOrPrivateObj != null) {
				this.groupOrPrivateObj = groupOrPrivateObj;
				this.listener = listener;
				this.position = position;
				bindItem();

			}
		}

		/**
		 * Every branch sets visibility both ways because holders are recycled, and a view left
		 * visible for one chat would otherwise still show on the next.
		 */
		public void bindItem() {

			// check the position in list
			if (position == 0) {
				// the position of this item in the adapter is 0
				// so no divider is needed
				line.setVisibility(View.GONE);
			} else {
				line.setVisibility(View.VISIBLE);
			}

			if (groupOrPrivateObj.isMuted()) {
				imageMute.setVisibility(View.VISIBLE);
				// Muted chats get the muted badge background and text color. The badge is styled
				// even when it is hidden below for a zero count.
				layoutUnreadCount.setBackground(fragment.getResources().getDrawable(R.drawable.shape_background_muted_massages_unread_count));
				textUnRealCount.setTextColor(fragment.getResources().getColor(R.color.textView_muted_massages_unread_count));
			} else {
				imageMute.setVisibility(View.GONE);
				layoutUnreadCount.setBackground(fragment.getResources().getDrawable(R.drawable.shape_background_un_muted_massages_unread_count));
				textUnRealCount.setTextColor(fragment.getResources().getColor(R.color.textView_un_muted_massages_unread_count));
			}

			// Example: a count of 5 shows the badge with "5". A count of 0 hides the badge and
			// leaves the previous number in the hidden text view.
			if (groupOrPrivateObj.getUnreadMessageCount() == 0) {
				layoutUnreadCount.setVisibility(View.GONE);
			} else {
				layoutUnreadCount.setVisibility(View.VISIBLE);
				textUnRealCount.setText(String.valueOf(groupOrPrivateObj.getUnreadMessageCount()));
			}

			textGroupNameOrUsername.setText(groupOrPrivateObj.getGroupTitle());

			// All preview views start hidden and are shown only by the branch that fills them, so
			// a chat whose last message matches no branch shows no message preview.
			layoutRepliedFileInfo.setVisibility(View.GONE);
			layoutRepliedVoiceInfo.setVisibility(View.GONE);
			textLastMessage.setVisibility(View.GONE);
			textDataLastMessage.setVisibility(View.GONE);

			if (groupOrPrivateObj.getLastMessage() != null) {

				// The date line appears whenever a send time exists, whichever preview is used
				// below.
				if (groupOrPrivateObj.getLastMessage().getSendingDatetime() != null) {
					textDataLastMessage.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(AppUtility.getInstance().convertDate(groupOrPrivateObj.getLastMessage().getSendingDatetime()), true, true));
					textDataLastMessage.setVisibility(View.VISIBLE);
				}

				// Text wins over a file, so a message with both shows only its text. When a
				// message has neither, its message type picks a fixed system line.
				if (groupOrPrivateObj.getLastMessage().getMessageText() != null) {
					textLastMessage.setText(groupOrPrivateObj.getLastMessage().getMessageText());
					textLastMessage.setVisibility(View.VISIBLE);
				} else if (groupOrPrivateObj.getLastMessage().getMessageFile() != null) {
					// Example: a last message with no text and an AUDIO file shows only the voice
					// layout. Any other file type shows the file layout labelled with the generic
					// file string, not the real file name.
					if (groupOrPrivateObj.getLastMessage().getMessageFile().getFileTypeId() == ServerConstants.MessageFileType.AUDIO) { // 3 == voice
						layoutRepliedVoiceInfo.setVisibility(View.VISIBLE);
					} else {
						layoutRepliedFileInfo.setVisibility(View.VISIBLE);
						textRepliedFileName.setText(R.string.file);
					}
				} else {
					// System events build their line from account ids and localized strings. For
					// example, MEMBER_ADDED joins sender id, first phrase, receiver id and second
					// phrase with spaces, while MEMBER_KICKED uses the receiver id. Unknown types
					// leave the preview hidden.
					switch (groupOrPrivateObj.getLastMessage().getMessageType()) {
						case ServerConstants.ChatMessageType.GROUP_CREATED:
							textLastMessage.setText(R.string.group_created);
							textLastMessage.setVisibility(View.VISIBLE);
							break;
						case ServerConstants.ChatMessageType.MEMBER_JOINED_VIA_LINK:
							textLastMessage.setText(groupOrPrivateObj.getLastMessage().getSenderAccountId() + " " + fragment.getResources().getString(R.string.joined_via_link));
							textLastMessage.setVisibility(View.VISIBLE);
							break;
						case ServerConstants.ChatMessageType.MEMBER_ADDED:
							textLastMessage.setText(groupOrPrivateObj.getLastMessage().getSenderAccountId() + " " + fragment.getResources().getString(R.string.added_group_first) + " " + groupOrPrivateObj.getLastMessage().getReceiverAccountId() + " " + fragment.getResources().getString(R.string.added_group_second));
							textLastMessage.setVisibility(View.VISIBLE);
							break;
						case ServerConstants.ChatMessageType.MEMBER_LEFT:
							textLastMessage.setText(groupOrPrivateObj.getLastMessage().getSenderAccountId() + " " + fragment.getResources().getString(R.string.left_from_group));
							textLastMessage.setVisibility(View.VISIBLE);
							break;
						case ServerConstants.ChatMessageType.MEMBER_KICKED:
							textLastMessage.setText(groupOrPrivateObj.getLastMessage().getReceiverAccountId() + " " + fragment.getResources().getString(R.string.kicked_from_group));
							textLastMessage.setVisibility(View.VISIBLE);
							break;
						case ServerConstants.ChatMessageType.GROUP_DELETED:
							textLastMessage.setText(R.string.group_deleted);
							textLastMessage.setVisibility(View.VISIBLE);
							break;
						case ServerConstants.ChatMessageType.DATE:
							textLastMessage.setText(groupOrPrivateObj.getLastMessage().getMessageText());
							textLastMessage.setVisibility(View.VISIBLE);
							break;
						default:
							break;
					}
				}
			}

			// Private chats use the user avatar request options and groups use the group avatar
			// options.
			RequestOptions requestOptions = groupOrPrivateObj.isPrivacteChat() ? MyApplication.getInstance().getUserAvatarPlaceHolder() :
					MyApplication.getInstance().getGroupAvatarPlaceHolder();

			GlideApp
					.with(context)
					.load(groupOrPrivateObj.getAvatarImageUrl())
					.apply(requestOptions)
					.into(imageGroupOrUser);

			// Handlers are re-attached on every bind. They read the holder's fields when they fire
			// rather than capturing this bind's values.
			prepareView();

		}

		private void prepareView() {
			initializeView();
		}

		private void initializeView() {
			// A tap is dropped when checkLastClickTimeStatus returns true for the shared time.
			// Otherwise the time is updated before the listener runs.
			buttonItem.setOnClickListener(view -> {
				if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
					return;
				myLastClickTime = SystemClock.elapsedRealtime();
				listener.onItemClick(groupOrPrivateObj);
			});

			// The long press uses the same shared click time, so it is debounced against taps as
			// well.
			buttonItem.setOnLongClickListener(view -> {
				if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
					return false;
				myLastClickTime = SystemClock.elapsedRealtime();
				// Each sheet choice works on groupOrPrivateObj as read when the choice is made.
				// Report and edit only forward to the listener, while delete, exit and block start
				// requests here.
				new GroupPrivateChatOptionsBottomSheet(context, fragment, false, groupOrPrivateObj, new GroupPrivateChatOptionsBottomSheet.OnDismissCallBack() {
					@Override
					public void reportGroup() {
						listener.onReportGroup(groupOrPrivateObj);
					}

					@Override
					public void editGroup() {
						listener.onEditGroup(groupOrPrivateObj);
					}

					@Override
					public void deleteGroup() {
						deleteGroupRequest(groupOrPrivateObj);
					}

					@Override
					public void exitGroup() {
						exitGroupRequest(groupOrPrivateObj);
					}

					@Override
					public void blockUser() {
						// Blocking sends the private chat member id with the BLOCK_MESSAGE type,
						// and the server's answer sets the stored blocked flag.
						postToggleBlockMember(groupOrPrivateObj.getPrivateChatMemberId(), ServerConstants.BlockType.BLOCK_MESSAGE);
					}

					@Override
					public void deleteConversation() {
						// Deleting a conversation sends the same group delete request as deleting
						// a group.
						deleteGroupRequest(groupOrPrivateObj);
					}

					@Override
					public void search() {
					}

					@Override
					public void onDismiss() {
					}
				}).show(fragment.getParentFragmentManager(), "Group Or Private Chat Options BottomSheet");

				// Returning true consumes the long press, so no click is delivered for the same
				// touch. The debounced path returns false and leaves the long press unconsumed.
				return true;
			});

		}

		/**
		 * Sends a block toggle for memberId on an IO thread and handles the result on the main
		 * thread, where the callbacks change views and the list.
		 */
		public void postToggleBlockMember(String memberId, Integer blockType) {

			APIPostToggleBlockMemberRequest apiPostToggleBlockMemberRequest = new APIPostToggleBlockMemberRequest(
					memberId,
					blockType
			);

			APIClient.getInstance()
					.postToggleBlockMember(apiPostToggleBlockMemberRequest)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
						@Override
						public void onSubscribe(Disposable d) {

							Log.i("ServerRequest", " Post Toggle Block Member subscribed");
							// The subscription is handed to APIClient, as in the delete and exit
							// requests.
							APIClient.getInstance().setDisposable(d);
						}

						@Override
						public void onNext(APIPostToggleBlockMemberResponse apiPostToggleBlockMemberResponse) {

							Log.i("ServerRequest", " Post Toggle Block Member responded");
							// The stored flag comes from the response, not the request, so it
							// matches the server's state after the toggle.
							groupOrPrivateObj.setYouBlockedMemberMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
							listener.onBlockUser(groupOrPrivateObj);
							// Rebinds every visible row after the flag change.
							notifyDataSetChanged();

						}

						@Override
						public void onError(Throwable e) {

							Log.e("ServerRequest", " Post Toggle Block Member error: " + e);
							// The error display offers a retry that sends the same member id and
							// block type again.
							new ErrorUtility(
									activity,
									e,
									MainActivity.instance().layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
								@Override
								public void onTryAgain() {
									postToggleBlockMember(memberId, blockType);
								}
							}
							);

						}

						@Override
						public void onComplete() {
							Log.i("ServerRequest", " Post Toggle Block Member completed");
						}

					});
		}

		/**
		 * Sends the delete for requestedObj's group id. On success, the chat is passed to remove,
		 * then the listener is told, then a success snackbar shows the server's message.
		 */
		public void deleteGroupRequest(final GroupOrPrivateObj requestedObj) {

			APIClient.getInstance()
					.deleteGroup(requestedObj.getGroupId())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<APIDeleteGroupResponse>() {
						@Override
						public void onSubscribe(Disposable d) {

							Log.i("ServerRequest", " Delete Group subscribed");

							APIClient.getInstance().setDisposable(d);

						}

						@Override
						public void onNext(APIDeleteGroupResponse apiDeleteGroupResponse) {

							Log.i("ServerRequest", " Delete Group responded");

							// remove runs before the listener call, so the listener is told only
							// after the adapter has been asked to drop the chat.
							remove(requestedObj);

							listener.onDeleteGroup(requestedObj);

							CustomSnackBar.getInstance().showSnack(activity,
									AppConstants.SnackBarTypes.SUCCESS_TYPE,
									false,
									false,
									MainActivity.instance().layoutBottomNavigation,
									apiDeleteGroupResponse.getMessage(),
									null,
									new CustomSnackBar.onClickSnackListener() {
										@Override
										public void onTryAgain() {

										}
									}
							);

						}

						@Override
						public void onError(Throwable e) {

							Log.e("ServerRequest", " Delete Group error: " + e);

							new ErrorUtility(
									activity,
									e,
									MainActivity.instance().layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
								@Override
								public void onTryAgain() {
									// The retry repeats the request for the same chat, not for
									// whatever the holder shows now.
									deleteGroupRequest(requestedObj);
								}
							}
							);

						}

						@Override
						public void onComplete() {
							Log.i("ServerRequest", " Delete Group completed");
						}

					});
		}

		/**
		 * Leaves the chat's group by posting its group id. Success and failure follow the same
		 * steps as the delete request, calling onExitGroup instead.
		 */
		public void exitGroupRequest(final GroupOrPrivateObj requestedObj) {

			APIPostExitGroupRequest apiPostExitGroupRequest = new APIPostExitGroupRequest(requestedObj.getGroupId());

			APIClient.getInstance()
					.postExitGroup(apiPostExitGroupRequest)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<APIPostExitGroupResponse>() {
						@Override
						public void onSubscribe(Disposable d) {

							Log.i("ServerRequest", " Exit Group subscribed");
							APIClient.getInstance().setDisposable(d);
						}

						@Override
						public void onNext(APIPostExitGroupResponse apiPostExitGroupResponse) {

							Log.i("ServerRequest", " Exit Group responded");

							remove(requestedObj);

							listener.onExitGroup(requestedObj);

							CustomSnackBar.getInstance().showSnack(activity,
									AppConstants.SnackBarTypes.SUCCESS_TYPE,
									false,
									false,
									MainActivity.instance().layoutBottomNavigation,
									apiPostExitGroupResponse.getMessage(),
									null,
									new CustomSnackBar.onClickSnackListener() {
										@Override
										public void onTryAgain() {

										}
									}
							);
						}

						@Override
						public void onError(Throwable e) {

							Log.e("ServerRequest", " Exit Group error: " + e);
							new ErrorUtility(
									activity,
									e,
									MainActivity.instance().layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
								@Override
								public void onTryAgain() {
									exitGroupRequest(requestedObj);
								}
							}
							);

						}

						@Override
						public void onComplete() {
							Log.i("ServerRequest", " Exit Group completed");
						}

					});
		}

	}
}
