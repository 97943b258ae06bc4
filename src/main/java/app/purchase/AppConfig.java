package app.purchase;

/**
 * Holds the database key; AppHelper.loadConfig fills it.
 */
public class AppConfig {

    /**
     * Null until loadConfig runs.
     */
    public static String dbKey;
}
