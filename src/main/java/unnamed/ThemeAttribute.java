/*
 * Parses one custom attribute element from XML into a typed value stored under a key in a map, and
 * holds that value in a field chosen by its type. parseAttributes reads the styled attributes of
 * the parser's current element, keeps the last key and the last value seen, and adds a map entry
 * only when both are present. setValue routes a value into the int, colour, float, boolean or
 * string field according to the kind StringFormatter.kindOf returns for the type.
 */
package unnamed;

import com.emysti.edou.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class ThemeAttribute {
    public int type;
    /**
     * Set to true only when the key came from styleable index 10 rather than index 0.
     */
    public boolean fromAttr = false;
    public int intValue;
    public float floatValue;
    public String stringValue;
    public int colorValue;
    public boolean boolValue;

    public ThemeAttribute() {
    }

    /**
     * Takes only the type from source; fromAttr stays false and setValue fills just the one field
     * that the type's kind selects.
     */
    public ThemeAttribute(ThemeAttribute source, Object value) {
        this.type = source.type;
        this.setValue(value);
    }

    public static void parseAttributes(Context context, XmlResourceParser parser, HashMap map) {
        String key = null;
        int attrType = 0;
        boolean isAttr = false;
        Object value = null;
        // This TypedArray is released by recycle at the end and must not be read after that.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            int attr = a.getIndex(i);
            // Index 0 gives the key with its first letter upper-cased, e.g. "textColor" becomes
            // "TextColor"; index 10 gives a key used as-is.
            if (attr == 0) {
                key = a.getString(attr);
                if (key != null && key.length() > 0) {
                    key = Character.toUpperCase(key.charAt(0)) + key.substring(1);
                }
                continue;
            }
            if (attr == 10) {
                key = a.getString(attr);
                isAttr = true;
                continue;
            }
            // Each value index overwrites value and attrType, so when several are present the last
            // one read wins.
            if (attr == 1) {
                value = a.getBoolean(attr, false);
                attrType = 6;
                continue;
            }
            if (attr == 3) {
                value = a.getColor(attr, 0);
                attrType = 3;
                continue;
            }
            if (attr == 2) {
                value = a.getColor(attr, 0);
                attrType = 4;
                continue;
            }
            if (attr == 7) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the already-resolved dimension is
                // scaled again by display density, e.g. 10 at density 2 gives 20.
                value = TypedValue.applyDimension(1, a.getDimension(attr, 0.0f), context.getResources().getDisplayMetrics());
                attrType = 7;
                continue;
            }
            // Keeps the dimension as resolved while sharing type code 7 with index 7.
            if (attr == 4) {
                value = a.getDimension(attr, 0.0f);
                attrType = 7;
                continue;
            }
            if (attr == 5) {
                // Defaults of NaN here and -1 for the integer below are what a missing entry
                // yields.
                value = a.getFloat(attr, Float.NaN);
                attrType = 2;
                continue;
            }
            if (attr == 6) {
                value = a.getInteger(attr, -1);
                attrType = 1;
                continue;
            }
            if (attr == 9) {
                value = a.getString(attr);
                attrType = 5;
                continue;
            }
            if (attr == 8) {
                // If the entry is not a resource reference, it is read as a plain int, and stays
                // -1 when absent.
                int refId = a.getResourceId(attr, -1);
                if (refId == -1) {
                    refId = a.getInt(attr, -1);
                }
                value = refId;
                attrType = 8;
            }
        }
        // Nothing is stored without both a key and a value; an existing entry under the same key
        // is replaced.
        if (key != null && value != null) {
            ThemeAttribute themeAttr = new ThemeAttribute();
            themeAttr.type = attrType;
            themeAttr.fromAttr = isAttr;
            themeAttr.setValue(value);
            map.put(key, themeAttr);
        }
        a.recycle();
    }

    public final void setValue(Object value) {
        // Each branch casts to a specific wrapper type, so the value's class must match what the
        // type's kind expects, or a ClassCastException is thrown.
        switch (StringFormatter.kindOf(this.type)) {
            case 7:
            case 0:
                this.intValue = (Integer) value;
                break;
            case 3:
            case 2:
                this.colorValue = (Integer) value;
                break;
            case 6:
            case 1:
                this.floatValue = ((Float) value).floatValue();
                break;
            case 5:
                this.boolValue = (Boolean) value;
                break;
            case 4:
                this.stringValue = (String) value;
        }
    }
}
