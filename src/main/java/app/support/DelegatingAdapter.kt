/*
 * Adapts one untyped delegate to many unrelated interfaces, and the integer kind decides which
 * object the delegate holds. Each method casts the delegate to the type it needs and forwards to
 * it, so a method only works when the constructor or kind stored a matching delegate; a mismatched
 * call throws ClassCastException. The image-proxy methods forward to j_2 and pass returned images
 * through wrapImageProxy. The session helpers share preference fields on b0_2, and onAppForeground
 * and beginSessionIfExpired can both end in startSession. The cache helpers run in order:
 * computeCacheKey builds a key, getCacheValue checks it against the memory caches, and
 * createBitmapDrawable wraps a hit.
 */
package app.support

import A1.j_2

import D.c0_2
import D.o0_2
import D.q0_2

import G1.A0_2
import G1.H_2

import J.M0_2
import J.d0_2
import J.e0_2

import M.i_2

import M3.l

import O3.f_2

import W3.h_2
import W3.o_2

import X5.B6_2
import X5.Q_2
import X5.Y6_2
import X5.s6_2

import aa.k_2

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.Surface

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.fragment.app.y_2

import app.parcel.F1_2
import app.parcel.J4_2
import app.parcel.a2
import app.parcel.s1_2
import app.parcel.x0_2
import app.parcel.y0_2
import app.parcel.y3_2
import app.parcel.z0_2

import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.common.util.concurrent.ListenableFuture

import eb.Y_2

import h0.q_2
import h0.z_2

import h6.B_2
import h6.J_2
import h6.L_2
import h6.S_2
import h6.T0_2
import h6.U_2
import h6.W_2
import h6.a0_2
import h6.b0_2
import h6.w0_2

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException

import kotlin.jvm.internal.n_2

import org.json.JSONObject

import zb.d_2

