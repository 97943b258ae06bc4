/*
 * Stores one analytics app's per-account data in an SQLCipher-encrypted SQLite database, reached
 * through the process-wide singleton that getInstance returns. onCreate builds the shared tables
 * APPLICATION, TOTALS_DIF, PARAMETERS and USER_HISTORY, while per-user tables carry the account id
 * as a name suffix and come from the create* methods. A sync writes fetched users, media and
 * engagement counts into temporary tables; users are then merged into ALL_USER_LISTS_<id> and
 * statistics are copied from TMP to CUR. updateFriendTotals compares the two id lists, records the
 * differences in USER_HISTORY and stores their counts in TOTALS_DIF. Read methods build SQL by
 * concatenation, page by row id or by offset, and map rows through readUserRow, readAccount and
 * readPhoto, all over the shared readDb and writeDb handles.
 */
package app.analytics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.model.ApiCredentials;
import app.model.FriendsDiff;
import app.model.UserEngagement;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.purchase.AppConfig;
import app.purchase.AppHelper;
import app.util.StringUtil;

import com.facebook.ccgram.entitygson.FacebookUser;
import com.facebook.ccgram.entitygson.Photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

// Интерфейс к базе данных приложения. Использует SQLCipher (библиотеку шифрования базы данных)
public class AnalyzerDatabase extends SQLiteOpenHelper {
    /**
     * Read handle, opened with AppConfig.dbKey in the constructor; every reader returns its empty
     * default (null, 0, false or an empty collection) when it is null.
     */
    public SQLiteDatabase readDb;
    /**
     * Write handle, opened in the constructor and used by every insert, update, drop and
     * transaction in this class.
     */
    public SQLiteDatabase writeDb;

    /**
     * Singleton set by getInstance; it stays null if construction threw SQLiteException, so the
     * next getInstance call tries again.
     */
    public static AnalyzerDatabase instance;
    /**
     * Context of the most recent getInstance call; onCreate and readAccount read it, so it must be
     * set before the constructor runs.
     */
    public static Context appContext;

    /**
     * Opening the databases at the end of the constructor runs onCreate on a fresh file, so the
     * tables exist before any other method is called.
     */
    public AnalyzerDatabase(final Context context) {
        super(context, "facebook_analyzer.db", null, 1, new SQLiteDatabaseHook() {
            @Override
            public void preKey(SQLiteDatabase database) {
            }

            @Override
            public void postKey(SQLiteDatabase database) {
                database.rawExecSQL("PRAGMA cipher_migrate");
            }
        });
        // Both handles use the same key; if AppConfig.dbKey does not match the file, opening
        // throws and getInstance catches the SQLiteException.
        readDb = this.getReadableDatabase(AppConfig.dbKey);
        writeDb = this.getWritableDatabase(AppConfig.dbKey);
    }

