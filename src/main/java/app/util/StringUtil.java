package app.util;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * String joining helpers and the per-user SQL statement.
 */
public class StringUtil {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends in argument order and returns the same builder, so calls can be chained.
     */
    public static StringBuilder appendAll(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    public static String joinTwo(String a, String b) {
        return a + b;
    }

    public static String joinThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendToString(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** Runs the statement prefix followed by the user id, e.g. "DELETE FROM TABLE_" + userId. */
    public static void execForUser(String sqlPrefix, String userId, SQLiteDatabase database) {
        // Table names cannot be bound as arguments, so the id becomes part of the statement text.
        // With user 42, "DROP TABLE IF EXISTS CUR_MEDIA_LISTS_" runs as "DROP TABLE IF EXISTS
        // CUR_MEDIA_LISTS_42".
        database.execSQL(sqlPrefix + userId);
    }
}
