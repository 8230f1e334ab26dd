package app.resource.ids;

/**
 * Values are set in the static block, so they are not compile-time constants and are read at run
 * time.
 */
public abstract class AttrIds {
    public static final int attrA;
    public static final int attrB;
    public static final int attrC;
    public static final int attrD;

    static {
        attrA = 2130772025;
        attrB = 2130772026;
        attrC = 2130772027;
        attrD = 2130772035;
    }
}
