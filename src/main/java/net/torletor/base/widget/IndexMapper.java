/*
 * Maps an index of the implementer to another index.
 */
package net.torletor.base.widget;

public interface IndexMapper {

    public int mapIndex(int indexSelf);
}
