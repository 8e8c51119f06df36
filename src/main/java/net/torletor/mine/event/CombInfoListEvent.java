/*
 * Pairs a list of CombInfo with a tag string, so a receiver can tell which request or screen the
 * list belongs to.
 */
package net.torletor.mine.event;

import java.util.List;

import net.torletor.optional.model.CombInfo;

public class CombInfoListEvent {

    private List<CombInfo> combInfos;
    private String tag;

    public CombInfoListEvent(List<CombInfo> combInfos, String tag) {
        this.combInfos = combInfos;
        this.tag = tag;
    }

    public List<CombInfo> getCombInfos() {
        return combInfos;
    }

    public String getTag() {
        return tag;
    }
}
