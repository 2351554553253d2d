/*
 * An ArrayAdapter whose behavior is fixed at construction by mode. One constructor gives stable
 * position ids, one styles every row and drop-down row through IMEService.applyListItemStyle, and
 * one builds icon-and-name rows for BuiltInKeyIcon items in code. Each overridden method switches
 * on mode and falls back to ArrayAdapter's default for modes it does not handle.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.BuiltInKeyIcon;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;

public final class KeyIconListAdapter extends ArrayAdapter {
   // 0: stable ids, 1: styled IME list, 2: built-in key icons.
   public final byte mode;

   /**
    * Mode 1 inflates list_item_layout with the service as its context.
    */
   public KeyIconListAdapter(IMEService service, List items, IMEService owner) {
      super(service, R.layout.list_item_layout, items);
      this.mode = 1;
   }

   public KeyIconListAdapter(Context context, int resource, int textViewResourceId, Object[] items) {
      super(context, resource, textViewResourceId, items);
      this.mode = 0;
   }

   public KeyIconListAdapter(int resource, Context context, List items) {
      super(context, resource, items);
      this.mode = 2;
   }

   public long getItemId(int index) {
      byte mode = this.mode;
      switch (mode) {
         case 0:
            // In mode 0 the id is the position itself, which is what lets hasStableIds report true
            // below.
            return index;
         default:
            return super.getItemId(index);
      }
   }

   public View getDropDownView(int position, View convertView, ViewGroup parent) {
      byte mode = this.mode;
      switch (mode) {
         case 1:
            View view = super.getDropDownView(position, convertView, parent);
            IMEService.applyListItemStyle(view);
            return view;
         default:
            return super.getDropDownView(position, convertView, parent);
      }
   }

   public boolean hasStableIds() {
      byte mode = this.mode;
      switch (mode) {
         case 0:
            return true;
         default:
            return super.hasStableIds();
      }
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      byte mode = this.mode;
      switch (mode) {
         case 1:
            View view = super.getView(position, convertView, parent);
            IMEService.applyListItemStyle(view);
            return view;
         case 2:
            Context context = parent.getContext();
            LinearLayout layout;
            // A recycled row is reused only when it is a LinearLayout; any other view is discarded
            // and a fresh row is built.
            if (convertView instanceof LinearLayout) {
               layout = (LinearLayout) convertView;
            } else {
               layout = null;
            }

            if (layout == null) {
               layout = new LinearLayout(context);
               layout.setOrientation(LinearLayout.HORIZONTAL);
               layout.setGravity(Gravity.CENTER_VERTICAL);
               layout.setPadding(24, 16, 24, 16);
               ImageView iconView = new ImageView(context);
               iconView.setId(android.R.id.icon);
               // Sizes and padding here are raw pixels, not dp, so rows look smaller on denser
               // screens.
               iconView.setLayoutParams(new LinearLayout.LayoutParams(48, 48));
               iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
               layout.addView(iconView);
               TextView nameView = new TextView(context);
               nameView.setId(android.R.id.text1);
               // A width of 0 with weight 1 makes the name fill the space left after the icon; -2
               // is WRAP_CONTENT for the height.
               LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
               nameParams.setMarginStart(24);
               nameView.setLayoutParams(nameParams);
               layout.addView(nameView);
            }

            // The icon and text1 ids set when the row was built let the same lookup work for new
            // and recycled rows. Items must be BuiltInKeyIcon or this cast throws.
            BuiltInKeyIcon icon = (BuiltInKeyIcon) this.getItem(position);
            ((ImageView) layout.findViewById(android.R.id.icon)).setImageResource(icon.getResId());
            ((TextView) layout.findViewById(android.R.id.text1)).setText(icon.getResourceName());
            return layout;
         default:
            return super.getView(position, convertView, parent);
      }
   }
}
