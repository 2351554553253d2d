/*
 * Adapts an appcompat MenuBuilder for a list, showing either its non-action items, after flagging
 * action items, or its visible items, as includeHidden chooses. When the menu's expanded item sits
 * among the non-action items, its index is kept in hiddenIndex and skipped: the count drops by one
 * and positions at or past it shift up one. updateSelectedIndex must run before count or lookups
 * reflect a changed menu; the constructor and notifyDataSetChanged call it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import java.util.ArrayList;

 public final class MenuItemAdapter extends BaseAdapter {
     public final boolean includeHidden;
     public final LayoutInflater layoutInflater;
     public final MenuBuilder menu;
     public final int itemLayoutId;

     /**
      * -1 means nothing is skipped; otherwise the expanded item's index in the non-action list.
      */
     public int hiddenIndex = -1;
     /**
      * When false, setForceShowIcon is not called, so a reused row keeps whatever it had.
      */
     public boolean forceShowIcon;

     public MenuItemAdapter(MenuBuilder menu, LayoutInflater layoutInflater, boolean includeHidden, int itemLayoutId) {
         super();
         this.includeHidden = includeHidden;
         this.layoutInflater = layoutInflater;
         this.menu = menu;
         this.itemLayoutId = itemLayoutId;
         updateSelectedIndex();
     }

     /**
      * MenuInterface 객체로부터 데이터를 처리하여 현재 선택된 인덱스를 갱신
      */
     public void updateSelectedIndex() {
         MenuBuilder menu = this.menu;
         MenuItemImpl checkedItem = menu.getExpandedItem();
         if (checkedItem != null) {
             // Called first so the non-action list reflects the current action/non-action split.
             menu.flagActionItems();
             ArrayList list = menu.getNonActionItems();
             int size = list.size();
             for (int index = 0; index < size; index++) {
                 if ((MenuItemImpl) list.get(index) == checkedItem) {
                     this.hiddenIndex = index;
                     return;
                 }
             }
         }
         // Reached when nothing is expanded or the expanded item is not a non-action item.
         this.hiddenIndex = -1;
     }

     @Override
     public MenuItemImpl getItem(int position) {
         ArrayList list;
         MenuBuilder menu = this.menu;
         if (this.includeHidden) {
             menu.flagActionItems();
             list = menu.getNonActionItems();
         } else {
             list = menu.getVisibleItems();
         }

         int index = this.hiddenIndex;
         // Example: with hiddenIndex 2, positions 0 and 1 map to entries 0 and 1, and position 2
         // maps to entry 3.
         if (0 <= index) {
             if (position >= index) {
                 ++position;
             }
         }

         return (MenuItemImpl) list.get(position);
     }

     // 메뉴 아이템의 개수를 반환합니다.
     @Override
     public int getCount() {
         ArrayList list;
         MenuBuilder menu = this.menu;
         if (this.includeHidden) {
             menu.flagActionItems();
             list = menu.getNonActionItems();
         } else {
             list = menu.getVisibleItems();
         }

         int size = list.size();
         int index = this.hiddenIndex;
         // One entry is skipped, so a list of 5 reports 4 rows.
         if (0 <= index) {
             size = list.size() - 1;
         }

         return size;
     }

     // 아이템 ID는 위치 인덱스와 동일합니다.
     @Override
     public long getItemId(int position) {
         return (long) position;
     }

     // 각 아이템의 View를 생성하거나 재사용하고 데이터를 설정합니다.
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
         View root = convertView;
         if (convertView == null) {
             root = layoutInflater.inflate(itemLayoutId, parent, false);
         }

         MenuItemImpl currentItem = getItem(position);
         int currentGroup = currentItem.getGroupId();

         // The first row has no predecessor, so it counts as the same group and never gets a
         // divider.
         int prevGroup = currentGroup;
         if (position - 1 >= 0) {
             prevGroup = getItem(position - 1).getGroupId();
         }

         boolean divider = false;
         if (menu.isGroupDividerEnabled() && prevGroup != currentGroup) {
             divider = true;
         }

         // The item layout must inflate to a ListMenuItemView that also implements ItemDataHolder,
         // or these casts throw.
         ListMenuItemView itemView = (ListMenuItemView) root;
         itemView.setGroupDividerEnabled(divider);

         ItemDataHolder holder = (ItemDataHolder) root;
         if (forceShowIcon) {
             itemView.setForceShowIcon(true);
         }

         holder.setItemData(getItem(position));

         return root;
     }

     // 데이터가 변경되었을 때 호출되어 선택된 인덱스를 갱신합니다.
     @Override
     public void notifyDataSetChanged() {
         // Recomputed before observers are told, so they read counts with the new skip applied.
         updateSelectedIndex();
         super.notifyDataSetChanged();
     }
}
