/*
 * Mutable holder of a key, value, tag, item list and optional RecomposeScope, all read and
 * replaced through plain accessors with no synchronization.
 */
package app.notification;

import androidx.compose.runtime.RecomposeScope;

import java.util.ArrayList;
import java.util.List;

public final class ComposeStateHolder {
    /**
     * Key, value and tag each start as their own fresh Object, so they equal no other value until
     * a setter replaces them.
     */
    public Object key = new Object();
    public final List<Object> items = new ArrayList();
    public Object value = new Object();
    public Object tag = new Object();
    /**
     * Stays null until setScope is called.
     */
    public RecomposeScope scope = null;

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }

    /**
     * Returns the live list rather than a copy, so additions made by one caller are seen by every
     * caller holding this reference.
     */
    public final List<Object> getItems() {
        return this.items;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final void setTag(Object obj) {
        this.tag = obj;
    }

    public final Object getKey() {
        return this.key;
    }

    public final void setKey(Object obj) {
        this.key = obj;
    }

    public final RecomposeScope getScope() {
        return this.scope;
    }

    public final void setScope(RecomposeScope recomposeScope) {
        this.scope = recomposeScope;
    }
}
