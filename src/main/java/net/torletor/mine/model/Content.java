/*
 * Pairs a details string with an img flag that marks whether this piece is an image. The
 * constructor sets both values, and the setters can change either one later.
 */
package net.torletor.mine.model;

import java.io.Serializable;

public class Content implements Serializable {

    private static final long serialVersionUID = 1L;

    private String details;

    private boolean img;

    public Content(String details, boolean img) {
        super();
        this.details = details;
        this.img = img;
    }

    public String getDetails() {
        return details;
    }

    public boolean isImg() {
        return img;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setImg(boolean img) {
        this.img = img;
    }

}
