/*
 * Collects sonar frames and bathymetry points into a per-session database through SessionDb, while
 * the session's DocSession in the DocumentStore records which session is current and when it was
 * last touched. Sonar frames arrive on the caller's thread through recordSonarSignal and
 * bathymetry points on an AsyncTask thread. Both go through storeEntry under one shared lock,
 * which writes directly when a document is current and otherwise keeps only the newest entry.
 * Callers set device metadata, start or open a session, then call saveMetaData, which flushes that
 * entry and asks for a location. Suspend, resume and finish move the document between the current
 * and pending slots.
 */
package eu.eldenia.data.sql.session;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.location.Location;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanreren.deeper.communication.DataCompressionNative;
import com.lanreren.deeper.fish.Fish;
import com.lanreren.deeper.presentation.PresentationModel;
import com.lanreren.deeper.presentation.SonarSignal;

import eu.eldenia.app.data.session.SessionDb;
import eu.eldenia.app.data.session.SessionDbFactory;
import eu.eldenia.app.data.session.converter.FishConverter;
import eu.eldenia.app.data.session.entity.BathymetryDataEntity;
import eu.eldenia.app.data.session.entity.CompressionDataEntity;
import eu.eldenia.app.data.session.entity.DataEntity;
import eu.eldenia.app.data.session.entity.MetaDataEntity;
import eu.eldenia.app.data.session.entity.SonarDataEntity;
import eu.eldenia.device.DeviceInfo;
import eu.eldenia.device.DeviceModel;
import eu.eldenia.data.system.location.source.LocationSource;
import eu.eldenia.data.couchbase.DocumentStore;
import eu.eldenia.data.couchbase.document.DocSession;
import eu.eldenia.data.couchbase.document.DocSessionFactory;
import eu.eldenia.data.map.bathimetry.BathimetryListener;
import eu.eldenia.data.naming.NameGenerator;
import eu.eldenia.sonar.processing.init.SonarProcessing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Records sonar and bathymetry samples into the current session database, keeps the session
 * document up to date and dispatches a local broadcast when new sonar data is written.
 * <p>
 * A session can be suspended and later resumed or finished; while no session is current,
 * only the latest sample is kept and written once a session becomes current again.
 */
public class SessionRecorder implements BathimetryListener {

    /**
     * Limits timestamp writes to the current document to at most one per 15000 ms; see
     * updateSessionTime.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(15);

    private DeviceModel deeperModel;
    private String mac;
    private String firmware;
    private String hardware;
    private String mcuId;
    private String appVersion;
    private String deviceId;
    private PresentationModel presentationModel;
    /**
     * Document that samples are written against; while it is null, storeEntry buffers the entry
     * instead of writing it.
     */
    private DocSession currentDoc;
    private SessionDb sessionDb;
    /**
     * Document parked by suspendSession so that resumePendingSession can make it current again;
     * resume and finish both clear it.
     */
    private DocSession pendingDoc;
    /**
     * Time of the last timestamp write; updateSessionTime stores the sample's own timestamp here,
     * not the wall clock.
     */
    private long lastWriteTime = System.currentTimeMillis();
    /**
     * Taken around entry storage and session state changes, since bathymetry entries arrive on an
     * AsyncTask thread.
     */
    private final Object lock = new Object();
    private Context context;

    /**
     * Sets the start time stored in the session metadata. Defaults to -1.
     */
    public void setStartTime(long time) { this.startTime = time; }
    private long startTime = -1;

    private DocumentStore documentStore;

    private DataCompressionNative compression;

    /**
     * Holds at most one entry, because storeEntry overwrites the single slot instead of appending,
     * so only the newest sample waiting for a session survives.
     */
    private ArrayList<DataEntity> pendingEntries = new ArrayList<>();
    /**
     * The same Intent, with no extras, is sent again for every recorded sonar frame.
     */
    private final Intent dataReceivedIntent = new Intent("BROADCAST_DEEPER_DATA_RECEIVED");

    private SampleListener listener = null;
    private SessionDbFactory sessionDbFactory;
    private LocalBroadcastManager broadcastManager;
    private LocationSource locationSource;
    private NameGenerator nameGenerator;

