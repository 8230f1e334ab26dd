/*
 * Adapts a Kotlin Function1 callback into a LiveData Observer that passes every emitted value,
 * null included, straight to the callback.
 */
package eu.eldenia.feature.onboarding.view;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ActionObserver<T> implements Observer<T> {

    final Function1<? super T, Unit> action;

    ActionObserver(Function1<? super T, Unit> action) {
        this.action = action;
    }

    @Override
    public final void onChanged(@Nullable final T data) {
        action.invoke(data);
    }
}
