/*
 * Shows one transaction group: the toolbar title comes from the group, and a vertical RecyclerView
 * lists its transactions through DapitTransactionAdapter. onCreateView binds the views.
 * onViewCreated dismisses the bottom navigation, fills the toolbar and then builds the list, and
 * both of those steps read the static data field.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.DapitTransactionAdapter;
import ir.nortatix.ideativity.model.baseObject.DapitTransactionsGroupObj;
import ir.nortatix.ideativity.utility.AppUtility;

/**
 * Lists the transactions of one transaction group. The group is handed over through the static
 * data field, which DapitTransactionsFragment sets before navigating here.
 */
public class TransactionsListFragment extends Fragment {

    /**
     * Static, so every instance shares it and it keeps the last group set until it is replaced. A
     * null value leaves the title as the layout gives it and the list empty.
     */
    public static DapitTransactionsGroupObj data;

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.recyclerTransactions)
    RecyclerView recyclerTransactions;

    DapitTransactionAdapter dapitTransactionAdapter;
    /**
     * elapsedRealtime() time of the last accepted back tap; 0 until the first one.
     */
    long myLastClickTime = 0;

    public TransactionsListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transactions_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        if (data != null)
            textTitleToolbar.setText(data.getTransactionGroupTitle());

        buttonBackToolbar.setOnClickListener(view -> {
            // A tap the utility check rejects is dropped without touching the timestamp. Otherwise
            // the tap is stamped and back navigation runs through the main activity.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
    }

    private void prepareView() {
        // A new adapter is built each time the view is created and is filled only from data, so
        // coming back to this screen rebuilds the list from whatever group data holds at that
        // moment.
        dapitTransactionAdapter = new DapitTransactionAdapter(MainActivity.instance());
        recyclerTransactions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerTransactions.setAdapter(dapitTransactionAdapter);
        // A group sent without its list shows an empty screen.
        if (data != null && data.getTransactions() != null)
            dapitTransactionAdapter.addAll(data.getTransactions());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }
}
