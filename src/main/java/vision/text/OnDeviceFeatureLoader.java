/*
 * Sets up an on-device text detection task. The constructor passes the detector and executor to
 * the superclass, then queues an ON_DEVICE_TEXT_CREATE log record on k_2.INSTANCE. a() reports the
 * w5.d_2 features that match the options.
 */
package vision.text;

import F2.j0_2;

import X5.C5;
import X5.E5_2;
import X5.N_2;
import X5.T7_2;
import X5.c7_2;
import X5.d7_2;
import X5.e7_2;

import java.util.concurrent.Executor;

import n8.h_2;
import n8.k_2;

import w.X_2;

public final class OnDeviceFeatureLoader extends t8.b_2 implements u8.e_2 {

    public final u8.f_2 options;

    public OnDeviceFeatureLoader(
            OnDeviceTextDetector detector,
            Executor executor,
            T7_2 logger,
            u8.f_2 options) {
        super(detector, executor);
        this.options = options;
        X_2 modelInfoBuilder = new X_2();
        // The same options.a() flag that picks the engine and the feature list also selects
        // TYPE_THICK over TYPE_THIN here.
        modelInfoBuilder.Z = ((x8.a_2) options).a() ? C5.TYPE_THICK : C5.TYPE_THIN;
        N_2 n2Builder = new N_2();

        m4.b_2 esoBuilder = new m4.b_2(15, false);
        esoBuilder.Y = d7_2.LATIN;
        n2Builder.Z = new e7_2(esoBuilder);
        modelInfoBuilder.h0 = new c7_2(n2Builder);
        B7.b_2 modelInfo = new B7.b_2(modelInfoBuilder, 1);
        E5_2 eventType = E5_2.ON_DEVICE_TEXT_CREATE;
        String modelDownloadId = logger.c();
        j0_2 workerTask = new j0_2(logger, modelInfo, eventType, modelDownloadId, 1);
        k_2.INSTANCE.execute(workerTask);
    }

    @Override
    public final w5.d_2[] a() {
        // When options.a() is true, the shared h_2.a array is returned as is; otherwise a new
        // one-element array holds h_2.b.
        if (((x8.a_2) options).a()) {
            return h_2.a;
        }
        return new w5.d_2[]{h_2.b};
    }
}
