package com.obvino.tenkey;

public final class R
{
    private R() {
    }
    
    public static final class id
    {
        public static int bubble_layout = 2131362031;
        public static int bubble_layout_active = 2131362032;
        public static int key_1 = 2131362660;
        public static int key_11 = 2131362662;
        public static int key_12 = 2131362663;
        public static int key_2 = 2131362672;
        public static int key_3 = 2131362683;
        public static int key_4 = 2131362694;
        public static int key_5 = 2131362705;
        public static int key_6 = 2131362712;
        public static int key_7 = 2131362713;
        public static int key_8 = 2131362714;
        public static int key_9 = 2131362715;
        public static int key_delete = 2131362723;
        public static int key_enter = 2131362726;
        public static int key_move_cursor_right = 2131362746;
        public static int key_return = 2131362753;
        public static int key_small_letter = 2131362757;
        public static int key_soft_left = 2131362758;
        public static int key_space = 2131362759;
        public static int key_switch_key_mode = 2131362761;
        public static int popup_text = 2131363052;
        public static int popup_text_active = 2131363053;
        public static int sideKey_symbol_mode_container = 2131363286;
        
        private id() {
        }
    }


    public static final class layout
    {
        public static int keyboard_layout = 2131558566;
        public static int popup_layout = 2131558676;
        public static int popup_layout_active = 2131558677;
        public static int popup_layout_active_material = 2131558678;
        public static int popup_layout_active_material_light = 2131558679;
        public static int popup_layout_material = 2131558680;
        public static int popup_layout_material_light = 2131558681;

        private layout() {
        }
    }
}
