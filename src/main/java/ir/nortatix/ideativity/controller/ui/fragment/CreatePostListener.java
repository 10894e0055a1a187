/*
 * Single-method callback interface; implementers receive onPostCreated without arguments.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

public interface CreatePostListener {
    void onPostCreated();
}
