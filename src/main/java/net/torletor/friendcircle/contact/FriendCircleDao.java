/*
 * Singleton data-access layer over the per-user SQLite database that FriendCircleDbHelper opens,
 * holding contacts, robot users, minimal user info, message info, friend invite messages and a
 * preference row. Each method asks the helper for a readable or writable database, runs a raw
 * query, insert, replace, update or delete, and turns cursor rows into domain objects. Most
 * methods are synchronized on the instance, so those calls from different threads do not
 * interleave. The contact and robot readers also work out an initial letter for grouping from the
 * first character of the nick or username. reset releases the helper and clears the instance, so
 * the next getInstance builds a fresh DAO and helper.
 */
package net.torletor.friendcircle.contact;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torletor.TorletorApplication;
import net.torletor.base.utils.LogUtils;
import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.domain.InviteMessage;
import net.torletor.friendcircle.domain.InviteMessage.InviteMesageStatus;
import net.torletor.friendcircle.domain.MsgInfo;
import net.torletor.friendcircle.domain.RobotUser;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.utils.DemoHelper;

public class FriendCircleDao {

    /**
     * Created when the class loads; it becomes null only after reset, and getInstance then builds
     * a new one.
     */
    private static FriendCircleDao instance = new FriendCircleDao();
    /**
     * Captured once in the constructor, so a DAO reference obtained before reset keeps the helper
     * it was built with.
     */
    private FriendCircleDbHelper dbHelper;

    private FriendCircleDao() {
        dbHelper = FriendCircleDbHelper.getInstance(TorletorApplication.getInstance().getApplicationContext());
    }

    public synchronized static FriendCircleDao getInstance() {
        if (instance == null) {
            instance = new FriendCircleDao();
        }
        return instance;
    }

    /**
     * Reads the column from the first row of the pref table and splits it on '$'. Returns null
     * when the table has no rows or the value is null or empty. Example: "g1$g2" gives [g1, g2].
     * column is concatenated into the SQL text, and only getDisabledGroups and getDisabledIds call
     * this, with fixed names.
     */
    private synchronized List<String> getPrefList(String column) {
        List<String> disableIds = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + column + " from " + "pref", null);
        boolean hasColumn = cursor.moveToFirst();
        if (!hasColumn) {
            // no stored row at all, return null
            cursor.close();
            return null;
        }