    public SessionRecorder(
            @NonNull Context context,
            @NonNull DocumentStore documentStore, @NonNull SessionDbFactory sessionDbFactory,
            @NonNull LocalBroadcastManager broadcastManager, @NonNull LocationSource locationSource) {

        this.compression = new DataCompressionNative();

        this.context = context;
        this.documentStore = documentStore;
        this.sessionDbFactory = sessionDbFactory;
        this.broadcastManager = broadcastManager;
        this.locationSource = locationSource;
        this.nameGenerator = new NameGenerator();
    }

    /**
     * Clears both currentDoc and sessionDb and returns null when the store has no such session;
     * otherwise opens the database named in the document and keeps it.
     */
    public SessionDb openSession(String sessionId, DeviceInfo d) {
        currentDoc = documentStore.getSession(sessionId, d);
        if (currentDoc == null) {
            sessionDb = null;
            return null;
        }

        SessionDbFactory fact = SessionDbFactory.Companion.getInstance(context);
        return this.sessionDb = fact.openDatabase(currentDoc.data.databaseName);
    }

    /**
     * Returns null when createNewSession could not make a database, because sessionDb is cleared
     * on that path.
     */
    public SessionDb startNewSession(String s, DeviceInfo currentDevice) {
        createNewSession(currentDevice, s);
        return sessionDb;
    }

