/*
 * Shows an image loaded through Coil from a URL string inside an optionally clickable box, and
 * falls back to a drawable placeholder when there is no URL, while the load is pending, or when it
 * fails. The main ComponentImageBox builds an ImageRequest and gives it to an async painter. It
 * then crossfades between Content, PlaceholderImage or ProgressBox, chosen from the painter's
 * current state. The three logger lambdas record each load phase. The short overload maps
 * screen-level flags onto the main one and sets photoUrl to null to stop loading.
 */
package app.components

import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import app.fishing.model.ComponentImageBoxState
import app.notification.LayoutResIds
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import logging.Logger

/**
 * A size other than Int.MAX_VALUE requests a square image: size 200 asks for 200 by 200 pixels.
 * Clicks register only when enabled is true.
 */
@Composable
fun ComponentImageBox(
  imageState: ComponentImageBoxState,
  modifier: Modifier = Modifier,
  scale: ContentScale = ContentScale.Crop,
  size: Int = Int.MAX_VALUE,
  showProgress: Boolean = false,
  showBackground: Boolean = false,
  enabled: Boolean = false,
  onClick: () -> Unit = NoOpAction,
  contentModifier: Modifier = Modifier,
) {
  // The clickable modifier wraps every branch below, so the placeholder, the spinner and the
  // loaded image share one click target with the Image role.
  Box(
    modifier = modifier
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = LocalIndication.current,
        enabled = enabled,
        onClickLabel = null,
        role = Role.Image,
        onClick = onClick
      )
  ) {

    if (imageState.photoUrl != null) {
      val imageRes = LocalContext.current

      // Int.MAX_VALUE means no size limit: the image is loaded at its original size
      val requestSize: Size =
        if (size == Int.MAX_VALUE) {
          Size.ORIGINAL
        } else {
          Size(size, size)
        }

      val request = ImageRequest.Builder(imageRes)
        .data(Uri.parse(imageState.photoUrl))
        .size(requestSize)
        .build()

      // The painter is remembered across recompositions and updates its state as the request
      // progresses. FilterQuality.None draws the bitmap without smoothing when it is scaled.
      val painter = rememberAsyncImagePainter(
        model = request,
        onLoading = OnLoadingLogger,
        onSuccess = OnSuccessLogger,
        onError = OnErrorLogger,
        contentScale = ContentScale.Inside,
        filterQuality = FilterQuality.None,
      )

      // Crossfade animates whenever painter.state changes, for example from Loading to Success,
      // over a duration read from an integer resource.
      Crossfade(
        targetState = painter.state,
        animationSpec = tween(durationMillis = integerResource(id = LayoutResIds.layoutRes)),
        label = "Image Box"
      ) { painterState ->
        when {
          // Empty is compared by equality because it is a single object, while Loading, Error and
          // Success are checked by type.
          painterState == AsyncImagePainter.State.Empty || painterState is AsyncImagePainter.State.Loading -> {
            // With showProgress false, a pending load looks the same as a failed one.
            if (showProgress) {
              ProgressBox()
            } else {
              PlaceholderImage(
                url = imageState.photoUrl,
                placeholderImageId = imageState.placeholderImageId,
                tint = imageState.placeHolderTintColor,
                shape = imageState.shape,
                backgroundColor = imageState.backgroundColor
              )
            }
          }

          painterState is AsyncImagePainter.State.Error -> {
            PlaceholderImage(
              url = imageState.photoUrl,
              placeholderImageId = imageState.placeholderImageId,
              tint = imageState.placeHolderTintColor,
              shape = imageState.shape,
              backgroundColor = imageState.backgroundColor
            )
          }

          painterState is AsyncImagePainter.State.Success -> {
            // Shape is passed positionally and binds to Content's last parameter. contentModifier
            // goes to the inner Image, not to the clickable box.
            Content(
              painter = painter,
              url = imageState.photoUrl,
              scale = scale,
              modifier = contentModifier,
              imageState.shape
            )
          }
        }
      }
    } else {
      // Without a URL no request is built, so nothing loads and no logger runs.
      PlaceholderImage(
        url = imageState.photoUrl,
        tint = imageState.placeHolderTintColor,
        placeholderImageId = imageState.placeholderImageId,
        shape = imageState.shape,
        backgroundColor = imageState.backgroundColor
      )
    }
  }
}

@Composable
private fun Content(
  painter: AsyncImagePainter,
  url: String?,
  scale: ContentScale,
  modifier: Modifier,
  shape: Shape
) {
  Box(modifier = Modifier.fillMaxSize()) {
    // The caller's scale decides how the loaded image fits the clipped shape. A null url gives an
    // empty content description.
    Image(
      painter = painter,
      contentDescription = url ?: "",
      modifier = modifier
        .fillMaxSize()
        .clip(shape),
      contentScale = scale
    )
  }
}

@Composable
private fun PlaceholderImage(
  url: String?,
  placeholderImageId: Int,
  tint: Color = Color.Unspecified,
  shape: Shape,
  backgroundColor: Color,
) {
  // A placeholderImageId of zero or below draws nothing at all, not even the background color.
  if (placeholderImageId > 0) {
    // Clip comes before background, so the color fills only the shape. ContentScale.Inside shrinks
    // the drawable only if it is larger than the box.
    Image(
      painter = painterResource(id = placeholderImageId),
      contentDescription = url ?: "",
      modifier = Modifier
        .fillMaxSize()
        .clip(shape)
        .background(backgroundColor),
      contentScale = ContentScale.Inside,
      colorFilter = if (tint == Color.Unspecified) {
        // Color.Unspecified keeps the drawable's own colors.
        null
      } else {
        ColorFilter.tint(tint)
      }
    )
  }
}

@Composable
private fun ProgressBox() {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    progressIndicator()
  }
}

/**
 * Each failed load writes two entries: the state at info level, then its throwable at error level.
 */
private val OnErrorLogger: (AsyncImagePainter.State.Error) -> Unit = {
  Logger.instance.info("${"ImageBox"}::onError called with: state = [${it}]")
  Logger.instance.error(it.result.throwable, "ImageBox::error")
}

/**
 * The loggers only record the state. What is drawn depends on painter.state in the Crossfade.
 */
private val OnSuccessLogger: (AsyncImagePainter.State.Success) -> Unit = {
  Logger.instance.info("${"ImageBox"}::onSuccess called with: state = [${it}]")
}

private val OnLoadingLogger: (AsyncImagePainter.State.Loading) -> Unit = {
  Logger.instance.info("${"ImageBox"}::onLoading called with: state = [${it}]")
}

/**
 * This empty lambda is the default onClick in both overloads.
 */
private val NoOpAction = {}

/**
 * ComponentImageBox as screens call it: clickable when isClickable; without allowLoading only the
 * placeholder shows, and the spinner shows while loading unless shouldRemoveSpinner.
 */
@Composable
fun ComponentImageBox(
  state: ComponentImageBoxState,
  modifier: Modifier = Modifier,
  isClickable: Boolean = false,
  allowLoading: Boolean = true,
  shouldRemoveSpinner: Boolean = true,
  onClick: () -> Unit = NoOpAction,
) = ComponentImageBox(
  imageState = if (allowLoading) state else state.copy(photoUrl = null),
  modifier = modifier,
  showProgress = !shouldRemoveSpinner,
  enabled = isClickable,
  onClick = onClick,
)
