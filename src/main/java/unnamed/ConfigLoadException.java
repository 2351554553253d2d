/*
 * Checked I/O exception that carries only a message string.
 */
package unnamed;

import java.io.IOException;

public final class ConfigLoadException extends IOException {
    public ConfigLoadException(String str) {
        super(str);
    }
}
