/*
 * Turns a DeeperState into the explanation to show for a connection problem, with the last known
 * device model, process and battery level fed in through the setters beforehand.
 */
package eu.eldenia.app.feature.connection.issuesexplanation;

import device.DeeperModel;

import eu.eldenia.app.feature.connection.DeeperState;
import eu.eldenia.app.modules.device.process.DeeperProcess;

public interface ConnectionIssuesExplanation {

    ConnectionIssueExplanationData getConnectionIssue(DeeperState stateFrom);

    void setDeeperModel(DeeperModel deeperModel);

    void setDeeperProcess(DeeperProcess process);

    void setDeeperBatteryLevel(int batteryLevel);
}
