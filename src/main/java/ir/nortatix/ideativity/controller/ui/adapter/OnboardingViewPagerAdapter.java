/*
 * Supplies seven onboarding slides to a ViewPager. Each page is inflated from its layout by
 * position, gets its picture loaded into imageOnboarding with Glide, and is added to the
 * container. The inflated view itself serves as the page key, which isViewFromObject compares and
 * destroyItem removes.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;

public class OnboardingViewPagerAdapter extends PagerAdapter {

    /**
     * Points at the image of the most recently built page; each instantiateItem call overwrites
     * it.
     */
    ImageView imageOnboarding;
    private LayoutInflater layoutInflater;

    /**
     * The order fixes both the page count and which layout each position uses; the switch in
     * instantiateItem pairs the same positions with their pictures.
     */
    private int[] layouts = {
            R.layout.layout_slide_one,
            R.layout.layout_slide_two,
            R.layout.layout_slide_three,
            R.layout.layout_slide_four,
            R.layout.layout_slide_five,
            R.layout.layout_slide_six,
            R.layout.layout_slide_seven
    };

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched from WelcomeActivity.instance() each time a page is built, not
        // from the container's context.
        layoutInflater = (LayoutInflater) WelcomeActivity.instance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(layouts[position], container, false);
        imageOnboarding = view.findViewById(R.id.imageOnboarding);
        // Example: position 2 inflates layout_slide_three and loads pic_onbording3; adding a slide
        // means extending both the layouts array and this switch.
        switch (position) {
            case 0: {
                GlideApp.with(container)
                        .load(R.drawable.pic_onbording1)
                        .into(imageOnboarding);
                break;
            }
            case 1: {
                GlideApp.with(container)
                        .load(R.drawable.pic_onbording2)
                        .into(imageOnboarding);
                break;
            }
            case 2: {
                GlideApp.with(container)
                        .load(R.drawable.pic_onbording3)
                        .into(imageOnboarding);
                break;
            }
            case 3: {
                GlideApp.with(container)
                        .load(R.drawable.pic_onbording4)
                        .into(imageOnboarding);
                break;
            }
            case 4: {
                GlideApp.with(container)
                        .load(R.drawable.pic_onbording5)
                        .into(imageOnboarding);
                break;
            }
            case 5: {
                GlideApp.with(container)
                        .load(R.drawable.pic_onbording6)
                        .into(imageOnboarding);
                break;
            }
            case 6: {
                GlideApp.with(container)
                        .load(R.drawable.pic_onbording7)
                        .into(imageOnboarding);
                break;
            }
        }
        // The page is attached to the container here before it is returned, as PagerAdapter
        // expects instantiateItem to add its own view.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
