package component;

/** The base of the pull-to-refresh header and footer. */
public interface RefreshComponentBase {
}
