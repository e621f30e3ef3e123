/*
 * Keeps one Application reference in a mutable static field for global access.
 */
package ralvevia;

import android.app.Application;

public final class AppHolder {
	public static Application application;
}
