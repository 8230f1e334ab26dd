/*
 * Declares the operations of the feature's manager: a flow of PrireTia lists for observers,
 * callbacks for incoming location, depth, sonar data and process changes, and calls that start,
 * resume and end a session.
 */
package eu.eldenia.app.feature.icefishing.domain;

import android.location.Location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import eu.eldenia.app.modules.device.process.DeeperProcess;
import eu.eldenia.app.modules.datasession.SessionDb;
import eu.eldenia.app.modules.datasession.cluster.PrireTia;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface IceFishingManager {

    Flow<List<PrireTia>> getPrireTiaFlow();

    /**
     * Methods taking a Continuation are Kotlin suspend functions seen from Java and must be called
     * from within a coroutine.
     */
    Object deeperProcessChanged(DeeperProcess deeperProcess, Continuation<? super Unit> continuation);
    Object onReceivedLocation(Location location, Continuation<? super Unit> continuation);
    Object onReceivedDepth(float depth, Continuation<? super Unit> continuation);
    Object onSonarDataReceived(long timeReceived, Continuation<? super PrireTia> continuation);
    Object startNewSession(String deviceName, Continuation<? super SessionDb> continuation);
    Object resumePreviousSession(String deviceName, Continuation<? super SessionDb> continuation);
    Object terminate(Continuation<? super Unit> continuation);
}
