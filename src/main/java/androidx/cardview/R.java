package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int cardview_dark_background;
        public static final int cardview_light_background;
        public static final int cardview_shadow_end_color;
        public static final int cardview_shadow_start_color;

        static {
            cardview_dark_background = 2131099696;
            cardview_light_background = 2131099697;
            cardview_shadow_end_color = 2131099698;
            cardview_shadow_start_color = 2131099699;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow;
        public static final int cardview_default_elevation = 2131165269;
        public static final int cardview_default_radius = 2131165270;

        static {
            cardview_compat_inset_shadow = 2131165268;
        }

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131951633;
        public static final int CardView;
        public static final int CardView_Dark = 2131951906;
        public static final int CardView_Light = 2131951907;

        static {
            CardView = 2131951905;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int CardView_android_minHeight;
        public static final int CardView_android_minWidth;
        public static final int CardView_cardBackgroundColor;
        public static final int CardView_cardCornerRadius;
        public static final int CardView_cardElevation;
        public static final int CardView_cardMaxElevation;
        public static final int CardView_cardPreventCornerOverlap;
        public static final int CardView_cardUseCompatPadding;
        public static final int CardView_contentPadding;
        public static final int CardView_contentPaddingBottom;
        public static final int CardView_contentPaddingLeft;
        public static final int CardView_contentPaddingRight;
        public static final int CardView_contentPaddingTop;
        public static final int[] CardView = {16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749, 2130968913, 2130968914, 2130968916, 2130968917, 2130968919};

        static {
            CardView_android_minHeight = 1;
            CardView_android_minWidth = 0;
            CardView_cardBackgroundColor = 2;
            CardView_cardCornerRadius = 3;
            CardView_cardElevation = 4;
            CardView_cardMaxElevation = 5;
            CardView_cardPreventCornerOverlap = 6;
            CardView_cardUseCompatPadding = 7;
            CardView_contentPadding = 8;
            CardView_contentPaddingBottom = 9;
            CardView_contentPaddingLeft = 10;
            CardView_contentPaddingRight = 11;
            CardView_contentPaddingTop = 12;
        }

        private styleable() {
        }
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130968743;
        public static final int cardCornerRadius = 2130968744;
        public static final int cardElevation = 2130968745;
        public static final int cardMaxElevation = 2130968747;
        public static final int cardPreventCornerOverlap = 2130968748;
        public static final int cardUseCompatPadding = 2130968749;
        public static final int cardViewStyle;
        public static final int contentPadding = 2130968913;
        public static final int contentPaddingBottom = 2130968914;
        public static final int contentPaddingLeft = 2130968916;
        public static final int contentPaddingRight = 2130968917;
        public static final int contentPaddingTop = 2130968919;

        static {
            cardViewStyle = 2130968750;
        }

        private attr() {
        }
    }
}
