/*
 * Fluent writer contract in which name and boolean value calls each return a writer, so calls can
 * chain.
 */
package unnamed;

import java.io.IOException;

public interface JsonWriter2 {
  JsonWriter2 name(String name) throws IOException;

  JsonWriter2 value(boolean value) throws IOException;
}
