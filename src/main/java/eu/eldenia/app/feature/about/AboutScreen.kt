/*
 * Shows an about page: a top bar whose back arrow calls the caller's callback, then a scrolling
 * list built from string resources. The feature resource holds tag-like markup. Regex helpers at
 * the bottom pull out its <b> phrases and the <li> items after its first ':', then strip the
 * remaining tags. The list pairs phrases with items by position, so each item bolds its own
 * phrase. A closing paragraph holds the support address, which buildAnnotatedEmailString colours,
 * underlines and tags with a mailto annotation.
 */
package eu.eldenia.app.feature.about

import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors
import ui.theme.AppDimens

/**
 * Entry screen: the back action is only passed to the arrow button, so the caller decides what
 * leaving the screen means.
 */
@Composable
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
fun AboutScreen(
    onNavigateBack: () -> Unit,
) {
    // systemBarsPadding keeps the whole scaffold, top bar included, clear of the status and
    // navigation bars.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Zero elevation leaves the slate Divider below as the only visual break between
                // the bar and the content.
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(id = R.string.about_title),
                            color = MaterialTheme.colors.onPrimary,
                        )
                    },
                    modifier = Modifier.height(AppDimens.chipSize),
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null,
                                tint = MaterialTheme.colors.onPrimary,
                            )
                        }
                    },
                    contentColor = MaterialTheme.colors.onPrimary,
                    elevation = 0.dp,
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.colorSlate,
                )
            }
        },
    ) {
        AboutScreenImpl()
    }
}

/**
 * Parses the feature text on every recomposition, then lays out an intro line, one bulleted row
 * per <li> item, and the support paragraph.
 */
@Composable
internal fun AboutScreenImpl(modifier: Modifier = Modifier) {
    // The n-th <b> phrase of the whole resource, including any before the first ':', is later
    // looked up in the n-th item. So there must be one phrase per item, in the same order.
    val boldStrings = stringResource(id = R.string.about_fish_deeper_features)
        .getBoldListOfStrings()
    // Example: "Intro:<li><b>Fast</b> scans<li>Easy <b>maps</b>" gives the items "Fast scans" and
    // "Easy maps", and the bold list ["Fast", "maps"].
    val listOfStrings = stringResource(id = R.string.about_fish_deeper_features)
        .substringAfter(':')
        .getListOfStrings()
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 12.dp),
    ) {
        item {
            Text(
                text = stringResource(R.string.about_fish_deeper),
                color = AppColors.colorWhite,
                modifier = Modifier.padding(
                    start = 25.dp,
                    bottom = 25.dp,
                ),
                style = MaterialTheme.typography.body1,
            )
        }
        itemsIndexed(listOfStrings) { position, string ->
            val color = MaterialTheme.colors.onSurface
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A 6dp dot. With Top alignment, its 9dp top padding alone sets how far down the
                // row it sits.
                Canvas(
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = 9.dp,
                            end = 16.dp,
                        )
                        .size(6.dp),
                    onDraw = {
                        drawCircle(
                            color = color,
                        )
                    })

                // For "Easy maps" and the phrase "maps", index is 5, so the bold span covers 5
                // until 9.
                val index = string.indexOf(
                    string = boldStrings[position],
                )

                val annotatedString = AnnotatedString(
                    text = string,
                    spanStyles = listOf(
                        AnnotatedString.Range(
                            SpanStyle(
                                fontWeight = FontWeight.Bold
                            ),
                            index,
                            index + boldStrings[position].length,
                        )
                    ),
                )

                Text(
                    text = annotatedString,
                    color = AppColors.colorWhite,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        item {
            val emailString =
                stringResource(R.string.about_faq_description, stringResource(id = R.string.support_email))
            val annotatedLinkString = buildAnnotatedEmailString(emailString)
            Text(
                text = annotatedLinkString,
                modifier = Modifier.padding(25.dp),
                style = MaterialTheme.typography.body2,
                color = AppColors.colorWhite,
            )
        }
    }
}

/**
 * Appends the whole text in white, then overlays an orange underline and an EMAIL string
 * annotation on the address's range. A caller can fetch that annotation with
 * getStringAnnotations(EMAIL_TAG, ...) to get the mailto URI.
 */
internal fun buildAnnotatedEmailString(text: String): AnnotatedString = buildAnnotatedString {
    val startIndex = text.indexOf(EMAIL_ADDRESS)
    val endIndex = startIndex + EMAIL_ADDRESS.length
    withStyle(
        style = SpanStyle(
            color = AppColors.colorWhite,
        )
    ) {
        append(text)
    }
    addStyle(
        style = SpanStyle(
            color = AppColors.colorOrange,
            textDecoration = TextDecoration.Underline
        ),
        start = startIndex,
        end = endIndex,
    )
    addStringAnnotation(
        tag = EMAIL_TAG,
        annotation = "$MAIL_TO$EMAIL_ADDRESS",
        start = startIndex,
        end = endIndex,
    )
}


/**
 * Matches, lazily, the shortest text between <b> and the next </b>. The lookarounds keep the tags
 * out of the match. \w|\W together accept any character, newlines included.
 */
private const val BOLD_SELECTION_PATTERN = "(?<=(<b>))(\\w|\\d|\\W)+?(?=(<\\/b>))"

/**
 * Matches from each <li> up to the next <li> or the end of input, so the last item runs to the end
 * of the string.
 */
private const val LI_SELECTION_PATTERN = "(?<=(<li>))(\\w|\\d|\\W)+?(?=(<li>|\$))"

/**
 * Matches one tag, from '<' to the nearest '>'.
 */
private const val TAG_PATTERN = "<(\\w|\\d|\\W)+?>"

private const val EMAIL_TAG = "EMAIL"

// The address that R.string.support_email gives, which about_faq_description shows.
private const val EMAIL_ADDRESS = "support@company.example"

private const val MAIL_TO = "mailto:"

private fun String.getBoldListOfStrings(): List<String> = findAll(BOLD_SELECTION_PATTERN)

private fun String.getListOfStrings(): List<String> = findAll(LI_SELECTION_PATTERN)

/**
 * Group 0 is the whole match, which exists for every hit. Any tags nested inside it, such as <b>,
 * are removed, leaving plain text in match order.
 */
private fun String.findAll(pattern: String): List<String> {
    val regex = Regex(pattern)
    return regex.findAll(this)
        .mapNotNull {
            it.groups.firstOrNull()?.value?.replace(Regex(TAG_PATTERN), "")
        }
        .toList()
}
