/*
 * Keeps seven composable lambdas as properties of one object, so each is built once and shared by
 * every caller that refers to it. The first two draw nothing, the third draws the close icon from
 * BackIcons, and the last four each render DalnoRoContent with a default state.
 */
package dalnoro

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import bn.BackIcons

/**
 * @suppress
 */
public object ComposableSingletonsKt {
  /**
   * @suppress
   */
  public val lambda1: @Composable () -> Unit = @Composable {
  }

  /**
   * @suppress
   */
  public val lambda2: @Composable () -> Unit = @Composable { }

  /**
   * @suppress
   */
  public val lambda3: @Composable () -> Unit = @Composable {
    // Accessibility services announce this fixed description for the icon.
    Image(painter = painterResource(BackIcons.close), contentDescription = "closeIcon")
  }

  /**
   * Lambdas four to seven are identical, and their empty handlers mean that redeem, scan type and
   * close clicks have no effect.
   */
  internal val lambda4: @Composable () -> Unit = @Composable {
    DalnoRoContent(dalnoRoUiState = WelmeNoLocationEntity(),
      onRedeemClick = {
      }, onScanTypeClick = {
      }, onCloseClick = {
      })
  }

  internal val lambda5: @Composable () -> Unit = @Composable {
    DalnoRoContent(dalnoRoUiState = WelmeNoLocationEntity(),
      onRedeemClick = {
      }, onScanTypeClick = {
      }, onCloseClick = {
      })
  }

  internal val lambda6: @Composable () -> Unit = @Composable {
    DalnoRoContent(dalnoRoUiState = WelmeNoLocationEntity(),
      onRedeemClick = {
      }, onScanTypeClick = {
      }, onCloseClick = {
      })
  }

  internal val lambda7: @Composable () -> Unit = @Composable {
    DalnoRoContent(dalnoRoUiState = WelmeNoLocationEntity(),
      onRedeemClick = {
      }, onScanTypeClick = {
      }, onCloseClick = {
      })
  }
}
