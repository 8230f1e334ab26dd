/*
 * Data-access contract for inserting one action entity row.
 */
package app.database3;

import app.entity.WelmeNoActionEntity;

public interface ActionDao {

    void insert(WelmeNoActionEntity mEntity);
}
