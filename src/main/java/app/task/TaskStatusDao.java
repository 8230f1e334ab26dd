package app.task;

/**
 * Writes status rows keyed by task id. There are no reads here.
 */
public interface TaskStatusDao {
    void insert(TaskStatusEntity status);

    void update(TaskStatusEntity status);
}
