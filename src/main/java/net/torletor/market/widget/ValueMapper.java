/*
 * Contract for looking up an int value from an int index.
 */
package net.torletor.market.widget;

public interface ValueMapper {

    abstract int valueAt(int index);

}
