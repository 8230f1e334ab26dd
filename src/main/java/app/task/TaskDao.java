package app.task;

import java.util.List;

/**
 * Writes take Task2 rows. Reads return TaskView rows.
 */
public interface TaskDao {
    void insert(Task2 task);

    List<TaskView> getAll();

    TaskView getById(String taskId); // Return nullable since task might not exist

    void delete(Task2 task);

    void update(Task2 task);
}