// Generic delegating adapter that wraps and forwards to delegate objects.
class DelegatingAdapter(@JvmField val kind: Int, @JvmField var delegate: Any?) : M.c_2<Any?>, c1.c_2, e0_2,
    M.a_2<Any?, Any?>, Ga.b_2, Y9.b_2<V9.b_2>, s.a_2<Any?, Any?>, e7.c_2<Any>, q_2 {

    /**
     * Leaves delegate null; because delegate is a var, methods that cast it to a non-null type
     * fail until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Uses kind 17 and stores the image loader as delegate, which is the type getCacheValue and
     * computeCacheKey cast it to.
     */
    constructor(imageLoader: L3.j_2, requestService: g1_2) : this(17, imageLoader)

    /**
     * Builds the delegate from kind; any kind not listed below gets its own new mutable HashSet.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            // Kinds 1 and 2 store the result of looking up the given quirk class through
            // z.a_2.a.c.
            1 -> delegate = z.a_2.a.c(SmallDisplaySizeQuirk::class.java)
            2 -> {
                val quirk = z.a_2.a.c(ExtraCroppingQuirk::class.java)
                delegate = quirk
            }
            7 -> delegate = A0_2(G1.l.a)
            9 -> {
                // Kind 9 installs the store only when its Y flag is false, and reports through
                // d1.a_2.a if Z was already set. It then calls b() and sets Z, so a second install
                // of the same store is reported.
                val store = androidx.lifecycle.k_2(1)
                delegate = store
                if (!store.Y) {
                    if (store.Z) {
                        d1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.b()
                    store.Z = true
                }
            }
            16 -> delegate = T8.a_2.e
            // Kind 25 shares the immutable empty set, so isAllowedEncoding with this kind accepts
            // only "b64" besides a null parameter set.
            25 -> delegate = Collections.EMPTY_SET
            else -> delegate = HashSet<Any?>()
        }
    }

    /**
     * Stores the time source as kind 6; the cast to n_2 throws if the argument is not one.
     */
    constructor(timeSource: Qd.a_2<*>) : this(6, timeSource as n_2<*>)

    /**
     * Kind 26 holds one h0.B_2 built with a fixed third argument of 0.01f, and get returns it for
     * every index.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(26, h0.B_2(dampingRatio, stiffness, 0.01f))

    /**
     * Unwraps the delegate provider's value; a null result throws NullPointerException instead of
     * being returned.
     */
    override fun a(): Any {
        val value = (delegate as e7.c_2<*>).a() as d7.e_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return value
    }

    /**
     * Runs the delegate's synchronous apply_2 and wraps its result into a ListenableFuture through
     * i_2.c.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        return i_2.c((delegate as s.a_2<Any?, Any?>).apply_2(input))
    }

    override fun b(): Int {
        return (delegate as j_2).b()
    }

    /**
     * Kind 5 runs the delegate as a task and ignores r. Other kinds copy the list into a new
     * ArrayList before completing, so the completer keeps a separate list from the one the caller
     * passed.
     */
    public override fun c(r: Any?) {
        when (kind) {
            5 -> (delegate as R.e_2).run()
            else -> {
                val list = r as List<*>
                (delegate as i2.i_2).a(ArrayList<Any?>(list))
            }
        }
    }

    override fun close() {
        (delegate as j_2).close()
    }

    override fun d(): Int {
        return (delegate as j_2).d()
    }

    /**
     * The result is wrapped by wrapImageProxy; a null image from the delegate stays null.
     */
    override fun e(): c0_2? {
        return wrapImageProxy((delegate as j_2).e())
    }

    override fun f(): Int {
        return (delegate as j_2).f()
    }

    /**
     * The index is not read; every call returns the same h0.B_2 from the constructor.
     */
    override fun get(index: Int): z_2 {
        return delegate as h0.B_2
    }

    override fun getSurface(): Surface? {
        return (delegate as j_2).getSurface()
    }

    override fun h() {
        (delegate as j_2).h()
    }

    /**
     * The listener is not registered directly. It is wrapped together with this adapter in C.h_2
     * kind 5, and that wrapper goes to the delegate with the caller's executor.
     */
    override fun i(listener: d0_2?, executor: Executor?) {
        (delegate as j_2).i(C.h_2(5, this, listener), executor)
    }

    override fun j(): Int {
        return (delegate as j_2).j()
    }

    override fun k(): c0_2? {
        return wrapImageProxy((delegate as j_2).k())
    }

    override fun s(): Ca.a_2 {
        return (delegate as nd.i_2<*>).get() as Ca.a_2
    }

    /**
     * Kind 5 ignores failures. Otherwise a TimeoutException fails the completer through b, while
     * any other error completes it normally with an empty list.
     */
    override fun t(th: Throwable) {
        when (kind) {
            5 -> {}
            else -> {
                val completer = delegate as i2.i_2
                if (th is TimeoutException) {
                    completer.b(th)
                } else {
                    completer.a(Collections.emptyList<Any>())
                }
            }
        }
    }

    /**
     * Only kind 7 delegates its text to the held A0_2; every other kind uses the default object
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> (delegate as A0_2).toString()
            else -> super.toString()
        }
    }

    /**
     * Needs all three of guid, muid and sid, and the first one missing returns null. The leading
     * long comes from invoking the delegate and converting its Number result.
     */
    override fun g(jsonIdentity: JSONObject): V9.b_2? {
        val guid = B6_2.h("guid", jsonIdentity) ?: return null
        val muid = B6_2.h("muid", jsonIdentity) ?: return null
        val sid = B6_2.h("sid", jsonIdentity) ?: return null
        return V9.b_2(((delegate as Ra.a_2<*>).invoke() as Number).toLong(), guid, muid, sid)
    }

    /**
     * A non-null current value returns at once without suspending; only a null value reaches the
     * suspending call.
     */
    fun awaitValue(continuation: Id.c_2<Any?>): Any? {
        val state = delegate as fe.b0_2<*>
        val value = state.value
        if (value == null) {
            // Suspends until a non-null value is available.
            return fe.S_2.n(l(state, 5), continuation)
        }
        return value
    }

    /**
     * An unattached node makes D1.a_2.c report the message before the add runs on the held A0_2.
     */
    fun addNode(node: H_2) {
        if (!node.I()) {
            D1.a_2.c("DepthSortedSet.add called on an unattached node")
        }
        val depthSortedSet = delegate as A0_2
        depthSortedSet.add(node)
    }

    /**
     * Returns the directory when it already exists or mkdirs creates it along with any missing
     * parents; otherwise it logs a warning and returns null.
     */
    fun getCrashlyticsDir(): File? {
        val file: File = File(
            (delegate as Context?)!!.getFilesDir(),
            ".com.google.firebase.crashlytics"
        )
        return if (file.exists() || file.mkdirs()) {
            file
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Couldn't create file"
            )
            null
        }
    }

    /**
     * A null parameter set is allowed. Each name must be "b64" or appear in the delegate set, and
     * the first other name rejects. With a delegate of {"exp"}, {"b64","exp"} passes, {"zip"}
     * fails, and an empty set passes.
     */
    fun isAllowedEncoding(header: c9.c_2): Boolean {
        val criticalParams = header.h0 ?: return true
        for (param in criticalParams as Set<String>) {
            if (Collections.singleton("b64").contains(param) ||
                Collections.unmodifiableSet(delegate as Set<String>).contains(param)
            ) {
                continue
            }
            return false
        }
        return true
    }

    /**
     * The foreground check runs only when prefs.N accepts the current time, and l is set to true
     * first. Importance 100 is the platform's foreground value, and only that starts a session
     * stamped now with initialBootstrap false.
     */
    fun onAppForeground() {
        val engine = delegate as T0_2
        engine.G()
        val service = engine.b as b0_2
        val prefs: U_2 = service.h
        b0_2.i(prefs)
        if (prefs.N(System.currentTimeMillis())) {
            val sessionPrefs: U_2 = service.h
            b0_2.i(sessionPrefs)
            sessionPrefs.l.a(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                val log: L_2 = service.i
                b0_2.k(log)
                log.o.a("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    /**
     * eventType is shifted down by one to pick a writer. Types 2 and 5 then choose by isForeground
     * and then isDebug, and types not listed use log.m. The number of params picks the writer
     * overload: 0 or more than 3 params log only the message, and the two-argument form takes the
     * message last.
     */
    fun logEvent(
        eventType: Int,
        message: String,
        params: List<Any?>,
        isForeground: Boolean,
        isDebug: Boolean
    ) {
        val sink = (delegate as W_2).b as b0_2
        val log: L_2 = sink.i
        b0_2.k(log)
        val writer: J_2 = when (eventType - 1) {
            0 -> log.n
            1 -> if (isForeground) log.h else if (!isDebug) log.i else log.g
            3 -> log.o
            4 -> if (isForeground) log.k else if (!isDebug) log.l else log.j
            else -> log.m
        }
        when (params.size) {
            1 -> writer.b(message, params[0])
            2 -> writer.c(params[0], params[1], message)
            3 -> writer.d(message, params[0], params[1], params[2])
            else -> writer.a(message)
        }
    }

    /**
     * worker.G() runs before anything else, and nothing is stored when logger.g() is true. An
     * empty bundle yields no URL and stores nothing. An empty appName becomes "auto", so appName
     * "" with {a:"1"} stores "auto?a=1" in u, and the current time goes in v.
     */
    fun recordDeepLink(appName: String, params: Bundle) {
        val logger = delegate as b0_2
        val prefs: U_2 = logger.h
        val worker: a0_2 = logger.j
        b0_2.k(worker)
        worker.G()
        if (!logger.g()) {
            val url: String?
            if (params.isEmpty) {
                url = null
            } else {
                val path = if (appName.isEmpty()) "auto" else appName
                val builder = Uri.Builder()
                builder.path(path)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                url = builder.build().toString()
            }
            if (!TextUtils.isEmpty(url)) {
                b0_2.i(prefs)
                prefs.u.x(url)
                b0_2.i(prefs)
                val timestamp: S_2 = prefs.v
                timestamp.b(System.currentTimeMillis())
            }
        }
    }

    /**
     * When state.N accepts appStartTime, l is set and o0 may trigger jobs.o().M(). appStartTime is
     * written to o either way. A session starts whenever l is set, whether it was set now or by an
     * earlier call.
     */
    fun beginSessionIfExpired(appStartTime: Long, initialBootstrap: Boolean) {
        val engine = delegate as T0_2
        engine.G()
        engine.K()
        val jobs = engine.b as b0_2
        val state: U_2 = jobs.h
        b0_2.i(state)
        if (state.N(appStartTime)) {
            val sessionState: U_2 = jobs.h
            b0_2.i(sessionState)
            sessionState.l.a(true)
            x3_2.b()
            if (jobs.g.P(null, B_2.o0)) {
                jobs.o().M()
            }
        }
        val startState: U_2 = jobs.h
        b0_2.i(startState)
        startState.o.b(appStartTime)
        val pendingState: U_2 = jobs.h
        b0_2.i(pendingState)
        if (pendingState.l.b()) {
            startSession(appStartTime, initialBootstrap)
        }
    }

    /**
     * Does nothing unless service.g() is true. The session id is the timestamp in whole seconds,
     * so 5_250 ms gives 5. Clearing l here stops beginSessionIfExpired from starting another
     * session until N sets it again.
     */
    fun startSession(timestamp: Long, initialBootstrap: Boolean) {
        val engine = delegate as T0_2
        engine.G()
        val service = engine.b as b0_2
        if (service.g()) {
            val prefs: U_2 = service.h
            b0_2.i(prefs)
            prefs.o.b(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log: L_2 = service.i
            b0_2.k(log)
            log.o.b("Session started, time", elapsedRealtime)
            val sessionId = timestamp / 1000L
            val properties: w0_2 = service.p
            b0_2.j(properties)
            properties.W(timestamp, sessionId, "auto", "_sid")
            val sessionPrefs: U_2 = service.h
            b0_2.i(sessionPrefs)
            sessionPrefs.l.a(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            // _aib is added only when flag Y is on and the caller marks an initial bootstrap.
            if (service.g.P(null, B_2.Y) && initialBootstrap) {
                bundle.putLong("_aib", 1L)
            }
            val events: w0_2 = service.p
            b0_2.j(events)
            events.O(timestamp, bundle, "auto", "_s")
            T2_2.Y.X.a() as U2_2
            // With flag b0 on, a stored non-empty referrer is sent in a separate _ssr event
            // carrying the same timestamp.
            if (service.g.P(null, B_2.b0)) {
                val referrerPrefs: U_2 = service.h
                b0_2.i(referrerPrefs)
                val referrer = referrerPrefs.t.w()
                if (!TextUtils.isEmpty(referrer)) {
                    val referrerBundle = Bundle()
                    referrerBundle.putString("_ffr", referrer)
                    val referrerEvents: w0_2 = service.p
                    b0_2.j(referrerEvents)
                    referrerEvents.O(timestamp, referrerBundle, "auto", "_ssr")
                }
            }
        }
    }

    /**
     * Only recordDeepLink writes v, so a value above zero means a deep link was recorded.
     */
    fun hasDeepLinkTimestamp(): Boolean {
        val prefs: U_2 = (delegate as b0_2).h
        b0_2.i(prefs)
        return prefs.v.a() > 0L
    }

    /**
     * Without a recorded timestamp this is never expired. Otherwise the age must strictly exceed
     * the limit from M: stored 1_000, now 5_000 and limit 3_000 give 4_000 > 3_000, which is true.
     */
    fun isDeepLinkExpired(): Boolean {
        val service = delegate as b0_2
        if (hasDeepLinkTimestamp()) {
            val currentTimeMillis = System.currentTimeMillis()
            val prefs: U_2 = service.h
            b0_2.i(prefs)
            if (currentTimeMillis - prefs.v.a() > service.g.M(null, B_2.Q)) {
                return true
            }
        }
        return false
    }

    /**
     * A parse failure in a2 becomes a failed Result and the repository is never called. getOrThrow
     * inside mapCatching turns a failed repository Result into the returned failure, so callers
     * see one flat Result. requestId and encoding are the second and third arguments of
     * buildRequest.
     */
    suspend fun fetchRequest(
        mode: String,
        requestId: String,
        clientId: String,
        encoding: String,
        request: d_2
    ): Result<s1_2> {
        return runCatching { a2(requestId) }.mapCatching { parsedId ->
            val repository = delegate as Y_2
            repository.n(parsedId.b, buildRequest(request, requestId, encoding), k_2(4, mode, clientId)).getOrThrow()
        }
    }

    /**
     * Has the same shape as fetchRequest, but parses with y3_2 and calls repository.q.
     */
    suspend fun fetchUpdate(
        mode: String,
        requestId: String,
        clientId: String,
        encoding: String,
        request: d_2
    ): Result<s1_2> {
        return runCatching { y3_2(requestId) }.mapCatching { parsedId ->
            val repository = delegate as Y_2
            repository.q(parsedId.b, buildRequest(request, requestId, encoding), k_2(4, mode, clientId)).getOrThrow()
        }
    }

    /**
     * The repository Result is returned unwrapped, so failures are not caught here. The w0_2
     * arguments follow their own order, which is not the parameter order, so keep them aligned
     * with that constructor.
     */
    suspend fun submitEvent(
        event: String,
        message: String,
        diagnostics: String,
        tag: String,
        stackTrace: String,
        throwableType: String,
        throwableMsg: F1_2?,
        throwableValue: Int?,
        time: String,
        value: String
    ): Result<Any?> {
        val repository = delegate as Y_2
        val automaticMode = J4_2.Automatic
        return repository.m(
            bb.w0_2(
                diagnostics,
                throwableType,
                tag,
                stackTrace,
                throwableMsg,
                value,
                throwableValue,
                time
            ),
            k_2(4, event, message)
        )
    }

    /**
     * Returns whether the held A0_2 reported removing the node, after the same attachment check as
     * addNode.
     */
    fun removeNode(node: H_2): Boolean {
        if (!node.I()) {
            D1.a_2.c("DepthSortedSet.remove called on an unattached node")
        }
        val depthSortedSet = delegate as A0_2
        return depthSortedSet.remove(node)
    }

    /**
     * Prefers the registry from the fragment's y0 when it is non-null, and otherwise falls back to
     * the one from M().
     */
    override fun apply_2(value: Any?): Any? {
        val fragment = delegate as y_2
        val host = fragment.y0
        if (host != null) {
            return host.activityResultRegistry
        }
        return fragment.M().activityResultRegistry
    }

    /**
     * editor.c(true) and the lookup run under the cache's lock together, so other code that locks
     * the cache can't run between them. A hit is wrapped as f_2 kind 0.
     */
    fun readCacheEntry(): f_2? {
        val editor = delegate as J4.L_2
        val cache = editor.i0 as O3.d_2
        val snapshot: O3.b_2? = synchronized(cache) {
            editor.c(true)
            cache.f((editor.Z as O3.a_2).a)
        }
        if (snapshot != null) {
            return f_2(0, snapshot)
        }
        return null
    }

    fun getCacheValue(request: h_2, key: U3.a_2, size: X3.e_2, scale: Int): U3.b_2? {
        // Memory-cache reads happen only when Q8.j_2.b accepts the request's w_3; otherwise the
        // result is null.
        if (Q8.j_2.b(request.w_3)) {
            val memoryCache = (delegate as L3.j_2).b.value as U3.c_2?
            val cacheValue: U3.b_2?
            if (memoryCache != null) {
                // The strong cache is checked first. On a miss, the weak cache list for the key is
                // scanned under its lock for the first entry whose bitmap is still reachable.
                var found: U3.b_2? = memoryCache.a.u(key)
                if (found == null) {
                    val weakCache = memoryCache.b
                    synchronized(weakCache) {
                        val entries = (weakCache.Z as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        found = null
                        if (entries != null) {
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as U3.f_2
                                val bitmap = entry.b.get() as Bitmap?
                                val candidate = if (bitmap != null) U3.b_2(bitmap, entry.c) else null
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // The counter is compared before it is incremented, so starting from
                            // 0, b() first runs on the eleventh lookup that finds a list.
                            if (weakCache.Y++ >= 10) {
                                weakCache.b()
                            }
                        }
                    }
                }
                cacheValue = found
            } else {
                cacheValue = null
            }
            if (cacheValue != null) {
                val bitmap = cacheValue.a
                val config = bitmap.config
                // Decides whether the cached bitmap can serve the requested size.
                val isValid: Boolean = if (!Y6_2.b(config ?: Bitmap.Config.ARGB_8888) || request.j) {
                    val isSampled = (cacheValue.b["coil#is_sampled"] as? Boolean) ?: false
                    // For size X3.e_2.c only an unsampled bitmap is accepted.
                    if (size == X3.e_2.c) {
                        !isSampled
                    } else {
                        // A key built with transformations stores the size it was made for, and
                        // only that exact size string matches.
                        val transformationSize = key.Y["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            transformationSize == size.toString()
                        } else {
                            run {
                                val width = bitmap.width
                                val height = bitmap.height
                                val widthDimension: s6_2 = size.a
                                // A dimension that is not X3.a_2 counts as unbounded through
                                // Int.MAX_VALUE.
                                val targetWidth = if (widthDimension is X3.a_2) widthDimension.a else Int.MAX_VALUE
                                val heightDimension: s6_2 = size.b
                                val targetHeight = if (heightDimension is X3.a_2) heightDimension.a else Int.MAX_VALUE
                                val multiplier = Q_2.a(width, height, targetWidth, targetHeight, scale)
                                val allowInexactSize = a4.d_2.a(request)
                                // When inexact sizes are allowed, the multiplier is capped at 1,
                                // and it is enough for one side to land within a pixel. For a
                                // 200x100 bitmap, a 100x100 target and a multiplier of 0.5,
                                // 0.5*200 equals 100, so it is accepted.
                                if (allowInexactSize) {
                                    val downsample = if (multiplier > 1.0) 1.0 else multiplier
                                    if (Math.abs(targetWidth - downsample * width) <= 1.0 ||
                                        Math.abs(targetHeight - downsample * height) <= 1.0
                                    ) {
                                        return@run true
                                    }
                                } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE ||
                                            Math.abs(targetWidth - width) <= 1) &&
                                    (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE ||
                                            Math.abs(targetHeight - height) <= 1)
                                ) {
                                    return@run true
                                }
                                // Otherwise the hit is rejected when exact size is required and
                                // the multiplier isn't 1, or when the multiplier is above 1 and
                                // the bitmap is sampled.
                                !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                            }
                        }
                    }
                } else {
                    false
                }
                if (isValid) {
                    return cacheValue
                }
            }
        }
        return null
    }

    fun computeCacheKey(
        request: h_2,
        data: Any,
        options: W3.l,
        eventListener: L3.c_2
    ): U3.a_2? {
        val transformations = request.e
        val keyers = (delegate as L3.j_2).d.c
        val keyerCount = keyers.size
        var cacheKey: String? = null
        // The first keyer whose registered class accepts the data and yields a key wins. Kind 0
        // keys files by path and last-modified time, such as "/a.png:1234".
        for (index in 0 until keyerCount) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first as S3.a_2
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                cacheKey = when (keyer.a) {
                    0 -> {
                        val file = data as File
                        "${file.path}:${file.lastModified()}"
                    }
                    else -> {
                        val uri = data as Uri
                        // android.resource URIs append the night-mode bits of uiMode, so light and
                        // dark resources get different keys.
                        if (uri.scheme == "android.resource") {
                            val configuration: Configuration = options.a.resources.configuration
                            "$uri-${configuration.uiMode and 0x30}"
                        } else {
                            uri.toString()
                        }
                    }
                }
                if (cacheKey != null) {
                    break
                }
            }
        }
        // Data that no keyer accepts gets no key, so it is never looked up in the memory cache.
        if (cacheKey == null) {
            return null
        }
        val parameters = request.s.X
        val extras: Map<String, String> = if (parameters.isEmpty()) {
            emptyMap()
        } else {
            val copied = LinkedHashMap<String, String>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().value!!
                throw ClassCastException()
            }
            copied
        }
        // With no transformations and no extras, the key carries an empty map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return U3.a_2(cacheKey, emptyMap())
        }
        val memoryCacheExtras = extras.toMutableMap()
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                transformations[0]!!
                throw ClassCastException()
            }
            // getCacheValue compares this stored size string against the requested size.
            memoryCacheExtras["coil#transformation_size"] = options.c.toString()
        }
        return U3.a_2(cacheKey, memoryCacheExtras)
    }

    private fun ignoreError(ignored: Throwable?) {
    }

    companion object {
        /**
         * Volatile makes a new instance written by one thread visible to readers on others.
         */
        @JvmField
        @Volatile
        var sharedInstance: DelegatingAdapter? = null

        @JvmStatic
        fun buildRequest(request: d_2, method: String, headers: String?): z0_2 {
            return when (request) {
                is zb.b_2 -> y0_2(method, request.X, request.Y, headers, null)
                is zb.c_2 -> y0_2(method, request.X, request.Y, headers, request.Z?.Z)
                is zb.a_2 -> x0_2(method, request.X, headers, request.Y?.Z)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun createBitmapDrawable(
            result: o0_2?,
            request: h_2,
            key: U3.a_2,
            cacheValue: U3.b_2
        ): o_2 {
            val resources: Resources = request.a.resources
            val drawable = BitmapDrawable(resources, cacheValue.a)
            val extras = cacheValue.b
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            val isPlaceholderCached = result != null && result.Y
            return o_2(
                drawable,
                request,
                1,
                key,
                diskCacheKey,
                isSampled,
                isPlaceholderCached
            )
        }

        @JvmStatic
        fun wrapImageProxy(image: c0_2?): q0_2? {
            if (image == null) {
                return null
            }
            return q0_2(
                image,
                Size(image.d(), image.b()),
                N.c_2(B1.b_2(null, M0_2.b, image.U().d()))
            )
        }
    }
}
