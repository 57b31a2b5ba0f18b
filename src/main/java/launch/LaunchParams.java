/*
 * What the current play was opened with: the activity (campaign) link that the watch events
 * report as activity_link; null while no link came with it.
 */
package launch;

public final class LaunchParams {
    public static String activityLink;

    private LaunchParams() {
    }
}
