/*
 * Wraps a callback for a LiveData observer and passes every value to it unchanged, null included.
 */
package eu.eldenia.app.utils.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

final class NullableValueObserver<T> implements Observer<T> {
    final Function1 action;

    @Override public final void onChanged(T t) {
        action.invoke(t);
    }

    NullableValueObserver(Function1 action) {
        this.action = action;
    }
}
