/*
 * Shows the countries stored in the app database as a single-choice list of flag images and phone
 * codes. The constructor loads the country rows once. onBindViewHolder fills each row and sets its
 * radio state from selectedPosition, or, before any click, from the id of the country passed in. A
 * tap on a row or its radio button stores that row's position, rebinds every row so only it stays
 * checked, and hands the chosen CountryObj to the callback.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.RecyclerViewHolder> {

    private Context context;

    private Fragment fragment;

    private OnClickedCallBack onClickedCallBack;

    private List<CountryObj> countryObjList=new ArrayList<>();

    /**
     * -1 means no row is chosen yet; any other value is an index into countryObjList, set by a
     * click or by setSelectedPosition.
     */
    private int selectedPosition = -1;
    /**
     * The caller's initial choice, matched by country id in onBindViewHolder only while
     * selectedPosition is -1.
     */
    private CountryObj selectedItem;

    public CountryAdapter(Context context, Fragment fragment, CountryObj selectedItem, OnClickedCallBack onClickedCallBack) {

        this.context = context;

        this.fragment = fragment;

        this.onClickedCallBack = onClickedCallBack;

        this.selectedItem=selectedItem;

        // No other method here changes countryObjList, so the rows show the table as it was when
        // the adapter was built.
        countryObjList.addAll(MyApplication.getInstance().database.countryDao().getAll());
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_country_flag, viewGroup, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int i) {

        // Memory caching is skipped, so each flag is served from the disk cache or loaded again. A
        // solid placeholder colour fills the image while it loads and on error. That colour is
        // read through the fragment's context, so the fragment must be attached whenever rows
        // bind.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .dontAnimate()
                .dontTransform()
                .priority(Priority.IMMEDIATE)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .format(DecodeFormat.DEFAULT)
                .placeholder(new ColorDrawable(ContextCompat.getColor(fragment.getContext(), R.color.place_holder_user_header)))
                .error(new ColorDrawable(ContextCompat.getColor(fragment.getContext(), R.color.place_holder_user_header)));

        holder.textCountryPhoneCode.setText( countryObjList.get(i).getPhoneCode());

        GlideApp.with(context).load(  countryObjList.get(i).getFlagUrl()).apply(requestOptions).into(holder.imageFlag);

        // Set on every bind so a recycled view never keeps a check from the row it showed before.
        holder.radioButtonFlag.setChecked(i == selectedPosition);

        // Until a position is chosen, a set selectedItem decides the check state by country-id
        // match. selectedItem is never changed by clicks, and its id must be non-null
        // here.
        if (selectedPosition == -1 && selectedItem!=null)
            holder.radioButtonFlag.setChecked(selectedItem.getCountryId().equals( countryObjList.get(i).getCountryId()));

        holder.radioButtonFlag.setTag(i);
        holder.textCountryPhoneCode.setTag(i);
        holder.buttonItem.setTag(i);

        holder.buttonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both listeners share myLastClickTime. When AppUtility's check on it returns
                // true, the click is dropped; otherwise the current elapsed time is stored before
                // the selection changes.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                // i is the position captured at bind time. Once this is set, selectedPosition is
                // no longer -1, so selectedItem stops affecting the checks.
                selectedPosition = i;
                CountryAdapter.this.itemCheckChanged();
                onClickedCallBack.OnClicked(getSelectedPositionItem());
            }
        });

        holder.radioButtonFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                selectedPosition = i;
                CountryAdapter.this.itemCheckChanged();
                onClickedCallBack.OnClicked(getSelectedPositionItem());
            }
        });

    }

    public void itemCheckChanged() {
        notifyDataSetChanged();
    }

    /**
     * Lets the owner preselect by index, and the full rebind clears the old check. The value is
     * not range-checked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countryObjList != null ? countryObjList.size() : 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public CountryObj getSelectedPositionItem() {
        // selectedPosition must be a valid index; at -1, List.get throws
        // IndexOutOfBoundsException. The click handlers call this only after storing a bound
        // position.
        return countryObjList.get(selectedPosition);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imageFlag;
        private RadioButton radioButtonFlag;
        private MaterialRippleLayout buttonItem;
        private TextView textCountryPhoneCode;

        public RecyclerViewHolder(@NonNull View itemView) {

            super(itemView);

            imageFlag = itemView.findViewById(R.id.imageFlag);
            radioButtonFlag = itemView.findViewById(R.id.radioButtonFlag);
            buttonItem = itemView.findViewById(R.id.buttonItem);
            textCountryPhoneCode = itemView.findViewById(R.id.textCountryPhoneCode);
        }
    }

    /**
     * Time of the last accepted click in SystemClock.elapsedRealtime milliseconds, and 0 until the
     * first one.
     */
    long myLastClickTime = 0;

    public interface OnClickedCallBack {
        void OnClicked(CountryObj countryObj);
    }
}
