/*
 * Pairs a list of MyCollectionInfo entries with a tag string, so subscribers can tell which list
 * or source the collection data belongs to.
 */
package net.torletor.mine.event;

import java.util.List;

import net.torletor.mine.model.MyCollectionInfo;

public class MyCollectionListEvent {

    private List<MyCollectionInfo> collections;
    private String tag;

    public MyCollectionListEvent(List<MyCollectionInfo> collections, String tag) {
        this.collections = collections;
        this.tag = tag;
    }

    public List<MyCollectionInfo> getCollections() {
        return collections;
    }

    public String getTag() {
        return tag;
    }
}