    /**
     * Synchronized on the class, so two threads can't both see instance as null and build two
     * helpers over one file.
     */
    public synchronized static AnalyzerDatabase getInstance(final Context context) {
        appContext = context;

        // Reloads the configuration when the key is null, empty, or equal to this fixed literal,
        // so the constructor never opens the database with one of those values unless loadConfig
        // leaves it unchanged.
        if (AppConfig.dbKey == null || AppConfig.dbKey.isEmpty() || AppConfig.dbKey.equals("00z261cp5tuvseez8ngwaq90dltv")) {
            AppHelper.loadConfig(appContext);
        }

        if (instance == null) {
            try {
                // The SQLCipher native libraries have to be loaded before any SQLiteDatabase is
                // opened, so this precedes the constructor.
                SQLiteDatabase.loadLibs(context);
                instance = new AnalyzerDatabase(context);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    // Создание таблиц в базе данных
    public void createUserTables(String userId) {
        createListTables(writeDb, userId); // таблица с ID пользователей
        createMediaListTable(writeDb, userId); // таблица с ID объектов
        createMediaTempTable(writeDb, userId); // таблица с временным ID объектов
        createStatisticsTable(writeDb, "CUR_USER_STATISTICS", userId); // таблица со статистикой
        createStatisticsTable(writeDb, "TMP_USER_STATISTICS", userId); // таблица со статистикой во время обновления данных
    }

    /**
     * Creates the IN list (type 0), the CUR list (type 1), the accumulated ALL_USER_LISTS_<id>
     * table with profile columns, and the temporary list that insertTmpUsers fills.
     */
    public final void createListTables(SQLiteDatabase writeDb, String userId) {
        createUserListTable(writeDb, userId, 0);
        createUserListTable(writeDb, userId, 1);
        createUserTable(writeDb, "ALL_USER_LISTS_" + userId, "INX_CUR_USER_" + userId);
        createUserTable(writeDb, StringUtil.appendToString(new StringBuilder(), "TBL_TMP_USER_LISTS_",
                userId), "INX_TMP_USER_" + userId);
    }

    /**
     * Drops and recreates the temporary user list, which leaves it empty for the next
     * insertTmpUsers batch; dropping the table also drops its indexes, and createUserTable builds
     * them again.
     */
    public synchronized void rebuildTmpUserTable(String userId) {
        String tmpListTable = "TBL_TMP_USER_LISTS_" + userId;
        writeDb.execSQL("DROP TABLE IF EXISTS " + tmpListTable);
        createUserTable(writeDb, tmpListTable, "INX_TMP_USER_" + userId);
    }

    // Ссылка на фото с самым поздним временем изменения
    public String getLatestStandardResolution(String userId) {
        // Ordering is by the stored MODIFIED_TIME text, so the newest row comes first only as far
        // as that text sorts in time order.
        String link = null;
        String sql = "SELECT " + "STANDARD_RESOLUTION"
                + " FROM " + ("CUR_MEDIA_LISTS_" + userId)
                + " ORDER BY " + "MODIFIED_TIME" + " DESC LIMIT 1";
        // Returns null both when the handle is missing and when the media table has no rows.
        if (readDb == null) return link;
        Cursor cursor = readDb.rawQuery(sql, new String[]{});
        if (cursor != null && cursor.moveToNext()) {
            link = cursor.getString(cursor.getColumnIndex("STANDARD_RESOLUTION"));
        }
        if (cursor != null)
            cursor.close();
        return link;
    }

    /**
     * Returns the value of the first row whose PARAMETER_NAME matches, or null when there is none;
     * setParameter keeps at most one row per name as long as it is the only writer.
     */
    public synchronized String getParameter(String name) {
        String value = null;
        String table = "PARAMETERS";
        String[] projection = {"PARAMETER_VALUE"};
        String selection = "PARAMETER_NAME" + "=?";
        String[] selectionArgs = {name};
        if (readDb == null) return value;
        Cursor cursor = readDb.query(table,projection,selection,selectionArgs,null,null,null);
        if (cursor != null && cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("PARAMETER_VALUE"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return value;
    }

    // читаем разницу итогов для списка
    public synchronized FriendsDiff getTotalsDif(String userId, String listType) {
        // Starts from a FriendsDiff whose counts are left as its constructor sets them, so a list
        // that was never saved reads back with those defaults.
        FriendsDiff result = new FriendsDiff();

        String table = "TOTALS_DIF";
        String[] projection = {"LOST_DIF", "GAINED_DIF"
                };
        String selection = "USER_ID=? AND " +
                "LIST_TYPE=?"
                ;
        String[] selectionArgs = {userId, listType};
        if (readDb == null) return result;
        Cursor cursor = readDb.query(table,projection,selection,selectionArgs,null,null,null);
        if (cursor != null && cursor.moveToFirst()) {
            result.gainedDiff = cursor.getInt(cursor.getColumnIndex("GAINED_DIF"));
            result.lostDiff = cursor.getInt(cursor.getColumnIndex("LOST_DIF"));
        }
        // The label is always set to the requested list type, even when no row was found.
        result.label = listType;
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }


    // читаем статистику из временной таблицы
    public HashMap<String, UserEngagement> getUserStatistics(String userId) {
        // Reads the TMP (in-progress) statistics table; the key is USERNAME, which the unique
        // index in createStatisticsTable keeps distinct, so put never overwrites an entry.
        HashMap<String, UserEngagement> result = new HashMap<String, UserEngagement>();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append("USERNAME").append(",");
        sql.append("LIKES_COUNT").append(",");
        sql.append("COMMENTS_COUNT");
           sql.append(" FROM ")
                .append("TMP_USER_STATISTICS").append("_").append(userId);

        if (readDb == null) return result;

        Cursor cursor = readDb.rawQuery(sql.toString(), new String[]{});
        while (cursor != null && cursor.moveToNext()) {
            UserEngagement engagement = new UserEngagement();
            String username = engagement.username = cursor.getString(cursor.getColumnIndex(
                    "USERNAME"
            ));
            engagement.likesCount = cursor.getInt(cursor.getColumnIndex("LIKES_COUNT"));
            engagement.commentsCount = cursor.getInt(cursor.getColumnIndex("COMMENTS_COUNT"));
            result.put(username, engagement);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Loads the APPLICATION row for one account through readAccount; returns null when no row
     * matches or readDb is null.
     */
    public synchronized UserProfile getUser(final String userId) {
        UserProfile result = null;
        String table = "APPLICATION";

        String[] projection = getApplicationColumns();

        String selection = "USER_ID" + "=?";
        String[] selectionArgs = {userId};

        if (readDb == null) return result;

        net.sqlcipher.Cursor cursor =
                readDb.query(table, projection, selection, selectionArgs, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            result = readAccount(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * True for any non-null, non-empty text; a query of " " still counts as a search.
     */
    public final boolean isNonEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    // сбрасываем флаги пользователя, при отсутствии строки создаём её
    public final synchronized void initApplicationRow(String userId) {
        // Resets the three flags to their starting state for a fresh login: first load not done,
        // refresh on start on, engagement notification on.
        String whereClause = "USER_ID" + "=?";
        ContentValues cv = new ContentValues();
        cv.put("FIRST_LOGIN_MADE", 0);
        cv.put("UPDATE_FROM_INSTAGRAM_ON_START", 1);
        cv.put("SHOW_USER_ENGAGEMENTS_NOTIF", 1);
        int result = writeDb.update("APPLICATION", cv, whereClause, new String[]{userId});
        // update returns the number of rows changed, so 0 means no row exists for this account and
        // one is inserted with the same flags plus USER_ID and a creation time.
        if (result <= 0) {
            cv.put("USER_ID", userId);
            cv.put("CREATION_TIME", AppHelper.now());
            writeDb.insert("APPLICATION", null, cv);
        }

    }

    // обновляем историю друзей и сохраняем разницу итогов
    public synchronized void updateFriendTotals(final String userId) {

        // Both insertHistory calls must come before both deleteHistory calls: the counts come only
        // from the inserts, and each delete removes only entries that no longer match the lists.
        final String listType = "friend";
        // Status 1 records ids in TBL_CUR_USER_LISTS_<id> but absent from TBL_IN_USER_LISTS_<id>
        // that are not yet in history. Example: CUR = {a,b,c} and IN = {b,c,d} with empty history;
        // this inserts a and returns 1.
        final int facebookFriendsCount = insertHistory(userId, listType, 1);
        // Status 0 is the mirror case, ids in IN but absent from CUR; in the same example this
        // inserts d and returns 1.
        final int currentFriendsCount = insertHistory(userId, listType, 0);

        // Status 1 removes history entries whose id has since left the CUR list, and status 0
        // removes entries whose id is now in CUR. The ids inserted just above can't match either
        // condition, so they survive.
        deleteHistory(userId, listType, 1);
        deleteHistory(userId, listType, 0);

        // The two new-entry counts go into the FriendsDiff and are stored as the single TOTALS_DIF
        // row for this account and the "friend" list type.
        final FriendsDiff totalsDiff = new FriendsDiff(currentFriendsCount, facebookFriendsCount, listType);
        saveTotalsDif(userId, totalsDiff);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the helper finds no schema in a new file; onUpgrade does nothing, so
        // schema changes to these tables only take effect in new databases.
        String table = "";

        // основная таблица приложения
        table = "APPLICATION";

        StringBuilder applicationFields = new StringBuilder();
        applicationFields.append(table).append(" (");

        applicationFields.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        applicationFields.append(", ");

        applicationFields.append("USER_ID").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("FIRST_LOGIN_MADE").append(" INTEGER");
        applicationFields.append(", ");
        applicationFields.append("PROCESSED_MEDIA_COUNT").append(" INTEGER");
        applicationFields.append(", ");

        applicationFields.append("EMAIL").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("FULL_NAME").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("USERNAME").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("PROFILE_URL").append(" TEXT");

        applicationFields.append(", ");
        applicationFields.append("UPDATE_FROM_INSTAGRAM_ON_START").append(" INTEGER DEFAULT 0");
        applicationFields.append(", ");
        applicationFields.append("SHOW_USER_ENGAGEMENTS_NOTIF").append(" INTEGER DEFAULT 1");

        applicationFields.append(", ");
        applicationFields.append("CREATION_TIME").append(" DATE");
        applicationFields.append(", ");

        applicationFields.append("SESSION_KEY").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("SECRET").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("ACCESS_TOKEN").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("MACHINE_ID").append(" TEXT");
        applicationFields.append(", ");
        applicationFields.append("USER_STORAGE_KEY").append(" TEXT");
        applicationFields.append(")");

        // APPLICATION holds one row per account, keyed by USER_ID through the update-then-insert
        // pattern of its writers; SESSION_KEY being non-null marks an account as logged in.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + applicationFields.toString());

        // таблица с результатами обновления данных
        table = "TOTALS_DIF";

        StringBuilder totalsDiffFields = new StringBuilder();
        totalsDiffFields.append(table).append(" (");

        totalsDiffFields.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        totalsDiffFields.append(", ");

        totalsDiffFields.append("USER_ID").append(" TEXT");
        totalsDiffFields.append(", ");

        totalsDiffFields.append("GAINED_DIF").append(" INTEGER");
        totalsDiffFields.append(", ");
        totalsDiffFields.append("LOST_DIF").append(" INTEGER");
        totalsDiffFields.append(", ");
        totalsDiffFields.append("LIST_TYPE").append(" TEXT");

        totalsDiffFields.append(", ");
        totalsDiffFields.append("CREATION_TIME").append(" DATE");

        totalsDiffFields.append(")");

        // TOTALS_DIF keeps at most one row per USER_ID and LIST_TYPE, as saveTotalsDif updates
        // before it inserts.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + totalsDiffFields.toString());

        // таблица с параметрами
        table = "PARAMETERS";

        StringBuilder parametersFields = new StringBuilder();
        parametersFields.append(table).append(" (");

        parametersFields.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        parametersFields.append(", ");

        parametersFields.append("PARAMETER_NAME").append(" TEST");
        parametersFields.append(", ");
        parametersFields.append("PARAMETER_VALUE").append(" TEXT");

        parametersFields.append(")");

        // PARAMETERS is a name-value store served by getParameter and setParameter.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + parametersFields.toString());

        // Per-user tables are only created here for the account AccountStore reports as current,
        // using appContext, which getInstance set before the constructor opened the file.
        final String userId = AccountStore.getInstance(appContext).getCurrentUserId();
        createListTables(db, userId);


        //USER_HISTORY
        table = "USER_HISTORY";

        StringBuilder userHistoryFields = new StringBuilder();
        userHistoryFields.append(table).append(" (");

        userHistoryFields.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        userHistoryFields.append(", ");

        userHistoryFields.append("USER_ID").append(" TEXT");
        userHistoryFields.append(", ");
        userHistoryFields.append("FK_USER_ID").append(" TEXT");
        userHistoryFields.append(", ");
        userHistoryFields.append("STATUS").append(" INTEGER");
        userHistoryFields.append(", ");
        userHistoryFields.append("TYPE").append(" TEXT");
        userHistoryFields.append(", ");
        userHistoryFields.append("CREATION_TIME").append(" DATE");
        userHistoryFields.append(")");

        // USER_HISTORY stores one row per recorded list difference: the owning account, the other
        // user's id, the STATUS (1 or 0, as passed by updateFriendTotals), the list TYPE and when
        // it was recorded.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + userHistoryFields.toString());

        createMediaListTable(db, userId);
        createMediaTempTable(db, userId);
    }

    /**
     * Builds the table name as table + "_" + userId, for example "CUR_USER_STATISTICS_42"; after
     * the drop, createStatisticsTable recreates it empty with both indexes.
     */
    public synchronized void recreateStatsTable(final String userId, final String table) {
        writeDb.execSQL("DROP TABLE IF EXISTS " + table + "_" + userId);
        createStatisticsTable(writeDb, table, userId);
    }

    // вычисляем количество пользователей в текущем списке
    public synchronized int countListUsers(final String userId, final String searchQuery) {
        // Counts CUR list rows that have a matching row in ALL_USER_LISTS_<id>, optionally
        // narrowed by the search; ids without a profile row are not counted.
        int result = 0;

        boolean isSearchRequired = isNonEmpty(searchQuery);
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(A.");
        sql.append("FK_USER_ID").append(") AS CNT");

        // startId 0 with counting on gives "A.ID >= 0", and pageSize Integer.MAX_VALUE gives a
        // LIMIT that never cuts the count.
        appendUserListQuery(userId, 0, Integer.MAX_VALUE, isSearchRequired, true, sql);

        if (readDb != null) {
            Cursor cursor = readDb.rawQuery(sql.toString(), searchArgs(isSearchRequired, searchQuery));
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("CNT"));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Type 0 maps to the IN list table and every other value to the CUR list table, so a type of 5
     * also yields TBL_CUR_USER_LISTS_.
     */
    public final String listTableName(String userId, int listType) {
        String tableNamePrefix;
        switch (listType) {
            case 0:
                tableNamePrefix = "TBL_IN_USER_LISTS_";
                break;
            default:
                tableNamePrefix = "TBL_CUR_USER_LISTS_";
                break;
        }
        return StringUtil.joinTwo(tableNamePrefix, userId);
    }

    /**
     * Same rows as getLoggedInAccounts, keyed by user id; if two rows share a USER_ID, the one the
     * cursor returns later replaces the earlier one.
     */
    public synchronized HashMap<String, UserProfile> getLoggedInUsers() {
        HashMap<String, UserProfile> result = new HashMap<String, UserProfile>();

        String table = "APPLICATION";

        String[] projection = getApplicationColumns();

        String selection = "SESSION_KEY" + " IS NOT NULL";

        if (readDb == null) return result;

        net.sqlcipher.Cursor cursor =
                readDb.query(table, projection, selection, null, null, null, null);

        while (cursor != null && cursor.moveToNext()) {
            final UserProfile user = readAccount(cursor);
            result.put(user.credentials.userId, user);
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    // создание таблицы для хранения ID пользователей
    public final synchronized void createUserListTable(SQLiteDatabase db, String userId, int listType) {
        // Builds one of the two id-only list tables that updateFriendTotals compares; each holds
        // only FK_USER_ID and an autoincrement ID.
        String tableName = listTableName(userId, listType);

        StringBuilder friendFields = new StringBuilder();
        friendFields.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");

        friendFields.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        friendFields.append(", ");

        friendFields.append("FK_USER_ID").append(" TEXT");

        friendFields.append(")");

        db.execSQL(friendFields.toString());

        // The index prefix follows the same type 0 versus other rule as listTableName.
        String inxUserFriend;
        switch (listType) {
            case 0:
                inxUserFriend = "INX_IN_USER_" + userId;
                break;
            default:
                inxUserFriend = "INX_CUR_USER_" + userId;
                break;
        }

        // Index names in SQLite are global to the database, which is why each one carries the user
        // id suffix; the _1 index covers (ID, FK_USER_ID) and the _2 index covers the FK_USER_ID
        // used by the join queries.
        db.execSQL("CREATE INDEX IF NOT EXISTS " + inxUserFriend + "_1 ON " + tableName +
                        " (" + "ID" + "," + "FK_USER_ID" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + inxUserFriend + "_2 ON " + tableName +
                        " (" + "FK_USER_ID" + ")");
    }


    // таблица с временным хранением ID объектов
    public final void createMediaTempTable(SQLiteDatabase db, String userId) {
        // Same columns as the CUR media table, so rows can be carried from this temporary table to
        // it column by column.
        String tableName = "TEMP_MEDIA_LISTS_" + userId;

        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        sql.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ");

        sql.append("MEDIA_ID").append(" TEXT").append(", ");
        sql.append("ALBUM_ID").append(" TEXT").append(", ");
        sql.append("OBJECT_ID").append(" TEXT").append(", ");
        sql.append("LINK").append(" TEXT").append(", ");
        sql.append("CAPTION").append(" TEXT").append(", ");
        sql.append("CREATION_TIME").append(" DATE").append(", ");
        sql.append("MODIFIED_TIME").append(" DATE").append(", ");
        sql.append("LIKES_COUNT").append(" INTEGER").append(", ");
        sql.append("COMMENTS_COUNT").append(" INTEGER").append(", ");

        sql.append("STANDARD_RESOLUTION").append(" TEXT").append(", ");
        sql.append("LOW_RESOLUTION").append(" TEXT");

        sql.append(")");
        db.execSQL(sql.toString());

        // The index name has no user suffix, so with IF NOT EXISTS it is created only the first
        // time any user's temp media table is built.
        sql = new StringBuilder();
        sql.append("CREATE INDEX IF NOT EXISTS ").append("INX_TMP_MEDIA_LIST_MD").append(" ON ").append(tableName).append(" (");
        sql.append("MEDIA_ID");
        sql.append(")");
        db.execSQL(sql.toString());

    }


    /**
     * Reads one integer column, named by the caller, from the account's APPLICATION row; 0 when
     * the row is missing or readDb is null.
     */
    public synchronized int getUserIntField(final String userId, final String fieldName) {
        int result = 0;

        String table = "APPLICATION";

        String[] projection = {"USER_ID", fieldName};

        String selection =  "USER_ID" + "=?";
        String[] selectionArgs = {userId};

        if (readDb == null) return result;

        Cursor cursor = readDb.query(table, projection, selection, selectionArgs, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex(fieldName));
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    // таблица со статистикой
    public final void createStatisticsTable(SQLiteDatabase db, String table, String userId) {
        // Example: ("TMP_USER_STATISTICS", "42") builds the table TMP_USER_STATISTICS_42 and,
        // below, the indexes INX_TEMP_STATS_42_1 and INX_TEMP_STATS_42_2.
        final String statsTable = StringUtil.joinThree(table, "_", userId);

        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(statsTable).append(" (");

        sql.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        sql.append(", ");

        sql.append("USERNAME").append(" TEXT");
        sql.append(", ");
        sql.append("LIKES_COUNT").append(" INTEGER DEFAULT 0");
        sql.append(", ");
        sql.append("COMMENTS_COUNT").append(" INTEGER DEFAULT 0");

        sql.append(")");
        db.execSQL(sql.toString());

        // The CUR statistics table gets the INX_CUR_STATS prefix and any other table gets
        // INX_TEMP_STATS, so the two tables never share index names.
        String inxName = "INX_TEMP_STATS";
        if(table.equals("CUR_USER_STATISTICS"))    inxName = "INX_CUR_STATS";

        sql = new StringBuilder();
        // The unique index on USERNAME makes a second insert of the same name fail;
        // insertTmpStatistics relies on the table being rebuilt empty first.
        sql.append("CREATE UNIQUE INDEX IF NOT EXISTS ").append(inxName).append("_"+userId+"_1 ON ").append(statsTable).append(" (");
        sql.append("USERNAME");
        sql.append(")");

        db.execSQL(sql.toString());

        sql = new StringBuilder();
        sql.append("CREATE INDEX IF NOT EXISTS ").append(inxName).append("_"+userId+"_2 ON ").append(statsTable).append(" (");
        sql.append("ID").append(",");
        sql.append("USERNAME");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * Only version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Upsert on PARAMETER_NAME: update first, and insert with the name added only when no row
     * changed.
     */
    public synchronized void setParameter(String name, String value) {
        String whereClause = "PARAMETER_NAME" + "=?";
        ContentValues cv = new ContentValues();
        cv.put("PARAMETER_VALUE", value);
        int result = writeDb.update("PARAMETERS", cv, whereClause, new String[]{name});
        if (result <= 0) {
            cv.put("PARAMETER_NAME", name);
            writeDb.insert("PARAMETERS", null, cv);
        }
    }

    // Получаем флаг
    public synchronized boolean isFlagSet(String userId, String columnTitle) {
        // True only when the column holds exactly 1; 0, 2, a missing row or a null readDb all give
        // false.
        boolean result = false;

        String table = "APPLICATION";

        String[] projection = {"USER_ID", columnTitle};

        String selection =  "USER_ID" + "=?";
        String[] selectionArgs = {userId};

        if (readDb == null) return result;

        Cursor cursor = readDb.query(table, projection, selection, selectionArgs, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex(columnTitle)) == 1;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }


    // Создаем таблицу для хранения ID всех пользователей
    public final void createUserTable(SQLiteDatabase db, String tableName, String indexName) {
        // Shared layout for ALL_USER_LISTS_<id> and the temporary user list: id plus the profile
        // fields that mergeAllUserLists carries over.
        StringBuilder friendFields = new StringBuilder();
        friendFields.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");

        friendFields.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        friendFields.append(", ");

        friendFields.append("FK_USER_ID").append(" TEXT");
        friendFields.append(", ");
        friendFields.append("USERNAME").append(" TEXT");
        friendFields.append(", ");
        friendFields.append("FULL_NAME").append(" TEXT");
        friendFields.append(", ");
        friendFields.append("PROFILE_URL").append(" TEXT");
        friendFields.append(", ");
        friendFields.append("CREATION_TIME").append(" DATE");

        friendFields.append(")");

        db.execSQL(friendFields.toString());

        // Four indexes share the indexName prefix; the suffixless one covers (ID, FK_USER_ID).
        db.execSQL("CREATE INDEX IF NOT EXISTS " + indexName
                + "_1" + " ON " + tableName + " (" + "FK_USER_ID" + ")");

        db.execSQL("CREATE INDEX IF NOT EXISTS " + indexName
                        + " ON " + tableName +
                " (" + "ID" + "," + "FK_USER_ID" + ")"
        );
        db.execSQL("CREATE INDEX IF NOT EXISTS " + indexName
                        + "_2" + " ON " + tableName +
                " (" + "USERNAME" + ")"
        );
        db.execSQL("CREATE INDEX IF NOT EXISTS " + indexName
                        + "_3" + " ON " + tableName +
                " (" + "USERNAME" + "," + "FULL_NAME" + ")"
        );
    }

    /**
     * Expects FK_USER_ID, USERNAME, FULL_NAME, PROFILE_URL, ID and CREATION_TIME in the row, which
     * is why getHistoryUsers, getListUsers and getStatsUsers all select these columns.
     */
    public final UserProfile readUserRow(net.sqlcipher.Cursor cursor) {
        UserProfile user = new UserProfile();
        ApiCredentials credentials = new ApiCredentials();
        // The profile link is built from the id alone, so it is set even when the name columns are
        // empty.
        credentials.userId = cursor.getString(cursor.getColumnIndex("FK_USER_ID"));
        credentials.profileLink = AppHelper.profileLink(credentials.userId);
        user.credentials = credentials;

        user.username = cursor.getString(cursor.getColumnIndex("USERNAME"));
        user.fullName = cursor.getString(cursor.getColumnIndex("FULL_NAME"));
        user.pictureUrl = cursor.getString(cursor.getColumnIndex("PROFILE_URL"));

        // The row ID is the value the paging queries take as maxId or startId.
        user.rowId = cursor.getInt(cursor.getColumnIndex("ID"));

        // joinDate is parsed only when a time is present; in history queries it is the history
        // row's time, in list and stats queries the ALL_USER_LISTS time.
        String timeString = cursor.getString(cursor.getColumnIndex("CREATION_TIME"));
        if (timeString != null) {
            user.joinDate = AppHelper.parseTimestamp(timeString);
        }
        return user;
    }

    /**
     * Records every id that findUserIdsForList reports as new for this status, then returns how
     * many it recorded.
     */
    public final synchronized int insertHistory(String userId, String historyType, int status) {
        // isNotInList true keeps only ids not already in USER_HISTORY with this user, type and
        // status, so a second run with unchanged lists inserts nothing and returns 0.
        final List<String> fkUserIds = findUserIdsForList(userId, historyType, status, true);

        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append("USER_HISTORY").append(" (");
        sql.append("USER_ID").append(",");
        sql.append("FK_USER_ID").append(",");
        sql.append("STATUS").append(",");
        sql.append("TYPE").append(",");
        sql.append("CREATION_TIME").append(") VALUES (?, ?, ?, ?, ?)");


        // One transaction around the loop turns many single-row inserts into one commit; if any
        // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the batch
        // back.
        try {
            writeDb.beginTransaction();
            final SQLiteStatement statement = writeDb.compileStatement(sql.toString());
            for (final String fkUserId : fkUserIds) {
                statement.bindString(1, userId);
                statement.bindString(2, fkUserId);
                statement.bindLong(3, status);
                statement.bindString(4, historyType);
                statement.bindString(5, AppHelper.now());
                statement.execute();
                statement.clearBindings();
            }
            statement.close();

            writeDb.setTransactionSuccessful();
        } finally {
            writeDb.endTransaction();
        }
        // The size of the list found before the inserts, which is the number of rows written once
        // the commit succeeds.
        return fkUserIds.size();
    }

    // количество строк в таблице
    public synchronized int countUserRows(String tableName) {
        // tableName goes into the SQL as given, so the caller passes a full table name such as
        // "TBL_CUR_USER_LISTS_42".
        int result = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(A.");
        sql.append("ID").append(") AS CNT FROM ").append(tableName).append(" A");

        if (readDb == null) return result;
        Cursor cursor = readDb.rawQuery(sql.toString(), new String[]{});
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex("CNT"));
        }

        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    // таблица для хранения ID объектов
    public void createMediaListTable(SQLiteDatabase db, String userId) {
        // Holds the account's current media; readPhoto maps its columns, and the three media
        // readers page through it.
        final String curMediaTableName = StringUtil.joinTwo("CUR_MEDIA_LISTS_", userId);

        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(curMediaTableName).append(" (");
        sql.append("ID").append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ");

        sql.append("MEDIA_ID").append(" TEXT").append(", ");
        sql.append("ALBUM_ID").append(" TEXT").append(", ");
        sql.append("OBJECT_ID").append(" TEXT").append(", ");
        sql.append("LINK").append(" TEXT").append(", ");
        sql.append("CAPTION").append(" TEXT").append(", ");
        sql.append("CREATION_TIME").append(" DATE").append(", ");
        sql.append("MODIFIED_TIME").append(" DATE").append(", ");
        sql.append("LIKES_COUNT").append(" INTEGER").append(", ");
        sql.append("COMMENTS_COUNT").append(" INTEGER").append(", ");

        sql.append("STANDARD_RESOLUTION").append(" TEXT").append(", ");
        sql.append("LOW_RESOLUTION").append(" TEXT");

        sql.append(")");
        db.execSQL(sql.toString());

        sql = new StringBuilder();
        sql.append("CREATE INDEX IF NOT EXISTS ").append("INX_CUR_MEDIA_LIST_MD").append("_"+userId).append(" ON ").append(curMediaTableName).append(" (");
        sql.append("MEDIA_ID");
        sql.append(")");
        db.execSQL(sql.toString());
    }

    /**
     * Finds the history entries that deleteHistory removes: for status 1, ids no longer in the CUR
     * list; for any other status, ids now present in it.
     */
    public final synchronized List<String> findHistoryUserIds(final String userId, final String historyType, int status) {
        final List<String> result = new ArrayList<String>();

        // Example: with CUR = {b,c} and status-1 history {a,b}, the left join leaves B null only
        // for a, so a is returned.
        final String nullOperator = status == 1 ? " IS NULL " : " IS NOT NULL ";

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");

        sql.append("A.").append("FK_USER_ID");
        sql.append(" FROM ").append("USER_HISTORY").append(" A ");
        // A left join keeps every history row and gives B columns as NULL when the id is absent
        // from the CUR list, which is what the NULL test below checks.
        sql.append("LEFT JOIN ").append("TBL_CUR_USER_LISTS_" + userId).append(" B ");
        sql.append("ON A." ).append("FK_USER_ID").append("=B.")
                .append("FK_USER_ID");
        sql.append(" WHERE B.FK_USER_ID ").append(nullOperator);
        sql.append(" AND A.").append("TYPE").append("=?");
        sql.append(" AND A.").append("STATUS").append("=").append(status);

        if (readDb != null) {
            Cursor cursor = readDb.rawQuery(sql.toString(), new String[]{historyType});
            while (cursor != null && cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex("FK_USER_ID")));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    // получаем информацию о фото по его ID из таблицы
    public synchronized Photo getPhoto(String userId, String mediaId) {
        // Looks up one media row by MEDIA_ID; returns null when nothing matches.
        Photo result = null;


        String table = "CUR_MEDIA_LISTS_";

        StringBuilder sqlqry = new StringBuilder();
        sqlqry.append("SELECT ID, ");
        sqlqry.append("MEDIA_ID");
        sqlqry.append(",").append("ALBUM_ID");
        sqlqry.append(",").append("OBJECT_ID");
        sqlqry.append(",").append("LINK");
        sqlqry.append(",").append("CAPTION");
        sqlqry.append(",").append("CREATION_TIME");
        sqlqry.append(",").append("MODIFIED_TIME");
        sqlqry.append(",").append("LIKES_COUNT");
        sqlqry.append(",").append("COMMENTS_COUNT");
        sqlqry.append(",").append("STANDARD_RESOLUTION");
        sqlqry.append(",").append("LOW_RESOLUTION");


        sqlqry.append(" FROM ").append(table + userId);

        sqlqry.append(" WHERE ").append("MEDIA_ID").append("=?");

        if (readDb == null) return result;

        final net.sqlcipher.Cursor cursor = readDb.rawQuery(sqlqry.toString(), new String[]{mediaId});

        // If several rows share the MEDIA_ID, the loop keeps the last one the cursor returns.
        while (cursor != null && cursor.moveToNext()) {
            result = readPhoto(cursor);
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    // сохраняем учетные данные входа
    public synchronized void saveAccount(UserProfile user) {
        // Upsert of the login credentials and profile fields; an existing row keeps its flags and
        // creation time, and only a new row gets USER_ID and CREATION_TIME.
        String whereClause = "USER_ID" + "=?";
        final ContentValues cv = new ContentValues();

        cv.put("EMAIL", user.credentials.email);

        cv.put("SESSION_KEY", user.credentials.sessionKey);
        cv.put("SECRET", user.credentials.secret);
        cv.put("ACCESS_TOKEN", user.credentials.accessToken);

        cv.put("MACHINE_ID", user.credentials.machineId);
        cv.put("USER_STORAGE_KEY", user.credentials.userStorageKey);


        cv.put("FULL_NAME", user.fullName);
        cv.put("USERNAME", user.username);
        cv.put("PROFILE_URL", user.pictureUrl);

        // user.credentials must be non-null here and above, as its fields are read without a
        // check.
        int result = writeDb.update("APPLICATION", cv, whereClause, new String[]{user.credentials.userId});

        if (result <= 0) {
            cv.put("USER_ID", user.credentials.userId);
            cv.put("CREATION_TIME", AppHelper.now());

            writeDb.insert("APPLICATION", null, cv);
        }

    }

    /**
     * Rows are selected newest ID first and get fresh autoincrement IDs in the target, so the
     * order flips: for source rows 1:a, 2:b, 3:c the target receives c, b, a in that order.
     */
    public synchronized void copyUserIds(String table, String inTable) {
        String sql = "INSERT INTO "+table+" ("+"FK_USER_ID"+") SELECT "+
                "FK_USER_ID"+" FROM "+inTable+
                " ORDER BY "+"ID"+" DESC";
        writeDb.execSQL(sql, new String[]{});
    }

    /**
     * Same count with no search filter.
     */
    public synchronized int countHistoryUsers(String userId, String historyType, int status) {
        return countHistoryUsers(userId, historyType, status, null);
    }

    // количество пользователей в истории
    public synchronized int countHistoryUsers(String userId, String historyType, int status, String searchQuery) {
        // Counts history entries of one type and status that have a matching profile row in
        // ALL_USER_LISTS_<id>.
        int result = 0;

        boolean isSearchRequired = isNonEmpty(searchQuery);
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(A.");
        sql.append("FK_USER_ID").append(") AS CNT");

        // maxId Integer.MAX_VALUE together with counting gives "A.ID <= 2147483647", and the LIMIT
        // of the same size never cuts the count.
        appendHistoryQuery(userId, historyType, status, Integer.MAX_VALUE, Integer.MAX_VALUE, isSearchRequired, true, sql);

        if (readDb != null) {
            Cursor cursor = readDb.rawQuery(sql.toString(),
                historyArgs(userId, historyType, isSearchRequired, searchQuery)
            );
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("CNT"));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    // подставляем медиа флаг в таблицу
    public void setMediaFlag(String userId, String mediaId, int flag, String field) {
        // Sets the caller-named integer column on the CUR media row or rows with this MEDIA_ID; an
        // unknown id changes nothing.
        StringBuilder where = StringUtil.newBuilder("MEDIA_ID").append("=?");

        ContentValues cv = new ContentValues();
        cv.put(field, flag);
        final String table = StringUtil.joinTwo("CUR_MEDIA_LISTS_", userId);
        writeDb.update(table, cv, where.toString(), new String[]{mediaId});
    }

    // удаляем аккаунт
    public synchronized void deleteAccount(String id) {
        // Removes only the APPLICATION row; the user-suffixed tables and USER_HISTORY rows for
        // this account are left in place.
        writeDb.delete("APPLICATION", "USER_ID" + "=?", new String[]{id});
    }

    /**
     * Maps one media row to a Photo; the row must contain all the media columns, as getPhoto,
     * getMediaPage and getMediaSorted select.
     */
    public final Photo readPhoto(final net.sqlcipher.Cursor cursor) {
        final Photo media = new Photo();

        media.setPid(cursor.getString(cursor.getColumnIndex("MEDIA_ID")));
        media.setAid(cursor.getString(cursor.getColumnIndex("ALBUM_ID")));
        media.setObject_id(cursor.getString(cursor.getColumnIndex("OBJECT_ID")));
        media.setLink(cursor.getString(cursor.getColumnIndex("LINK")));
        media.setCaption(cursor.getString(cursor.getColumnIndex("CAPTION")));

        // Times are stored as text by insertTempMedia through formatTimestamp and read back with
        // parseTimestamp.
        String timestamp = cursor.getString(cursor.getColumnIndex("CREATION_TIME"));
        media.setCreatedDate(AppHelper.parseTimestamp(timestamp));

        timestamp = cursor.getString(cursor.getColumnIndex("MODIFIED_TIME"));
        media.setModifiedDate(AppHelper.parseTimestamp(timestamp));


        // LOW_RESOLUTION feeds the small source and STANDARD_RESOLUTION the big one.
        media.setSrc_small(cursor.getString(cursor.getColumnIndex("LOW_RESOLUTION")));
        media.setSrc_big(cursor.getString(cursor.getColumnIndex("STANDARD_RESOLUTION")));

        media.setLikesCount(cursor.getInt(cursor.getColumnIndex("LIKES_COUNT")));
        media.setCommentsCount(cursor.getInt(cursor.getColumnIndex("COMMENTS_COUNT")));

        return media;
    }

    // все вошедшие в систему аккаунты
    public synchronized List<UserProfile> getLoggedInAccounts() {
        List<UserProfile> result = new ArrayList<UserProfile>();

        String table = "APPLICATION";

        String[] projection = getApplicationColumns();

        String selection = "SESSION_KEY" + " IS NOT NULL";

        if (readDb == null) return result;

        net.sqlcipher.Cursor cursor = readDb.query(table, projection, selection, null, null, null, null);

        while (cursor != null && cursor.moveToNext()) {
            result.add(readAccount(cursor));
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Maps an APPLICATION row to a UserProfile; it needs every column that getApplicationColumns
     * lists, so a query with a narrower projection would get -1 column indexes.
     */
    public final UserProfile readAccount(final net.sqlcipher.Cursor cursor) {
        UserProfile account = new UserProfile();
        ApiCredentials credentials = new ApiCredentials();

        credentials.sessionKey = cursor.getString(cursor.getColumnIndex("SESSION_KEY"));

        credentials.userId = cursor.getString(cursor.getColumnIndex("USER_ID"));
        credentials.secret = cursor.getString(cursor.getColumnIndex("SECRET"));
        credentials.accessToken = cursor.getString(cursor.getColumnIndex("ACCESS_TOKEN"));
        credentials.machineId = cursor.getString(cursor.getColumnIndex("MACHINE_ID"));
        credentials.userStorageKey = cursor.getString(cursor.getColumnIndex("USER_STORAGE_KEY"));


        credentials.email = cursor.getString(cursor.getColumnIndex("EMAIL"));
        // The API's client id is the app's package name.
        credentials.clientId = appContext.getPackageName();

        String timeString = cursor.getString(cursor.getColumnIndex("CREATION_TIME"));
        account.joinDate = AppHelper.parseTimestamp(timeString);
        account.credentials = credentials;

        // Flags are stored as integers; any non-zero value reads as true.
        account.firstLoginMade = cursor.getInt(cursor.getColumnIndex("FIRST_LOGIN_MADE")) != 0;
        account.updateOnStart = cursor.getInt(cursor.getColumnIndex("UPDATE_FROM_INSTAGRAM_ON_START")) != 0;
        cursor.getInt(cursor.getColumnIndex("SHOW_USER_ENGAGEMENTS_NOTIF"));

        account.fullName = cursor.getString(cursor.getColumnIndex("FULL_NAME"));
        account.username = cursor.getString(cursor.getColumnIndex("USERNAME"));
        account.pictureUrl = cursor.getString(cursor.getColumnIndex("PROFILE_URL"));

        return account;
    }

    // получаем страницу пользователей из истории
    public List<UserProfile> getHistoryUsers(final String userId, final String historyType, int status,
                                             int maxId, int pageSize, String searchQuery, boolean isDescending) {

        // The isDescending argument is not read; the order always comes from appendHistoryQuery.
        final boolean isSearchRequired = isNonEmpty(searchQuery);

        final List<UserProfile> result = new ArrayList<UserProfile>();
        StringBuilder sql = new StringBuilder();

        // The history row's ID and CREATION_TIME come from alias A, and the profile fields come
        // from alias B.
        sql.append("SELECT A.");
        sql.append("ID").append(",A.");
        sql.append("CREATION_TIME").append(",A.");
        sql.append("FK_USER_ID").append(",A.");
        sql.append("CREATION_TIME").append(",B.");
        sql.append("USERNAME").append(",B.");
        sql.append("FULL_NAME").append(",B.");
        sql.append("PROFILE_URL");

        // Pages backwards: rows with ID below maxId, newest first. Example: with history IDs 1 to
        // 10 and pageSize 3, maxId 11 returns 10, 9, 8, and passing the last rowId, 8, as maxId
        // then returns 7, 6, 5.
        appendHistoryQuery(userId, historyType, status, maxId, pageSize, isSearchRequired, false, sql);

        if (readDb != null) {
            String[] queryArgs = historyArgs(userId, historyType, isSearchRequired, searchQuery);
            net.sqlcipher.Cursor cursor = readDb.rawQuery(sql.toString(), queryArgs);

            while (cursor != null && cursor.moveToNext()) {
                final UserProfile user = readUserRow(cursor);
                result.add(user);
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Appends FROM, WHERE, ORDER and LIMIT after the caller's SELECT list; the placeholders it
     * emits are, in order, user id, type and then the two search patterns, matching historyArgs.
     */
    public final void appendHistoryQuery(String userId, String historyType, int status, int maxId, int pageSize, boolean isSearchRequired, boolean isCounting, StringBuilder sql) {

        // The comma join is an inner join, so a history entry without a profile row in
        // ALL_USER_LISTS_<id> is never listed or counted.
        sql.append(" FROM ").append("USER_HISTORY").append(" A, ");
        sql.append("ALL_USER_LISTS_" + userId).append(" B ");

        sql.append("WHERE A." ).append("FK_USER_ID").append("=B.")
                .append("FK_USER_ID");

        sql.append(" AND A.").append("USER_ID").append("=?");

        sql.append(" AND A.").append("TYPE").append("=?");

        sql.append(" AND A.").append("STATUS").append("=");
        sql.append(status);

        // Paging uses a strict bound so the row passed as maxId isn't returned again; counting
        // uses "<=" so the Integer.MAX_VALUE bound excludes nothing.
        sql.append(" AND A.").append("ID").append(" <");
        if(isCounting)    sql.append("=");

        sql.append(" ").append(maxId);

        // The search narrows on the joined profile columns of alias B.
        if(isSearchRequired) appendSearchClause(sql, "B");

        // Newest history first, with pageSize inlined as the LIMIT.
        sql.append(" ORDER BY A.").append("ID").append(" DESC")
            .append(" LIMIT ").append(pageSize);
    }

    /**
     * Emits two LIKE placeholders, one for the user name and one for the full name, so searchArgs
     * must supply the pattern twice.
     */
    public final void appendSearchClause(StringBuilder sql, String prefix) {
        sql.append(" AND (");

        sql.append(prefix).append(".").append("USERNAME").append(" LIKE ?");
        sql.append(" OR ").append(prefix).append(".").append("FULL_NAME").append(" LIKE ?");
        sql.append(")");
    }

    /**
     * Returns an empty array when no search is made, so queries without the search clause bind
     * nothing extra.
     */
    public final String[] searchArgs(boolean isSearchRequired, String searchQuery) {
        String[] queryArgs = {};
        if (isSearchRequired) {
            // Wraps the query in % for a substring match; for example "ann" becomes "%ann%", which
            // matches "Joanna" in either column.
            queryArgs = new String[]{StringUtil.joinThree("%", searchQuery, "%"), StringUtil.joinThree("%", searchQuery, "%")};
        }
        return queryArgs;
    }

    /**
     * Puts the arguments in the order appendHistoryQuery emits placeholders. Example: ("42",
     * "friend", true, "ann") gives ["42", "friend", "%ann%", "%ann%"]; without a search the array
     * holds only the first two.
     */
    private String[] historyArgs(String userId, String historyType, boolean isSearchRequired, String searchQuery) {
        String[] searchPart = searchArgs(isSearchRequired, searchQuery);
        // Length 2 plus 0 or 2, so the array size always matches the placeholder count.
        String[] args = new String[searchPart.length + 2];
        args[0] = userId;
        args[1] = historyType;
        System.arraycopy(searchPart, 0, args, 2, searchPart.length);
        return args;
    }

    // получаем страницу текущего списка пользователей
    public synchronized List<UserProfile> getListUsers(String userId, int startId,
                                                       int pageSize, String searchQuery, boolean isDescending) {
        // Reads the CUR list joined with profile rows, one page at a time; isDescending is not
        // read.
        boolean isSearchRequired = isNonEmpty(searchQuery);
        List<UserProfile> result = new ArrayList<UserProfile>();

        StringBuilder sql = new StringBuilder();

        sql.append("SELECT A.").append("ID");
        sql.append(",A.").append("FK_USER_ID");

        sql.append(",B.").append("CREATION_TIME");
        sql.append(",B.").append("USERNAME");
        sql.append(",B.").append("FULL_NAME");
        sql.append(",B.").append("PROFILE_URL");

        // Pages forwards: IDs above startId, ascending. Example: startId 0 with pageSize 50
        // returns IDs 1 to 50, and passing the last rowId, 50, returns the next 50.
        appendUserListQuery(userId, startId, pageSize, isSearchRequired, false, sql);

        if (readDb != null) {
            String[] queryArgs = searchArgs(isSearchRequired, searchQuery);
            net.sqlcipher.Cursor cursor = readDb.rawQuery(sql.toString(), queryArgs);
            while (cursor != null && cursor.moveToNext()) {
                final UserProfile user = readUserRow(cursor);
                result.add(user);
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Unlike appendHistoryQuery it adds no user-id or type placeholders, so the only arguments are
     * the search patterns from searchArgs.
     */
    public final void appendUserListQuery(final String userId, final int startId,
                                     final int pageSize, final boolean isSearchRequired,
                                     final boolean isCounting, StringBuilder sql) {
        final String tableName = "TBL_CUR_USER_LISTS_" + userId;

        sql.append(" FROM ").append(tableName).append(" A, ");
        sql.append("ALL_USER_LISTS_" + userId).append(" B ");

        sql.append("WHERE A." ).append("FK_USER_ID").append("=B.")
                    .append("FK_USER_ID");

        // Strict ">" when paging so the startId row isn't repeated; counting uses ">=" so startId
        // 0 includes every row.
        sql.append(" AND A.").append("ID").append(" >");
        if(isCounting)    sql.append("=");

        sql.append(" ").append(startId);

        if(isSearchRequired) appendSearchClause(sql, "B");


        // No direction is given, so the order is ascending, the opposite of the history pages.
        sql.append(" ORDER BY A.").append("ID")
                .append(" LIMIT ").append(pageSize);
    }

    // пересоздаём таблицу списка
    public synchronized void recreateListTable(String userId, int listType) {
        // Drops and recreates the list table so it is empty before a new id set is written; the
        // indexes are rebuilt with it.
        final String tableName = listTableName(userId, listType);
        writeDb.execSQL("DROP TABLE IF EXISTS " + tableName);
        createUserListTable(writeDb, userId, listType);
    }

    /**
     * Fills TBL_TMP_USER_LISTS_<id>, which the caller then passes to mergeAllUserLists;
     * rebuildTmpUserTable empties it beforehand.
     */
    public synchronized void insertTmpUsers(FacebookUser[] users, String userId) {
        final String tableName = "TBL_TMP_USER_LISTS_" + userId;

        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(tableName).append(" (");
        sql.append("FK_USER_ID").append(",");
        sql.append("USERNAME").append(",");
        sql.append("FULL_NAME").append(",");
        sql.append("PROFILE_URL").append(",");

        sql.append("CREATION_TIME").append(") VALUES (?, ?, ?, ?, ?)");


        // Same all-or-nothing batch as insertTempMedia. A missing name or user name is stored as ""
        // and a missing picture is left unbound (NULL), so none aborts the batch; any other
        // failure is thrown on, so the sync fails instead of merging an empty list.
        try {
            writeDb.beginTransaction();
            final SQLiteStatement statement = writeDb.compileStatement(sql.toString());
            for (final FacebookUser user : users) {
                // The uid goes in through String.valueOf, so numeric ids are stored as their
                // decimal text in FK_USER_ID.
                statement.bindString(1, String.valueOf(user.getUid()));
                String username = user.getUsername();
                statement.bindString(2, (username!=null)?username:"");
                String name = user.getName();
                statement.bindString(3, (name!=null)?name:"");
                if (user.getPic() != null) statement.bindString(4, user.getPic());
                statement.bindString(5, AppHelper.now());
                statement.execute();
                statement.clearBindings();
            }
            statement.close();

            writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            writeDb.endTransaction();
        }
    }

    // сохраняем разницу итогов
    public synchronized void saveTotalsDif(String userId, FriendsDiff totalsDiff) {
        // Upsert keyed on USER_ID and LIST_TYPE, so each list type of an account has one row that
        // each save overwrites.
        final ContentValues cv = new ContentValues();
        cv.put("USER_ID", userId);
        cv.put("LOST_DIF", totalsDiff.lostDiff);

        cv.put("LIST_TYPE", totalsDiff.label);
        cv.put("GAINED_DIF", totalsDiff.gainedDiff);
        cv.put("CREATION_TIME", AppHelper.now());

        final String listType = totalsDiff.label;

        final StringBuilder where = new StringBuilder();

        where.append("USER_ID").append("=?")
                    .append(" AND ").append("LIST_TYPE").append("=?");

        // On an update the creation time is also overwritten, so CREATION_TIME marks the latest
        // save.
        int result = writeDb.update("TOTALS_DIF", cv, where.toString(), new String[]{userId, listType});

        if (result <= 0) {
            // insertOrThrow raises an SQLException on failure instead of returning -1 the way
            // insert does.
            writeDb.insertOrThrow("TOTALS_DIF", null, cv);
        }
    }

    // Объединяем временную таблицу со списком всех пользователей
    public void mergeAllUserLists(final String userId, final String tmpTableName) {
        // Upserts each row of the temporary list into ALL_USER_LISTS_<id>, matched on FK_USER_ID;
        // users already in the ALL table but missing from the temporary list are left unchanged.
        final StringBuilder sql = StringUtil.newBuilder("INSERT OR REPLACE INTO ");
        sql.append("ALL_USER_LISTS_" + userId).append(" (");
        sql.append("ID");
        sql.append(",").append("FK_USER_ID");
        sql.append(",").append("USERNAME");
        sql.append(",").append("FULL_NAME");
        sql.append(",").append("PROFILE_URL");
        sql.append(",").append("CREATION_TIME").append(") ");
        // For a known user OLD.ID is the existing primary key, so INSERT OR REPLACE replaces that
        // same row; for a new user it is NULL, and the INTEGER PRIMARY KEY gets a fresh id.
        sql.append("SELECT OLD.").append("ID");

        // New values win wherever they are not NULL. An empty string bound by insertTmpUsers is
        // not NULL, so it replaces an old name, while an unbound picture keeps the old
        // PROFILE_URL.
        sql.append(", COALESCE(NEW.").append("FK_USER_ID").append(", OLD.").append("FK_USER_ID").append(")");
        sql.append(", COALESCE(NEW.").append("USERNAME").append(", OLD.").append("USERNAME").append(")");
        sql.append(", COALESCE(NEW.").append("FULL_NAME").append(", OLD.").append("FULL_NAME").append(")");
        sql.append(", COALESCE(NEW.").append("PROFILE_URL").append(", OLD.").append("PROFILE_URL").append(")");

        // The first-seen time is kept for known users; new users get one timestamp, taken once
        // when the SQL is built and shared by all new rows of this merge.
        sql.append(", COALESCE(OLD.").append("CREATION_TIME").append(", '").append(AppHelper.now()).append("')");

        // Driving from the temporary table with a left join keeps users that are absent from the
        // ALL table, whose OLD columns are then NULL.
        sql.append(" FROM ").append(tmpTableName).append(" NEW LEFT JOIN ");
        sql.append("ALL_USER_LISTS_" + userId).
                append(" AS OLD ON NEW.").append("FK_USER_ID")
                .append("=OLD.").append("FK_USER_ID");
        writeDb.execSQL(sql.toString(), new Object[]{});
    }

    // устанавливаем флаг первой загрузки
    public synchronized void setFirstLoginMade(String userId, boolean value) {
        // Upsert of the first-load flag; a new row is written with insertOrThrow, so a failed
        // insert raises an exception instead of being ignored.
        ContentValues cv = new ContentValues();
        cv.put("FIRST_LOGIN_MADE", value ? 1 : 0);

        String whereClause = "USER_ID" + "=?";

        int result = writeDb.update("APPLICATION", cv, whereClause, new String[]{userId});

        if (result <= 0) {
            cv.put("USER_ID", userId);
            cv.put("CREATION_TIME", AppHelper.now());
            writeDb.insertOrThrow("APPLICATION", null, cv);
        }
    }

    /**
     * Removes the stale history entries that findHistoryUserIds reports, one row per id in a
     * single transaction, and returns how many ids it handled.
     */
    public final synchronized int deleteHistory(String userId, String historyType, int status) {

        // The ids are collected before the transaction opens, so the deletes act on a list fixed
        // at that moment.
        final List<String> fkUserIds = findHistoryUserIds(userId, historyType, status);
        final String sql = new StringBuilder("DELETE FROM ").append("USER_HISTORY").append(" WHERE ")
                .append("USER_ID").append("=? AND ")
                .append("TYPE").append("=? AND ")
                .append("STATUS").append("=? AND ")
                .append("FK_USER_ID").append("=?").toString();


        try {
            writeDb.beginTransaction();
            final SQLiteStatement statement = writeDb.compileStatement(sql);
            // The delete matches user, type, status and id together, so one call removes only
            // entries with this exact status.
            for (final String fkUserId : fkUserIds) {
                statement.bindString(1, userId);
                statement.bindString(2, historyType);
                statement.bindLong(3, status);
                statement.bindString(4, fkUserId);
                statement.execute();
                statement.clearBindings();
            }
            statement.close();

            writeDb.setTransactionSuccessful();
        } finally {
            writeDb.endTransaction();
        }
        return fkUserIds.size();
    }

    // получаем список пользователей для аккаунта
    public final List<String> findUserIdsForList(String userId, String currentListType, int status, boolean isNotInList) {
        // Returns ids that are in one list and not the other, filtered by whether they already
        // have a history entry with this user, type and status.
        final List<String> result = new ArrayList<String>();

        String firstPart = "TBL_CUR_USER_LISTS";
        String secondPart = "TBL_IN_USER_LISTS";
        // Status 1 reads ids in CUR missing from IN; any other status swaps the tables and reads
        // ids in IN missing from CUR.
        if (status != 1) {
            firstPart = "TBL_IN_USER_LISTS";
            secondPart = "TBL_CUR_USER_LISTS";
        }

        final String table1 = StringUtil.joinThree(firstPart, "_", userId);
        final String table2 = StringUtil.joinThree(secondPart, "_", userId);

        // isNotInList true keeps ids without a history entry, which insertHistory uses to avoid
        // duplicate entries; false keeps only ids already recorded.
        final String operator = isNotInList ? " NOT IN" : " IN";

        String prefix = "";
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");

        sql.append(prefix);

        sql.append("A." ).append("FK_USER_ID");

        StringUtil.appendAll(sql, " FROM ", table1, " A LEFT JOIN ", table2);
        sql.append(" B ON A." ).append("FK_USER_ID").append("=B.")
                .append("FK_USER_ID");

        // The left join with a NULL test on B selects the ids of A that have no match in B.
        sql.append(" WHERE B.").append("FK_USER_ID").append(" IS NULL");

        // The subquery binds user id and type as placeholders, while status is inlined as a
        // number.
        sql.append(" AND A." ).append("FK_USER_ID").append(operator).append(" (SELECT ");
        sql.append("FK_USER_ID").append(" FROM ").append("USER_HISTORY")
                .append(" WHERE ");

        sql.append("USER_ID").append("=?");
        sql.append(" AND ").append("TYPE").append("=?");
        sql.append(" AND ").append("STATUS").append("=").append(status);

        sql.append(")");

        if (readDb != null) {
            final Cursor cursor = readDb.rawQuery(sql.toString(), new String[]{userId, currentListType});
            while (cursor != null && cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex("FK_USER_ID")));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    // заполнение временной таблицы ID объекта
    public synchronized void insertTempMedia(Photo[] media, String userId) {
        // Fills TEMP_MEDIA_LISTS_<id> with the fetched media in one transaction.
        final String tableName = "TEMP_MEDIA_LISTS_" + userId;

        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append(tableName).append(" (");

        sql.append("MEDIA_ID").append(",");
        sql.append("ALBUM_ID").append(",");
        sql.append("OBJECT_ID").append(",");
        sql.append("LINK").append(",");
        sql.append("CAPTION").append(",");

        sql.append("CREATION_TIME").append(",");
        sql.append("MODIFIED_TIME").append(",");
        sql.append("LIKES_COUNT").append(",");
        sql.append("COMMENTS_COUNT").append(",");

        sql.append("STANDARD_RESOLUTION").append(",");
        sql.append("LOW_RESOLUTION");

        sql.append(") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        // Any exception in the batch skips setTransactionSuccessful, so the whole batch rolls back,
        // and is thrown on, so the sync fails instead of replacing the media with an empty table.
        // A missing album, link, caption or picture is left unbound (NULL) and aborts nothing.
        try {
            writeDb.beginTransaction();
            final SQLiteStatement statement = writeDb.compileStatement(sql.toString());
            for (final Photo media1 : media) {
                statement.bindString(1, media1.getPid());
                if (media1.getAid() != null) statement.bindString(2, media1.getAid());
                statement.bindString(3, String.valueOf(media1.getObject_id()));
                if (media1.getLink() != null) statement.bindString(4, media1.getLink());

                if (media1.getCaption() != null) statement.bindString(5, media1.getCaption());
                // The created and modified values are multiplied by 1000 to turn seconds into the
                // milliseconds Date expects; the 1000L keeps the product in long arithmetic, so
                // 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
                statement.bindString(6, AppHelper.formatTimestamp(new Date(media1.getCreated() * 1000L)));
                statement.bindString(7, AppHelper.formatTimestamp(new Date(media1.getModified() * 1000L)));

                statement.bindLong(8, media1.getLikesCount());
                statement.bindLong(9, media1.getCommentsCount());

                if (media1.getSrc_big() != null) statement.bindString(10, media1.getSrc_big());
                if (media1.getSrc_small() != null) statement.bindString(11, media1.getSrc_small());

                statement.execute();
                statement.clearBindings();
            }
            statement.close();

            writeDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            writeDb.endTransaction();
        }
    }

    // устанавливаем поле
    public synchronized void setApplicationField(String userId, Integer value, String columnTitle) {
        // Upsert of one named integer column; USER_ID is in the values as well, so a new row is
        // created with it, and a null value stores NULL.
        String whereClause = "USER_ID" + "=?";
        ContentValues cv = new ContentValues();
        cv.put("USER_ID", userId);
        cv.put(columnTitle, value);

        int result = writeDb.update("APPLICATION", cv, whereClause, new String[]{userId});
        if (result <= 0) {
            cv.put("CREATION_TIME", AppHelper.now());
            writeDb.insert("APPLICATION", null, cv);
        }
    }

    // страница с фото
    public synchronized List<Photo> getMediaPage(final String userId,  int offset, final int limit) {
        // Offset paging, newest inserted first. Example: limit 20 and offset 40 return the third
        // page of 20 rows by descending ID.
        final List<Photo> result = new ArrayList<Photo>();

        String table = "CUR_MEDIA_LISTS_";

        StringBuilder sqlqry = new StringBuilder();
        sqlqry.append("SELECT ID, ");
        sqlqry.append("MEDIA_ID");
        sqlqry.append(",").append("ALBUM_ID");
        sqlqry.append(",").append("OBJECT_ID");
        sqlqry.append(",").append("LINK");
        sqlqry.append(",").append("CAPTION");
        sqlqry.append(",").append("CREATION_TIME");
        sqlqry.append(",").append("MODIFIED_TIME");
        sqlqry.append(",").append("LIKES_COUNT");
        sqlqry.append(",").append("COMMENTS_COUNT");
        sqlqry.append(",").append("STANDARD_RESOLUTION");
        sqlqry.append(",").append("LOW_RESOLUTION");

        sqlqry.append(" FROM ").append(table + userId);

        // ID DESC relies on AUTOINCREMENT ids growing, so the most recently inserted media comes
        // first.
        sqlqry.append(" ORDER BY ").append("ID DESC");
        sqlqry.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);


        if (readDb == null) return result;

        final net.sqlcipher.Cursor cursor = readDb.rawQuery(sqlqry.toString(),  new String[]{});

        while (cursor != null && cursor.moveToNext()) {
            result.add(readPhoto(cursor));
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    // заносим статистику во временную таблицу
    public synchronized void insertTmpStatistics(final String userId, final HashMap<String, UserEngagement> engagements) {
        // Writes one row per map entry into TMP_USER_STATISTICS_<id>; the unique USERNAME index
        // makes the insert fail if a name is already present, so the table is expected to be
        // recreated empty first.
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append("TMP_USER_STATISTICS").append("_").append(userId);
        sql.append("(");

        sql.append("USERNAME").append(",");
        sql.append("LIKES_COUNT").append(",");
        sql.append("COMMENTS_COUNT");

        sql.append(") VALUES (?, ?, ?)");

        // Returns without writing when writeDb is null; the table-name SQL above is built either
        // way.
        if (writeDb == null) return;
        try {
            writeDb.beginTransaction();
            final SQLiteStatement statement = writeDb.compileStatement(sql.toString());
            // The map keys are distinct, so the batch itself never hits the unique USERNAME index.
            for (final String username : engagements.keySet()) {
                final UserEngagement engagement = engagements.get(username);

                statement.bindString(1, username);
                statement.bindLong(2, engagement.likesCount);
                statement.bindLong(3, engagement.commentsCount);

                statement.execute();
                statement.clearBindings();
            }
            statement.close();

            writeDb.setTransactionSuccessful();
        } finally {
            writeDb.endTransaction();
        }
    }

    // копируем статистику
    public synchronized void copyStatistics(String userId) {
        //Clear values in main table
        recreateStatsTable(userId, "CUR_USER_STATISTICS");
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append("CUR_USER_STATISTICS").append("_").append(userId).append(" (");
        sql.append("USERNAME").append(",");
        sql.append("LIKES_COUNT").append(",");
        sql.append("COMMENTS_COUNT");
        sql.append(") SELECT ");
        sql.append("USERNAME").append(",");
        sql.append("LIKES_COUNT").append(",");
        sql.append("COMMENTS_COUNT");

        sql.append(" FROM ").append("TMP_USER_STATISTICS").append("_").append(userId);
        // Copying in TMP ID order lets the new CUR rows keep the same relative order, since they
        // get fresh autoincrement ids.
        sql.append(" ORDER BY " + "ID");
        if (writeDb != null) {
            writeDb.execSQL(sql.toString(), new String[]{});
        }
    }


    /**
     * Type 1 sorts by likes, type 2 by comments, 99 by ID alone, and any other value by likes plus
     * comments. Example: type 3 with asc false gives "ORDER BY (LIKES_COUNT+COMMENTS_COUNT) DESC
     * ,ID ASC LIMIT 20 OFFSET 40".
     */
    public synchronized List<Photo> getMediaSorted(final String userId, int offset, final int limit, boolean asc, int type) {
        final List<Photo> result = new ArrayList<Photo>();

        StringBuilder sqlqry = new StringBuilder();
        sqlqry.append("SELECT ID, ");

        sqlqry.append("MEDIA_ID");
        sqlqry.append(",").append("ALBUM_ID");
        sqlqry.append(",").append("OBJECT_ID");
        sqlqry.append(",").append("LINK");
        sqlqry.append(",").append("CAPTION");
        sqlqry.append(",").append("CREATION_TIME");
        sqlqry.append(",").append("MODIFIED_TIME");
        sqlqry.append(",").append("LIKES_COUNT");
        sqlqry.append(",").append("COMMENTS_COUNT");
        sqlqry.append(",").append("STANDARD_RESOLUTION");
        sqlqry.append(",").append("LOW_RESOLUTION");

        sqlqry.append(" FROM ").append("CUR_MEDIA_LISTS_" + userId);

        sqlqry.append(" ORDER BY ");
        // For type 99 asc is ignored and the order is ID ascending only.
        if(type!=99) {
            String order = (asc) ? "ASC" : "DESC";

            sqlqry.append((type == 1) ? "LIKES_COUNT" :
                    (type == 2) ? "COMMENTS_COUNT" :
                            "(" + "LIKES_COUNT" + "+" + "COMMENTS_COUNT" + ")");
            sqlqry.append(" ").append(order).append(" ,");
        }
        // ID is the final sort key, so rows with equal counts keep a fixed order and offset pages
        // don't overlap.
        sqlqry.append("ID")
                .append(" ASC");

        sqlqry.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);


        if (readDb == null) return result;

        final net.sqlcipher.Cursor cursor = readDb.rawQuery(sqlqry.toString(), new String[]{});

        while (cursor != null && cursor.moveToNext()) {
            result.add(readPhoto(cursor));
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    // пользователи со статистикой лайков и комментариев
    public synchronized List<UserProfile> getStatsUsers(final String userId, int offset, final int limit,
                                           int type, boolean asc, boolean current) {
        // current picks the CUR table for settled data and the TMP table for an update still in
        // progress.
        List<UserProfile> result = new ArrayList<UserProfile>();

        String table = current ? "CUR_USER_STATISTICS" : "TMP_USER_STATISTICS";

        StringBuilder sql2 = new StringBuilder();

        // Types 1 and 2 also drop users whose chosen count is 0; other types keep every row and
        // sort by the sum.
        if(type==1) {
            sql2.append(" AND ").append("LIKES_COUNT").append("<>0");
        } else if(type==2) {
            sql2.append(" AND ").append("COMMENTS_COUNT").append("<>0");
        }

        StringBuilder sqlqry = new StringBuilder();
        sqlqry.append("SELECT A.").append("ID");
        sqlqry.append(",A.").append("LIKES_COUNT");
        sqlqry.append(",A.").append("COMMENTS_COUNT");

        sqlqry.append(",B.").append("CREATION_TIME");
        sqlqry.append(",B.").append("FK_USER_ID");
        sqlqry.append(",B.").append("USERNAME");
        sqlqry.append(",B.").append("FULL_NAME");
        sqlqry.append(",B.").append("PROFILE_URL");

        sqlqry.append(" FROM ").append(table + "_" + userId);
        sqlqry.append(" A, ").append("ALL_USER_LISTS_" + userId);
        sqlqry.append(" B ");

        // Rows join only where the stats USERNAME equals the list's FK_USER_ID, so stats rows with
        // no matching ALL_USER_LISTS row are left out.
        sqlqry.append("WHERE A." ).append("USERNAME").append("=B.")
                .append("FK_USER_ID");
        sqlqry.append(sql2);
        sqlqry.append(" ORDER BY ");

        String order = (asc) ? "ASC" : "DESC";

        // Same sort-key choice as getMediaSorted, except there is no ID-only case here.
        sqlqry.append((type==1)?"LIKES_COUNT":
                (type==2)?"COMMENTS_COUNT":
                        "("+"LIKES_COUNT"+"+"+"COMMENTS_COUNT"+")");
        sqlqry.append(" ").append(order).append(" ,");

        // The stats row ID breaks ties, and it is also the rowId that readUserRow sets for these
        // users.
        sqlqry.append("A.").append("ID")
                .append(" ASC");

        sqlqry.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);



        // After the common mapping the two count columns of this query are added to each user.
        if (readDb != null) {
            net.sqlcipher.Cursor cursor = readDb.rawQuery(sqlqry.toString(), new String[]{});
            while (cursor != null && cursor.moveToNext()) {
                final UserProfile user = readUserRow(cursor);
                final int likesCount = cursor.getInt(cursor.getColumnIndex("LIKES_COUNT"));
                final int commentsCount = cursor.getInt(cursor.getColumnIndex("COMMENTS_COUNT"));
                user.likesCount = likesCount;
                user.commentsCount = commentsCount;
                result.add(user);
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The projection for every query that feeds readAccount; ID and PROCESSED_MEDIA_COUNT are not
     * included, so they are never loaded into a UserProfile.
     */
    public final String[] getApplicationColumns() {
        return new String[]{
                "USER_ID",
                "FIRST_LOGIN_MADE",
                "CREATION_TIME",

                "SESSION_KEY",
                "SECRET",
                "ACCESS_TOKEN",
                "MACHINE_ID",
                "USER_STORAGE_KEY",


                "EMAIL",
                "USERNAME",
                "FULL_NAME",
                "PROFILE_URL",
                "SHOW_USER_ENGAGEMENTS_NOTIF",
                "UPDATE_FROM_INSTAGRAM_ON_START"
        };
    }
}
