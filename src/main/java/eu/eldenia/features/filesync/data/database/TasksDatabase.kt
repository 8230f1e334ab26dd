/*
 * Declares the Room database holding task and task-status tables plus a task view, with one
 * abstract getter per DAO that Room implements.
 */
package eu.eldenia.features.filesync.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.task.Task2
import app.task.TaskDao
import app.task.TaskStatusDao
import app.task.TaskStatusEntity
import app.task.TaskView

/**
 * Changing any entity or view needs a version bump and migration; exportSchema writes schema JSON.
 */
@Database(
    entities = [
        Task2::class,
        TaskStatusEntity::class,
    ],
    views = [TaskView::class],
    version = 1,
    exportSchema = true,
)
abstract class TasksDatabase : RoomDatabase() {

    companion object {}

    abstract fun getTaskDao(): TaskDao
    abstract fun getFileDao(): TaskStatusDao
}
