/*
 * Shows a single chat message's file full screen, with the sender id and a Jalali-formatted send
 * time above it. Callers hand the message over through the static messageObj field rather than
 * through arguments. onViewCreated hides MainActivity's bottom navigation, registers the fragment
 * in the static slot read by instance(), and then fills the views through setData. The file is
 * repackaged as a one-item PostFileObj list so the post media pager adapter can show it in a
 * zoomable pager. A rotate request passes the file and the playback position to
 * VideoPlayerActivity through that activity's static fields.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.VideoPlayerActivity;
import ir.nortatix.ideativity.controller.ui.adapter.PostMediaPagerAdapter;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;
import ir.nortatix.ideativity.model.baseObject.MessageObj;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;
import java.util.List;

public class ChatMediaPreviewFragment extends Fragment {
    /**
     * Bundle keys for the two string arguments that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.buttonBack)
    LinearLayout buttonBack;
    @BindView(R.id.textUserName)
    TextView textUserName;
    @BindView(R.id.textDateTime)
    TextView textDateTime;
    @BindView(R.id.viewPagerMedia)
    ZoomableViewPager viewPagerMedia;
    /**
     * Assigned in onViewCreated. instance() returns null until a view has been created and again
     * once that view is destroyed.
     */
    public static ChatMediaPreviewFragment chatMediaPreviewFragment;
    /**
     * Must be set, with a non-null message file, before the view is created. It is null after
     * process death, and then the screen is left empty.
     */
    public static MessageObj messageObj;
    public static int position;
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public static ChatMediaPreviewFragment instance() {
        return chatMediaPreviewFragment;
    }

    /**
     * The arguments go in a Bundle so they survive the system recreating the fragment; onCreate
     * copies them into mParam1 and mParam2.
     */
    public static ChatMediaPreviewFragment newInstance(String param1, String param2) {
        ChatMediaPreviewFragment fragment = new ChatMediaPreviewFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_media_preview, container, false);
        // Binding must happen here, before onViewCreated, because initializeView uses buttonBack
        // and setData uses the other bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initializeView() {
        if (messageObj != null)
            setData();
        // Back is delegated to MainActivity.instance(), so MainActivity must still be alive when
        // the button is pressed.
        buttonBack.setOnClickListener(v -> MainActivity.instance().onBackPressed());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();
        // Registered before initializeView runs, so instance() already returns this fragment while
        // its views are being filled.
        chatMediaPreviewFragment = this;
        initializeView();
    }

    @Override
    public void onDestroyView() {
        // Clears the slot only if it still points at this fragment. Destroying an older view
        // therefore does not erase a newer fragment that has already registered itself.
        if (chatMediaPreviewFragment == this)
            chatMediaPreviewFragment = null;
        super.onDestroyView();
    }

    /**
     * Assumes that messageObj and its message file are both non-null; initializeView checks only
     * messageObj.
     */
    public void setData() {
        textUserName.setText(messageObj.getSenderAccountId());
        textDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(AppUtility.getInstance().convertDate(messageObj.getSendingDatetime()), true, true));
        PostFileObj postFileObj = new PostFileObj();
        postFileObj.setFileUrl(messageObj.getMessageFile().getFileUrl());
        postFileObj.setFileName(messageObj.getMessageFile().getFileName());
        postFileObj.setFileTypeId(messageObj.getMessageFile().getFileTypeId());
        postFileObj.setFileSizeInBytes(messageObj.getMessageFile().getFileSizeInBytes());
        // The file URL doubles as the thumbnail URL, because the message file supplies no separate
        // thumbnail here.
        postFileObj.setFileThumbUrl(messageObj.getMessageFile().getFileUrl());
        postFileObj.setVideoCapturedImageUrl(messageObj.getMessageFile().getVideoCapturedImage());
        postFileObj.setPostAttachment(false);
        // The pager always gets exactly one page: this file.
        List<PostFileObj> list = new ArrayList<>();
        list.add(postFileObj);
        PostMediaPagerAdapter postMediaPagerAdapter = new PostMediaPagerAdapter(viewPagerMedia, true, list, getContext(), this, requireActivity(), null, new PostMediaPagerAdapter.OnItemClickListener() {
            @Override
            public void onRotateClicked(PostFileObj postFileObj, int progress) {
                // VideoPlayerActivity receives the file and the playback progress through these
                // static fields instead of intent extras, so they must be set before
                // startActivity.
                VideoPlayerActivity.postFileObj = postFileObj;
                VideoPlayerActivity.progress = progress;
                Intent intent = new Intent(MainActivity.instance(), VideoPlayerActivity.class);
                startActivity(intent);
            }

            // Full-screen and view-post requests do nothing on this screen.
            @Override
            public void onFullScreen(int position) {

            }

            @Override
            public void onViewPost(int position) {

            }
        });
        viewPagerMedia.setAdapter(postMediaPagerAdapter);
    }
}
