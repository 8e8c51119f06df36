/*
 * SQLiteOpenHelper singleton for a database file named after the current username. It creates six
 * tables the first time the file is opened. FriendCircleDao gets the helper once in its
 * constructor and calls release from reset. release closes the database and clears the static
 * instance, so the next getInstance builds a helper for whichever user is current then.
 */
package net.torletor.friendcircle.contact;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.torletor.friendcircle.utils.DemoHelper;

public class FriendCircleDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes the framework call onUpgrade the next time an existing file is
     * opened.
     */
    private static final int DATABASE_VERSION = 5;
    private static FriendCircleDbHelper instance;

    private static final String FRIENDS_MESSAGES_TABLE_CREATE = "CREATE TABLE " + "new_friends_msgs" + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, " + "unreadMsgCount INTEGER, " + "time TEXT); ";

    private static final String PEFERENCE_TABLE_CREATE = "CREATE TABLE " + "pref" + " (" + "disabled_groups TEXT, " + "disabled_ids TEXT);";

    private static final String USERMININFOS_TABLE_CREATE = "CREATE TABLE " + "usermininfos" + " (user_id TEXT PRIMARY KEY, nickname TEXT, "
            + "face TEXT);";

    private static final String MSGINFOS_TABLE_CREATE = "CREATE TABLE " + "msginfos" + " (msg_id TEXT PRIMARY KEY, msg_name TEXT, "
            + "msg_face TEXT);";

    private static final String FRINENDS_TABLE_CREATE = "CREATE TABLE " + "finansiruers" + " "
            + "(nick TEXT, avatar TEXT, username TEXT PRIMARY KEY);";

    private static final String ROBOTS_TABLE_CREATE = "CREATE TABLE " + "robots" + " "
            + "(username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);";

    private FriendCircleDbHelper(Context context) {
        super(context, buildDatabaseName(), null, DATABASE_VERSION);
    }

    /**
     * Not synchronized. It keeps the application context so the helper does not hold on to an
     * Activity.
     */
    public static FriendCircleDbHelper getInstance(Context context) {

        if (instance == null) {
            instance = new FriendCircleDbHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * For example, username "tom" gives "tom_torletor.db"; a null name becomes "null_torletor.db"
     * through string concatenation.
     */
    private static String buildDatabaseName() {
        return DemoHelper.getInstance().getCurrentUsernName() + "_torletor.db";
    }

    /**
     * Acts on the static instance, not necessarily this object; a failure while closing is printed
     * and the instance is still cleared.
     */
    public void release() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(FRINENDS_TABLE_CREATE);
        db.execSQL(FRIENDS_MESSAGES_TABLE_CREATE);
        db.execSQL(PEFERENCE_TABLE_CREATE);
        db.execSQL(ROBOTS_TABLE_CREATE);
        db.execSQL(USERMININFOS_TABLE_CREATE);
        db.execSQL(MSGINFOS_TABLE_CREATE);
    }

    /**
     * Only usermininfos is dropped and recreated, losing its rows. Every other table keeps its
     * schema and data, so schema changes to them need steps here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "usermininfos");
        db.execSQL(USERMININFOS_TABLE_CREATE);
    }
}
