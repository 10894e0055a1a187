/*
 * Runs a seven-page onboarding pager with a progress bar and an arrow button. The arrow turns into
 * a check mark on the last page and then sends the user on to AuthenticationActivity.
 * onViewCreated builds the bar, starts the arrow animation, sets up the pager and calls initialize
 * to wire the two buttons. Every page change, from a swipe or from the arrow, goes through
 * UpdateProgressBar, which sets the bar and the end flags. UpdateIcon then swaps the drawable
 * based on those flags, which both methods read and write.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.adapter.OnboardingViewPagerAdapter;
import ir.nortatix.ideativity.controller.ui.component.progressBar.CustomProgressBar;
import ir.nortatix.ideativity.utility.AppUtility;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OnBoardingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnBoardingFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.pagerOnBoarding)
    ViewPager pagerOnBoarding;
    @BindView(R.id.iconProgress)
    ImageView iconProgress;
    @BindView(R.id.buttonSkip)
    LinearLayout buttonSkip;
    @BindView(R.id.customProgressBar)
    LinearLayout customProgressBar;

    AnimatedVectorDrawableCompat animatedVectorDrawableCompat;
    AnimatedVectorDrawable animatedVectorDrawable;
    CustomProgressBar progressBar;
    /**
     * Slide layout ids. This class uses only the array's length, treating it as the page count for
     * bounds checks and progress steps.
     */
    private int[] layouts;

    private OnboardingViewPagerAdapter onboardingViewPagerAdapter;
    private String mParam1;
    private String mParam2;

    /**
     * isEnded and isChecked become true together when the last page is shown. isInArrow is true
     * while the arrow drawable is displayed, which is the case from onViewCreated on.
     */
    boolean isEnded = false, isChecked = false, isInArrow = true;
    long myLastClickTime = 0;

    public OnBoardingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OnBoardingFragment.
     */
    public static OnBoardingFragment newInstance(String param1, String param2) {
        OnBoardingFragment fragment = new OnBoardingFragment();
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
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isEnded = false;
        isChecked = false;
        progressBar = new CustomProgressBar(getContext(), 0);
        customProgressBar.addView(progressBar);

        iconProgress.setImageResource(R.drawable.animated_vector_arrow_onboarding);

        // The drawable may be either the support-library class or the platform animated class, so
        // both are checked and whichever matches is started. A drawable of any other type is shown
        // without animation.
        Drawable drawable = iconProgress.getDrawable();
        if (drawable instanceof AnimatedVectorDrawableCompat) {
            animatedVectorDrawableCompat = (AnimatedVectorDrawableCompat) drawable;
            animatedVectorDrawableCompat.start();
        } else if (drawable instanceof AnimatedVectorDrawable) {
            animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
            animatedVectorDrawable.start();
        }

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.layout_slide_one,
                R.layout.layout_slide_two,
                R.layout.layout_slide_three,
                R.layout.layout_slide_four,
                R.layout.layout_slide_five,
                R.layout.layout_slide_six,
                R.layout.layout_slide_seven};

        onboardingViewPagerAdapter = new OnboardingViewPagerAdapter();
        pagerOnBoarding.setAdapter(onboardingViewPagerAdapter);
        pagerOnBoarding.addOnPageChangeListener(viewPagerPageChangeListener);
        pagerOnBoarding.setCurrentItem(0);
        // 10 is the value the formula 10 + page * 15 in UpdateProgressBar gives for page 0.
        progressBar.setProgress(10);

        initialize();
    }

    public void initialize() {
        // Built once and shared by both buttons. NEW_TASK with CLEAR_TASK starts
        // AuthenticationActivity in a fresh task after clearing the current one, so back does not
        // return to the onboarding screens.
        Intent intent = new Intent(WelcomeActivity.instance(), AuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        iconProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the page after the current one. With seven pages the last index is 6, so i
                // == 7 means the user is on the last page, and only then, with both end flags set,
                // does the click leave. Otherwise an i from 1 to 6 moves the pager forward.
                int i = getItem(1);
                if (isChecked && i == 7 && isEnded)
                    startActivity(intent);
                else if (i <= layouts.length - 1) {
                    pagerOnBoarding.setCurrentItem(i);
                }
                // A page move also fires onPageSelected, so UpdateProgressBar can run twice for
                // one click. For i == 7 no page index matches, and nothing changes.
                UpdateProgressBar(i);
            }
        });

        buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped when the AppUtility check on the last recorded time returns
                // true. Otherwise the time is recorded before leaving, so the next click is
                // checked against this one.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                startActivity(intent);
            }
        });
    }

    /**
     * Acts only when Current is a valid page index, so values such as 7 leave the bar and flags
     * untouched. For example, page 3 gives 10 + 3 * 15 = 55, and page 6 gives 100. The last page
     * sets all three flags for the check state, while any other page clears isEnded.
     */
    public void UpdateProgressBar(int Current) {
        for (int i = 0; i < layouts.length; i++) {
            if (Current == i) {
                progressBar.setProgress(10 + i * (15));
                if (Current == layouts.length - 1) {
                    isEnded = true;
                    isChecked = true;
                    isInArrow = false;
                } else isEnded = false;
                UpdateIcon();
            }
        }
    }

    /**
     * On the last page, the check animation is loaded and started on each call. On other pages,
     * the arrow is reloaded only when isInArrow is false, so leaving the last page restores it
     * once and repeat calls do not restart it.
     */
    public void UpdateIcon() {
        if (isEnded) {
            isChecked = true;
            iconProgress.setImageResource(R.drawable.animated_vector_check_onboarding);
            Drawable drawable = iconProgress.getDrawable();
            if (drawable instanceof AnimatedVectorDrawableCompat) {
                animatedVectorDrawableCompat = (AnimatedVectorDrawableCompat) drawable;
                animatedVectorDrawableCompat.start();
            } else if (drawable instanceof AnimatedVectorDrawable) {
                animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                animatedVectorDrawable.start();
            }
            isInArrow = false;
        } else {
            isChecked = false;
            if (!isInArrow) {
                iconProgress.setImageResource(R.drawable.animated_vector_arrow_onboarding);
                Drawable drawable = iconProgress.getDrawable();
                if (drawable instanceof AnimatedVectorDrawableCompat) {
                    animatedVectorDrawableCompat = (AnimatedVectorDrawableCompat) drawable;
                    animatedVectorDrawableCompat.start();
                } else if (drawable instanceof AnimatedVectorDrawable) {
                    animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                    animatedVectorDrawable.start();
                }

                isInArrow = true;
            }
        }
    }

    /**
     * Both swipes and setCurrentItem calls arrive here, which keeps the bar and icon in step
     * however the page changed.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    UpdateProgressBar(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            };

    /**
     * Returns the current page index plus an offset. initialize passes 1 to get the next page.
     */
    private int getItem(int i) {
        return pagerOnBoarding.getCurrentItem() + i;
    }

}
