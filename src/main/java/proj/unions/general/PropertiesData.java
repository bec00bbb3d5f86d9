/*
 * Holds the app's settings as a lazily built singleton whose values are loaded from assets once,
 * on the first getInstance.
 */
package proj.unions.general;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings: assets/config.properties. setString changes a value for the rest of the run.
 */
public class PropertiesData {
	private static final String FILE = "config.properties";
	private static PropertiesData mInstance;
	private final Properties mProperties = new Properties();

	public static PropertiesData getInstance() {
		if (mInstance == null) {
			mInstance = new PropertiesData();
		}
		return mInstance;
	}

	private PropertiesData() {
		// Needs SuperTools' current activity to be set already, or this throws a
		// NullPointerException outside the try.
		try (InputStream is = SuperTools.getInstance().getCurActivity().getAssets().open(FILE)) {
			mProperties.load(is);
		} catch (Exception e) {
			// A missing or unreadable file is only printed, which leaves the properties empty, so
			// getString then returns null for every key.
			e.printStackTrace();
		}
	}

	public String getString(String key) {
		return mProperties.getProperty(key);
	}

	/**
	 * Static and backed by the shared instance, so a change lasts for the whole process; this is
	 * why the tests put UNION_ID back in finally blocks.
	 */
	public static void setString(String key, String value) {
		getInstance().mProperties.setProperty(key, value);
	}
}
