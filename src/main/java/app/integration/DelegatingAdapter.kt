/*
 * Adapts many unrelated callback, factory and helper interfaces through one class whose only state
 * is the target object set at construction. Each constructor fixes a kind number and stores the
 * object that later calls work on. Each method then casts target to the one type it needs, so a
 * method only works on an instance built with the matching constructor; any other instance throws
 * ClassCastException at the cast. Several methods assemble provider graphs in which later steps
 * take earlier factories as inputs, so the order of those steps matters. resolveFeatureGroup
 * searches candidate camera features recursively.
 */
package app.integration

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.Image
import android.os.RemoteException
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.view.PreviewView
import app.animation.ArcSegment
import app.attestation.event.TripleProviderFactory
import app.binding.IndexedBinding
import app.binding.IndexedProvider
import app.cache.CacheEntry
import app.cache.MemoryCache
import app.camera.CameraUseCase
import app.camera.CaptureUseCase
import app.camera.PlaneSource
import app.camera.PreviewUseCase
import app.camera.SessionSpec
import app.camera.SurfaceRequestHandler
import app.camera.SurfaceRequestInfo
import app.camera.feature.CameraFeature
import app.camera.feature.model.FeatureCombination
import app.camera.feature.model.UseCaseType
import app.camera.feature.result.ResolutionResult
import app.camera.feature.result.Supported
import app.camera.feature.result.Unsupported
import app.camera.feature.result.UseCaseRequired
import app.camera.internal.CameraDetails
import app.camera.internal.CameraTask
import app.camera.internal.QuirkSet
import app.camera.preview.PreviewImpl
import app.camera.preview.StreamStateObserver
import app.camera.preview.SurfaceViewImpl
import app.camera.preview.TextureViewImpl
import app.camera.util.CameraQueryException
import app.camera.util.UseCaseChecks
import app.cards.CardBrandsListener
import app.challenge.JsonFields
import app.challenge.Lazies
import app.common.CameraLog
import app.common.ExtrasSupport
import app.common.FeatureChecks
import app.common.TaskResults
import app.common.Threads
import app.common.TripleBinding
import app.common.Velocities
import app.compat.ContextHelpers
import app.context.ContextHolder
import app.crash.common.CloseUtils
import app.crash.common.TimeSource
import app.crash.http.HttpResponse
import app.crash.logging.CrashLogger
import app.crash.model.SettingsRequest
import app.crash.network.SettingsClient
import app.crash.parsing.ParserHolder
import app.crash.settings.SettingsCache
import app.crash.settings.SettingsController
import app.defaults.DefaultsModule
import app.di.DefaultProviders
import app.factories.SelectorFactory
import app.font.PackageManagerWrappers
import app.geometry.VelocityValues
import app.images.DrawableTarget
import app.inject.InstanceProvider
import app.inject.Memoize
import app.injection.BindingFactory
import app.injection.ModuleFactory
import app.json.JsonDataEncoder
import app.json.JsonEncodingWriter
import app.keyboard.KeyboardRunnable
import app.lifecycle.CreationParams
import app.link.LinkArgs
import app.link.LinkLauncher
import app.link.LinkViewModel
import app.link.ViewModelCreator
import app.link.account.LinkAccountManager
import app.payment.flow.LinkFactory
import app.link.inject.ConstantFactory
import app.link.inject.ProviderCache
import app.link.setup.CoreModule
import app.measurement.MeasurementConfig
import app.measurement.MeasurementService
import app.messaging.MessageResult
import app.messaging.ResultDispatcher
import app.messaging.ResultListener
import app.misc.LazyInit
import app.model.ModelParser
import app.model.base.ParsedModel
import app.parcel.CardBrand
import app.parcel.CardBrandChoice
import app.parcel.LinkAuthIntent
import app.parcel.SessionLookupResult
import app.parsers.ConsumerSessionParser
import app.parsing.VersionedParser
import app.payment.flow.CombinedProviderFactory
import app.payment.flow.IndexedProviderFactory
import app.payment.flow.PairProviderFactory
import app.payments.PaymentsRepository
import app.pipeline.QuadProviderFactory
import app.preconditions.Checks
import app.referrer.ReferrerConnection
import app.referrer.callback.ReferrerCallback
import app.remote.api.ApiClient
import app.remote.api.ApiClientImpl
import app.remote.api.ApiRequest
import app.remote.api.ResultCallback
import app.remote.api.ServiceStub
import app.remote.call.RemoteCall
import app.remote.client.BaseClient
import app.remote.parcel.ParcelHelper
import app.remote.proxy.BaseProxy
import app.routes.RouteTable
import app.routing.DrawableState
import app.routing.PaymentRouter
import app.routing.RouteKey
import app.runnables.DeferredTask
import app.safe.SafeRunner
import app.sdk.SdkContext
import app.serialization.JsonInstance
import app.tasks.ContinuationStep
import app.tasks.TaskCompletion
import app.text.StringMatching
import app.transport.ClockFactory
import app.transport.ExecutionDefaults
import app.transport.RuntimeFactory
import app.transport.TransportComponent
import app.transport.context.CombinedFactory
import app.transport.context.ContextFactory
import app.transport.inject.LazyProvider
import app.transport.scheduling.SchedulerFactory
import app.transport.store.StoreFactory
import app.transport.upload.RecoveryFactory
import app.transport.upload.UploaderFactory
import app.storage.ContextStore
import app.util.CollectionUtils
import app.util.SetUtils
import app.velocity.AxisTracker
import app.velocity.VelocityEstimator
import app.wiring.PairFactory
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.tasks.Task
import com.stripe.android.view.CardNumberEditText
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import java.io.FileWriter
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference

