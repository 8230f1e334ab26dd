package tasks

/**
 * Run state of a task. Its name is what the task_status table stores.
 */
enum class TaskState {
    Created,
    InQueue,
    Active,
    Inactive,
    Completed,
    Cancelled,
}
