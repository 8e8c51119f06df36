/*
 * Callback that receives a changed boolean value through onChecked.
 */
package net.torletor.base.view;

/**
 * Function - 值改变监听
 */
public interface BooleanChangeListener {

    void onChecked(boolean value);
}
