/*
 * Shows one server-supplied HTML page, chosen by an integer WebViewType argument, inside a WebView
 * with a titled toolbar and a back button. After the view is created, prepareToolbar reads that
 * type and sets the title, then prepareView requests the page content through APIClient on an IO
 * thread and handles the result on the main thread. A successful response is wrapped in an HTML
 * shell whose text direction follows the stored language, then loaded into the WebView. The
 * loading dialog is dismissed and the page revealed only when the WebView reports the page
 * finished. On failure an error layout is shown, with a retry that repeats the whole request.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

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
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetWebViewInfoResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

/**
 * Use the {@link WebViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class WebViewFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One dialog instance is reused for every request, including retries, so getWebInfo checks
     * isShow before showing it again.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    private String mParam1;
    private String mParam2;

    /**
     * Elapsed-realtime timestamp of the last accepted back-button tap, passed to
     * checkLastClickTimeStatus so rapid repeat taps are ignored.
     */
    long myLastClickTime = 0;

    /**
     * Page type read from the arguments in prepareToolbar; getWebInfo sends it to the server, so
     * it must be set before the request starts.
     */
    Integer type;

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layoutWebView)
    ConstraintLayout layoutWebView;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;

    public WebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WebViewFragment.
     */
    public static WebViewFragment newInstance(String param1, String param2) {
        WebViewFragment fragment = new WebViewFragment();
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
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, view);

        // Reapplies the stored locale each time the view is created: "en" selects English and any
        // other stored value selects "fa".
        if (GetSharedPreference.getInstance().getLocalLanguage(MainActivity.instance()).equals("en"))
            AppUtility.updateLocal(MainActivity.instance(), "en");
        else
            AppUtility.updateLocal(MainActivity.instance(), "fa");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the activity's bottom navigation while this page is shown.
        MainActivity.instance().dismissBottomNavigation();

        // prepareToolbar must run first because it sets type, which the request started in
        // prepareView depends on.
        prepareToolbar();
        prepareView();
    }

    private void prepareToolbar() {
        initializeToolbar();
        // Bundle.getInt returns 0 when the key is absent, so a missing argument yields type 0.
        type = getArguments().getInt("WebViewType");
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);

        // A type other than the three listed leaves the toolbar title unchanged, since there is no
        // default branch.
        switch (type) {
            case ServerConstants.WebViewType.HELP_CENTER_WEB_VIEW:
                textTitleToolbar.setText(R.string.help_center);
                break;
            case ServerConstants.WebViewType.ABOUT_US_WEB_VIEW:
                textTitleToolbar.setText(R.string.about_us);
                break;
            case ServerConstants.WebViewType.TERMS_AND_CONDITIONS_WEB_VIEW:
                textTitleToolbar.setText(R.string.terms_and_conditions);
                break;
        }
    }

    private void prepareView() {
        // The request runs on the IO scheduler and its callbacks are posted to the main thread, so
        // the client below is attached before onNext can load any HTML.
        getWebInfo();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog shown in getWebInfo stays up until the rendered page finishes
                // loading, not merely until the response arrives.
                loadingDialog.dismissDialog();
                layoutWebView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initializeToolbar() {
        // Back Button
        buttonBackToolbar.setOnClickListener(view -> {
            // Skips the tap when checkLastClickTimeStatus reports it came too soon after the
            // previous accepted one.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            // elapsedRealtime is monotonic, so changes to the wall clock cannot affect the spacing
            // check.
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });
    }


    public void getWebInfo() {
        // On a retry the dialog may still be showing; this check keeps a second show call from
        // being made.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        // Both the content and error layouts stay hidden while loading; onPageFinished or onError
        // later reveals exactly one of them.
        layoutWebView.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);
        APIClient.getInstance().getWebViewInfo(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetWebViewInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Web View Info subscribed");
                        // Hands the subscription handle to APIClient, which keeps it.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetWebViewInfoResponse s) {
                        Log.i("ServerRequest", " Get Web View Info responded");
                        String direction = "";
                        // Direction uses the application context's stored language: "fa" gives
                        // rtl, any other value gives ltr.
                        if (GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext()).equals("fa"))
                            direction = "rtl";
                        else
                            direction = "ltr";

                        // For "fa" the shell starts with <html style='direction:rtl;  text-align:
                        // justify;'>; the img rule keeps images inline, no wider than the WebView
                        // and with proportional height. The server result is inserted into the
                        // body as is.
                        String myRtlHtmlText = "<html style='direction:"+direction+";  text-align: justify;'><head><style>" +
                                "img{display: inline;height: auto;max-width: 100%;}" +
                                "</style></head>" +
                                "<body>"+s.getResult()+"</body></html>";
                        // With a null base URL the page's base is about:blank, so relative paths
                        // inside the result do not resolve against any server.
                        webView.loadDataWithBaseURL(null, myRtlHtmlText, "text/html", "UTF-8", null);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Web View Info error: " + e);
                        loadingDialog.dismissDialog();
                        // The content layout was hidden by getWebInfo, so only the error layout
                        // becomes visible.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
                        // Retrying calls getWebInfo again, which reshows the dialog, hides both
                        // layouts and sends a fresh request with the same type.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getWebInfo();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Web View Info completed");
                    }
                });
    }
}
