/*
 * Lets Kotlin code react to an Android Animation finishing by handing it a no-argument callback,
 * which becomes the animation's only listener.
 */
package eu.eldenia.app.utils.extensions;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationExtensionsKt {
    private AnimationExtensionsKt() {
    }

    /** Runs onEnd each time the animation ends; it replaces any listener set before. */
    public static void onEnd(Animation animation, final Function0<Unit> onEnd) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Start and repeat events do nothing, so only the end reaches the callback.
                onEnd.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
}
