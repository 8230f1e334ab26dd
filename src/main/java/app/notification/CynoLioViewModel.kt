/*
 * Displays notifications from a NotificationManager2, dismissing the current one after a timed
 * delay and animating the previous, current and next entries in and out. NotificationHost reads
 * the host's current transition state, times its dismissal and passes its previous, current and
 * next models to SlideInSlideOutCarousel. The carousel keeps a remembered list of keyed items,
 * each pairing a model with a transition lambda built by one of three factory functions. Those
 * lambdas drive opacity, slide and scale states backed by Animatable. Finished items that are no
 * longer current remove themselves from the shared list and invalidate the carousel's stored
 * recompose scope so it redraws without them.
 */
package app.notification

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.fishing.model.ComponentImageBoxState

import app.notification.NotificationHostSingletons

import kotlinx.coroutines.delay

/**
 * Shows the currently active notifications and animation between different notifications.
 * @param hostState The current state of the notifications
 * @param modifier Modifier to be applied to the layout of the messages.
 * @param transition Draws a single notification.
 */
@Composable
fun NotificationHost(
    hostState: NotificationManager2,
    modifier: Modifier = Modifier,
    transition: @Composable (DialogModel) -> Unit = NotificationHostSingletons.notificationHostLambda,
) {
    val transitionState = hostState.getCurrent()
    val accessibilityManager =
        LocalAccessibilityManager.current

    // We only want to trigger an update if a new notification comes in.
    LaunchedEffect(transitionState) {
        when (transitionState) {
            null -> Unit
            else -> {
                // The icon flag comes from isCancelable() and the action flag from isVisible() of
                // the current model; both only feed the accessibility-adjusted timeout.
                val duration = transitionState.getDuration().getDurationMillis(
                    hasIcon = transitionState.getCurrent()?.isCancelable() == true,
                    hasAction = transitionState.getCurrent()?.isVisible() == true,
                    accessibilityManager = accessibilityManager,
                )
                // If transitionState changes before the delay ends, the effect is cancelled inside
                // delay and dismiss() is never called on the old state; with Indefinite and no
                // accessibility manager the wait is Long.MAX_VALUE, so this effect does not
                // dismiss it in practice.
                delay(duration)
                transitionState.dismiss()
            }
        }
    }

    // A null transition state passes three nulls; every held item then takes the outgoing slide
    // and removes itself when done.
    SlideInSlideOutCarousel(
        previous = transitionState?.getPrevious(),
        current = transitionState?.getCurrent(),
        next = transitionState?.getNext(),
        modifier = modifier,
        content = transition,
    )
}

/**
 * Animates the previous, current and next notifications in and out. Items whose animation has
 * ended remove themselves and invalidate the stored recompose scope.
 */
@Composable
private fun SlideInSlideOutCarousel(
    previous: DialogModel?,
    current: DialogModel?,
    next: DialogModel?,
    modifier: Modifier = Modifier,
    content: @Composable (DialogModel) -> Unit,
) {
    // Remembered across recompositions: value, key and tag hold the last seen previous, current
    // and next models, items holds AnimationItem entries in drawing order, and scope holds the
    // Box's recompose scope.
    val slotState = remember { ComposeStateHolder() }
    // The items are reversed while the keys are rebuilt and reversed back afterwards.
    slotState.items.reverse()
    val keysToUse = slotState.items.map { (it as AnimationItem).key as DialogModel? }.toMutableList()
    // A model is appended only when its slot changed and it is not already present, so a model
    // that moves from next to current keeps its single entry and key.
    if (slotState.value != previous) {
        slotState.value = previous

        if (previous !in keysToUse) {
            keysToUse.add(previous)
        }
    }
    if (slotState.key != current) {
        slotState.key = current

        if (current !in keysToUse) {
            keysToUse.add(current)
        }
    }

    if (slotState.tag != next) {
        slotState.tag = next

        if (next !in keysToUse) {
            keysToUse.add(next)
        }
    }
    slotState.items.clear()
    keysToUse.filterNotNull().mapTo(slotState.items) { item ->

        val transition = if (item == current && previous == null) {
            // First notification with nothing before it: passing current as previous makes it
            // incoming, and dropping next from items means the incoming delay applies only if
            // older entries are still on screen.
            createSlideInSlideOutAnimationTransition(
                item = item,
                previous = current,
                items = keysToUse.filter { it != next },
                onEnd = {
                    if (item != slotState.key) {
                        // Runs when this item's alpha animation finishes; the entry is kept while
                        // it is still the current model, otherwise it is dropped and the carousel
                        // recomposes without it.
                        slotState.items.removeAll { (it as AnimationItem).key == item }
                        slotState.scope?.invalidate()
                    }
                }
            )
        } else if (item != previous && current != null) {
            if (item == current && previous != null) {
                // The start values of this transition match the end values of the
                // slide-in-scale-in transition (alpha 0.9, offset spacing, scale 0.95), so an item
                // promoted from next continues from its resting position.
                createScaleInAnimationTransition(
                    item = item,
                    items = keysToUse,
                    onEnd = {
                        if (item != slotState.key) {
                            slotState.items.removeAll { (it as AnimationItem).key == item }
                            slotState.scope?.invalidate()
                        }
                    }
                )
            } else if (item == next) {
                // The upcoming item moves to its resting position behind the current one; no onEnd
                // is given, so its own animation never removes it.
                createSlideInScaleInAnimationTransition(
                    item = item,
                    items = keysToUse
                )
            } else {
                // Any other entry while a current model exists is outgoing: previous = null makes
                // isIncoming false, so it fades and slides up, then removes itself.
                createSlideInSlideOutAnimationTransition(
                    item = item,
                    previous = null,
                    items = keysToUse,
                    onEnd = {
                        if (item != slotState.key) {
                            slotState.items.removeAll { (it as AnimationItem).key == item }
                            slotState.scope?.invalidate()
                        }
                    }
                )
            }
        } else {
            // Reached for the previous model, or for every item when there is no current; in both
            // cases the item differs from the previous argument unless previous equals current, so
            // it animates out.
            createSlideInSlideOutAnimationTransition(
                item = item,
                previous = current,
                items = keysToUse.filter { it == previous },
                onEnd = {
                    if (item != slotState.key) {
                        slotState.items.removeAll { (it as AnimationItem).key == item }
                        slotState.scope?.invalidate()
                    }
                }
            )
        }
        AnimationItem(key = item, transition = transition)
    }
    // Restores drawing order. Example: with old items [A] and new models B then C appended,
    // keysToUse is [A, B, C] and items becomes [C, B, A], so the Box draws C first and A last, on
    // top.
    slotState.items.reverse()

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Stored on each composition so onEnd callbacks, which run after animations finish, can
        // invalidate this scope.
        slotState.scope = currentRecomposeScope
        slotState.items.forEach { entry ->
            val (item, transition) = entry as AnimationItem
            // key(item) ties remembered animation state to the model rather than the list index,
            // so removing or reordering entries does not restart the other items' animations.
            key(item) {
                transition { content(item as DialogModel) }
            }
        }
    }
}

