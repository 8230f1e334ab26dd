package app.map3;

// Android resource ids
public abstract class MarkerResourceIds {
    /**
     * This literal id stays valid only while it matches the generated resource table.
     */
    public static final int markerId = 2131099765;
}
