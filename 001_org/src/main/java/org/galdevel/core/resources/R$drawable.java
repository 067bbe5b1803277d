package org.galdevel.core.resources;

public abstract class R$drawable {
    /**
     * Not final, so callers read this resource ID at run time.
     */
    public static int galdevel_ic_notification = 2131165479;
}
