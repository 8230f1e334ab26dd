/*
 * Holds one hard-coded int id. As a constant, it is inlined into the code that uses it.
 */
package app.fishing.res;

public abstract class ArrayIds {
	public static final int arrayFirst = 2130968914;
}
