package androidx.fragment;

public final class R
{
    public static final class id
    {
        public static int fragment_container_view_tag = 2131230923;
        public static int special_effects_controller_view_tag = 2131231180;
        public static int visible_removing_fragment_view_tag = 2131231266;

        private id() {}
    }
}
