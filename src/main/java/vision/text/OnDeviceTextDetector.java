/*
 * Runs text detection through a TextEngine and logs every call. l() loads the engine and o()
 * releases it, while p() runs detect inside a lock on this. logEvent then sends a timing record
 * through the logger and queues an event record on k_2.INSTANCE. It may also send a model report
 * through the client kept in metadataManager, but that report is throttled by a timestamp. The
 * static firstInvocation is shared by all instances.
 */
package vision.text;

import J4.D_2;
import J4.L_2;

import J9.h_2;

import X5.A0_2;
import X5.D5_2;
import X5.E5_2;
import X5.N_2;
import X5.R7_2;
import X5.T7_2;
import X5.U7_2;
import X5.d7_2;
import X5.e7_2;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import n8.k_2;

import z5.n_2;

public final class OnDeviceTextDetector extends h_2 {

    /**
     * Static and shared across detectors: it starts true, turns false after a successful detect,
     * and returns to true when any detector is released.
     */
    public static boolean firstInvocation = true;
    public static final L_2 DEFAULT_CONFIG = new L_2((byte) 0, 12);
    public final T7_2 logger;
    public final TextEngine engine;
    public final A.f_2 metadataManager;
    public final u8.f_2 options;

    public OnDeviceTextDetector(T7_2 logger, TextEngine engine, x8.a_2 options) {
        super(DEFAULT_CONFIG);
        this.logger = logger;
        this.engine = engine;
        Context context = n8.f_2.c().b();
        this.metadataManager = new A.f_2(context);
        this.options = options;
    }

    @Override
    public final synchronized void l() throws j8.a_2 {
        engine.load();
    }

    @Override
    public final synchronized void o() {
        // Resetting the flag here means the next successful detect is logged as a first call
        // again.
        firstInvocation = true;
        engine.release();
    }

    @Override
    public final Object p(s8.a_2 image) throws j8.a_2 {
        u8.d_2 result;
        synchronized (this) {
            // The start time comes from the monotonic elapsedRealtime clock, and logEvent
            // subtracts it from a second reading.
            long uptimeMillis = SystemClock.elapsedRealtime();
            try {
                // detect does not declare j8.a_2, this keeps the catch below legal
                if (false) {
                    throw (j8.a_2) null;
                }
                result = engine.detect(image);
                logEvent(D5_2.NO_ERROR, uptimeMillis, image);
                // The flag is cleared only after logEvent, so the first successful call is logged
                // with firstInvocation true; a failure leaves the flag unchanged.
                firstInvocation = false;
            } catch (j8.a_2 e) {
                // A j8.a_2 whose X is 14 is logged as MODEL_NOT_DOWNLOADED and any other as
                // UNKNOWN_ERROR, and then it is rethrown to the caller.
                logEvent(e.X == 14 ? D5_2.MODEL_NOT_DOWNLOADED : D5_2.UNKNOWN_ERROR,
                        uptimeMillis,
                        image);
                throw e;
            }
        }
        return result;
    }

    /**
     * p calls this while it still holds the lock on this, so the logged flag and timing belong to
     * that one call.
     */
    public final void logEvent(D5_2 eventType, long uptimeMillis, s8.a_2 image) {
        long now = SystemClock.elapsedRealtime();
        long elapsedDuration = now - uptimeMillis;
        D_2 transform = new D_2(this, elapsedDuration, eventType, image);
        logger.b(transform, E5_2.ON_DEVICE_TEXT_DETECT);

        N_2 builder = new N_2();
        builder.X = eventType;
        builder.Y = firstInvocation;

        m4.b_2 optionsBuilder = new m4.b_2(15, false);
        optionsBuilder.Y = d7_2.LATIN;
        builder.Z = new e7_2(optionsBuilder);

        A0_2 eventData = new A0_2(builder);

        i9.a_2 resultCallback = new i9.a_2(18, this);

        k_2.INSTANCE.execute(
                new R7_2(logger, eventData, elapsedDuration, resultCallback));

        // Maps the monotonic duration onto wall-clock time: a 40 ms call ending at 1000040 ms
        // started at 1000000 ms.
        long endMillis = System.currentTimeMillis();
        long startMillis = endMillis - elapsedDuration;

        A.f_2 metadataManager = this.metadataManager;
        // Chosen by the same options.a() flag that selects the engine.
        int modelName = ((x8.a_2) options).a() ? 24317 : 24306;

        // The error code of the report comes from eventType.X.
        int errorCode = eventType.X;

        synchronized (metadataManager) {
            AtomicLong lastReport = (AtomicLong) metadataManager.Z;
            long startTime = SystemClock.elapsedRealtime();
            // report at most once every 30 minutes
            if (lastReport.get() != -1L
                    && startTime - ((AtomicLong) metadataManager.Z).get() <= TimeUnit.MINUTES.toMillis(30L)) {
                return;
            }
            B5.c_2 client = (B5.c_2) metadataManager.Y;
            z5.k_2 modelInfo =
                    new z5.k_2(modelName, errorCode, 0, startMillis, endMillis, null, null, 0, -1);
            n_2 modelInfoReport =
                    new n_2(0, Arrays.asList(new z5.k_2[]{modelInfo}));
            // The result of client.c is given a U7_2 built from startTime and metadataManager.
            client.c(modelInfoReport)
                    .c(new U7_2(0, startTime, metadataManager));
        }
    }
}
