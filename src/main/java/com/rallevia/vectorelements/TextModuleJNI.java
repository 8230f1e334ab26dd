/*
 * Declares the static native entry points for a Java text element. Each instance call takes the
 * element's native address as a long, followed by the Java wrapper, which keeps that wrapper
 * reachable for the duration of the call. Object arguments travel as an address paired with their
 * wrapper object. The three constructors differ only in the anchor they accept (a billboard, a
 * geometry or a map position), and each also takes a style and the text.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.styles.TextStyle;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class TextModuleJNI {
	public final native static long Text_SWIGSmartPtrUpcast(long ptr);
	public final native static long new_Text__SWIG_0(long jarg1, Billboard jarg1_, long jarg2, TextStyle jarg2_, String jarg3);
	public final native static long Text_getStyle(long ptr, Text _self);
	public final native static long Text_drawBitmap(long ptr, Text _self, float dpi);
	public final native static long new_Text__SWIG_1(long jarg1, Geometry jarg1_, long jarg2, TextStyle jarg2_, String jarg3);
	public final native static long new_Text__SWIG_2(long jarg1, MapPos jarg1_, long jarg2, TextStyle jarg2_, String jarg3);
	public final native static void Text_setStyle(long ptr, Text _self, long jarg1, TextStyle jarg1_);
	public final native static void Text_setText(long ptr, Text _self, String jarg1);
	public final native static String Text_getText(long ptr, Text _self);
	public final native static void delete_Text(long ptr);
	public final native static String Text_swigGetClassName(long ptr, Text _self);
	public final native static Object Text_swigGetDirectorObject(long ptr, Text _self);
	public final native static long Text_swigGetRawPtr(long ptr, Text _self);
}
