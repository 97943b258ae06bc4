// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: hands every call on to
// android.database.sqlite.SQLiteDatabase. It keeps the key it was opened with; it does not encrypt.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
    final android.database.sqlite.SQLiteDatabase db;
    /**
     * The file stays unencrypted whatever this key holds, unlike SQLCipher, which encrypts the
     * database with it.
     */
    final String key;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db, String key) {
        this.db = db;
        this.key = key;
    }

    /** SQLCipher loads its native libraries here; android.database.sqlite needs none. */
    public static void loadLibs(Context context) {
    }

    public void rawExecSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        StringBuilder text = new StringBuilder(sql);
        String[] args = bindNulls(text, selectionArgs);
        return new CipherCursor(db.rawQuery(text.toString(), args));
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        StringBuilder text = new StringBuilder(selection == null ? "" : selection);
        String[] args = bindNulls(text, selectionArgs);
        return new CipherCursor(db.query(table, columns, selection == null ? null : text.toString(), args,
                groupBy, having, orderBy));
    }

    /** SQLCipher binds a null argument as SQL NULL, which android.database.sqlite refuses: it is written inline. */
    private static String[] bindNulls(StringBuilder sql, String[] args) {
        if (args == null) return null;
        java.util.List<String> kept = new java.util.ArrayList<>();
        // Worked example: "a=? AND b=?" with {"x", null} becomes "a=? AND b=NULL" with {"x"}; at
        // moves forward past each placeholder so the later ones still line up with their
        // arguments.
        for (int i = 0, at = -1; i < args.length; i++) {
            at = sql.indexOf("?", at + 1);
            if (args[i] != null) {
                kept.add(args[i]);
            } else if (at >= 0) {
                sql.replace(at, at + 1, "NULL");
            }
        }
        return kept.toArray(new String[0]);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return db.insertOrThrow(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    private static class CipherCursor extends CursorWrapper implements Cursor {
        CipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
