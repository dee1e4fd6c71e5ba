/*
 * Wraps a Properties object so that settings are looked up by name, ignoring case.
 */
package SelveTro;

import java.util.Properties;

/**
 * Connection settings by name, matched ignoring case. An unset setting reads as "".
 */
public class ConfigProvider
{
    private final Properties properties;

    public ConfigProvider(final Properties properties) {
        this.properties = properties;
    }

    public String getProperty(final String name) {
        // Scans every key. If two keys differ only in case, which one is returned depends on the
        // set's iteration order.
        for (final String key : this.properties.stringPropertyNames()) {
            if (key.equalsIgnoreCase(name)) {
                return this.properties.getProperty(key);
            }
        }
        return "";
    }
}
