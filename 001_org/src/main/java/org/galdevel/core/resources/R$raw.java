package org.galdevel.core.resources;

public abstract class R$raw {
    /**
     * Non-final resource ID, so other classes never compile in a copy.
     */
    public static int galdevel_alert = 2131689478;
}
