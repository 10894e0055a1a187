/*
 * Full-screen search over one group's chat messages, fetched from the server page by page. After
 * the view is bound, prepareView sets up the list, its adapter and a scroll listener, requests
 * page 1, and wires the search box and buttons. Each edit of the search text cancels pending
 * requests and reloads from page 1 with the new filter, while scrolling to the footer at the end
 * of the list requests the next page. getData and setData share pageNumber, isLastPage and
 * isLoading. Picking a result passes its message id to the listener and closes the dialog.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.SearchChatAdapter;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchChatResponse;
import ir.nortatix.ideativity.model.baseObject.MessageObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class ChatSearchDialog extends DialogFragment {
    @BindView(R.id.recyclerChatSearch)
    RecyclerView recyclerChatSearch;
    @BindView(R.id.layoutShimmer)
    LinearLayoutCompat layoutShimmer;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutSearchToolbar)
    LinearLayout layoutSearchToolbar;
    @BindView(R.id.editTextSearch)
    AutoCompleteTextView editTextSearch;
    @BindView(R.id.buttonClearEditTextSearch)
    ImageView buttonClearEditTextSearch;
    /**
     * Current search text. It is also copied into the static SearchChatAdapter.filter, which every
     * adapter instance shares.
     */
    String filter = "";
    /**
     * Size of the latest page, which setData compares with the page size.
     */
    int itemCount;
    SearchChatAdapter searchChatAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Page being requested or last shown, counting from 1; page 1 means a fresh result set that
     * replaces the list.
     */
    int pageNumber = 1;
    boolean isLastPage = false;
    /**
     * True from subscription until a response or an error arrives, so the scroll listener cannot
     * start a second request meanwhile.
     */
    boolean isLoading = false;
    long myLastClickTime = 0;
    long groupId;
    OnDismissCallBack listener;

    /**
     * Used when the framework re-creates the fragment, leaving groupId at 0 and listener null.
     */
    public ChatSearchDialog() {
    }

    public ChatSearchDialog(long groupId, OnDismissCallBack listener) {
        this.listener = listener;
        this.groupId = groupId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has effect only before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_chat_search, container, false);
        // Fills the @BindView fields before onViewCreated calls prepareView, which uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog re-created by the system has no listener to report to, so it closes itself.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On each stop, the window is set to fill the screen and made non-cancelable. Back press
        // and outside touches then no longer close it; only the explicit dismiss() calls in this
        // class do.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(false);
        }
    }

    private void prepareView() {
        layoutSearchToolbar.setVisibility(View.VISIBLE);
        buttonBackToolbar.setVisibility(View.VISIBLE);
        // The adapter is kept while the fragment lives and is made only once. Its click callback
        // cancels pending requests, reports the message id and closes the dialog.
        if (searchChatAdapter == null) {
            searchChatAdapter = new SearchChatAdapter(MainActivity.instance(), MainActivity.instance(), itemId -> {
                APIClient.getInstance().cancelRequests();
                listener.onItemClicked(itemId);
                this.dismiss();
            });
        }
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerChatSearch.setLayoutManager(linearLayoutManager);
        recyclerChatSearch.setAdapter(searchChatAdapter);
        recyclerChatSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // visibleItemCount holds the last visible position, checked against the last
                // index. With a page size of 20, a full page plus its footer makes 21 rows, so
                // showing position 20 requests page 2.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // load the next page once the last item becomes visible
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1) {
                    loadMoreData();
                }
            }
        });
        // The first load runs before the text watcher is attached, with the current filter, which
        // starts empty.
        getData();
        initializeView();
    }

    private void initializeView() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change, including clearing it, starts a new search: pending requests
                // are cancelled and paging resets to page 1 before the reload.
                filter = editTextSearch.getText().toString();
                SearchChatAdapter.filter = filter;
                APIClient.getInstance().cancelRequests();
                pageNumber = 1;
                isLastPage = false;
                getData();
                if (filter.length() > 0) {
                    buttonClearEditTextSearch.setVisibility(View.VISIBLE);
                } else {
                    buttonClearEditTextSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setText("") also fires onTextChanged above, which reloads page 1 with an empty filter.
        buttonClearEditTextSearch.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            editTextSearch.setText("");
            buttonClearEditTextSearch.setVisibility(View.GONE);
        });
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Asks APIClient to cancel pending requests before the dialog closes.
            APIClient.getInstance().cancelRequests();
            dismiss();
        });
    }

    /**
     * Reached only from the scroll listener, which has already checked that no load is running and
     * the last page has not been reached.
     */
    private void loadMoreData() {
        pageNumber += 1;
        getData();
    }

    public void getData() {
        // Only a fresh search hides the list behind the shimmer; later pages load below the rows
        // and footer already shown.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerChatSearch.setVisibility(View.GONE);
        }
        // The request runs on the IO scheduler and its callbacks on the main thread, where they
        // may update views.
        APIClient.getInstance().getSearchChat(groupId, filter, pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetSearchChatResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get Search Chat subscribed");
                APIClient.getInstance().setDisposable(d);
                isLoading = true;
            }

            @Override
            public void onNext(APIGetSearchChatResponse response) {
                Log.i("ServerRequest", " Get Search Chat responded");
                isLoading = false;
                setData(response.getResult().getItems());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Search Chat error: " + e);
                isLoading = false;
                // The retry callback calls getData with pageNumber unchanged, so the same page is
                // requested again.
                new ErrorUtility(MainActivity.instance(), e, null, () -> getData());
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Search Chat completed");
            }
        });
    }

    public void setData(List<MessageObj> items) {
        itemCount = items.size();
        // For later pages, the footer added after the previous full page is removed before the new
        // rows are appended. Page 1 instead clears the list.
        if (pageNumber != 1)
            searchChatAdapter.removeFooter();
        if (pageNumber == 1)
            searchChatAdapter.clear();
        searchChatAdapter.addAll(items);
        // a page with fewer than 20 items is the last one
        if (itemCount < ServerConstants.CHAT_SEARCH_PAGE_SIZE) {
            isLastPage = true;
        } else {
            // A full page may be followed by more, so a footer goes at the end and serves as the
            // scroll trigger for the next page.
            searchChatAdapter.addFooter();
            isLastPage = false;
        }
        layoutShimmer.setVisibility(View.GONE);
        recyclerChatSearch.setVisibility(View.VISIBLE);
    }

    /**
     * The only callback, so closing without picking a result reports nothing.
     */
    public interface OnDismissCallBack {
        void onItemClicked(long messageId);
    }
}
