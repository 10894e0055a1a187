/*
 * Callback with one method, onFragmentChanged, that reports a fragment change.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

public interface FragmentChangeListener {

    void onFragmentChanged();
}
