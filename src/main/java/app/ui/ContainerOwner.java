package app.ui;

/**
 * The owner of the container a ViewClearingListener clears; no member is used.
 */
public class ContainerOwner {
}
