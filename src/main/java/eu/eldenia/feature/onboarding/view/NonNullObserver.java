/*
 * Adapts a Kotlin Function1 callback into a LiveData Observer that drops null emissions, so the
 * callback only ever receives non-null values.
 */
package eu.eldenia.feature.onboarding.view;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NonNullObserver<T> implements Observer<T> {

    final Function1<? super T, Unit> action;

    NonNullObserver(Function1<? super T, Unit> action) {
        this.action = action;
    }

    @Override
    public final void onChanged(@Nullable final T data) {
        if (data != null) {
            action.invoke(data);
        }
    }
}