@Composable
private fun animatedOpacity(
    initialValue: Float,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
    onAnimationEnd: () -> Unit = {}
): State<Float> {
    // Remembered once, so a later initialValue does not reset it; a restarted effect animates from
    // wherever the value currently is.
    val opacity = remember { Animatable(initialValue) }
    // The effect restarts when either bound changes; onAnimationEnd runs only if animateTo
    // completes, not when the effect is cancelled by leaving composition or by a key change.
    LaunchedEffect(initialValue, targetValue) {
        opacity.animateTo(
            targetValue = targetValue,
            animationSpec = animationSpec
        )
        onAnimationEnd()
    }
    return opacity.asState()
}

@Composable
private fun animatedScale(
    initialValue: Float,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
    onAnimationEnd: () -> Unit = {}
): State<Float> {
    val scale = remember { Animatable(initialValue) }
    LaunchedEffect(initialValue, targetValue) {
        scale.animateTo(
            targetValue,
            animationSpec
        )
        onAnimationEnd()
    }
    return scale.asState()
}

@Composable
private fun animatedSlide(
    initialValue: Dp,
    targetValue: Dp,
    animationSpec: AnimationSpec<Float>,
    onAnimationEnd: () -> Unit = {}
): State<Float> {
    // Dp bounds are converted to pixels with the current density, so the returned state is in
    // pixels for graphicsLayer translationY; a density change alters the effect keys and restarts
    // the animation.
    val initialValue = with(LocalDensity.current) { initialValue.toPx() }
    val targetValue = with(LocalDensity.current) { targetValue.toPx() }
    val slideOffset = remember { Animatable(initialValue) }
    LaunchedEffect(initialValue, targetValue) {
        slideOffset.animateTo(
            targetValue,
            animationSpec
        )
        onAnimationEnd()
    }
    return slideOffset.asState()
}

fun createNotification(
    id: String?,
    icon: ComponentImageBoxState?,
    message: String,
    description: String?,
    options: List<TextHolder>?
): DialogModel {
    // Wraps the arguments unchanged in a NotificationItem returned as a DialogModel.
    return NotificationItem(
        id = id,
        icon = icon,
        message = message,
        description = description,
        options = options
    )
}

