/*
 * Event that carries the follow, fan and circle counts, posted by MyFragment after the count
 * request succeeds; it reuses the count model's fields.
 */
package net.torletor.mine.event;

import net.torletor.mine.model.CaresFansCirclesNum;

public class CaresFansCirclesNumUpdateEvent extends CaresFansCirclesNum {

    private static final long serialVersionUID = 1L;

    /**
     * Argument order is follow, fans, circle, the same order MyFragment reads them from the server
     * result.
     */
    public CaresFansCirclesNumUpdateEvent(String follow_count, String fans_count,
                                          String f_count) {
        this.f_count = f_count;
        this.fans_count = fans_count;
        this.follow_count = follow_count;
    }

}
