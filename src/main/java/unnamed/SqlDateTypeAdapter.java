/*
 * Gson adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern, with JSON
 * null mapped both ways. FACTORY returns an adapter only for the exact java.sql.Date raw type and
 * null for anything else, so Gson moves on to other factories. Each adapter keeps one
 * SimpleDateFormat shared by reads and writes, guarded by synchronizing on the adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
  public static final SqlDateTypeAdapterFactory FACTORY = new SqlDateTypeAdapterFactory();

  /**
   * SimpleDateFormat is not thread-safe, hence the synchronized blocks; it uses the default locale
   * and time zone.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateTypeAdapter() {}

  @Override
  public final Date read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    }
    String s = jsonReader.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = dateFormat.getTimeZone();
      try {
        java.util.Date utilDate = dateFormat.parse(s);
        // Only the millisecond value of the parsed instant is kept, which is midnight in the
        // format's time zone.
        return new Date(utilDate.getTime());
      } catch (ParseException e) {
        throw new JsonSyntaxException(
            "Failed parsing '" + s + "' as SQL Date; at path " + jsonReader.getPreviousPath(), e);
      } finally {
        // Restoring the zone in finally means a parse, even a failing one, cannot leave a changed
        // zone for later calls.
        dateFormat.setTimeZone(originalTimeZone);
      }
    }
  }

  @Override
  public final void write(JsonWriter jsonWriter, Date date) throws IOException {
    if (date == null) {
      jsonWriter.nullValue();
      return;
    }

    String dateString;
    synchronized (this) {
      dateString = dateFormat.format(date);
    }
    jsonWriter.value(dateString);
  }

  public SqlDateTypeAdapter(int i) {
    this();
  }

  public static final class SqlDateTypeAdapterFactory implements TypeAdapterFactory {
    private SqlDateTypeAdapterFactory() {}

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      Class<? super T> rawType = typeToken.getRawType();
      // The comparison is exact, so subclasses of java.sql.Date get null here.
      return rawType == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter(0) : null;
    }
  }
}
