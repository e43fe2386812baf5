package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar type.
 */
public abstract class ActionBar {
}