        String disableGroupsString = cursor.getString(0);
        if (disableGroupsString == null || disableGroupsString.equals("")) {
            // if the value is null or empty string, return null
            cursor.close();
            return null;
        } else {
            // split the string with $
            cursor.close();
            // The '$' is escaped because split takes a regex, where a bare $ means end of input. A
            // value made only of separators, such as "$$", splits to an empty array, so the list
            // is never created and null is returned.
            String[] ss = disableGroupsString.split("\\$");
            if (ss != null && ss.length > 0) {
                disableIds = new ArrayList<>();
                for (String s : ss) {
                    disableIds.add(s);
                }
            }
            return disableIds;
        }
    }

    /**
     * Replaces the stored contact list.
     */
    public synchronized void saveContacts(List<EaseUser> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // getContacts reads and logs the current row count before the delete below.
            LogUtils.error("保存了好友list" +getContacts().size());
            // Deletes every row first, so stored contacts missing from contactList are dropped. If
            // the list holds a username twice, the later entry wins through replace.
            db.delete("finansiruers", null, null);
            for (EaseUser user : contactList) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                // A null nick or avatar is left out of the values, so that column is null in the
                // written row.
                if (user.getNick() != null)
                    values.put("nick", user.getNick());
                if (user.getAvatar() != null)
                    values.put("avatar", user.getAvatar());
                db.replace("finansiruers", null, values);
            }
        }
    }

    /**
     * Loads the stored contacts keyed by username, with their initial letters set.
     */
    public synchronized Map<String, EaseUser> getContacts() {
        Map<String, EaseUser> users = new HashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + "finansiruers", null);
            LogUtils.error("DB获取结果" + cursor.getCount());
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));

                EaseUser user = new EaseUser(username);
                user.setNick(nick);
                user.setAvatar(avatar);
                String headerName = null;
                // TextUtils.isEmpty is true for both null and "", so an absent or blank nick falls
                // back to the username.
                if (!TextUtils.isEmpty(user.getNick())) {
                    headerName = user.getNick();
                } else {
                    headerName = user.getUsername();
                }
                // These four fixed entry names get an empty initial letter, so they are not filed
                // under any letter.
                if (username.equals("item_new_friends") || username.equals("item_groups") || username.equals("item_chatroom")
                        || username.equals("item_robots")) {
                    user.setInitialLetter("");
                } else if (Character.isDigit(headerName.charAt(0))) {
                    user.setInitialLetter("#");
                } else {
                    // Otherwise the first character is passed through HanziToPinyin, and the
                    // upper-cased first letter of the first token's target becomes the initial.
                    user.setInitialLetter(((HanziToPinyin.Token) HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0)).target.substring(0, 1).toUpperCase());
                    char header = user.getInitialLetter().toLowerCase().charAt(0);
                    // Any initial outside a to z after lower-casing, such as a symbol, is replaced
                    // by "#".
                    if (header < 'a' || header > 'z') {
                        user.setInitialLetter("#");
                    }
                }
                users.put(username, user);
            }
            cursor.close();
        }

        LogUtils.error("DB获取联系人大小" + users.size () + "啊啊" + DemoHelper.getInstance().getCurrentUsernName());
        return users;
    }

    /**
     * Reads only the username column, in cursor order. Returns an empty list when the table is
     * empty or the database is not open.
     */
    public synchronized List<String> getContactUsernames() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> usernames = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select username from " + "finansiruers", null);
            while (cursor.moveToNext()) {
                usernames.add(cursor.getString(cursor.getColumnIndex("username")));
            }
            cursor.close();
        }
        return usernames;
    }

    /**
     * replace works on the user_id primary key, so saving an existing id replaces the whole row; a
     * field left out here because it is null becomes null, not its old value.
     */
    public synchronized void saveUserMinInfo(UserMinInfo userMinInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", userMinInfo.getUser_id());
        if (userMinInfo.getNickname() != null)
            values.put("nickname", userMinInfo.getNickname());
        if (userMinInfo.getFace() != null)
            values.put("face", userMinInfo.getFace());
        if (db.isOpen()) {
            db.replace("usermininfos", null, values);
        }
    }

    /**
     * Returns every stored row; the list is empty, never null, when nothing is stored.
     */
    public synchronized List<UserMinInfo> getUserMinInfos() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<UserMinInfo> list = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + "usermininfos", null);
            while (cursor.moveToNext()) {
                String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                String nick = cursor.getString(cursor.getColumnIndex("nickname"));
                String avatar = cursor.getString(cursor.getColumnIndex("face"));

                UserMinInfo userMinInfo = new UserMinInfo();
                userMinInfo.setUser_id(userId);
                userMinInfo.setNickname(nick);
                userMinInfo.setFace(avatar);
                list.add(userMinInfo);
            }
            cursor.close();
        }
        return list;
    }

    public synchronized void deleteUserMinInfo(String userId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("usermininfos", "user_id" + " = ?", new String[] {
                    userId
            });
        }
    }

    /**
     * Returns null, not an empty map, when the robots table has no rows or the database is not
     * open, so callers must check for null. Initial letters follow the same rules as getContacts
     * but without the fixed entry names.
     */
    public synchronized Map<String, RobotUser> getRobotUsers() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, RobotUser> users = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + "robots", null);
            if (cursor.getCount() > 0) {
                users = new HashMap<>();
            }
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                RobotUser user = new RobotUser(username);
                user.setNick(nick);
                user.setAvatar(avatar);
                String headerName = null;
                if (!TextUtils.isEmpty(user.getNick())) {
                    headerName = user.getNick();
                } else {
                    headerName = user.getUsername();
                }
                if (Character.isDigit(headerName.charAt(0))) {
                    user.setInitialLetter("#");
                } else {
                    user.setInitialLetter(((HanziToPinyin.Token) HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0)).target.substring(0, 1)
                            .toUpperCase());
                    char header = user.getInitialLetter().toLowerCase().charAt(0);
                    if (header < 'a' || header > 'z') {
                        user.setInitialLetter("#");
                    }
                }

                users.put(username, user);
            }
            cursor.close();
        }

        return users;
    }

    /**
     * Inserts or fully replaces the row for this username; null nick or avatar leave that column
     * null in the new row.
     */
    public synchronized void saveContact(EaseUser user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        if (user.getNick() != null)
            values.put("nick", user.getNick());
        if (user.getAvatar() != null)
            values.put("avatar", user.getAvatar());

        if (db.isOpen()) {
            db.replace("finansiruers", null, values);
        }
    }

    /**
     * Not synchronized. When no row matches, the new MsgInfo is returned with its fields unset, so
     * callers get an empty object rather than null. msg_id is the primary key, so at most one row
     * matches.
     */
    public MsgInfo getMsgInfo(String msgId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        MsgInfo msgInfo = new MsgInfo();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + "msginfos" + " where msg_id=?", new String[] {
                    String.valueOf(msgId)
            });
            while (cursor.moveToNext()) {
                String msg_id = cursor.getString(cursor.getColumnIndex("msg_id"));
                String msg_name = cursor.getString(cursor.getColumnIndex("msg_name"));
                String msg_face = cursor.getString(cursor.getColumnIndex("msg_face"));

                msgInfo.setMsg_id(msg_id);
                msgInfo.setMsg_name(msg_name);
                msgInfo.setMsg_face(msg_face);
            }
            cursor.close();
        }
        return msgInfo;
    }

    /**
     * Each entry is written with replace on the msg_id primary key, so an existing id is
     * overwritten with the entry's name and face; the list must not be null.
     */
    public synchronized void saveMsgInfos(List<MsgInfo> msgInfoList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            for (int i = 0; i < msgInfoList.size(); i++) {
                MsgInfo user = msgInfoList.get(i);
                ContentValues values = new ContentValues();
                values.put("msg_id", user.getMsg_id());
                if (user.getMsg_name() != null)
                    values.put("msg_name", user.getMsg_name());
                if (user.getMsg_face() != null)
                    values.put("msg_face", user.getMsg_face());
                db.replace("msginfos", null, values);
            }
        }
    }

    /**
     * Same write as one entry of saveMsgInfos, but not synchronized.
     */
    public void saveMsgInfo(MsgInfo msgInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("msg_id", msgInfo.getMsg_id());
            if (msgInfo.getMsg_name() != null)
                values.put("msg_name", msgInfo.getMsg_name());
            if (msgInfo.getMsg_face() != null)
                values.put("msg_face", msgInfo.getMsg_face());
            db.replace("msginfos", null, values);
        }
    }

    /**
     * Removes the contact whose username equals the argument; nothing changes if no row matches.
     */
    public synchronized void deleteContact(String tosername) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("finansiruers", "username" + " = ?", new String[] {
                    tosername
            });
        }
    }

    public synchronized List<InviteMessage> getInviteMessages() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> msgs = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + "new_friends_msgs" + " desc", null);
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String from = cursor.getString(cursor.getColumnIndex("username"));
                String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
                String groupname = cursor.getString(cursor.getColumnIndex("groupname"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                msg.setId(id);
                msg.setFrom(from);
                msg.setGroupId(groupid);
                msg.setGroupName(groupname);
                msg.setReason(reason);
                msg.setTime(time);
                // status holds the enum ordinal written by saveInviteMessage. It is mapped back by
                // comparing against each constant's ordinal, and a value matching none leaves the
                // status unset.
                if (status == InviteMesageStatus.BEINVITEED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEINVITEED);
                else if (status == InviteMesageStatus.BEAGREED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEAGREED);
                else if (status == InviteMesageStatus.BEREFUSED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEREFUSED);
                else if (status == InviteMesageStatus.AGREED.ordinal())
                    msg.setStatus(InviteMesageStatus.AGREED);
                else if (status == InviteMesageStatus.REFUSED.ordinal())
                    msg.setStatus(InviteMesageStatus.REFUSED);
                else if (status == InviteMesageStatus.BEAPPLYED.ordinal())
                    msg.setStatus(InviteMesageStatus.BEAPPLYED);
                msgs.add(msg);
            }
            cursor.close();
        }
        return msgs;
    }

    /**
     * Deletes every invite row from that username, not only the newest.
     */
    public synchronized void deleteInviteMessage(String tosername) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("new_friends_msgs", "username" + " = ?", new String[] {
                    tosername
            });
        }
    }

    /**
     * With no where clause, the same count is written into every row of new_friends_msgs; when the
     * table is empty nothing is stored. Package-private and reached through
     * InviteMessageRepository.
     */
    synchronized void updateUnreadCount(int count) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("unreadMsgCount", count);
            db.update("new_friends_msgs", values, null, null);
        }
    }

    /**
     * Reads unreadMsgCount from the first row only, since the loop breaks after one pass. Returns
     * 0 when the table is empty or the database is not open.
     */
    synchronized int getUnreadCount() {
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select " + "unreadMsgCount" + " from " + "new_friends_msgs", null);
            while (cursor.moveToFirst()) {
                count = cursor.getInt(0);
                break;
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Applies the caller's column values to the single row with this id only.
     */
    public synchronized void updateInviteMessage(int id, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update("new_friends_msgs", values, "id" + " = ?", new String[] {
                    String.valueOf(id)
            });
        }
    }

    public List<String> getDisabledGroups() {
        return getPrefList("disabled_groups");
    }

    public List<String> getDisabledIds() {
        return getPrefList("disabled_ids");
    }

    /**
     * Saves an invite message and returns the id of the inserted row, or -1.
     */
    public synchronized Integer saveInviteMessage(InviteMessage msg) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = -1;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("username", msg.getFrom());
            values.put("groupid", msg.getGroupId());
            values.put("groupname", msg.getGroupName());
            values.put("reason", msg.getReason());
            values.put("time", msg.getTime());
            // Stores the enum's ordinal, which getInviteMessages maps back, so msg must carry a
            // non-null status.
            values.put("status", msg.getStatus().ordinal());
            db.insert("new_friends_msgs", null, values);
            // last_insert_rowid() belongs to this connection, and the synchronized method keeps
            // other DAO writes from running in between. The FROM clause yields one row per table
            // row, all holding the same value, so only the first is read; if the table has no rows
            // the query returns none and -1 is returned.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from " + "new_friends_msgs", null);
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Closes the helper's database and nulls both singletons, so the next getInstance opens the
     * database named for whichever user is current then.
     */
    public synchronized void reset() {
        if (dbHelper != null) {
            dbHelper.release();
        }
        instance = null;
    }
}
