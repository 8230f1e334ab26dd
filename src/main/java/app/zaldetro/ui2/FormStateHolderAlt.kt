/*
 * Groups one Compose State per edit-form field into a single FormState, with the same fields,
 * types and order as FormStateHolder, so either class can be passed wherever a FormState is
 * expected.
 */
package app.zaldetro.ui2

import androidx.compose.runtime.State
import app.fishing.model.TextFieldState
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState

/**
 * The overrides are constructor parameters passed through as is. As in FormStateHolder, isEnabled
 * is not part of FormState, so code that holds only the FormState type cannot read it.
 */
class FormStateHolderAlt(
    override val fish: State<TextFieldState>,
    override val length: State<TextFieldState>,
    override val weight: State<TextFieldState>,
    override val photos: State<MarkPhotosState>,
    override val note: State<TextFieldState>,
    override val bait: State<IconTextState>,
    override val otherBait: State<Boolean>,
    override val baitCustomName: State<TextFieldState>,
    override val technique: State<IconTextState>,
    override val otherTechnique: State<Boolean>,
    override val techniqueCustomName: State<TextFieldState>,
    override val temperature: State<TextFieldState>,
    override val location: State<TextFieldState>,
    override val date: State<TextFieldState>,
    override val time: State<TextFieldState>,
    val isEnabled: State<Boolean>
) : FormState
