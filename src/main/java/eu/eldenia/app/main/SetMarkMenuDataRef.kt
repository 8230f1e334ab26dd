/*
 * Callback that hands a list of MarkMenuItem values to the activity's setMarkMenuData unchanged.
 */
package eu.eldenia.app.main

import eu.eldenia.app.main.MarkMenu.MarkMenuItem

internal class SetMarkMenuDataRef(private val receiver: MainSonarActivity) : (List<MarkMenuItem>) -> Unit {

    override fun invoke(p0: List<MarkMenuItem>) {
        receiver.setMarkMenuData(p0)
    }
}
