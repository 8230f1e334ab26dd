/*
 * Stand-in for the permission library's result (the tree holds only one file of that library,
 * LifecycleOwnerScopeObserver, and no registry here serves it): what a permission request ended
 * in.
 */
package com.caldetia.peko

sealed class PermissionResult(val permissions: Collection<String>) {
    class Granted(permissions: Collection<String>) : PermissionResult(permissions)

    class Denied(permissions: Collection<String>) : PermissionResult(permissions)
}
