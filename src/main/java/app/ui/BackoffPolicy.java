package app.ui;

/**
 * NONE is a real value, separate from passing a null policy.
 */
public enum BackoffPolicy {

    /**
     * Incremental backoff policy.
     */
    INCREMENTAL,

    /**
     * Exponential backoff policy.
     */
    EXPONENTIAL,

    /**
     * No backoff policy.
     */
    NONE
}
