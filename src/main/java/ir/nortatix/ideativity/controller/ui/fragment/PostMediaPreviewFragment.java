/*
 * Shows one post full-screen: a swipeable media pager opened at a chosen page, the author name and
 * date, donation and comment counts, and a description whose mentions and hashtags can be tapped.
 * The post and the start page come from the static postObj and position fields, which must be set
 * before the view is created, because onViewCreated reads them at once through initializeView and
 * setPostData. setPostData first fires a view-count request and then fills the views. A tap on the
 * donate button opens a bottom sheet whose callback sends the amount through postDapitToPost, and
 * the server reply then updates postObj, the shared member balance and the count views.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.VideoPlayerActivity;
import ir.nortatix.ideativity.controller.ui.adapter.PostMediaPagerAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.SendDapitBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostResponse;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class PostMediaPreviewFragment extends Fragment {

    /**
     * Log tag shared by the observers of both server requests in this class.
     */
    private static final String TAG = "ServerRequest";

    /**
     * Static reference to the fragment whose view was created most recently. It is null until the
     * first onViewCreated and again once that view is destroyed, and each new instance replaces it.
     */
    public static PostMediaPreviewFragment postMediaPreviewFragment;

    /**
     * Callers must handle null, since there may be no fragment with a live view.
     */
    public static PostMediaPreviewFragment instance() {
        return postMediaPreviewFragment;
    }

    /**
     * Elapsed-realtime time of the last accepted tap, shared by the back, share, donate and
     * description handlers and the show-more span, so a quick second tap on any of them is
     * dropped.
     */
    long myLastClickTime = 0;

    /**
     * Post shown by whichever instance is on screen. It is static and shared by all instances, and
     * it must be non-null when the view is created, because setPostData reads it directly.
     */
    public static PostObj postObj;
    /**
     * Zero-based index of the media page to show first; it is static like postObj and applied only
     * once the pager has its adapter.
     */
    public static int position;

    @BindView(R.id.buttonBack)
    LinearLayout buttonBack;

    @BindView(R.id.textUserName)
    TextView textUserName;
    @BindView(R.id.textPostDateTime)
    TextView textPostDateTime;

    @BindView(R.id.viewPagerPostMedia)
    ZoomableViewPager viewPagerPostMedia;
    @BindView(R.id.pageIndicator)
    SpringDotsIndicator pageIndicator;

    @BindView(R.id.buttonPostDapit)
    MaterialRippleLayout buttonPostDapit;
    @BindView(R.id.textDonateCount)
    TextView textDonateCount;
    @BindView(R.id.textPostDapitCount)
    TextView textPostDapitCount;
    @BindView(R.id.textCommentCount)
    TextView textCommentCount;
    @BindView(R.id.buttonShare)
    MaterialRippleLayout buttonShare;

    @BindView(R.id.layoutDonate)
    LinearLayout layoutDonate;

    @BindView(R.id.shadowPostDescription)
    View shadowPostDescription;
    @BindView(R.id.textPostDescription)
    TextView textPostDescription;
    /**
     * True while the full description is shown. The show-more span sets it, and the description
     * click listener clears it, collapsing the text only when it is true.
     */
    boolean isShowingAllDescription = false;

    public PostMediaPreviewFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores two string arguments in the fragment's Bundle so they survive recreation; onCreate
     * reads them back. The post itself is not passed here but through the static fields.
     */
    public static PostMediaPreviewFragment newInstance(String param1, String param2) {
        PostMediaPreviewFragment fragment = new PostMediaPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_media_preview, container, false);
        // Fills the @BindView fields from this view; they are null until this runs, so no code
        // that touches views may run before it.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fills the views from postObj and wires the click handlers; it runs from onViewCreated, after
     * binding, so every bound field is set.
     */
    private void initializeView() {

        setPostData();


        /*
        Custom Views click
         */

        buttonBack.setOnClickListener(v -> {

            // When the check against the last accepted tap time returns true, the tap is dropped
            // and the timestamp is left unchanged.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();                  //update time of my last click

            // Hands the tap to the activity's own back handling, so leaving this screen follows
            // the same path as the back key.
            MainActivity.instance().onBackPressed();
        });

        buttonShare.setOnClickListener(v -> {

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();                  //update time of my last click


            // The shared text is the post title plus a link made by appending the post id to the
            // share base URL; for example, id 42 gives the base URL followed by 42.
            AppUtility.getInstance().shareWithOthers(MainActivity.instance(), postObj.getTitle(), ServerConstants.SHARE_POST_BASE_URL + postObj.getPostId());
        });

        buttonPostDapit.setOnClickListener(v -> {

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();                  //update time of my last click

            // Three outcomes: on your own post an error snack bar appears; with a balance of zero
            // or less the not-enough snack bar appears; otherwise the bottom sheet opens to pick
            // an amount.
            if (!postObj.getMine()) {

                if (ServerConstants.MEMBER_DAPIT_COUNT > 0) {

                    SendDapitBottomSheet sendDapitBottomSheet = new SendDapitBottomSheet(getContext(), postObj, new SendDapitBottomSheet.OnDismissCallBack() {
                        @Override
                        public void onGaveDapit(int gaveDapitCount) {

                            // The amount picked in the sheet is checked against the current
                            // balance before anything is sent; for example, a balance of 5 and a
                            // pick of 8 shows the snack bar and sends nothing.
                            if (gaveDapitCount > ServerConstants.MEMBER_DAPIT_COUNT) {
                                CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.DAPIT_TYPE, true, false, null, getResources().getString(R.string.your_dapit_is_not_enough), null, new CustomSnackBar.onClickSnackListener() {
                                    @Override
                                    public void onTryAgain() {

                                    }
                                });
                            } else {
                                postDapitToPost(gaveDapitCount);
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    // The sheet is shown on the parent fragment manager under a fixed tag.
                    sendDapitBottomSheet.show(getParentFragmentManager(), "Send Dapit To Post BottomSheet");
                } else {
                    CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.DAPIT_TYPE, true, false, null, getResources().getString(R.string.your_dapit_is_not_enough), null, new CustomSnackBar.onClickSnackListener() {
                        @Override
                        public void onTryAgain() {

                        }
                    });
                }
            } else {
                CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.you_cant_give_dapit_to_your_post), null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {

                    }
                });
            }

        });

        // Tapping the expanded description collapses it again
        View.OnClickListener onDescriptionListener = (listener) -> {

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();                  //update time of my last click

            // Acts only while expanded. In the collapsed state the show-more span handles taps,
            // and setDescription rebuilds the short text and hides the shadow again.
            if (isShowingAllDescription) {
                setDescription();
                isShowingAllDescription = false;
            }
        };

        shadowPostDescription.setOnClickListener(onDescriptionListener);
        textPostDescription.setOnClickListener(onDescriptionListener);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bottom navigation is hidden while this full-screen view is shown.
        MainActivity.instance().dismissBottomNavigation();

        // Published before initializeView, so instance() already returns this fragment while the
        // data is being filled in.
        postMediaPreviewFragment = this;

        initializeView();
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still points here, because a newer instance may
        // already have replaced it, and clearing it then would lose that instance.
        if (postMediaPreviewFragment == this) {
            postMediaPreviewFragment = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows the collapsed description: up to 50 characters and, when longer, an ellipsis and a
     * show-more label that expands to the full linked text. For example, a 120-character
     * description becomes its first 50 characters, " ... " and the label, with the label span
     * running from index 55 to the end.
     */
    public void setDescription() {

        shadowPostDescription.setVisibility(View.GONE);

        String showMore = getResources().getString(R.string.show_more);
        String text;
        if (postObj.getDescription().length() > 50) {
            text = postObj.getDescription().substring(0, 50) + " ... " + showMore;
        } else {
            text = postObj.getDescription();
        }
        SpannableString spannableString;
        // Mentions and hashtags are linked in the short text too; a word cut at character 50 is
        // linked in its cut form, so tapping it uses the partial name.
        spannableString = getNewSpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }

                myLastClickTime = SystemClock.elapsedRealtime();                  //update time of my last click

                shadowPostDescription.setVisibility(View.VISIBLE);
                // Rebuilding from the full description drops the show-more span, and the shadow is
                // made visible so that a tap on it or on the text collapses the description again.
                textPostDescription.setText(getNewSpannableString(postObj.getDescription()));
                textPostDescription.setMovementMethod(LinkMovementMethod.getInstance());

                isShowingAllDescription = true;
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                // Draws the link in the selectable text color with no underline.
                ds.setColor(getResources().getColor(R.color.textView_Selectable));
            }
        };

        // 55 is where the "show more" label starts (50 chars plus " ... ")
        if (postObj.getDescription().length() > 50) {
            // Set only when the label was added; for a short description there is no label, and
            // index 55 could lie past the end of the text.
            spannableString.setSpan(clickableSpan, 55, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textPostDescription.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; without it none of the links would
        // respond.
        textPostDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts the view-count request, then fills every view from postObj at once without waiting
     * for the reply, which only changes postObj's view count.
     */
    public void setPostData() {

        viewPost();

        // Each count is turned into a short display string by getSmallerDapitCount.
        textPostDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getDonationTokenSum().intValue()));
        textCommentCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getEntryCommentCount().intValue()));

        // The member's own donation row is hidden when they have given nothing to this post.
        if (postObj.getMyDonationTokenCount().intValue() == 0) {
            layoutDonate.setVisibility(View.GONE);
        } else {
            layoutDonate.setVisibility(View.VISIBLE);
            textDonateCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getMyDonationTokenCount().intValue()));
        }

        setDescription();

        textUserName.setText(postObj.getPageOwner().getAccountId());
        textPostDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getEntryDatetime(), true, true));


        // Page dots appear only for two or more media items.
        if (postObj.getPostMediaFiles().size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }

        // With no media, the pager gets no adapter and no page listener.
        if (postObj.getPostMediaFiles().size() > 0) {
            // onFullScreen and onViewPost do nothing here. onRotateClicked hands the file and its
            // playback progress to VideoPlayerActivity through that activity's static fields
            // before starting it, so the activity can read them.
            PostMediaPagerAdapter homePageFourthItemHorizontalRXAdapter = new PostMediaPagerAdapter(viewPagerPostMedia, true, postObj.getPostMediaFiles(), getContext(), this, requireActivity(), null, new PostMediaPagerAdapter.OnItemClickListener() {
                @Override
                public void onFullScreen(int position) {

                }

                @Override
                public void onRotateClicked(PostFileObj postFileObj, int progress) {

                    VideoPlayerActivity.postFileObj = postFileObj;
                    VideoPlayerActivity.progress = progress;

                    Intent i = new Intent(MainActivity.instance(), VideoPlayerActivity.class);
                    startActivity(i);

                }

                @Override
                public void onViewPost(int entryViewCount) {

                }

            });

            viewPagerPostMedia.setAdapter(homePageFourthItemHorizontalRXAdapter);

            // Attached after setAdapter, so the indicator sees the pager's pages.
            pageIndicator.setViewPager(viewPagerPostMedia);

            // Posted to the main thread so the page change runs after the current work finishes;
            // false skips the scroll animation, and ViewPager clamps a position past the last page
            // to the last one.
            new Handler().post(() -> viewPagerPostMedia.setCurrentItem(position, false));

            viewPagerPostMedia.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any playing media is reset whenever another page is selected.
                    MediaPlayerController.resetPlayer();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }


    }

    /**
     * Sends the chosen amount for this post on the io scheduler and handles the reply on the main
     * thread. The reply overwrites the member's total for the post, the post's total and the
     * shared balance in ServerConstants, then refreshes the count views. On failure,
     * ErrorUtility's retry calls this method again with the same amount.
     */
    public void postDapitToPost(int gaveDapitCount) {

        APIPostSendDapitToPostRequest apiPostSendDapitToPostRequest = new APIPostSendDapitToPostRequest(postObj.getPostId(), gaveDapitCount);

        APIClient.getInstance().postDapitToPost(apiPostSendDapitToPostRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostSendDapitToPostResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i(TAG, " Post Dapit To Post subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIPostSendDapitToPostResponse value) {
                        Log.i(TAG, " Post Dapit To Post responded");
                        postObj.setMyDonationTokenCount(value.getResult().getYourDapitToThisPost());
                        postObj.setDonationTokenSum(value.getResult().getPostDapits());
                        // Updating the shared balance means the next donate tap checks against the
                        // server's figure.
                        ServerConstants.MEMBER_DAPIT_COUNT = value.getResult().getYourDapits();

                        // The same display rules as setPostData are applied to the updated totals,
                        // including hiding the row when the member's total is zero.
                        textPostDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), PostMediaPreviewFragment.postObj.getDonationTokenSum().intValue()));

                        if (PostMediaPreviewFragment.postObj.getMyDonationTokenCount().intValue() == 0) {
                            layoutDonate.setVisibility(View.GONE);
                        } else {
                            layoutDonate.setVisibility(View.VISIBLE);
                            textDonateCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), PostMediaPreviewFragment.postObj.getMyDonationTokenCount().intValue()));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, " Post Dapit To Post error: " + e);

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postDapitToPost(gaveDapitCount);
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Post Dapit To Post completed");
                    }
                });
    }

    /**
     * Reports one view of the post to the server, and the reply's result becomes postObj's view
     * count. On failure, ErrorUtility shows its message with a retry that calls this method again.
     */
    public void viewPost() {

        APIPostViewPostRequest apiPostSendDapitToPostRequest = new APIPostViewPostRequest(postObj.getPostId());

        APIClient.getInstance().postViewPost(apiPostSendDapitToPostRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostViewPostResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i(TAG, " Post View Post subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIPostViewPostResponse value) {
                        Log.i(TAG, " Post View Post responded");

                        postObj.setViewCount(value.getResult());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, " Post View Post error: " + e);

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                viewPost();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Post View Post completed");
                    }
                });
    }

    public SpannableString getNewSpannableString(String text) {

        SpannableString spannableString;

        spannableString = new SpannableString(text);

        String[] wordsList = text.replaceAll("\n", " ").split(" ");
        int wordStart = 0;

        for (String word : wordsList) {
            int start = wordStart;
            // Consecutive spaces yield empty words of length zero, which still advance the start
            // by one, keeping later indices aligned.
            wordStart = wordStart + word.length() + 1;

            int mentionCount = 0;
            for (int i = 0; i < word.length(); i++) {
                if (word.charAt(i) == '@') {
                    mentionCount = mentionCount + 1;
                }
            }

            int hashtagCount = 0;
            for (int i = 0; i < word.length(); i++) {
                if (word.charAt(i) == '#') {
                    hashtagCount = hashtagCount + 1;
                }
            }

            // A word such as "a@b" or "@@x" is not linked, because the sign must sit at an end and
            // occur once. Mentions are tested first, so "@x#" becomes a mention.
            if ((word.startsWith("@") || word.endsWith("@")) && mentionCount == 1) {
                spannableString.setSpan(getNewClickableSpanMention(word), start, start + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((word.startsWith("#") || word.endsWith("#")) && hashtagCount == 1) {
                spannableString.setSpan(getNewClickableSpanHashtag(word), start, start + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return spannableString;
    }

    /**
     * Tapping navigates to the hashtag posts destination, passing the word with every # removed as
     * HashtagName; for example, "#art" gives "art", and any punctuation stays.
     */
    public ClickableSpan getNewClickableSpanHashtag(final String hashtagName) {

        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Bundle bundle = new Bundle();
                bundle.putString("HashtagName", hashtagName.replaceAll("#", ""));
                MainActivity.instance().mainNav.getNavController().navigate(R.id.postMediaPreviewToHashtagPostsAction, bundle);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.textView_Selectable));
            }
        };
    }

    public ClickableSpan getNewClickableSpanMention(final String userNameWithAtSign) {

        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Bundle bundle = new Bundle();
                bundle.putString("Username", userNameWithAtSign.replaceAll("@", ""));
                MainActivity.instance().mainNav.getNavController().navigate(R.id.postMediaPreviewToProfileAction, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.textView_Selectable));
            }
        };
    }

}
