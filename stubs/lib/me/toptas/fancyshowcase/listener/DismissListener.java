/*
 * Stand-in for me.toptas.fancyshowcase.listener.DismissListener (library not served): told when a
 * FancyShowCaseView goes away. Written from MainActivity's create-post guide.
 */
package me.toptas.fancyshowcase.listener;

public interface DismissListener {

    /** The user tapped the showcase away. id is the showcase's id, null when none was given. */
    void onDismiss(String id);

    /** The showcase could not be shown (its activity was finishing or its content was gone). */
    void onSkipped(String id);
}
