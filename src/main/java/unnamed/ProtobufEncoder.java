/*
 * Serializes objects into the protobuf wire format on the stream out, taking each field's tag and
 * integer encoding from the Protobuf entry in its FieldDescriptor properties. encodeObject
 * dispatches on the value's runtime type to the scalar writers, to per-class encoders registered
 * in the two maps, or to a default nested encoder. Nested messages go through encodeNested, which
 * first encodes into a counting stream to learn the length prefix. Map values become repeated
 * nested entries with key tag 1 and value tag 2.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoder implements ValueWriter {

  public static final Charset UTF8 = Charset.forName("UTF-8");
  /**
   * Temporarily replaced by a counting stream while encodeNested measures a message.
   */
  public OutputStream out;
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  /**
   * A single shared context whose nested, field and skipDefault values are overwritten before each
   * value-encoder call.
   */
  public final ObjectEncodingContext objectContext = new ObjectEncodingContext(this);

  public ProtobufEncoder(
      ByteArrayOutputStream out,
      HashMap objectEncoders,
      HashMap valueEncoders) {
    this.out = out;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
  }

  @Override
  public final ValueWriter writeValue(FieldDescriptor field, Object value) throws IOException {
    // Top-level writes skip default values such as empty strings and zeros.
    encodeObject(field, value, true);
    return this;
  }

  @Override
  public final ValueWriter writeLong(FieldDescriptor field, long value) throws IOException {
    encodeLong(field, value, true);
    return this;
  }

  /**
   * Tags 1 and 2 follow the standard protobuf layout for map entries.
   */
  public static final FieldDescriptor KEY_FIELD;
  public static final FieldDescriptor VALUE_FIELD;

  // Encodes the entries of map-valued fields.
  public static final MapEntryEncoder DEFAULT_FORMAT;

  static {
    ProtobufAnnotation keyTag = new ProtobufAnnotation(1);
    HashMap keyProperties = new HashMap<>();
    keyProperties.put(Protobuf.class, keyTag);
    KEY_FIELD = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
    ProtobufAnnotation valueTag = new ProtobufAnnotation(2);
    HashMap valueProperties = new HashMap<>();
    valueProperties.put(Protobuf.class, valueTag);
    VALUE_FIELD = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
    DEFAULT_FORMAT = new MapEntryEncoder((byte) 1);
  }

  public final void encodeObject(FieldDescriptor field, Object value, boolean skipDefault)
      throws IOException {
    // Null writes nothing, even inside a collection.
    if (value == null) {
      return;
    }
    if (value instanceof CharSequence) {
      CharSequence text = (CharSequence) value;
      if (skipDefault && text.length() == 0) {
        return;
      }
      // The key is the tag shifted left three with wire type 2, followed by the byte length; e.g.
      // tag 1 and "hi" give 0x0A 0x02 'h' 'i'.
      writeVarint32((getTag(field) << 3) | 2);
      byte[] bytes = text.toString().getBytes(UTF8);
      writeVarint32(bytes.length);
      out.write(bytes);
    } else if (value instanceof Collection) {
      for (Object element : (Collection<?>) value) {

        // Elements become repeated fields under the same tag with skipDefault off, so empty
        // strings and zeros inside a list are kept.
        encodeObject(field, element, false);
      }
    } else if (value instanceof Map) {
      for (Map.Entry<?, ?> pojo : ((Map<?, ?>) value).entrySet()) {
        encodeNested(DEFAULT_FORMAT, field, pojo, false);
      }
    } else if (value instanceof Double) {
      double number2 = (Double) value;
      if (skipDefault && number2 == 0) {
        return;
      }
      // Wire type 1: eight little-endian bytes.
      writeVarint32((getTag(field) << 3) | 1);
      out.write(
          ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(number2).array());
    } else if (value instanceof Float) {
      float number2 = (Float) value;
      if (skipDefault && number2 == 0) {
        return;
      }
      // Wire type 5: four little-endian bytes.
      writeVarint32((getTag(field) << 3) | 5);
      out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(number2).array());
    } else if (value instanceof Number) {
      // Double and Float were matched above, so this covers the integral Number types, widened to
      // long.
      encodeLong(field, ((Number) value).longValue(), skipDefault);
    } else if (value instanceof Boolean) {
      encodeInt(field, Boolean.TRUE.equals(value) ? 1 : 0, skipDefault);
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarint32((getTag(field) << 3) | 2);
      writeVarint32(bytes.length);
      out.write(bytes);
    } else {

      // Lookups use the exact runtime class, so a subclass does not pick up its superclass's
      // encoder; unmatched values fall through to value encoders, IntValued, Enum and finally the
      // default nested encoder.
      NestedEncoder encoder = (NestedEncoder) objectEncoders.get(value.getClass());
      if (encoder != null) {
        encodeNested(encoder, field, value, skipDefault);
      } else {
        FieldValueEncoder valueEncoder = (TypedValueEncoder) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
          objectContext.nested = false;
          objectContext.field = field;
          objectContext.skipDefault = skipDefault;
          valueEncoder.encode(value, objectContext);
        } else if (value instanceof IntValued) {
          encodeInt(field, ((IntValued) value).number, true);
        } else if (value instanceof Enum) {
          // The enum's ordinal is written as its number.
          encodeInt(field, ((Enum<?>) value).ordinal(), true);
        } else {
          encodeNested(CommonUtils2.DEFAULT_ENCODER, field, value, skipDefault);
        }
      }
    }
  }

  /**
   * Runs the encoder twice: first into a CountingOutputStream to learn the length, then for real
   * after the key and length prefix, so both passes must emit the same bytes.
   */
  public final void encodeNested(
      NestedEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault)
      throws IOException {
    long count;
    try (CountingOutputStream counter = new CountingOutputStream()) {
      counter.count = 0L;
      OutputStream nested = out;
      out = counter;
      try {
        encoder.encode(value, this);
      } finally {
        // Restored in finally so an encoder failure leaves out pointing at the real stream.
        out = nested;
      }

      count = counter.count;
    }
    // With skipDefault set, an empty nested message is omitted entirely, key included.
    if (skipDefault && count == 0) {
      return;
    }
    writeVarint32((getTag(field) << 3) | 2);
    writeVarint64(count);
    encoder.encode(value, this);
  }

  /**
   * A field without a Protobuf entry fails with EncodingException instead of writing an untagged
   * value.
   */
  public static int getTag(FieldDescriptor field) {
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }

    return protobuf.tag();
  }

  public final void encodeInt(FieldDescriptor field, int number, boolean skipDefault)
      throws IOException {
    if (skipDefault && number == 0) {
      return;
    }
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    // Ordinal 0 writes a plain varint, 1 applies zigzag first so small negatives stay short, and 2
    // writes a fixed 32 bits.
    switch (protobuf.intEncoding().ordinal()) {
      case 0:
        writeVarint32(protobuf.tag() << 3);
        writeVarint32(number);
        break;
      case 1:
        writeVarint32(protobuf.tag() << 3);
        // Zigzag maps 0 to 0, -1 to 1, 1 to 2 and -2 to 3.
        writeVarint32((number << 1) ^ (number >> 31));
        break;
      case 2:
        writeVarint32((protobuf.tag() << 3) | 5);
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(number).array());
        break;
    }
  }

  public final void encodeLong(FieldDescriptor field, long number, boolean skipDefault)
      throws IOException {
    if (skipDefault && number == 0) {
      return;
    }
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    switch (protobuf.intEncoding().ordinal()) {
      case 0:
        writeVarint32(protobuf.tag() << 3);
        writeVarint64(number);
        break;
      case 1:
        writeVarint32(protobuf.tag() << 3);
        // 64-bit zigzag: the arithmetic shift by 63 yields all ones for negatives, so -1 becomes
        // 1.
        writeVarint64((number << 1) ^ (number >> 63));
        break;
      case 2:
        writeVarint32((protobuf.tag() << 3) | 1);
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(number).array());
        break;
    }
  }

  /**
   * Seven bits per byte, least significant first, with the high bit set on every byte but the
   * last; e.g. 300 becomes 0xAC 0x02. The unsigned shift ends a negative int after five bytes.
   */
  public final void writeVarint32(int number) throws IOException {
    while (true) {
      if ((number & ~0x7f) == 0) {
        out.write(number & 0x7f);
        return;
      } else {
        out.write((number & 0x7f) | 0x80);
        number >>>= 7;
      }
    }
  }

  /**
   * The same scheme for long, where a negative value takes ten bytes.
   */
  public final void writeVarint64(long number) throws IOException {
    while (true) {
      if ((number & ~0x7fL) == 0) {
        out.write((int) number & 0x7f);
        return;
      } else {
        out.write(((int) number & 0x7f) | 0x80);
        number >>>= 7;
      }
    }
  }
}
