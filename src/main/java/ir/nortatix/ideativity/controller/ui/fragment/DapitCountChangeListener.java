/*
 * Single-method callback interface; implementers receive onDapitCountChanged without arguments.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

public interface DapitCountChangeListener {
    void onDapitCountChanged();
}
