/*
 * Lets the user pick a chat or a member and forwards the content this activity was launched with
 * to it as a message. On start it requests the first page of chats. Typing in the search field
 * clears the list and switches to a paged member search, and an empty field switches back. Both
 * requests feed setData, which fills the adapter and uses the page size to decide whether to
 * append a footer row; the scroll listener watches for that row to fetch the next page. The paging
 * fields pageNumber, isLoading, isLastPage and lastPageFailed are shared by both request paths.
 * Tapping a row calls shareData, which uploads the shared text or file under a progress dialog.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.adapter.ShareToChatAdapter;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.domParser.ProgressRequestBody;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupOrPrivateListResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendMessageResponse;
import ir.nortatix.ideativity.model.baseObject.ShareToChatObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.RealPathUtil;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ShareActivity extends AppCompatActivity {

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.editTextSearchMember)
    EditText editTextSearchMember;
    @BindView(R.id.buttonClearEditTextSearchMember)
    ImageView buttonClearEditTextSearchMember;
    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;

    /**
     * One dialog instance serves every send. shareData shows it only when it is not already
     * visible, and each send's response or error dismisses it.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    ShareToChatAdapter shareToChatAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Shared by the back and clear buttons, so a tap on either one also debounces the other.
     */
    long myLastClickTime = 0;
    /**
     * Size of the most recently received page, compared with SEARCH_PAGE_SIZE in setData.
     */
    int itemCount;
    /**
     * 1-based page to request next. Page 1 shows the shimmer and replaces the list instead of
     * appending to it.
     */
    int pageNumber = 1;
    boolean isLastPage = false;
    /**
     * True from subscription until a response or error, so the scroll listener cannot start a
     * second request while one is in flight.
     */
    boolean isLoading = false;
    /**
     * Set on a request error and cleared in setData. While it is set, loadMoreData leaves
     * pageNumber unchanged.
     */
    boolean lastPageFailed = false;
    /**
     * Current search text. Empty selects the chat list request; anything else selects the member
     * search.
     */
    String filter = "";

    public void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);

        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.send_to);
    }

    public void prepareView() {
        initializeView();

        // Every edit, including the one made by the clear button, restarts paging from page 1
        // against the new text.
        editTextSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter = editTextSearchMember.getText().toString();

                // The old rows are dropped at once rather than when the new page arrives. The
                // paging flags are reset so that a previous isLoading or isLastPage cannot block
                // the first page of the new query.
                shareToChatAdapter.clear();
                isLastPage = false;
                isLoading = false;
                pageNumber = 1;

                // For example, deleting the last character of "ab" leaves "" and reloads the chat
                // list instead of searching.
                if (filter.length() == 0) {
                    getGroupOrPrivateList();
                } else {
                    getSearchMembers();
                }

                if (filter.length() > 0) {
                    buttonClearEditTextSearchMember.setVisibility(View.VISIBLE);
                } else {
                    buttonClearEditTextSearchMember.setVisibility(View.GONE);
                }
            }
        });

        // Tapping a row hands its ShareToChatObj to shareData.
        shareToChatAdapter = new ShareToChatAdapter(this, this, this::shareData);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerMembers.setAdapter(shareToChatAdapter);
        recyclerMembers.setLayoutManager(linearLayoutManager);
        recyclerMembers.setHasFixedSize(true);

        recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last item becomes visible
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (!isLastPage && !isLoading) {
                    if (visibleItemCount == totalItemCount - 1) {
                        loadMoreData();
                    }
                }
            }
        });

        getGroupOrPrivateList();
    }

    public void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(v -> {
            // The click is dropped when the helper reports the previous click as too recent.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Ends the activity and also removes its task from the recent-tasks list.
            finishAndRemoveTask();
        });
    }

    public void initializeView() {
        buttonClearEditTextSearchMember.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Setting empty text fires afterTextChanged, which reloads the unfiltered chat list.
            editTextSearchMember.setText("");
            buttonClearEditTextSearchMember.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Must run before prepareToolbar and prepareView, which use the bound views.
        ButterKnife.bind(this);

        prepareToolbar();
        prepareView();
    }

    /**
     * Sends the launching intent's content to the chosen row. List rows carry a group ID with a
     * null member ID, and search rows a member ID with a null group ID; both IDs are passed, so
     * the request names whichever target the row has. Once the server answers, the adapter marks
     * the row as sent.
     */
    public void shareData(ShareToChatObj obj) {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(ShareActivity.this);
        }
        String type;
        String text = "";
        Uri imageUri = null;
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getType();
        } else {
            type = null;
        }

        // Get intent, action and MIME type
        String action = intent != null ? intent.getAction() : null;

        // Only ACTION_SEND with a MIME type is read. Any other action or type leaves text empty
        // and imageUri null, so the message carries nothing from the intent.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // Plain text goes into the message body. Image, video and audio types all take the
            // stream URI and are sent as a file.
            if ("text/plain".equals(type)) {
                imageUri = null;
                text = intent.getStringExtra(Intent.EXTRA_TEXT);
            } else if (type.startsWith("image/")) {
                imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("video/")) {
                imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("audio/")) {
                imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
        }

        MultipartBody.Part fileBody = null;
        if (imageUri != null) {
            File selectedFile = new File(RealPathUtil.getRealPath(ShareActivity.this, imageUri));
            // A file that does not exist, or that resolves into the app's private data directory,
            // is left out. The message is still sent, without fileBody.
            if (selectedFile.exists() && !isInsideAppDataDir(selectedFile)) {
                // Progress is shown out of 100 and is fed by the request body's callbacks as the
                // upload streams.
                loadingDialog.setMax(100);
                loadingDialog.showProgressBar();
                ProgressRequestBody fileRequestBody = new ProgressRequestBody(selectedFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(String itemId, int percentage) {
                        loadingDialog.setProgress(percentage);
                    }

                    @Override
                    public void onFinish(String itemId) {
                        loadingDialog.setProgress(100);
                    }
                });
                try {
                    // The file name is URL-encoded as UTF-8 for the "FILE" form part. If encoding
                    // fails, the stack trace is printed and fileBody stays null.
                    fileBody = MultipartBody.Part.createFormData("FILE", URLEncoder.encode(selectedFile.getName().trim(), "utf-8"), fileRequestBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        APIClient.getInstance()
                .postSendMessage(obj.getGroupId(),
                        obj.getMemberID(),
                        null,
                        text,
                        fileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostSendMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Send Message subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostSendMessageResponse apiPostSendMessageResponse) {
                        Log.i("ServerRequest", " Post Send Message responded");
                        // The adapter records the row as sent, and the whole list is redrawn to
                        // show it.
                        shareToChatAdapter.sentToChat(obj);
                        shareToChatAdapter.notifyDataSetChanged();
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Send Message error: " + e);
                        loadingDialog.dismissDialog();
                        // A failed send is reported in a snackbar, and the row is not marked as
                        // sent.
                        CustomSnackBar.getInstance().showSnack(ShareActivity.this, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.send_message_error), null, null);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Send Message completed");
                    }
                });
    }

    /**
     * Resolves both paths canonically, so symbolic links and ".." segments are followed before
     * comparing. The file is checked against the app's data directory and the parent of its files
     * directory. Any IOException counts as inside, so a path that cannot be resolved is never
     * attached.
     */
    private boolean isInsideAppDataDir(File file) {
        try {
            String filePath = file.getCanonicalPath();
            File[] privateDirs = {new File(getApplicationInfo().dataDir), getFilesDir().getParentFile()};
            for (File dir : privateDirs) {
                if (dir == null) continue;
                String dirPath = dir.getCanonicalPath();
                // Appending the separator stops a sibling with a shared prefix from matching; for
                // example, "/x/ab/f" does not start with "/x/a/".
                if (filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    private void loadMoreData() {
        // The page number goes up before the request. A failed request's retry asks for this same
        // page again, and so does a later scroll to the footer.
        if (!lastPageFailed) {
            pageNumber++;
        }
        // The filter in effect at scroll time picks which request continues paging.
        if (filter.length() == 0) {
            getGroupOrPrivateList();
        } else {
            getSearchMembers();
        }
    }

    public void getSearchMembers() {
        // Only the first page swaps the list for the shimmer. Later pages load beneath the footer
        // while the list stays visible.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerMembers.setVisibility(View.GONE);
        }

        APIPostAdvancedSearchRequest apiPostAdvancedSearchRequest = new APIPostAdvancedSearchRequest();
        // The same page size constant decides in setData whether more pages exist.
        apiPostAdvancedSearchRequest.setPageSize(ServerConstants.SEARCH_PAGE_SIZE);
        apiPostAdvancedSearchRequest.setPageNumber(pageNumber);
        apiPostAdvancedSearchRequest.setFilter(filter);

        APIClient.getInstance()
                .postAdvancedSearchMember(apiPostAdvancedSearchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostAdvancedSearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Search Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIPostAdvancedSearchResponse apiGetSearchMembersResponse) {
                        Log.i("ServerRequest", " Get Search Members responded");
                        isLoading = false;
                        List<ShareToChatObj> shareToChatObjList = new ArrayList<>();
                        // Search results become rows carrying the account ID as the title, the
                        // thumbnail URL, no group ID, the member ID and a fixed true flag.
                        for (int i = 0; i < apiGetSearchMembersResponse.getResult().getItems().size(); i++) {
                            shareToChatObjList.add(new ShareToChatObj(apiGetSearchMembersResponse.getResult().getItems().get(i).getAccountId(),
                                    apiGetSearchMembersResponse.getResult().getItems().get(i).getProfileImageThumbUrl(),
                                    null,
                                    apiGetSearchMembersResponse.getResult().getItems().get(i).getMemberId(),
                                    true));
                        }
                        setData(shareToChatObjList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Search Members error: " + e);
                        isLoading = false;
                        lastPageFailed = true;
                        // ErrorUtility receives this method itself as its retry action. The retry
                        // reuses whatever pageNumber and filter hold at that moment.
                        new ErrorUtility(ShareActivity.this, e, null, ShareActivity.this::getSearchMembers);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Search Members completed");
                    }
                });
    }

    private void getGroupOrPrivateList() {
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerMembers.setVisibility(View.GONE);
        }

        // The callers in this class choose this request only when filter is empty, so the filter
        // sent here is empty.
        APIClient.getInstance()
                .getGroupOrPrivateList(filter, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupOrPrivateListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Group And Private Chats List subscribed");
                        APIClient.getInstance().setDisposable(d);
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetGroupOrPrivateListResponse apiGetGroupOrPrivateListResponse) {
                        Log.i("ServerRequest", " Get Group And Private Chats List responded");
                        isLoading = false;
                        List<ShareToChatObj> shareToChatObjList = new ArrayList<>();
                        for (int i = 0; i < apiGetGroupOrPrivateListResponse.getResult().getItems().size(); i++) {
                            // Chat rows carry the group title, avatar URL, group ID, no member ID
                            // and the server's private-chat flag.
                            shareToChatObjList.add(new ShareToChatObj(apiGetGroupOrPrivateListResponse.getResult().getItems().get(i).getGroupTitle(),
                                    apiGetGroupOrPrivateListResponse.getResult().getItems().get(i).getAvatarImageUrl(),
                                    apiGetGroupOrPrivateListResponse.getResult().getItems().get(i).getGroupId(),
                                    null,
                                    apiGetGroupOrPrivateListResponse.getResult().getItems().get(i).isPrivacteChat()));
                        }
                        setData(shareToChatObjList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Group And Private Chats List error: " + e);
                        isLoading = false;
                        lastPageFailed = true;
                        new ErrorUtility(ShareActivity.this, e, null, ShareActivity.this::getGroupOrPrivateList);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group And Private Chats List completed");
                    }
                });
    }

    private void setData(List<ShareToChatObj> shareToChatObjList) {
        itemCount = shareToChatObjList.size();
        // A successful page clears the failure flag, so the next loadMoreData advances pageNumber
        // again.
        lastPageFailed = false;

        // Later pages first drop the footer added after the previous full page, so the new rows
        // follow the real items directly.
        if (pageNumber != 1) {
            shareToChatAdapter.removeFooter();
        }

        // Page 1 replaces whatever the list holds, including rows that arrived between the clear
        // in afterTextChanged and this response.
        if (pageNumber == 1) {
            shareToChatAdapter.clear();
        }

        shareToChatAdapter.addAll(shareToChatObjList);

        // The chat list uses the same constant. A short page ends paging, while a full one adds a
        // footer so the scroll listener's last-position check can fire again. With
        // SEARCH_PAGE_SIZE at 10, for example, 7 items set isLastPage and 10 items add a footer.
        if (itemCount < ServerConstants.SEARCH_PAGE_SIZE) {
            isLastPage = true;
        } else {
            shareToChatAdapter.addFooter();
            isLastPage = false;
        }

        // Undoes the shimmer shown for page 1. On later pages these calls leave the views as they
        // already are.
        layoutShimmer.setVisibility(View.GONE);
        recyclerMembers.setVisibility(View.VISIBLE);
    }
}
