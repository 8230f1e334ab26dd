/*
 * Turns a stored mark into an alert item for editing by passing its fields to the notification
 * builder. The mark's title becomes the notification text, and allowToEdit becomes the isVisible
 * flag. The builder call runs inside resultOf, so its outcome comes back as a Result.
 */
package app.factory.main

import app.result.Result
import app.result.ResultFactory
import marks.notification.MarkNotificationBuilder
import model.alerts.AlertItem

class MarkEditorImpl(
    private val mapper: MarkNotificationBuilder,
) : MarkEditUseCase {

    override suspend fun invoke(
        params: MarkEditUseCase.Params
    ): Result<AlertItem.Mark> {
        val mark = params.mark

        val id = mark.id
        val customTitle = mark.title
        val userDefinedTime = mark.userDefinedTime
        val markEntity = mark.markData
        val geocodedLocation = mark.geocodedLocation

        val allowToEdit = params.allowToEdit

        return ResultFactory.resultOf {
            mapper.createNotification(
                id = id,
                notificationText = customTitle,
                date = userDefinedTime,
                markData = markEntity,
                address = geocodedLocation,
                isVisible = allowToEdit
            )
        }
    }
}
