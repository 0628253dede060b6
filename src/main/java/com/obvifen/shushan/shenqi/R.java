package com.obvifen.shushan.shenqi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int loading=0x7f020001;
        public static final int xml_seat_shape=0x7f020002;
    }
    public static final class id {
        public static final int LinearLayout=0x7f060000;
    }
    public static final class layout {
        public static final int loginlogo=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int MyTransparent=0x7f050000;
    }
}
