/*
 * Pairs a database file id with an optional session DAO.
 */
package sonar.render2

import app.database3.SessionDao

public data class RenderModel(
    public val databaseFileId: String = "",
    public val sonarDataDao: SessionDao? = null
)
