/*
 * Stateless Action compared by reference, so a newly built object never equals INSTANCE.
 */
package app.zaldetro.ui;

public final class OnCancel implements Action {

    public static final OnCancel INSTANCE = new OnCancel();

    public OnCancel() {
    }

}
