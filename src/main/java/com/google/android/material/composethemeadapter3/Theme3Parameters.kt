/*
 * Bundles a Material 3 color scheme, typography and shapes into one data-class value, and any of
 * the three may be null.
 */
package com.google.android.material.composethemeadapter3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import annotations.SerializationConstructor

@SerializationConstructor
data class Theme3Parameters(
    val colorScheme: ColorScheme?,
    val typography: Typography?,
    val shapes: Shapes?,
)
