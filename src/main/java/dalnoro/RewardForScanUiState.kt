/*
 * Bundles the texts, flags and point figures of one reward-for-scan screen state.
 */
package dalnoro

/**
 * Only the last four properties have defaults: the limit text is empty and hidden, its color is 0,
 * and the progress container is shown.
 */
public data class RewardForScanUiState(
  val titleText: String,
  val subtitleText: String,
  val pointsText: String,
  val scansToUpload: Int,
  val notUploadedScansTextVisible: Boolean,
  val notUploadedScansText: String,
  val redeemButtonEnabled: Boolean,
  val redeemButtonText: String,
  val featurePoints: Float,
  val pointsRemainder: Float,
  val pointsLimitText: String = "",
  val pointsLimitTextVisible: Boolean = false,
  val pointsLimitTextColor: Int = 0,
  val showProgressContainer: Boolean = true,
)
