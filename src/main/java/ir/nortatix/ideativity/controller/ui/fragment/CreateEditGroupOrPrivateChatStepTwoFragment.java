/*
 * A two-step group chat form. This step collects the title, an optional link, the description, the
 * active and history switches and an optional cropped avatar, then sends either a create or an
 * edit request. The fields are shared statically with the rest of the flow:
 * createEditGroupChatObj, data, groupAvatarBitmap and groupAvatarPart outlive any one instance,
 * and the group id and member id lists come from CreateEditGroupOrPrivateChatStepOneFragment.
 * onViewCreated wires the listeners, then either loads page data from the server or reuses the
 * cached response, and setBaseData fills the form from it. A submit must pass checkValidation
 * first, since that method copies the typed values into the group object that the create or edit
 * call sends.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetCreateEditGroupPageDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateEditGroupResponse;
import ir.nortatix.ideativity.model.baseObject.CreateEditGroupChatObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateEditGroupOrPrivateChatStepTwoFragment extends Fragment {

	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Built or kept by setBaseData, written by the switch rows and by checkValidation, and sent by
	 * both post methods; a null group id means the toolbar action creates a new group rather than
	 * editing one.
	 */
	public static CreateEditGroupChatObj createEditGroupChatObj;
	/**
	 * Kept static so that setBaseData can show a picked but unsent avatar again, in place of the
	 * server avatar, when the view is rebuilt; cleared by the remove button.
	 */
	public static Bitmap groupAvatarBitmap;
	/**
	 * Matched in onActivityResult to tell results of the PickCropActivity launch apart from any
	 * other activity result.
	 */
	private static final int PICK_AND_CROP_REQUEST_CODE = 12;
	/**
	 * The "Image" form part sent with create and edit. It is null when no new avatar was picked,
	 * after a removal, or when encoding the file name failed.
	 */
	public static MultipartBody.Part groupAvatarPart;
	/**
	 * The last page-data response; when it is non-null, prepareView skips the network call and
	 * fills the form from it.
	 */
	public static APIGetCreateEditGroupPageDataResponse data;
	@BindView(R.id.scrollViewCreateEditGroup)
	ScrollView scrollViewCreateEditGroup;
	@BindView(R.id.imageConnectionError)
	ImageView imageConnectionError;
	@BindView(R.id.layoutConnectionError)
	ConstraintLayout layoutConnectionError;
	@BindView(R.id.buttonGroupAvatar)
	MaterialRippleLayout buttonGroupAvatar;
	@BindView(R.id.imageGroupAvatar)
	RoundedImageView imageGroupAvatar;
	@BindView(R.id.layoutButtonEditSelf)
	ConstraintLayout layoutButtonEditSelf;
	@BindView(R.id.layoutButtonRemoveAvatar)
	ConstraintLayout layoutButtonRemoveAvatar;
	@BindView(R.id.textErrorGroupTitle)
	TextView textErrorGroupTitle;
	@BindView(R.id.editTextGroupDescription)
	EditText editTextGroupDescription;
	@BindView(R.id.layoutInputGroupLink)
	LinearLayout layoutInputGroupLink;
	@BindView(R.id.layoutInputGroupTitle)
	LinearLayout layoutInputGroupTitle;
	@BindView(R.id.layoutInputGroupDescription)
	LinearLayout layoutInputGroupDescription;
	@BindView(R.id.textErrorGroupDescription)
	TextView textErrorGroupDescription;
	@BindView(R.id.textErrorGroupLink)
	TextView textErrorGroupLink;
	@BindView(R.id.editTextGroupTitle)
	EditText editTextGroupTitle;
	@BindView(R.id.editTextGroupLink)
	EditText editTextGroupLink;
	@BindView(R.id.switchActive)
	SwitchCompat switchActive;
	@BindView(R.id.switchHistory)
	SwitchCompat switchHistory;
	@BindView(R.id.buttonTextToolbar)
	LinearLayout buttonTextToolbar;
	@BindView(R.id.buttonHistory)
	MaterialRippleLayout buttonHistory;
	@BindView(R.id.layoutDapit)
	LinearLayout layoutDapit;
	@BindView(R.id.buttonActive)
	MaterialRippleLayout buttonActive;
	@BindView(R.id.textDapitCount)
	TextView textDapitCount;
	@BindView(R.id.buttonBackToolbar)
	public MaterialRippleLayout buttonBackToolbar;
	@BindView(R.id.textButtonRightToolbar)
	TextView textButtonRightToolbar;
	@BindView(R.id.layoutTextTitle)
	public LinearLayout layoutTextTitle;
	@BindView(R.id.textTitleToolbar)
	public TextView textTitleToolbar;
	private String mParam1;
	private String mParam2;
	/**
	 * Shared by every debounced button here: each handler returns early when
	 * AppUtility.checkLastClickTimeStatus reports true for this stamp, and otherwise stores the
	 * current elapsedRealtime, so a click on one button also gates the others.
	 */
	long myLastClickTime = 0;      // the last moment the user has clicked a button
	/**
	 * One dialog is reused by all three requests; the isShow checks keep a second showDialog from
	 * stacking another dialog when a retry starts while it is still up.
	 */
	LoadingDialog loadingDialog = new LoadingDialog();

	public CreateEditGroupOrPrivateChatStepTwoFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment CreateEditGroupOrPrivateChatStepTwoFragment.
	 */
	public static CreateEditGroupOrPrivateChatStepTwoFragment newInstance(String param1, String param2) {
		CreateEditGroupOrPrivateChatStepTwoFragment fragment = new CreateEditGroupOrPrivateChatStepTwoFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_create_edit_group_or_private_chat_step_two, container, false);
		// Binding has to happen here, before onViewCreated, because prepareToolbar and prepareView
		// touch the bound views straight away.
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * Only the back button and the title are revealed here; the text action button is made visible
	 * later by setBaseData, once page data exists.
	 */
	private void prepareToolbar() {
		buttonBackToolbar.setVisibility(View.VISIBLE);
		layoutTextTitle.setVisibility(View.VISIBLE);
		initializeToolbar();
	}

	/**
	 * Listeners are attached before any data arrives. Cached static data is reused, so returning
	 * to this step keeps the server response instead of fetching it again.
	 */
	private void prepareView() {
		initializeView();
		if (data == null) {
			getBaseData();
		} else {
			setBaseData(data);
		}
	}

	private void initializeToolbar() {
		// Back is delegated to the hosting activity's own back handling rather than being handled
		// by this fragment.
		buttonBackToolbar.setOnClickListener(view -> CreateEditGroupOrPrivateChatActivity.instance().onBackPressed());
		buttonTextToolbar.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
				return;
			myLastClickTime = SystemClock.elapsedRealtime();
			// checkValidation both shows the field errors and copies the inputs into
			// createEditGroupChatObj, so it must run before either post reads the object.
			if (checkValidation()) {
				if (createEditGroupChatObj.getGroupId() == null) {
					postCreateGroup();
				} else {
					postEditGroup();
				}
			}
		});
	}

	private void initializeView() {
		// Tapping the whole row flips the switch and mirrors the new state into the group object
		// at once, so the value survives even if validation later fails.
		buttonActive.setOnClickListener(view -> {
			switchActive.setChecked(!switchActive.isChecked());
			createEditGroupChatObj.setActive(switchActive.isChecked());
		});
		buttonHistory.setOnClickListener(view -> {
			switchHistory.setChecked(!switchHistory.isChecked());
			createEditGroupChatObj.setHistoryOn(switchHistory.isChecked());
		});
		layoutButtonRemoveAvatar.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
				return;
			myLastClickTime = SystemClock.elapsedRealtime();
			// Clearing the part means the next create or edit sends no new image, and the null
			// avatar URL on the object keeps setBaseData from loading the old one again.
			groupAvatarPart = null;
			groupAvatarBitmap = null;
			createEditGroupChatObj.setAvatarImage(null);
			imageGroupAvatar.setImageBitmap(null);
			layoutButtonRemoveAvatar.setVisibility(View.GONE);
			layoutButtonEditSelf.setVisibility(View.GONE);
		});
		layoutButtonEditSelf.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
				return;
			myLastClickTime = SystemClock.elapsedRealtime();
			// Opens the same picker as buttonGroupAvatar; the cropped file path comes back through
			// onActivityResult with PICK_AND_CROP_REQUEST_CODE.
			Intent intent = new Intent(CreateEditGroupOrPrivateChatActivity.instance(), PickCropActivity.class);
			intent.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);
			startActivityForResult(intent, PICK_AND_CROP_REQUEST_CODE);
		});
		buttonGroupAvatar.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
				return;
			myLastClickTime = SystemClock.elapsedRealtime();
			Intent intent = new Intent(CreateEditGroupOrPrivateChatActivity.instance(), PickCropActivity.class);
			intent.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);
			startActivityForResult(intent, PICK_AND_CROP_REQUEST_CODE);
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prepareToolbar();
		prepareView();
	}

	/**
	 * Sends the group object, the optional avatar part, and both the added and removed member id
	 * lists from step one. On success it returns RESULT_OK to the caller with the thumb URL, the
	 * title, the id and IsPrivateChat=false, then finishes the activity.
	 */
	public void postEditGroup() {
		if (!loadingDialog.isShow()) {
			loadingDialog.showDialog(getContext());
		}
		APIClient.getInstance().postEditGroup(createEditGroupChatObj, groupAvatarPart, CreateEditGroupOrPrivateChatStepOneFragment.addedMembersId, CreateEditGroupOrPrivateChatStepOneFragment.removedMembersId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<APIPostCreateEditGroupResponse>() {
					@Override
					public void onSubscribe(Disposable d) {
						Log.i("ServerRequest", " Post Edit Group subscribed");
						// The subscription is handed to APIClient, which holds the Disposable
						// instead of this fragment.
						APIClient.getInstance().setDisposable(d);

					}

					@Override
					public void onNext(APIPostCreateEditGroupResponse apiPostCreateEditGroupResponse) {
						Log.i("ServerRequest", " Post Edit Group responded");
						Intent intent = new Intent();
						intent.putExtra("AvatarImageUrl", apiPostCreateEditGroupResponse.getResult().getGroupImageThumbUrl());
						// The title comes from the locally validated object, not from the
						// response.
						intent.putExtra("GroupTitle", createEditGroupChatObj.getGroupTitle());
						intent.putExtra("GroupId", apiPostCreateEditGroupResponse.getResult().getGroupId());
						intent.putExtra("IsPrivateChat", false);
						CreateEditGroupOrPrivateChatActivity.instance().setResult(Activity.RESULT_OK, intent);
						CreateEditGroupOrPrivateChatActivity.instance().finish();
						loadingDialog.dismissDialog();
					}

					@Override
					public void onError(Throwable e) {
						Log.e("ServerRequest", " Post Edit Group error: " + e);
						loadingDialog.dismissDialog();
						new ErrorUtility(CreateEditGroupOrPrivateChatActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
							@Override
							public void onTryAgain() {
								// The retry runs validation again so that whatever the fields hold
								// now is copied into the object before it is resent.
								if (checkValidation()) {
									postEditGroup();
								}
							}
						});
					}

					@Override
					public void onComplete() {
						Log.i("ServerRequest", " Post Edit Group completed");
					}
				});
	}

	/**
	 * Works like postEditGroup but passes only the added member ids, and it also stores the user's
	 * new dapit count from the response into ServerConstants.
	 */
	public void postCreateGroup() {
		if (!loadingDialog.isShow()) {
			loadingDialog.showDialog(getContext());
		}
		APIClient.getInstance().postCreateGroup(createEditGroupChatObj, groupAvatarPart, CreateEditGroupOrPrivateChatStepOneFragment.addedMembersId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<APIPostCreateEditGroupResponse>() {
					@Override
					public void onSubscribe(Disposable d) {
						Log.i("ServerRequest", " Post Create Group subscribed");
						APIClient.getInstance().setDisposable(d);
					}

					@Override
					public void onNext(APIPostCreateEditGroupResponse apiPostCreateEditGroupResponse) {
						Log.i("ServerRequest", " Post Create Group responded");
						// Updates the global count so that other screens reading
						// MEMBER_DAPIT_COUNT see the balance after the group was created.
						ServerConstants.MEMBER_DAPIT_COUNT = apiPostCreateEditGroupResponse.getResult().getYourNewDapitCount();
						Intent intent = new Intent();
						intent.putExtra("AvatarImageUrl", apiPostCreateEditGroupResponse.getResult().getGroupImageThumbUrl());
						intent.putExtra("GroupTitle", createEditGroupChatObj.getGroupTitle());
						intent.putExtra("GroupId", apiPostCreateEditGroupResponse.getResult().getGroupId());
						intent.putExtra("IsPrivateChat", false);
						CreateEditGroupOrPrivateChatActivity.instance().setResult(Activity.RESULT_OK, intent);
						CreateEditGroupOrPrivateChatActivity.instance().finish();
						loadingDialog.dismissDialog();
					}

					@Override
					public void onError(Throwable e) {
						Log.e("ServerRequest", " Post Create Group error: " + e);
						loadingDialog.dismissDialog();
						new ErrorUtility(CreateEditGroupOrPrivateChatActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
							@Override
							public void onTryAgain() {
								if (checkValidation()) {
									postCreateGroup();
								}
							}
						});
					}

					@Override
					public void onComplete() {
						Log.i("ServerRequest", " Post Create Group completed");
					}
				});
	}

	/**
	 * Both the form and the error layout are hidden while loading. Success shows the form; failure
	 * shows the connection-error image and a snackbar whose retry calls this method again.
	 */
	public void getBaseData() {
		if (!loadingDialog.isShow()) {
			loadingDialog.showDialog(getContext());
		}
		scrollViewCreateEditGroup.setVisibility(View.GONE);
		layoutConnectionError.setVisibility(View.GONE);
		// The group id set by step one is passed through unchanged; setBaseData then takes
		// groupData from the response as the object to edit.
		APIClient.getInstance().getCreateEditGroupPageData(CreateEditGroupOrPrivateChatStepOneFragment.groupId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<APIGetCreateEditGroupPageDataResponse>() {
					@Override
					public void onSubscribe(Disposable d) {
						Log.i("ServerRequest", " Get Create Edit Group Page Data subscribed");
						APIClient.getInstance().setDisposable(d);
					}

					@Override
					public void onNext(APIGetCreateEditGroupPageDataResponse apiGetCreateEditGroupPageDataResponse) {
						Log.i("ServerRequest", " Get Create Edit Group Page Data responded");
						setBaseData(apiGetCreateEditGroupPageDataResponse);
						scrollViewCreateEditGroup.setVisibility(View.VISIBLE);
						loadingDialog.dismissDialog();
					}

					@Override
					public void onError(Throwable e) {
						Log.e("ServerRequest", " Get Create Edit Group Page Data error: " + e);
						loadingDialog.dismissDialog();
						layoutConnectionError.setVisibility(View.VISIBLE);
						GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
						new ErrorUtility(CreateEditGroupOrPrivateChatActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
							@Override
							public void onTryAgain() {
								getBaseData();
							}
						});
					}

					@Override
					public void onComplete() {
						Log.i("ServerRequest", " Get Create Edit Group Page Data completed");
					}
				});
	}

	/**
	 * keepGroupObj is true only when the same cached response is passed back in and an object
	 * already exists, so the user's unsent edits survive. A fresh response, which is a different
	 * reference, replaces the object with the server's groupData. If that is null, a new object
	 * starts with active and history both on.
	 */
	public void setBaseData(APIGetCreateEditGroupPageDataResponse newData) {
		boolean keepGroupObj = newData == data && createEditGroupChatObj != null;
		data = newData;
		if (!keepGroupObj)
			createEditGroupChatObj = data.getResult().getGroupData();
		if (createEditGroupChatObj == null) {
			createEditGroupChatObj = new CreateEditGroupChatObj();
			createEditGroupChatObj.setActive(true);
			createEditGroupChatObj.setHistoryOn(true);
		}
		// The server's image size limit in KB is stored globally, where other code that checks
		// images can read it.
		ServerConstants.MAX_SIZE_IMAGE = newData.getResult().getImageMaxSizeInKb();
		// A required dapit count of 0 hides the cost row; any other value is shown as its number,
		// for example 5 shows "5".
		if (data.getResult().getRequireDapitForCreateGroup() == 0) {
			layoutDapit.setVisibility(View.GONE);
		} else {
			layoutDapit.setVisibility(View.VISIBLE);
			textDapitCount.setText(String.valueOf(data.getResult().getRequireDapitForCreateGroup()));
		}

		// Null fields leave the matching EditText as it is rather than clearing it.
		if (createEditGroupChatObj.getGroupTitle() != null)
			editTextGroupTitle.setText(createEditGroupChatObj.getGroupTitle());
		if (createEditGroupChatObj.getGroupLinkId() != null)
			editTextGroupLink.setText(createEditGroupChatObj.getGroupLinkId());
		if (createEditGroupChatObj.getDescription() != null)
			editTextGroupDescription.setText(createEditGroupChatObj.getDescription());

		switchActive.setChecked(createEditGroupChatObj.getActive());
		switchHistory.setChecked(createEditGroupChatObj.getHistoryOn());

		// A locally picked bitmap wins over the server avatar URL. Either source of an avatar
		// reveals the edit and remove buttons; with neither, both buttons are hidden and the image
		// is cleared.
		if (groupAvatarBitmap != null) {
			imageGroupAvatar.setImageBitmap(groupAvatarBitmap);
			layoutButtonEditSelf.setVisibility(View.VISIBLE);
			layoutButtonRemoveAvatar.setVisibility(View.VISIBLE);
		} else {
			if (createEditGroupChatObj.getAvatarImage() != null) {
				GlideApp
						.with(getContext())
						.load(createEditGroupChatObj.getAvatarImage())
						.apply(MyApplication.getInstance().getGroupAvatarPlaceHolder())
						.into(imageGroupAvatar);
				layoutButtonEditSelf.setVisibility(View.VISIBLE);
				layoutButtonRemoveAvatar.setVisibility(View.VISIBLE);
			} else {
				layoutButtonEditSelf.setVisibility(View.GONE);
				layoutButtonRemoveAvatar.setVisibility(View.GONE);
				imageGroupAvatar.setImageBitmap(null);
			}
		}

		// The same groupId test that submit uses to choose between create and edit also picks the
		// toolbar labels here.
		if (createEditGroupChatObj.getGroupId() == null) {
			textButtonRightToolbar.setText(R.string.create);
			textTitleToolbar.setText(R.string.create_group);
		} else {
			textButtonRightToolbar.setText(R.string.edit);
			textTitleToolbar.setText(R.string.edit_group);
		}
		// The action button is revealed only here, so it cannot be tapped before page data has
		// filled createEditGroupChatObj.
		buttonTextToolbar.setVisibility(View.VISIBLE);
	}

	/**
	 * The title is required and the description is not checked. The link is optional, but when
	 * present it must be longer than 3 characters and pass isUserNameValid. For example, "abc"
	 * gets please_insert_link_completely, while "abcd" goes on to the username check. Values are
	 * copied into the object only when every check passes; an empty link is stored as "".
	 */
	public boolean checkValidation() {
		String groupTitle = editTextGroupTitle.getText().toString();
		String groupLinkId = editTextGroupLink.getText().toString();
		String description = editTextGroupDescription.getText().toString();
		boolean validationBool = true;
		if (groupTitle.length() == 0) {
			validationBool = false;
			textErrorGroupTitle.setVisibility(View.VISIBLE);
			textErrorGroupTitle.setText(R.string.enter_group_name);
			layoutInputGroupTitle.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
		} else {
			textErrorGroupTitle.setVisibility(View.GONE);
			layoutInputGroupTitle.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
		}
		// An empty link clears any earlier link error, because the field is optional.
		if (groupLinkId.length() > 0) {
			if (groupLinkId.length() <= 3) {
				validationBool = false;
				textErrorGroupLink.setVisibility(View.VISIBLE);
				textErrorGroupLink.setText(R.string.please_insert_link_completely);
				layoutInputGroupLink.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
			} else if (!AppUtility.getInstance().isUserNameValid(groupLinkId)) {
				validationBool = false;
				textErrorGroupLink.setVisibility(View.VISIBLE);
				textErrorGroupLink.setText(R.string.invalid_username);
				layoutInputGroupLink.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
			} else {
				layoutInputGroupLink.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
				textErrorGroupLink.setVisibility(View.GONE);
			}
		} else {
			// Resets the link field's style and error so that a previously shown error does not
			// stay after the field is emptied.
			layoutInputGroupLink.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
			textErrorGroupLink.setVisibility(View.GONE);
		}
		if (validationBool) {
			createEditGroupChatObj.setGroupTitle(groupTitle);
			createEditGroupChatObj.setDescription(description);
			createEditGroupChatObj.setGroupLinkId(groupLinkId);
		}
		return validationBool;
	}

	/**
	 * Only a successful pick-and-crop result is handled. The cropped file's path comes in the
	 * "FilePath" extra; the file is decoded for display and cached statically, and a multipart
	 * part is prepared for the next create or edit.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_AND_CROP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			File file = new File(data.getStringExtra("FilePath"));
			Bitmap mBitmap = BitmapFactory.decodeFile(file.getPath());
			groupAvatarBitmap = mBitmap;
			imageGroupAvatar.setImageBitmap(mBitmap);
			layoutButtonEditSelf.setVisibility(View.VISIBLE);
			layoutButtonRemoveAvatar.setVisibility(View.VISIBLE);
			// create RequestBody for multi part request
			RequestBody image =
					RequestBody.create(
							MediaType.parse(AppUtility.getFileContentType(file.getAbsolutePath())),
							file
					);
			// Reset before the try so that a failed encoding leaves no part at all, rather than
			// the part from an earlier pick paired with the new preview.
			groupAvatarPart = null;
			// MultipartBody.Part is used to send also the actual file name
			try {
				// The file name is trimmed and URL-encoded as UTF-8, so "my pic.jpg" is sent as
				// "my+pic.jpg"; the form field name is always "Image".
				groupAvatarPart =
						MultipartBody.Part.createFormData(
								"Image"
								, URLEncoder.encode(file.getName().trim(), java.nio.charset.StandardCharsets.UTF_8.name())
								, image
						);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
