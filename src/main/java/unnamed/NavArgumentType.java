/*
 * Navigation argument type whose type byte selects one of six kinds: 0 boolean, 1 float, 2
 * integer, 3 long, 4 reference, anything else string. get reads a value from a Bundle, put writes
 * one, parseValue turns route text into a value and getName reports the kind. All four switch on
 * the same byte and must stay in step. serializeAsValue differs from the parent only for type 5.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class NavArgumentType extends androidx.navigation.NavType {
    /**
     * Values outside 0 to 4 behave as strings in get, getName, parseValue and put, but only 5 gets
     * string encoding in serializeAsValue.
     */
    public final byte type;

    public NavArgumentType(byte type, boolean isNullableAllowed) {
        super(isNullableAllowed);
        this.type = type;
    }

    @Override
    public final Object get(Bundle bundle, String key) {
        byte type = this.type;
        Object obj = null;
        switch (type) {
            case 0:
                // The getClass calls throw NullPointerException for a null bundle or key before
                // anything is read.
                bundle.getClass();
                key.getClass();
                // An absent key, or one that KeyboardHelpers.hasNullValue reports, yields null
                // rather than an error.
                if (bundle.containsKey(key) && !KeyboardHelpers.hasNullValue(key, bundle)) {
                    boolean z = bundle.getBoolean(key, false);
                    // Reading with default false and then default true separates a stored false
                    // from an entry that is not a boolean. A real false comes back false both
                    // times; otherwise the second read returns true and the key is reported
                    // missing.
                    if (!z && bundle.getBoolean(key, true)) {
                        CommonUtils.throwMissingSavedState(key);
                        throw null;
                    }
                    obj = Boolean.valueOf(z);
                }
                return obj;
            case 1:
                bundle.getClass();
                key.getClass();
                // Same two-default probe: a stored Float.MIN_VALUE still passes because the
                // MAX_VALUE read also returns it. An absent or wrongly typed key returns both
                // defaults and is reported missing.
                float f = bundle.getFloat(key, Float.MIN_VALUE);
                if (f != Float.MIN_VALUE || bundle.getFloat(key, Float.MAX_VALUE) != Float.MAX_VALUE) {
                    return Float.valueOf(f);
                }
                CommonUtils.throwMissingSavedState(key);
                throw null;
            case 2:
                bundle.getClass();
                key.getClass();
                // Integer and reference kinds share the same required int read.
                return Integer.valueOf(KeyboardHelpers.getRequiredInt(key, bundle));
            case 3:
                bundle.getClass();
                key.getClass();
                // Long uses the float probe with Long.MIN_VALUE and Long.MAX_VALUE as the two
                // defaults.
                long j = bundle.getLong(key, Long.MIN_VALUE);
                if (j != Long.MIN_VALUE || bundle.getLong(key, Long.MAX_VALUE) != Long.MAX_VALUE) {
                    return Long.valueOf(j);
                }
                CommonUtils.throwMissingSavedState(key);
                throw null;
            case 4:
                bundle.getClass();
                key.getClass();
                return Integer.valueOf(KeyboardHelpers.getRequiredInt(key, bundle));
            default:
                bundle.getClass();
                key.getClass();
                // A present key whose getString result is null, for example a value that is not a
                // string, is reported missing instead of returning null.
                if (bundle.containsKey(key) && !KeyboardHelpers.hasNullValue(key, bundle)) {
                    String string = bundle.getString(key);
                    if (string != null) {
                        return string;
                    }
                    CommonUtils.throwMissingSavedState(key);
                    throw null;
                }
                return null;
        }
    }

    @Override
    public final String getName() {
        switch (this.type) {
            case 0:
                return "boolean";
            case 1:
                return "float";
            case 2:
                return "integer";
            case 3:
                return "long";
            case 4:
                return "reference";
            default:
                return "string";
        }
    }

    @Override
    public final Object parseValue(String str) {
        boolean z = true;
        Boolean bool = null;
        byte b = this.type;
        if (b == 0) {
            str.getClass();
            // Only the exact lowercase words true and false are accepted; text such as True or 1
            // goes to throwIllegalArgument.
            if (!str.equals("true")) {
                if (str.equals("false")) {
                    z = false;
                } else {
                    ErrorReporter.throwIllegalArgument("A boolean NavType only accepts \"true\" or \"false\" values.");
                    return null;
                }
            }
            bool = Boolean.valueOf(z);
        } else if (b == 1) {
            str.getClass();
            // Float.parseFloat throws NumberFormatException on text it cannot read.
            return Float.valueOf(Float.parseFloat(str));
        } else if (b == 4) {
            str.getClass();
            int i = 0;
            // A 0x prefix selects hex, so 0x1F gives 31; hex above 7FFFFFFF overflows and makes
            // Integer.parseInt throw.
            if (SpaceStrings.startsWith(str, "0x", false)) {
                String substring = str.substring(2);
                Assertions.checkRadix(16);
                i = Integer.parseInt(substring, 16);
            } else {
                i = Integer.parseInt(str);
            }
            return Integer.valueOf(i);
        } else if (b == 2) {
            str.getClass();
            if (SpaceStrings.startsWith(str, "0x", false)) {
                String substring2 = str.substring(2);
                Assertions.checkRadix(16);
                return Integer.valueOf(Integer.parseInt(substring2, 16));
            }
            return Integer.valueOf(Integer.parseInt(str));
        } else if (b != 3) {
            str.getClass();
            if (str.equals("null")) {
                return null;
            }
            return str;
        } else {
            str.getClass();
            // A trailing L is removed before the hex check, so 0x10L gives 16 and 5L gives 5.
            if (SpaceStrings.endsWith(str, "L", false)) {
                str = str.substring(0, str.length() - 1);
            }
            if (SpaceStrings.startsWith(str, "0x", false)) {
                String substring3 = str.substring(2);
                Assertions.checkRadix(16);
                return Long.valueOf(Long.parseLong(substring3, 16));
            }
            return Long.valueOf(Long.parseLong(str));
        }
        return bool;
    }

    @Override
    public final void put(Bundle bundle, String str, Object obj) {
        switch (this.type) {
            case 0:
                // Each cast assumes obj matches the kind; a null or wrongly typed value throws
                // when it is cast or unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                str.getClass();
                bundle.putBoolean(str, booleanValue);
                return;
            case 1:
                float floatValue = ((Number) obj).floatValue();
                str.getClass();
                bundle.putFloat(str, floatValue);
                return;
            case 2:
                int intValue = ((Number) obj).intValue();
                str.getClass();
                bundle.putInt(str, intValue);
                return;
            case 3:
                long longValue = ((Number) obj).longValue();
                str.getClass();
                bundle.putLong(str, longValue);
                return;
            case 4:
                int intValue2 = ((Number) obj).intValue();
                str.getClass();
                bundle.putInt(str, intValue2);
                return;
            default:
                // Both branches store under the key, so a null string still creates an entry for
                // it.
                String str2 = (String) obj;
                str.getClass();
                if (str2 != null) {
                    bundle.putString(str, str2);
                    return;
                } else {
                    bundle.putString(str, null);
                    return;
                }
        }
    }

    @Override
    public String serializeAsValue(Object obj) {
        // Type 5 encodes text with Uri.encode and no extra allowed characters, so a b becomes
        // a%20b. A null value is written as the text null, which parseValue turns back into null.
        if (this.type != 5) {
            return super.serializeAsValue(obj);
        }
        return obj != null ? Uri.encode((String) obj, null) : "null";
    }
}
