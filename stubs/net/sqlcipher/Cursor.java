// Stand-in for SQLCipher's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher): only the
// android.database.Cursor methods are used on it.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