/**
 * kind records which constructor path built the instance and is only branched on in the single-Int
 * constructor; target may be reassigned by a constructor body after the primary constructor runs,
 * which is why it is a var.
 */
class DelegatingAdapter(
    val kind: Int,
    var target: Any?
) : SurfaceRequestHandler, RemoteCall, ContinuationStep, ViewModelCreator, DrawableTarget,
    CardBrandsListener, PlaneSource, ResultListener, ModelParser, InstanceProvider {

    /**
     * Only the request is kept; accept later casts target back to ApiRequest and sends it. The
     * client argument is not stored.
     */
    constructor(client: ApiClient, request: ApiRequest) : this(3, request)
    /**
     * The service stored here is what isPlayStoreVersionSupported casts target to.
     */
    constructor(config: MeasurementConfig) : this(27, config.service)

    /**
     * Builds a chain in which every stage is handed the same binding, so all stages resolve
     * against one holder. Only the outermost wrapped SelectorFactory is kept as target.
     */
    constructor(holder: ContextHolder) : this(24, null) {
        val binding = IndexedBinding(20, holder)
        val first = Memoize.of(IndexedProvider(22, binding))
        val second = Memoize.of(PairFactory(5, binding, first))
        // The nested adapter gets kind 23 and the binding as target, the shape provide() needs: it
        // reads the ContextHolder out of that binding.
        val third = Memoize.of(DelegatingAdapter(23, binding))
        val combined = Memoize.of(TripleBinding(second, third, binding, 14))
        target = Memoize.of(SelectorFactory(24, combined))
    }

    /**
     * Only the default values map is kept; both route keys and the route table are dropped.
     */
    constructor(first: RouteKey, routes: RouteTable, second: RouteKey, defaultValues: Map<*, *>) : this(14, defaultValues)
    constructor(appContext: Application) : this(18, appContext)
    /**
     * The callback is not kept; handleInstallReferrer reads the connection back from target.
     */
    constructor(connection: ReferrerConnection, callback: ReferrerCallback) : this(9, connection)

    /**
     * Builds one row of ArcSegment per interval between consecutive times, with one segment per
     * coordinate pair in that interval's start point. modes needs at least times.size - 1 entries
     * and points at least times.size. A single time gives zero rows, and an empty times array
     * makes segmentCount -1, so arrayOfNulls throws NegativeArraySizeException.
     */
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) : this(26, null) {
        val segmentCount = times.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(segmentCount)
        // Carried across intervals, so a mode-3 entry flips whichever of 1 or 2 was last used.
        // Starting from 1, modes [3, 3, 1, 3] give 2, 1, 1, 2.
        var lastArcMode = 1
        // Also carried across intervals, so a mode value outside 0..5 reuses the previous
        // interval's mode, or 1 for the first interval.
        var mode = 1
        for (i in 0 until segmentCount) {
            // 0, 4 and 5 pick a fixed mode; 1 and 2 set the arc direction and 3 flips the previous one
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastArcMode = 1
                    mode = lastArcMode
                }
                2 -> {
                    lastArcMode = 2
                    mode = lastArcMode
                }
                3 -> {
                    lastArcMode = if (lastArcMode != 1) 1 else 2
                    mode = lastArcMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val from = points[i]
            val to = points[i + 1]
            val startTime = times[i]
            val endTime = times[i + 1]
            // Rounds up for odd lengths. An even length of 4 gives two pairs, read from indices
            // 0–1 and 2–3 of both from and to.
            val pairCount = from.size / 2 + from.size % 2
            val row = arrayOfNulls<ArcSegment>(pairCount)
            for (j in 0 until pairCount) {
                val k = j * 2
                row[j] = ArcSegment(mode, startTime, endTime, from[k], from[k + 1], to[k], to[k + 1])
            }
            segments[i] = row
        }
        target = segments
    }

    constructor(quirks: QuirkSet) : this(0, quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java))

    /**
     * Kind 13 gets a memory cache and kind 22 a lazy value. Kind 25 leaves target null. Every
     * other kind gets a VelocityEstimator, which is what getMaxVelocity casts to.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            13 -> {
                // an eighth of the available heap, in kilobytes
                val maxKilobytes = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                target = MemoryCache(maxKilobytes, 0)
            }
            22 -> target = Lazies.create(LazyInit(4))
            25 -> {}
            else -> target = VelocityEstimator()
        }
    }

    constructor(text: EditText) : this(16, g1_2(text))

    /**
     * Expects target to be an IndexedBinding whose value is a ContextHolder, as set up for the
     * kind-23 adapter in the ContextHolder constructor. It builds a new ContextStore on every
     * call.
     */
    override fun provide(): Any {
        val context = ((target as IndexedBinding).value as ContextHolder).context
        return ContextStore(context)
    }

    /**
     * Packs the remote call and sends it with transaction code 2. The result arrives through the
     * ResultCallback wrapping the given TaskCompletion.
     */
    override fun accept(client: Any?, completion: Any?) {
        val baseClient: BaseClient = client as ApiClientImpl
        val taskCompletion = completion as TaskCompletion
        val callback = ResultCallback(taskCompletion)
        val proxy: BaseProxy = baseClient.getService() as ServiceStub
        val request = target as ApiRequest
        // The parcel is written strictly in sequence, and the receiving side reads values in that
        // same sequence. Swapping the callback, request and trailing null binder would shift every
        // value the other end reads.
        val parcel = proxy.obtainData()
        ParcelHelper.writeBinder(parcel, callback)
        ParcelHelper.writeParcelable(parcel, request)
        parcel.writeStrongBinder(null)
        proxy.transact(parcel, 2)
    }

    /**
     * Deliberately ignores the change; no state is touched.
     */
    override fun onItemsChanged(list: List<*>) {}

    /**
     * This accessor and the two stride accessors all read from the Image.Plane held in target, so
     * they are only valid while that plane's image is still open.
     */
    override fun getPlaneBuffer(): ByteBuffer {
        return (target as Image.Plane).buffer
    }

    /**
     * Assembles a fresh provider graph on each call; nothing from an earlier call is reused.
     * applicationProvider feeds the repository, the indexed provider and the triple factory.
     * moduleProvider feeds both combinedFactory and quadProvider. Only the three get() calls at
     * the end resolve instances, so each provider must be built before the factories that take it
     * as an input.
     */
    override fun create(modelClass: Class<*>, extras: CreationParams): LinkViewModel {
        val application = ExtrasSupport.requireApplication(extras)
        val args = target as LinkArgs
        val coreModule = CoreModule()
        val defaultsModule = DefaultsModule()
        val applicationFactory = ConstantFactory.of(application)
        val applicationProvider = ProviderCache.cached(LinkFactory(applicationFactory, 3))
        val argsFactory = ConstantFactory.of(args)
        val repositoryProvider = ProviderCache.cached(BindingFactory(applicationProvider, argsFactory, 2))
        val launcherProvider = ProviderCache.cached(LinkFactory(argsFactory, 2))
        val staticProvider = DefaultProviders.staticProvider
        val pairProvider = ProviderCache.cached(PairProviderFactory(coreModule, staticProvider, 5))
        val moduleProvider = ProviderCache.cached(ModuleFactory(6, defaultsModule))
        val combinedFactory = CombinedProviderFactory(pairProvider, moduleProvider, 7)
        val indexedProvider = ProviderCache.cached(IndexedProviderFactory(applicationProvider, 18))
        val sharedProvider = ProviderCache.cached(DefaultProviders.sharedProvider)
        val tripleFactory = TripleProviderFactory(applicationProvider, indexedProvider, sharedProvider, 5)
        val quadProvider = ProviderCache.cached(QuadProviderFactory(combinedFactory, tripleFactory, moduleProvider, 1))
        val accountProvider = ProviderCache.cached(IndexedProviderFactory(quadProvider, 17))
        return LinkViewModel(
            repositoryProvider.get() as PaymentsRepository,
            launcherProvider.get() as LinkLauncher,
            accountProvider.get() as LinkAccountManager,
            application
        )
    }

    override fun getRowStride2(): Int {
        return (target as Image.Plane).rowStride
    }

    override fun setDrawable(drawable: Drawable?) {
        val router = target as PaymentRouter
        // A null drawable clears the state to a DrawableState holding null. Otherwise the router
        // wraps the drawable before storing it.
        router.updateState(DrawableState(if (drawable != null) router.wrapDrawable(drawable) else null))
    }

    @Throws(JSONException::class)
    override fun parseAuthIntent(json: JSONObject): ParsedModel {
        val session = ConsumerSessionParser.parse(json)!!
        val authIntentJson = JsonFields.optString("link_auth_intent", json)
        val authIntent: LinkAuthIntent?
        if (authIntentJson != null) {
            authIntent = (target as JsonInstance).decode(authIntentJson, LinkAuthIntent.serializer()) as LinkAuthIntent
        } else {
            authIntent = null
        }
        return SessionLookupResult(session, authIntent)
    }

    override fun getPixelStride2(): Int {
        return (target as Image.Plane).pixelStride
    }

    /**
     * Collapses list into distinct brands. The display brand is whatever singleOrNullOf returns,
     * and Unknown when that is null.
     */
    override fun updateCardBrands(list: ArrayList<*>, list1: List<*>) {
        val text = target as CardNumberEditText
        CardNumberEditText.f(text)
        val brands = CollectionUtils.distinctOf(list.map { (it as CardBrandChoice).details.brand })
        val brand = CollectionUtils.singleOrNullOf(brands) as CardBrand?
        text.`setCardBrand$payments_core_release`(brand ?: CardBrand.Unknown)

        // Only in this branch are the implicit and possible brands set. The possible brands come
        // from list1, not from list, and the implicit one is the first distinct brand from list or
        // Unknown.
        if (text.Q0) {
            val implicitBrand = CollectionUtils.firstOrNullOf(brands) as CardBrand?
            text.`setImplicitCardBrandForCbc$payments_core_release`(implicitBrand ?: CardBrand.Unknown)
            val possibleBrands = list1.map { (it as CardBrandChoice).details.brand }
            text.`setPossibleCardBrands$payments_core_release`(CollectionUtils.distinctOf(possibleBrands))
        }
    }

    /**
     * Re-posts itself to the main thread and returns when called off it, so everything below runs
     * on the main thread. It then records camera info, sets the crop rect, registers an info
     * listener and may swap the preview implementation. Last, it installs a stream-state observer
     * and attaches the surface.
     */
    override fun onSurfaceRequested(request: SurfaceRequestInfo) {
        val preview = target as PreviewView
        if (!Threads.isMainThread()) {
            ContextHelpers.mainExecutor(preview.context).execute(DeferredTask(24, this, request))
            return
        }
        CameraLog.debug("PreviewView", "Surface requested by Preview.")

        val camera = request.camera
        preview.p0 = camera.cameraInfo()
        val transform = preview.o0
        val cropRect = camera.cameraInfo().sensorRect()
        Rational(cropRect.width(), cropRect.height())
        // The crop rect is written while holding the transform's own monitor, so any code that
        // synchronizes on that object sees a complete update.
        synchronized(transform) {
            transform.cropRect = cropRect
        }
        request.addInfoListener(ContextHelpers.mainExecutor(preview.context), CameraTask(this, camera, request, 1))
        val currentImpl = preview.i0
        val mode = preview.h0
        // A new implementation is created unless the current one is a SurfaceViewImpl and
        // PreviewView.b returns false. When b returns true, a TextureViewImpl is created and its
        // attached flag and frame reference are reset.
        if (currentImpl !is SurfaceViewImpl || PreviewView.b(request, mode)) {
            val impl: PreviewImpl
            if (PreviewView.b(request, preview.h0)) {
                val textureImpl = TextureViewImpl(preview, preview.k0)
                impl = textureImpl
                textureImpl.attached = false
                textureImpl.frameRef = AtomicReference()
            } else {
                impl = SurfaceViewImpl(preview, preview.k0)
            }
            preview.i0 = impl
        }
        // The observer is stored on the view and registered for camera state on the main executor
        // before the surface is attached. As a result, state changes caused by attaching are
        // delivered to it.
        val observer = StreamStateObserver(camera.cameraInfo(), preview.m0, preview.i0)
        preview.n0.set(observer)
        camera.stateObservable().addObserver(ContextHelpers.mainExecutor(preview.context), observer)
        preview.i0.attachSurface(request, CameraTask(this, observer, camera, 2))

        // Adds the view only if it is not already a child, so repeated surface requests do not add
        // it a second time.
        if (preview.indexOfChild(preview.j0) == -1) {
            preview.addView(preview.j0)
        }
    }

    @Throws(JSONException::class)
    override fun fetchSettings(ignored: Any?): Task<*> {
        val controller = target as SettingsController
        val client = controller.client as SettingsClient
        val pendingTask = controller.pendingTask as AtomicReference<Any?>
        val request = controller.request as SettingsRequest
        val logger = client.logger as CrashLogger
        var writer: FileWriter? = null
        var settingsJson: JSONObject?

        try {
            val queryParams = SettingsClient.queryParams(request)
            val httpRequest = client.newRequest(queryParams)
            SettingsClient.applyHeaders(httpRequest, request)
            logger.debug("Requesting settings from " + client.url, null)
            logger.debug("Settings query params were: " + queryParams, null)
            val response: HttpResponse = httpRequest.execute()
            logger.debug("Settings request ID: " + (response.headers as Headers).get("X-REQUEST-ID"), null)
            settingsJson = client.handleResponse(response)
        } catch (e1: IOException) {
            // 6 and 3 are the android.util.Log ERROR and DEBUG priority values.
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", "Settings request failed.", e1)
            }
            settingsJson = null
        }

        if (settingsJson != null) {
            val parserHolder = controller.parserHolder as ParserHolder
            // Only settings_version 3 uses VersionedParser; any other version goes through
            // DefaultsModule.
            val settings = (if (settingsJson.getInt("settings_version") != 3) DefaultsModule() else VersionedParser(3))
                .parseSettings(parserHolder.timeSource as TimeSource, settingsJson)
            val cache = controller.cache as SettingsCache
            val expiresAt = settings.expiresAt
            val data = settings.data
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // expires_at is added before serializing, so the cached file carries the computed
                // expiry. A failed write is logged and not rethrown, and the finally block closes
                // the writer even when it is still null.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cache.cacheFile())
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                CloseUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings("Loaded settings: ", settingsJson)
            val instanceId = request.instanceId
            val editor =
                (controller.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .edit()

            // apply() writes the preferences asynchronously, so a read from disk right after this
            // may not see the new instance id yet.
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()

            (controller.currentSettings as AtomicReference<Any?>).set(settings)
            (pendingTask.get() as TaskCompletion).complete(data)
            val completion = TaskCompletion()
            completion.complete(data)
            pendingTask.set(completion)
        }
        return TaskResults.completed(null)
    }

    /**
     * Resets the watchdog and flushes the queue under its lock, but only if the queue has started.
     * Delivery of the result is then handed to the dispatcher's handler, so it runs on that
     * handler's thread, not the caller's.
     */
    override fun onResultReady(result: MessageResult) {
        val dispatcher = target as ResultDispatcher
        dispatcher.owner.watchdog.reset()
        val queue: SerialQueue = dispatcher.queue
        synchronized(queue) {
            if (queue.started) {
                queue.flush()
            }
        }
        dispatcher.handler.post(DeferredTask(28, this, result))
    }

    /**
     * Requires target to be a non-null Context and throws IllegalStateException otherwise. Fields
     * on the component are read back right after they are assigned. For example,
     * storeContextFactory comes from component.contextFactory, so these assignments must come
     * first. One storeProvider instance fills several slots in the scheduler, uploader and
     * recovery factories.
     */
    fun buildComponent(): TransportComponent {
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent()
        component.executorProvider = LazyProvider.of(ExecutionDefaults.executorFactory)
        val appContextFactory = ContextFactory(1, context)
        component.contextFactory = appContextFactory
        val creationContextFactory = ContextFactory(0, appContextFactory)
        component.backendProvider = LazyProvider.of(CombinedFactory(appContextFactory, creationContextFactory, 0))
        val storeContextFactory = component.contextFactory
        component.storeConfigFactory = StoreFactory(storeContextFactory, 1)
        val storeNameProvider = LazyProvider.of(StoreFactory(storeContextFactory, 0))
        val storeConfigFactory = component.storeConfigFactory
        val storeProvider = LazyProvider.of(CombinedFactory(storeConfigFactory, storeNameProvider, 1))
        component.storeProvider = storeProvider
        val clockFactory = ClockFactory(1)
        val runtimeContextFactory = component.contextFactory
        val schedulerConfig = RuntimeFactory(runtimeContextFactory, storeProvider, clockFactory, 1)
        val executorProvider = component.executorProvider
        val backendProvider = component.backendProvider
        val scheduler = SchedulerFactory(executorProvider, backendProvider, schedulerConfig, storeProvider, storeProvider)
        val uploader = UploaderFactory(
            runtimeContextFactory, backendProvider, storeProvider, schedulerConfig,
            executorProvider, storeProvider, storeProvider
        )
        val recovery = RecoveryFactory(executorProvider, storeProvider, schedulerConfig, storeProvider)
        // RuntimeFactory with kind 1 built schedulerConfig above. This one, with kind 0, combines
        // the scheduler, uploader and recovery factories into the runtime provider.
        component.runtimeProvider = LazyProvider.of(RuntimeFactory(scheduler, uploader, recovery, 0))

        return component
    }

    /**
     * maximumVelocity packs an x and a y component into one Long. Each component must be greater
     * than zero. The `!(… > 0.0f)` form also catches NaN, which fails every comparison. A bad
     * value is reported, and the per-axis calculation still runs. The result packs the two capped
     * axis velocities back into one Long.
     */
    fun getMaxVelocity(maximumVelocity: Long): Long {
        val estimator = target as VelocityEstimator
        if (!(VelocityValues.x(maximumVelocity) > 0.0f) || !(VelocityValues.y(maximumVelocity) > 0.0f)) {
            Checks.reportIllegalArgument(
                "maximumVelocity should be a positive value. You specified=" + VelocityValues.format(maximumVelocity)
            )
        }
        return Velocities.pack(
            (estimator.xTracker as AxisTracker).calculate(VelocityValues.x(maximumVelocity)),
            (estimator.yTracker as AxisTracker).calculate(VelocityValues.y(maximumVelocity))
        )
    }

    /**
     * Builds a writer from the encoder's current configuration on each call, so later changes to
     * the encoder apply to later calls. If an IOException is caught, whatever was already written
     * is returned.
     */
    fun toJsonString(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val encoder = target as JsonDataEncoder
            val jsonWriter = JsonEncodingWriter(
                stringWriter, encoder.objectEncoders, encoder.valueEncoders,
                encoder.fallbackEncoder, encoder.ignoreNullValues
            )
            jsonWriter.add(value)
            jsonWriter.finish()
            jsonWriter.output.flush()
        } catch (e: IOException) {
            // writing into a StringWriter does not fail
        }
        return stringWriter.toString()
    }

    /**
     * Tries every subset of candidates from index onward, each time with the candidate included
     * before without it. The first Supported result wins, so subsets with earlier candidates are
     * preferred. For candidates [A, B], the order is {A, B}, {A}, {B}, {}. Up to 2^n base-case
     * checks can run. Empty candidates give a single check of the session's own features.
     */
    fun resolveFeatureGroup(
        session: SessionSpec,
        candidates: ArrayList<*>,
        index: Int,
        selected: List<*>
    ): ResolutionResult {
        if (index >= candidates.size) {
            // The chosen candidates are merged with the features the session already requests
            // before anything is checked.
            val features = SetUtils.union(session.features as Set<*>, selected)
            CameraLog.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + (session.useCases as List<*>)
            )
            val cameraDetails = target as CameraDetails
            val combination = FeatureCombination(features)
            val iterator = features.iterator()

            // Each feature must pass its own check first; the first failure ends the loop with
            // Unsupported. Only when all features pass does the combined check run. An
            // IllegalArgumentException or CameraQueryException from that check also yields
            // Unsupported.
            while (true) {
                if (!iterator.hasNext()) {
                    try {
                        FeatureChecks.requireSupported(cameraDetails, session, combination)
                    } catch (e: IllegalArgumentException) {
                        CameraLog.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                        break
                    } catch (e: CameraQueryException) {
                        CameraLog.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                        break
                    }
                    return Supported(FeatureCombination(features))
                }

                val feature = iterator.next() as CameraFeature
                if (!feature.isSupported(session, cameraDetails)) {
                    CameraLog.debug("CameraInfoInternal", "" + feature + " is not supported.")
                    break
                }
            }
            return Unsupported
        }

        // try with the next candidate first, then without it
        val nextIndex = index + 1
        val result = resolveFeatureGroup(
            session,
            candidates,
            nextIndex,
            CollectionUtils.plusElement(selected, candidates[index])
        )
        if (result is Supported) {
            return result
        }
        return resolveFeatureGroup(session, candidates, nextIndex, selected)
    }

    /**
     * Does nothing when target is null. "input_method" is the value of
     * Context.INPUT_METHOD_SERVICE, and flag 0 asks for no special hide behaviour.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    /**
     * Skips everything while SafeRunner reports this instance as disabled. Response code 0 is the
     * library's OK and 2 is FEATURE_NOT_SUPPORTED. With code 2 the referrer is only marked as
     * updated. Any other non-zero code stores nothing. Throwables are passed to SafeRunner.report
     * instead of propagating.
     */
    fun handleInstallReferrer(responseCode: Int) {
        val connection = target as ReferrerConnection
        if (!SafeRunner.isDisabled(this)) {
            try {
                if (responseCode != 0) {
                    if (responseCode == 2) {
                        SdkContext.getApplicationContext()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply()
                    }
                } else {
                    val referrerDetails: ReferrerDetails
                    try {
                        // A RemoteException here returns at once, so nothing is written to
                        // preferences for this response.
                        referrerDetails = connection.getInstallReferrer()
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrer = referrerDetails.a.getString("install_referrer")
                    // The referrer string is saved only when it contains one of the two marker
                    // substrings. The updated flag below is set whether or not it matched.
                    if (referrer != null &&
                        (StringMatching.containsText(referrer, "fb", false) ||
                            StringMatching.containsText(referrer, "facebook", false))
                    ) {
                        SdkContext.getApplicationContext()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putString("install_referrer", referrer).apply()
                    }
                    SdkContext.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
                // Failures while closing the connection are ignored, so they cannot reach the
                // outer handler.
                try {
                    connection.endConnection()
                } catch (e: Exception) {
                }
            } catch (th: Throwable) {
                SafeRunner.report(th, this)
            }
        }
    }

    /**
     * The key is the decimal string of key.hashCode(); for example "abc" becomes "96354". An
     * existing value is never replaced. The check and the put share one lock on this adapter, so
     * two concurrent calls cannot both insert.
     */
    fun cacheValue(key: String, entry: CacheEntry?) {
        synchronized(this) {
            if ((target as MemoryCache).get(key.hashCode().toString()) == null) {
                (target as MemoryCache).put(key.hashCode().toString(), entry)
            }
        }
    }

    /**
     * For a text editor, or a view in edit mode, the view itself takes focus. Otherwise the
     * currently focused view in its root is used, falling back to the content view. The keyboard
     * runnable is posted only when the chosen view's window has focus.
     */
    fun focusInputView() {
        val view = target as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }

            if (focused == null) {
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }

            if (focused != null && focused.hasWindowFocus()) {
                focused.post(KeyboardRunnable(focused, 0))
            }
        }
    }

    /**
     * Returns false when no package manager is available or the lookup throws. Otherwise it
     * compares the installed version code with a fixed minimum. 128 is the value of
     * PackageManager.GET_META_DATA.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val service = target as MeasurementService
        val versionCode: Int
        try {
            val packageManager = PackageManagerWrappers.of(service.context)
            if (packageManager == null) {
                val logger = service.logger
                MeasurementService.checkInitialized(logger)
                logger.warnLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e1: Exception) {
            val logger = service.logger
            MeasurementService.checkInitialized(logger)
            logger.warnLog.logError("Failed to retrieve Play Store version for Install Referrer", e1)
            return false
        }
        return versionCode >= 80837300
    }

    companion object {
        @JvmStatic
        fun findMissingUseCase(feature: CameraFeature, useCases: List<CameraUseCase>): UseCaseRequired? {
            val hasCapture = useCases.any { it is CaptureUseCase }
            val hasPreviewOrVideo = useCases.any { it is PreviewUseCase || UseCaseChecks.isVideoCapture(it) }
            // the first three feature types need a preview or video stream, the fourth a still capture
            val missing: String? = when (feature.featureType().ordinal) {
                0, 1, 2 -> if (hasPreviewOrVideo) null else "" + UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE
                3 -> if (hasCapture) null else UseCaseType.IMAGE_CAPTURE.toString()
                else -> throw NoWhenBranchMatchedException()
            }
            if (missing != null) {
                return UseCaseRequired(missing, feature)
            }
            return null
        }
    }
}
