/*
 * Wraps a callback for a LiveData observer and calls it only for non-null values, so null updates
 * are silently skipped.
 */
package eu.eldenia.app.utils.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

final class NonNullValueObserver<T> implements Observer<T> {
    final Function1 action;

    @Override public final void onChanged(T t) {
        T it = t;
        if (it != null) {
            action.invoke(it);
        }
    }

    NonNullValueObserver(Function1 action) {
        this.action = action;
    }
}
