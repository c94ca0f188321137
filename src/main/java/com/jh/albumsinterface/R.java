package com.jh.albumsinterface;

public final class R {
    public static final class string {
        public static final int app_name = 2131296256;
        public static final int hello_world = 2131296258;
    }
    public static final class drawable {
        public static final int ic_launcher = 2130839234;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
    }
}