private fun createScaleInAnimationTransition(
    item: DialogModel,
    items: List<DialogModel?>,
    onEnd: () -> Unit
): @Composable (@Composable () -> Unit) -> Unit {
    return content@{ content ->
        val delayDuration = if (items.filterNotNull().size != 1) 100 else 0
        val alpha = animatedOpacity(
            initialValue = 0.9f,
            targetValue = 1.0f,
            animationSpec = tween(75, delayDuration, LinearEasing),
            onAnimationEnd = onEnd
        )
        val offset = animatedSlide(
            initialValue = spacing,
            targetValue = 0.0.dp,
            animationSpec = tween(75, delayDuration, FastOutSlowInEasing)
        )
        val scale = animatedScale(
            initialValue = 0.95f,
            targetValue = 1.0f,
            animationSpec = tween(75, delayDuration, FastOutSlowInEasing)
        )
        Box(
            modifier = Modifier
                .graphicsLayer(
                    alpha = alpha.value,
                    translationY = offset.value,
                    scaleX = scale.value,
                    scaleY = scale.value
                )
                .semantics(
                    mergeDescendants = false,
                    properties = {
                        liveRegion = LiveRegionMode.Polite
                        dismiss {
                            // The accessibility dismiss action forwards to the model's listener if
                            // there is one and always reports the action as handled.
                            item.listener?.dismiss()
                            true
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}

private fun createSlideInScaleInAnimationTransition(
    item: DialogModel,
    items: List<DialogModel?>,
    onEnd: () -> Unit = {}
): @Composable (@Composable () -> Unit) -> Unit = content@{ content ->
    val delayDuration = if (items.filterNotNull().size != 1) 200 else 0

    val alpha = animatedOpacity(
        initialValue = 0.0f,
        targetValue = 0.9f,
        animationSpec = tween(100, delayDuration, LinearEasing)
    )
    val offset = animatedSlide(
        initialValue = 0.0.dp,
        targetValue = spacing,
        animationSpec = tween(200, delayDuration, FastOutSlowInEasing),
        onAnimationEnd = onEnd
    )
    val scale = animatedScale(
        initialValue = 0.9f,
        targetValue = 0.95f,
        animationSpec = tween(200, delayDuration, FastOutSlowInEasing)
    )
    Box(
        modifier = Modifier
            .graphicsLayer(
                alpha = alpha.value,
                translationY = offset.value,
                scaleX = scale.value,
                scaleY = scale.value
            )
            .semantics(
                mergeDescendants = false,
                properties = {
                    liveRegion = LiveRegionMode.Polite
                    dismiss {
                        item.listener?.dismiss()
                        true
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) { content() }
}

private fun createSlideInSlideOutAnimationTransition(
    item: DialogModel,
    previous: DialogModel?,
    items: List<DialogModel?>,
    onEnd: () -> Unit
): @Composable (@Composable () -> Unit) -> Unit {
    return content@{ content ->
        val isIncoming = item == previous
        val animationDuration = if (isIncoming) 200 else 100
        val animationDelay = if (isIncoming && items.filterNotNull().size != 1) 100 else 0

        val alpha = animatedOpacity(
            initialValue = if (isIncoming) 0.0f else 1.0f,
            targetValue = if (isIncoming) 1.0f else 0.0f,
            animationSpec = tween(animationDuration, animationDelay, LinearEasing),
            onAnimationEnd = onEnd
        )
        val offset = animatedSlide(
            initialValue = if (isIncoming) -slideOffset else 0.0.dp,
            targetValue = if (isIncoming) 0.0.dp else -slideOffset,
            animationSpec = tween(animationDuration, animationDelay, FastOutSlowInEasing)
        )
        Box(
            modifier = Modifier
                .graphicsLayer(
                    alpha = alpha.value,
                    translationY = offset.value
                )
                .semantics(
                    mergeDescendants = false,
                    properties = {
                        liveRegion = LiveRegionMode.Polite
                        dismiss {
                            item.listener?.dismiss()
                            true
                        }

                    }
                ),
            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}

@Composable
fun rememberNotificationHostState(
    state: NotificationManager2 = NotificationManager2()
): NotificationManager2 {
    // Keeps the first state instance across recompositions; a different argument passed later is
    // ignored.
    return remember { state }
}

/**
 * Returns the milliseconds NotificationHost waits before dismissing. Example: Short with no
 * accessibility manager gives 5000; with one, the manager's recommended timeout for text plus the
 * given icon and control flags is returned instead.
 */
fun NotificationDuration.getDurationMillis(
    hasIcon: Boolean,
    hasAction: Boolean,
    accessibilityManager: AccessibilityManager?
): Long {
    val originalDuration = when (this) {
        // Long.MAX_VALUE makes the host's delay effectively endless.
        NotificationDuration.Indefinite -> Long.MAX_VALUE
        NotificationDuration.Long -> 10_000L
        NotificationDuration.Short -> 5_000L
    }
    if (accessibilityManager == null) {
        return originalDuration
    }
    return accessibilityManager.calculateRecommendedTimeoutMillis(
        originalDuration,
        containsIcons = hasIcon,
        containsText = true,
        containsControls = hasAction
    )
}

/**
 * Distance above its resting place from which an incoming item slides down and to which an
 * outgoing item slides up.
 */
private val slideOffset = 120.dp
/**
 * Downward offset at which the next item rests behind the current one, and from which a promoted
 * item slides back to zero.
 */
private val spacing = 12.dp
