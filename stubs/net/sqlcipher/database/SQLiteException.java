// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException: a database that cannot be opened.
package net.sqlcipher.database;

public class SQLiteException extends android.database.SQLException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
