/*
 * Holds a MineMainView together with an index, a label and a count; only the view reference is
 * final, and count starts at 0.
 */
package net.torletor.mine.view;

public class ViewEntry {
    final MineMainView mineView;
    int index;
    String label;
    int count;

    public ViewEntry(MineMainView mineView, int index, String label) {
        this.mineView = mineView;
        this.index = index;
        this.label = label;
    }
}
