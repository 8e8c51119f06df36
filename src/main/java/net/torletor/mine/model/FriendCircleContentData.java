/*
 * One post in the friend-circle list. It holds the author fields (user_id, nickname, face, field),
 * the post id, title and full text, its images, integer counters for hits, comments, shares, likes
 * and collections, and a creation time string. Gson fills the fields directly by their snake_case
 * names, not through the methods, so camelCase getters such as getUserId and getFCircleId only
 * change how callers read values and do not affect parsing. The explicit no-argument constructor
 * is the one Gson uses to build instances.
 */
package net.torletor.mine.model;

import java.io.Serializable;
import java.util.List;

//查看好友圈-data-list
public class FriendCircleContentData implements Serializable {

    public FriendCircleContentData() {
        super();
    }

    private static final long serialVersionUID = 4980891893409552714L;

    private String user_id;
    private String nickname;
    private String face;
    private String field;
    private String f_circle_id;
    private String title;
    private String full_text;
    /**
     * img_num and img_list are filled independently, so a caller indexing img_list by img_num must
     * check the list's size first. img_list is null when its key is absent.
     */
    private int img_num;
    private List<String> img_list;
    /**
     * These counters are ints and default to 0 when missing from the JSON.
     */
    private int hit;
    private int comment;
    private int share;
    private int good;
    private int collection;
    /**
     * create_time stays a string exactly as received; no date parsing happens here.
     */
    private String create_time;

    /**
     * Getter names need not match the JSON keys, because Gson maps by field name only.
     */
    public String getUserId() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFCircleId() {
        return f_circle_id;
    }

    public void setF_circle_id(String f_circle_id) {
        this.f_circle_id = f_circle_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullText() {
        return full_text;
    }

    public void setFull_text(String full_text) {
        this.full_text = full_text;
    }

    public int getImgNum() {
        return img_num;
    }

    public void setImg_num(int img_num) {
        this.img_num = img_num;
    }

    public List<String> getImgList() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
