/*
 * Lists the static native entry points behind VectorElement and VectorElementVector. Each instance
 * call takes the native address first and the Java wrapper second. Object arguments are sent as an
 * address plus their wrapper, and object results come back as a raw long address that the Java
 * side wraps itself. The swigGetClassName and swigGetDirectorObject entries are called with a null
 * wrapper by VectorElement.swigCreatePolymorphicInstance, which inspects a bare address before any
 * Java object exists for it.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.StringVariantMap;
import com.rallevia.core.Variant;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class VectorElementModuleJNI {
	public final native static long new_VectorElementVector__SWIG_0();
	public final native static long new_VectorElementVector__SWIG_1(long jarg1);
	public final native static void VectorElementVector_add(long ptr, VectorElementVector _self, long jarg1, VectorElement jarg1_);
	public final native static long VectorElementVector_capacity(long ptr, VectorElementVector _self);
	public final native static void VectorElementVector_clear(long ptr, VectorElementVector _self);
	public final native static void delete_VectorElementVector(long ptr);
	/**
	 * get and set take an int index, while size and capacity return a long.
	 */
	public final native static long VectorElementVector_get(long ptr, VectorElementVector _self, int index);
	public final native static boolean VectorElementVector_isEmpty(long ptr, VectorElementVector _self);
	public final native static void VectorElementVector_reserve(long ptr, VectorElementVector _self, long jarg1);
	public final native static void VectorElementVector_set(long ptr, VectorElementVector _self, int index, long jarg2, VectorElement jarg2_);
	public final native static long VectorElementVector_size(long ptr, VectorElementVector _self);
	public final native static long VectorElementVector_swigGetRawPtr(long ptr, VectorElementVector _self);
	public final native static boolean VectorElement_containsMetaDataKey(long ptr, VectorElement _self, String key);
	public final native static long VectorElement_getBounds(long ptr, VectorElement _self);
	public final native static long VectorElement_getGeometry(long ptr, VectorElement _self);
	public final native static long VectorElement_getId(long ptr, VectorElement _self);
	public final native static long VectorElement_getMetaData(long ptr, VectorElement _self);
	public final native static long VectorElement_getMetaDataElement(long ptr, VectorElement _self, String key);
	public final native static boolean VectorElement_isVisible(long ptr, VectorElement _self);
	public final native static void VectorElement_notifyElementChanged(long ptr, VectorElement _self);
	public final native static void VectorElement_setId(long ptr, VectorElement _self, long jarg1);
	public final native static void VectorElement_setMetaData(long ptr, VectorElement _self, long jarg1, StringVariantMap jarg1_);
	public final native static void VectorElement_setMetaDataElement(long ptr, VectorElement _self, String key, long jarg2, Variant jarg2_);
	public final native static void VectorElement_setVisible(long ptr, VectorElement _self, boolean jarg1);
	/**
	 * VectorElement.delete calls this only while its wrapper owns the native object, and clears
	 * the ownership flag first.
	 */
	public final native static void delete_VectorElement(long ptr);
	public final native static String VectorElement_swigGetClassName(long ptr, VectorElement _self);
	public final native static Object VectorElement_swigGetDirectorObject(long ptr, VectorElement _self);
	public final native static long VectorElement_swigGetRawPtr(long ptr, VectorElement _self);
}
