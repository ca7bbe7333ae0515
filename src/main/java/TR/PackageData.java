/*
 * Holds the app key that TRAd passes to the banner and interstitial SDK calls.
 */
package TR;

final public class PackageData {
	public static final String mogo_id="YOUR_MOGO_APP_KEY";
}
