package app.ui;

/**
 * There are only two constants, so a switch needs just DARK and LIGHT.
 */
public enum ThemeMode {

    /**
     * Dark theme mode.
     */
    DARK,

    /**
     * Light theme mode.
     */
    LIGHT
}