    public void setListener(SampleListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Needs an open session, since sessionDb is dereferenced. With no metadata rows the builder is
     * filled from the setMetadata fields, which must be set because deeperModel.getCode() is
     * called; otherwise it is copied from the existing rows. Either way startTime replaces the
     * start time and a new row is inserted.
     */
    public void saveMetaData(DeviceInfo deviceInfo) {
        List<MetaDataEntity> metaData = sessionDb.getMetaDataDao().getAll();
        MetaDataEntity x;
        if (metaData.isEmpty()) {
            x = createMetaData2(deviceInfo);
        } else {
            x = MetaDataEntity.newBuilder();
            x.setFrom(metaData);
        }
        x.setStartTime(startTime);

        sessionDb.getMetaDataDao().insert(x.build());
        persistDocument(currentDoc);

        // Request a location if the session document has none yet.
        if (currentDoc != null && currentDoc.getLocation() == null) {
            requestLocation();
        }
    }

    /**
     * Builds an entity with a null id and stores it under the lock. Temperatures above 80 are
     * stored as null, and NaN also fails the <= test, so 81.5 and NaN both become null while 80.0
     * is kept.
     */
    private void recordSignal(long timeStampMillis, SonarSignal sig, byte[] imageBytes, int w) {

        float temperatureC = sig.getTemperature();
        SonarDataEntity sample = new SonarDataEntity(
                null,
                timeStampMillis,
                imageBytes,
                w,
                sig.getColorMatrix(),
                sig.getGain(),
                sig.getDepth(),
                temperatureC <= 80 ? temperatureC : null,
                FishConverter.INSTANCE.convert(sig.getFishes()),
                sig.getWeedHeight());
        synchronized (lock) {
            storeEntry(sample);
        }
    }

    // Stores the data on a background thread instead of the caller's thread.
    public void addBathimetryData(final double lat, final double lon, final float depth, final byte quality, final float heading, final boolean systemWarning, final float range) {
        // Arguments are reordered for recordBathymetry, which takes range before depth and quality
        // last.
        AsyncTask.execute(() -> recordBathymetry(lat, lon, range, depth, heading, systemWarning, quality));
    }

    private void recordBathymetry(double lat, double lon, float range, float depth, float heading, boolean sw, byte quality) {
        synchronized (lock) {
            // Range is truncated to int (12.9 becomes 12), a NaN heading becomes null and the
            // warning flag becomes 1 or 0. The timestamp is taken when the background task runs,
            // not when the point was reported.
            BathymetryDataEntity entry = new BathymetryDataEntity(
                    null,
                    System.currentTimeMillis(),
                    lat, lon, null, null,
                    (int) range,
                    depth,
                    Float.isNaN(heading) ? null : heading,
                    sw ? 1 : 0, (int) quality);
            storeEntry(entry);
        }
    }

    /**
     * Must run before any frame is recorded, because recordSonarSignal drops frames while
     * presentationModel is null; the other values are read only by createMetaData2.
     */
    public void setMetadata(DeviceModel deeperModel, String mac, String firmware, String hardware, String mcuId, String appVersion, String deeperId) {
        this.deeperModel = deeperModel;
        this.mac = mac;
        this.firmware = firmware;
        this.hardware = hardware;
        this.mcuId = mcuId;
        this.appVersion = appVersion;
        this.deviceId = deeperId;
        this.presentationModel = PresentationModel.forModel(deeperModel);
    }

    private MetaDataEntity createMetaData2(DeviceInfo device) {
        timber.log.Timber.v(new Throwable(), "createMetaData() called with: firmware = [" + firmware + "], hardware = [" + hardware + "], mcuID = [" + mcuId + "], mac = [" + mac + "], deeperModel = [" + deeperModel + "], appVersion = [" + appVersion + "], deviceId = [" + deviceId + "]");
        MetaDataEntity meta = MetaDataEntity.newBuilder();
        meta.setDeviceId(deviceId);
        meta.setAppVersion("deeper_android_" + appVersion);
        meta.setDeviceType(device.getType());
        meta.setFirmware(firmware);
        meta.setHardware(hardware);
        meta.setMcuId(mcuId);
        meta.setMac(mac);
        meta.setModel(deeperModel.getCode());
        return meta;
    }

    /**
     * Acts only when a session is current: it writes a final timestamp, clears the store's current
     * session and drops any parked document. When a session is only suspended, it returns early
     * and pendingDoc is kept.
     */
    public final void finishPendingSession() {
        synchronized (lock) {
            if (!hasCurrentSession()) {
                return;
            }

            closeCurrentDoc();
            pendingDoc = null;
        }
    }

    private void closeCurrentDoc() {
        // Save one final time before ending session
        documentStore.updateTimestamp(currentDoc, System.currentTimeMillis());
        documentStore.setCurrentSession(null);

        // Stop using this one
        currentDoc = null;
    }

    /**
     * When nothing was suspended, currentDoc becomes null and the store's current session is
     * cleared.
     */
    public final void resumePendingSession() {
        synchronized (lock) {
            currentDoc = pendingDoc;
            documentStore.setCurrentSession(currentDoc);
            pendingDoc = null;
        }
    }

    /**
     * Unlike finishPendingSession, keeps the document in pendingDoc and leaves the store's current
     * session set; samples that arrive afterwards go to the one-entry buffer.
     */
    public final void suspendSession() {
        synchronized (lock) {
            if (!hasCurrentSession()) {
                return;
            }

            pendingDoc = currentDoc;
            documentStore.updateTimestamp(currentDoc, System.currentTimeMillis());
            currentDoc = null;
        }
    }

    public final boolean hasPendingSession() {
        synchronized (lock) {
            return pendingDoc != null;
        }
    }

    /**
     * Frames with a NaN depth are ignored. The listener is told first, so it sees frames even with
     * no session, then the frame is stored, broadcast and the timestamp maybe refreshed. colorCode
     * reaches only the listener.
     */
    public void recordSonarSignal(long timeStampMillis, byte[] bytes, byte[] imageBytes, float depth, float temperatureC, List<Fish> fishes, long frameId, byte colorCode, float gain, int w, float weedHeight) {
        // presentationModel is null until the metadata has been set, so check for it.
        if (!Float.isNaN(depth) && presentationModel != null) {
            SonarProcessing.init();

            SonarSignal sig = SonarSignalFactory.getInstance().createSignal(presentationModel, depth, temperatureC, fishes, bytes, frameId, timeStampMillis, gain, weedHeight);

            notifyListener(timeStampMillis, depth, colorCode, gain, fishes != null && !fishes.isEmpty());
            recordSignal(timeStampMillis, sig, imageBytes, w);

            broadcastManager.sendBroadcast(dataReceivedIntent);
            updateSessionTime(timeStampMillis);
        }
    }

    /**
     * Caller must hold the lock. When a document is current, the buffered entry is written first
     * so entries keep arrival order, then this one; a read-only failure sends later samples back
     * to the buffer.
     */
    private void storeEntry(DataEntity entity) {

        if (currentDoc == null) {
            if (pendingEntries.size() == 1) {
                pendingEntries.set(0, entity);
            } else {
                pendingEntries.add(entity);
            }
        } else {
            if (!pendingEntries.isEmpty()) {
                flushPendingEntries();
            }

            try {
                writeEntry(entity);
            } catch (SQLiteReadOnlyDatabaseException e) {
                // The database has become read-only; stop recording to this session.
                currentDoc = null;
            }
        }
    }

    private void flushPendingEntries() {
        for (DataEntity entity : pendingEntries) {
            writeEntry(entity);
        }
        pendingEntries.clear();
    }

    /**
     * With no session database the entry is discarded, and this includes entries flushed from the
     * buffer.
     */
    private void writeEntry(DataEntity entity) {
        if (sessionDb == null) {
            return;
        }

        sessionDb.insertEntity(entity);
    }

    /**
     * Flushes buffered entries before the document becomes the store's current session;
     * saveMetaData passes currentDoc, which may be null.
     */
    private void persistDocument(DocSession doc) {
        timber.log.Timber.i("Writing data to " + doc);
        synchronized (lock) {
            flushPendingEntries();
        }
        documentStore.setCurrentSession(doc);
    }

    /**
     * Holds the lock throughout, so incoming samples wait until the session exists or its
     * database could not be made.
     */
    private void createNewSession(DeviceInfo info, String title) {

        synchronized (lock) {
            SessionDb db = null;
            DocSession doc = null;

            // Runs once: when the session database can't be made, no session is current.
            while (db == null) {

                String id = null;

                try {
                    id = nameGenerator.generate();
                    db = sessionDbFactory.createDatabase(id);
                    writeCompressionData(db);

                } catch (Exception ex) {
                    timber.log.Timber.i(ex, "createNewSessionDatabase: ");
                    db = null;
                    // As in openSession, startNewSession then returns null.
                    this.currentDoc = null;
                    this.sessionDb = null;
                    return;
                }

                // The generated name serves as both the database id and the document id.
                doc = DocSessionFactory.create(info.getType(), id, title);
                documentStore.saveDocument(doc);

                this.currentDoc = doc;
                this.sessionDb = db;
                // Restarts the 15 s timestamp interval for the new session.
                this.lastWriteTime = System.currentTimeMillis();

                timber.log.Timber.d("Created new session: %s", doc);
            }
        }
    }

    /**
     * Stores one row per element of the native compression table, keyed by its index, so a
     * three-element table gives rows 0, 1 and 2.
     */
    private void writeCompressionData(SessionDb sessionDb) {
        int[] data = compression.getCompressionData();

        List<CompressionDataEntity> handSqueezes = new ArrayList<>();
        for (int i = 0; i < data.length; ++i) {
            handSqueezes.add(new CompressionDataEntity(i, data[i]));
        }

        sessionDb.insertCompressionData(handSqueezes);
    }

    public boolean hasCurrentSession() {
        return currentDoc != null;
    }

    private void notifyListener(long timeStampMillis, float depth, byte colorCode, float gain, boolean containsFish) {
        if (listener != null) {
            listener.onSample(timeStampMillis, depth, colorCode, gain, containsFish);
        }
    }

    public void setLocation(Location location) {
        // Only set this if there is still a current session.
        if (currentDoc != null) {
            currentDoc.setLocation(location);
            documentStore.updateDocument(currentDoc);
        }
    }

    private void requestLocation() {
        // The callback may arrive after the session has ended; setLocation then ignores it.
        locationSource.requestLocation(this::setLocation);
    }


    /**
     * Example: with lastWriteTime 1000 and the clock at 16001, a frame stamped 16000 passes the
     * check because 16001 > 16000, so 16000 is written and becomes lastWriteTime.
     */
    private void updateSessionTime(long now) {

        if (currentDoc == null) {
            return;
        }

        if (isSessionExpired()) {
            documentStore.updateTimestamp(currentDoc, now);
            lastWriteTime = now;
        }
    }

    /**
     * The comparison is strict, so exactly 15000 ms after the last write the session is not yet
     * due.
     */
    private boolean isSessionExpired() {

        boolean timedOut = System.currentTimeMillis() > lastWriteTime + timeoutMillis;

        // Due for an update once the timeout has passed since the last write
        if (timedOut && hasCurrentSession()) {
            return true;
        }

        return false;
    }

    /**
     * Called on the thread that calls recordSonarSignal, once for each frame with a valid depth;
     * isFish is true when the fish list is non-null and non-empty.
     */
    public interface SampleListener {
        void onSample(long timeMillis, float depth, byte colorCode, float gain, boolean isFish);
    }

}
