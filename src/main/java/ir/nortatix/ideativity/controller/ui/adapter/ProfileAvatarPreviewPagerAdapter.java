/*
 * Shows a member's profile images as swipeable pages, each a zoomable view that loads the image's
 * main URL. The list is kept by reference, and getCount reads its size on each call. Each page's
 * view is its own key: instantiateItem adds and returns the view, isViewFromObject compares by
 * identity, and destroyItem removes that same view from the container.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableImageView;
import ir.nortatix.ideativity.model.baseObject.MemberProfileImageObj;

import java.util.List;

public class ProfileAvatarPreviewPagerAdapter extends PagerAdapter {

    long myLastClickTime = 0;

    Context context;
    Fragment fragment;
    Activity activity;

    private LayoutInflater layoutInflater;
    private List<MemberProfileImageObj> memberProfileImageObjList;

    public ProfileAvatarPreviewPagerAdapter(List<MemberProfileImageObj> memberProfileImageObjList, Context context, Fragment fragment, Activity activity) {
        this.memberProfileImageObjList = memberProfileImageObjList;
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // A new page view is inflated for each position; views are not reused across pages.
        layoutInflater = LayoutInflater.from(context);
        View convertView = layoutInflater.inflate(R.layout.item_user_avatar_preview, container, false);
        ZoomableImageView imageView = convertView.findViewById(R.id.imageView);

        // The image loads with the application context, and the avatar placeholder shows until it
        // arrives.
        GlideApp.with(MyApplication.getInstance().getAppContext())
                .load(memberProfileImageObjList.get(position).getImageMainUrl())
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                .into(imageView);


        container.addView(convertView);
        return convertView;
    }

    @Override
    public int getCount() {
        return memberProfileImageObjList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Comparing by identity works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }
}
