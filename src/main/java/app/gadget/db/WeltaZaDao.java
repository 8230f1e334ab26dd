/*
 * Contract for storing WeltaZaRecordEntity rows: blocking single-row writes and list reads, plus
 * one Flow whose newest-per-mac lists are emitted again as the stored data changes.
 */
package app.gadget.db;

import kotlinx.coroutines.flow.Flow;

import eu.eldenia.features.report.data.database.WeltaZaRecordEntity;

import java.util.List;

public interface WeltaZaDao {
    List<WeltaZaRecordEntity> getUnsynced();

    List<WeltaZaRecordEntity> getRecentByMacAndUser(String macAddress, long accountUserId, long from);

    void update(WeltaZaRecordEntity updateRecord);

    void insert(WeltaZaRecordEntity newRecord);

    void delete(WeltaZaRecordEntity record);

    Flow<List<WeltaZaRecordEntity>> observeLatestPerMac();

    List<WeltaZaRecordEntity> getNotTransferredLatest();
}
