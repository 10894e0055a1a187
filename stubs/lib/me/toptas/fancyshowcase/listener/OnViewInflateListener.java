/*
 * Stand-in for me.toptas.fancyshowcase.listener.OnViewInflateListener (library not served): gets
 * the custom view of a FancyShowCaseView once it is inflated. Written from MainActivity's
 * create-post guide.
 */
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {

    void onViewInflated(View view);
}
