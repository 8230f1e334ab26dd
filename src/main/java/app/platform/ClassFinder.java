package app.platform;

import java.util.Collection;

import names.ClassId;
import names.FqName;
import names.Module;

import descriptors.ClassDescriptor;

/**
 * Declares lookups for class descriptors by ClassId, for the classes in a package, and a
 * visibility check of a package from a module.
 */
public interface ClassFinder {
    Collection getClassesIn(FqName fqName);

    boolean isVisibleFrom(FqName fqName, Module module);

    ClassDescriptor findClass(ClassId classId);
}
