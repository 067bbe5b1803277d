package org.galdevel.core.resources;

public final class R {
    public abstract static class drawable {
        /**
         * Not final, so callers read this resource ID at run time.
         */
        public static int galdevel_ic_notification = 2131165479;
    }

    public abstract static class raw {
        /**
         * Non-final resource ID, so other classes never compile in a copy.
         */
        public static int galdevel_alert = 2131689478;
    }
}
