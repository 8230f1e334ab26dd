package app.task;

/**
 * Writes and deletes status rows keyed by task id. There are no reads here.
 */
public interface TaskStatusDao {
    void insert(TaskStatusEntity status);

    void update(TaskStatusEntity status);

    void delete(TaskStatusEntity status);
}
