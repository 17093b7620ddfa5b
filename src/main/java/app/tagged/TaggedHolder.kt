/*
 * TaggedHolder is one class that plays many unrelated roles, and the integer type tag set by each
 * constructor decides which role an instance has. Each constructor stores a role-specific object
 * in value, such as a provider chain, a lazy disk cache, a list of payment types, a dialog Uri, a
 * spring spec, form arguments or a Galois field. Each interface method and helper casts value back
 * to the one type it needs. A method works only on an instance built by the matching constructor;
 * on any other instance the cast throws ClassCastException. Apart from type and the mutable value,
 * instances keep no shared state.
 */
package app.tagged

import analytics.AnalyticsRuntime
import analytics.NetworkCallback
import analytics.UploadHandler
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.accessibility.AccessibilityNodeInfo
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import anims.VectorSpringSet
import billing.AddressCollectionMode
import billing.CollectionMode
import billing.SortKeySelector
import billing.TermsDisplay
import checks.StateCheck
import com.google.android.gms.internal.measurement.S_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.firebase.messaging.p_2
import common.CacheEditor
import common.GamingAction
import common.ServerHosts
import common.UriBuilder
import composition.CompositionParsers
import composition.ParseResult
import concurrent.Completer
import concurrent.CompleterResolver
import content.ContentView
import countries.CountryConfig
import defaults.DefaultProvider
import diskcache.CacheEntry
import diskcache.DiskCache
import diskcache.IoUtils
import dropdowns.DropdownConfig
import elements.CheckboxFieldController
import elements.CheckboxFieldElement
import elements.CountryElement
import elements.DropdownFieldController
import app.bind.IdentifierSpec
import elements.OtpController
import app.bind.OtpElement
import elements.SectionElement
import elements.SimpleTextElement
import elements.SimpleTextFieldController
import events.MeasurementListener
import factories.ContextFactory
import factory.InstanceFactory
import fallback.BaseImpl
import fieldconfig.SetupBlock
import fieldconfig.TextConfig
import futures.CombinedFuture
import futures.ResultCallback
import gmsbase.BaseClient
import imagecache.DiskCacheLoader
import imaging.ImageType
import imaging.LoadedImage
import imaging.MimeTyped
import inject.CachedProvider
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.math.max
import labels.FormattedLabel
import linkconfig.LinkConfiguration
import linkconfig.LinkLaunchMode
import linkconfig.PaymentMethodLaunch
import linkconfig.PaymentSelectionType
import listing.FormArguments
import listing.PrefillSource
import location.LocationClient
import location.LocationServiceProxy
import location.StatusCallback
import logging.DebugLog
import migrations.SchemaMigration
import model.ConsentUi
import model.ConsumerLookup
import model.DisplayablePaymentDetails
import models.ModelObject
import motion.AnimVector
import motion.FloatSpring
import motion.VectorizedSpec
import org.json.JSONException
import org.json.JSONObject
import parsers.SessionJson
import parsing.ModelParser
import payments.LinkAccount
import payments.SupportedTypes
import paymenttypes.BankAccountType
import paymenttypes.CardType
import platform.AppContext
import primitivechecks.Errors
import primitives.MutableLongList
import provision.ValueSource
import quirks.QuirkRegistry
import remote.RemoteCall
import requests.LocationRequestParams
import resources.ReleasableResource
import rs.DecodeException
import rs.GaloisField
import rs.GaloisPoly
import runtime.ContextClient
import serialization.JsonCodec
import settings.SdkConfig
import setup.ContextModule
import snapshots.CacheSnapshot
import specs.AddressSpec
import specs.ConsentCheckboxSpec
import specs.CountrySpec
import specs.DropdownItem
import specs.DropdownSpec
import specs.DualFieldSpec
import specs.EmailSpec
import specs.EmptyFormElement
import specs.EmptyFormSpec
import specs.FixedNoticeSpec
import specs.FormItemSpec
import specs.IdentifierOnlyElement
import specs.IdentifierOnlySpec
import specs.MandateSpec
import specs.MerchantMandateSpec
import specs.MerchantNoticeSpec
import specs.MerchantTermsElement
import specs.MerchantTermsSpec
import specs.MerchantTextSpec
import specs.NameSpec
import specs.OtpSpec
import specs.PhoneSpec
import specs.PlaceholderField
import specs.PlaceholderSpec
import specs.PrefilledElement
import specs.PrefilledSpec
import specs.SecondaryTextConfig
import specs.SecondaryTextElement
import specs.SecondaryTextSpec
import specs.SelectionElement
import specs.SelectionOptions
import specs.SelectionSpec
import specs.SimpleDropdownElement
import specs.StaticTextElement
import specs.StaticTextSpec
import specs.TextInputConfig
import specs.TextInputSpec
import specs.ValueSpec
import springs.SpringSpec
import support.Builders
import support.JsonFields
import support.ServiceFactory
import support.Strings
import support.Values
import tasks.TaskCompletion
import versioned.Api28Impl
import wiring.TaggedFactory

open class TaggedHolder : ValueSource, ResultCallback, ContentView, CompleterResolver, RemoteCall, ModelParser,
    InstanceFactory, VectorizedSpec, NetworkCallback {
    /**
     * Tag set once by whichever constructor ran; only toString reads it after construction, where
     * tag 5 changes the output.
     */
    @JvmField
    val type: Int

    /**
     * Holds the role object for this instance; methods cast it without checking, so it must match
     * the constructor that set it.
     */
    @JvmField
    var value: Any? = null

    /**
     * Tag 28 builds a provider chain from the context; every other tag stores a lazily created
     * disk cache for cacheImage.
     */
    constructor(type: Int, context: Context) {
        this.type = type
        when (type) {
            28 -> {
                // The module is shared by both the context factory and the service factory, and
                // the item wraps that service, so all layers see the same context.
                val module = ContextModule(context)
                val defaults = CachedProvider.of(DefaultProvider.INSTANCE)
                val factory = ContextFactory(module)
                val service = CachedProvider.of(ServiceFactory(module, defaults, factory))
                val item = CachedProvider.of(TaggedItem(26, service))
                value = CachedProvider.of(TaggedFactory(11, service, item))
            }
            else -> value = lazy(DiskCacheLoader(this, context))
        }
    }

    /**
     * Stores the given object as-is under the given tag; the companion factory uses tag 6 here for
     * collection item info.
     */
    constructor(type: Int, value: Any?) {
        this.type = type
        this.value = value
    }

    constructor(type: Int, boolValue: Boolean) {
        this.type = type
    }

    /**
     * Builds the ordered list of payment method types offered for the account, always with bank
     * account first and card second, under tag 15.
     */
    constructor(account: LinkAccount, configuration: LinkConfiguration, linkLaunchMode: LinkLaunchMode) {
        type = 15
        val bankOptions = configuration.bankOptions
        val supported = SupportedTypes.forLink(configuration.intent, account)
        // Only a PaymentMethodLaunch carries a selected type; any other launch mode leaves
        // selected null, which allows every supported type.
        val launch = if (linkLaunchMode is PaymentMethodLaunch) linkLaunchMode else null
        val selected = launch?.selectedType
        value = buildList<Any> {
            // Bank account needs saved account details, bank options and support for
            // "bank_account"; for example, selected Card with both types supported yields just
            // CardType.
            if (account.accountDetails != null && bankOptions != null && supported.contains("bank_account") &&
                (selected == null || selected == PaymentSelectionType.BankAccount)
            ) {
                add(BankAccountType(bankOptions))
            }
            if (supported.contains("card") && (selected == null || selected == PaymentSelectionType.Card)) {
                add(CardType)
            }
        }
    }

    /**
     * Builds the Uri of a dialog for the given action under tag 8; a null parameters bundle is
     * replaced by an empty one.
     */
    constructor(action: String?, parameters: Bundle?) {
        type = 8
        var params = parameters
        if (params == null) {
            params = Bundle()
        }
        // Collects every raw action name so the action can be matched against known gaming
        // actions.
        val actions = GamingAction.values()
        val names = ArrayList<String?>(actions.size)
        for (gamingAction in actions) {
            names.add(gamingAction.rawValue)
        }
        // Known actions use a fixed host with "/dialog/<action>"; any other action, including null
        // unless a raw value is null, goes to the dialog authority with the graph API version
        // prefixed to the path.
        val uri: Uri = if (names.contains(action)) {
            UriBuilder.build(String.format("%s", "fb.gg"), "/dialog/$action", params)
        } else {
            UriBuilder.build(ServerHosts.dialogAuthority(), SdkConfig.graphApiVersion() + "/dialog/" + action, params)
        }
        value = uri
    }

    constructor(item: TaggedItem, impl: Api28Impl?) {
        type = 0
        value = item
    }

    /**
     * Tag 18 holds the form arguments that buildFormItems reads for billing rules, merchant name
     * and initial values.
     */
    constructor(arguments: FormArguments) {
        type = 18
        value = arguments
    }

    /**
     * Creates a long list under tag 23, copying the initial array so later changes to the caller's
     * array don't reach the list; null gives an empty list created with 16.
     */
    constructor(initial: LongArray?) {
        type = 23
        val list: MutableLongList
        if (initial != null) {
            val elements = initial.copyOf()
            list = MutableLongList(elements.size)
            // Elements are inserted at the list's current size, so the insert is an append; a
            // negative size fails.
            val index = list.size
            if (index < 0) {
                Errors.fail("")
            }
            if (elements.isNotEmpty()) {
                val needed = elements.size + index
                val current = list.content
                // Grows storage to at least 1.5 times its length, or exactly the needed size if
                // larger; for capacity 4 and 10 needed, the new length is max(10, 6) = 10.
                if (current.size < needed) {
                    list.content = current.copyOf(max(needed, current.size * 3 / 2))
                }
                val content = list.content
                val size = list.size
                // Shifts existing elements right to open a gap when the insert point is before the
                // end; for an append, index equals size and nothing moves.
                if (index != size) {
                    content.copyInto(content, elements.size + index, index, size)
                }
                elements.copyInto(content, index, 0, elements.size)
                list.size += elements.size
            }
        } else {
            list = MutableLongList(16)
        }
        value = list
    }

    /**
     * Tag 5 wraps a ContentInfo, which clip, flags, source, wrapped and toString read back.
     */
    constructor(info: ContentInfo) {
        type = 5
        value = info
    }

    /**
     * Tag 25 builds the spring animation spec that the four AnimVector methods delegate to.
     */
    constructor(dampingRatio: Float, stiffness: Float, vector: AnimVector?) {
        type = 25
        val animations: Any
        // With a vector, one FloatSpring is made per dimension, each seeded from that dimension's
        // value; without one, a single SpringSpec with the same damping and stiffness is used.
        if (vector != null) {
            val springSet = VectorSpringSet()
            animations = springSet
            val size = vector.size()
            springSet.springs = Array(size) { i -> FloatSpring(dampingRatio, stiffness, vector.get(i)) }
        } else {
            animations = SpringSpec(dampingRatio, stiffness)
        }
        value = p_2(animations)
    }

    /**
     * Reads the context through the stored item's AppContext and returns a new ContextClient on
     * every call.
     */
    override fun get(): Any {
        val context = ((value as TaggedItem).value as AppContext).context
        return ContextClient(context)
    }

    /**
     * Sends the location request held in value to the remote service in one binder call; the
     * callback binder reports the result into the task completion.
     */
    override fun accept(client: Any?, completion: Any?) {
        val taskCompletion = completion as TaskCompletion
        val locationClient: BaseClient = client as LocationClient
        val request = value as LocationRequestParams
        val service = locationClient.getService() as LocationServiceProxy
        val callback = StatusCallback(taskCompletion)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")
        // Writes 1 ahead of the request, the usual marker that a non-null parcelable follows, then
        // the request, the callback binder and a null string, in the order the remote side reads
        // them.
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        val reply = Parcel.obtain()
        try {
            // readException rethrows any exception the remote side wrote into the reply; the
            // finally block recycles both parcels whether or not the call fails.
            service.remote.transact(63, parcel, reply, 0)
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }

    override fun isInfinite(): Boolean = false

    override fun onSuccess(result: Any?) {
        // Nothing to do on success.
    }

    /**
     * Duration, end velocity, value and velocity all delegate to the spring wrapper built by the
     * tag 25 constructor.
     */
    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (value as p_2).d(initialValue, targetValue, initialVelocity)
    }

    override fun clip(): ClipData = (value as ContentInfo).clip

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (value as p_2).f(initialValue, targetValue, initialVelocity)
    }

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): ModelObject {
        // exists is true only when the key is present and holds true; a missing key or a
        // non-boolean value gives false.
        val exists = json.has("exists") && json.optBoolean("exists", false)
        val session = SessionJson.parse(json)
        val errorMessage = JsonFields.optString("error_message", json)
        val publishableKey = JsonFields.optString("publishable_key", json)
        val detailsJson = json.optJSONObject("displayable_payment_details")
        var consentUi: ConsentUi? = null
        // Payment details are built only when the nested object exists; a missing saved-details
        // count becomes null rather than 0, so an absent count and a count of 0 stay distinct.
        val details = if (detailsJson != null) {
            DisplayablePaymentDetails(
                JsonFields.optString("default_card_brand", detailsJson),
                JsonFields.optString("default_payment_type", detailsJson),
                JsonFields.optString("last_4", detailsJson),
                if (!detailsJson.has("number_of_saved_payment_details")) null
                else detailsJson.optLong("number_of_saved_payment_details")
            )
        } else {
            null
        }
        val consentJson = JsonFields.optString("consent_ui", json)
        // consent_ui arrives as a JSON string and is decoded with the codec held in value, so this
        // parser needs a holder whose value is a JsonCodec.
        if (consentJson != null) {
            consentUi = (value as JsonCodec).decode(consentJson, ConsentUi.serializer()) as ConsentUi
        }
        val suggestedEmail = JsonFields.optString("suggested_email", json)
        return ConsumerLookup(exists, session, errorMessage, publishableKey, details, consentUi, suggestedEmail)
    }

    /**
     * Files each migration under its start version and then its end version; the inner TreeMap
     * keeps end versions in ascending order.
     */
    fun addMigrations(vararg migrations: SchemaMigration) {
        val data = value as HashMap<Int, TreeMap<Int, SchemaMigration>>
        for (migration in migrations) {
            val start = migration.startVersion
            val end = migration.endVersion
            // Creates the inner map on first use; for example, adding 1→2 and then 1→3 leaves
            // data[1] = {2, 3}.
            var map = data[start]
            if (map == null) {
                map = TreeMap()
                data[start] = map
            }
            // A second migration with the same start and end replaces the first one, and a warning
            // is logged.
            val prev = map[end]
            if (prev != null) {
                Log.w("ROOM", "Overriding migration $prev with $migration")
            }
            map[end] = migration
        }
    }

    override fun flags(): Int = (value as ContentInfo).flags

    override fun wrapped(): ContentInfo = value as ContentInfo

    // Corrects the received codewords in place and returns the number of corrected errors.
    @Throws(DecodeException::class)
    fun correctErrors(coefficients: IntArray, numCodewords: Int): Int {
        // Starts as the caller's array; leading zeros are stripped only in a copy, because the
        // corrections at the end must still write into coefficients.
        var polynomial = coefficients
        val field = value as GaloisField
        // An empty array has no polynomial to evaluate and is rejected.
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = coefficients.size
        // Leading zero coefficients are stripped before the polynomial is evaluated.
        if (length > 1 && coefficients[0] == 0) {
            // Finds the first non-zero coefficient; for example, [0, 0, 5, 7] becomes [5, 7], and
            // an all-zero array becomes the single coefficient [0].
            var firstNonZero = 1
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                polynomial = intArrayOf(0)
            } else {
                val remaining = length - firstNonZero
                polynomial = IntArray(remaining)
                System.arraycopy(coefficients, firstNonZero, polynomial, 0, remaining)
            }
        }
        // Each syndrome is the received polynomial evaluated at α^(generatorBase+i), where α is
        // the field generator read from expTable.
        val syndromes = IntArray(numCodewords)
        var noError = true
        for (i in 0 until numCodewords) {
            val point = field.expTable[field.generatorBase + i]
            var evaluation: Int
            // At point 0 only the constant term survives, and that term is the last array element
            // because index 0 holds the highest degree.
            if (point == 0) {
                evaluation = polynomial[polynomial.size - 1]
            } else if (point == 1) {
                evaluation = 0
                for (coefficient in polynomial) {
                    evaluation = evaluation xor coefficient
                }
            } else {
                // Horner's rule: multiply the running value by the point and add the next
                // coefficient with XOR.
                evaluation = polynomial[0]
                for (j in 1 until polynomial.size) {
                    evaluation = field.multiply(point, evaluation) xor polynomial[j]
                }
            }
            // Syndromes are stored in reverse so index 0 holds the highest-degree term, matching
            // the coefficient order GaloisPoly expects.
            syndromes[numCodewords - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // All-zero syndromes mean the codeword is valid, so the array is left untouched and 0 is
        // returned.
        if (noError) {
            return 0
        }
        // Runs the extended Euclidean algorithm on x^numCodewords and the syndrome polynomial; t
        // becomes the error locator and r the error evaluator.
        var rLast = GaloisPoly(field, syndromes)
        var r = field.monomial(numCodewords, 1)
        val zero = field.zero
        // Swaps so rLast has the higher degree before the first division step.
        if (r.degree() >= rLast.degree()) {
            val swap = r
            r = rLast
            rLast = swap
        }
        var t = field.one
        var tLast = zero
        // Stops once deg r < numCodewords / 2; for example, with 10 check codewords the loop ends
        // when r has degree 4 or less.
        while (r.degree() * 2 >= numCodewords) {
            if (r.isZero()) {
                throw DecodeException("r_{i-1} was zero")
            }
            // Long division of rLast by r: each step cancels rLast's leading term using the
            // inverse of r's leading coefficient and adds the matching monomial to the quotient q.
            val leadingInverse = field.inverse(r.coefficient(r.degree()))
            var q = zero
            while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                val degreeDiff = rLast.degree() - r.degree()
                val scale = field.multiply(rLast.coefficient(rLast.degree()), leadingInverse)
                q = q.addOrSubtract(field.monomial(degreeDiff, scale))
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
            }
            // Updates the Bezout coefficient as t_new = q·t + t_last; subtraction and addition are
            // the same in this field.
            val nextT = q.multiply(t).addOrSubtract(tLast)
            if (rLast.degree() >= r.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: " + rLast + ", rLast: " + r)
            }
            val remainder = rLast
            rLast = r
            r = remainder
            tLast = t
            t = nextT
        }
        // Sigma is scaled so that sigma(0) = 1; a zero constant term cannot be scaled and means
        // the errors cannot be corrected.
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw DecodeException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigma = t.scale(inverse)
        val omega = r.scale(inverse)
        val numErrors = sigma.degree()
        val locations: IntArray
        // For a single error, sigma = 1 + X·x, so the error location X is coefficient 1 and no
        // root search is needed.
        if (numErrors == 1) {
            locations = intArrayOf(sigma.coefficient(1))
        } else {
            locations = IntArray(numErrors)
            var found = 0
            var i = 1
            // Tries every non-zero field element as a root and keeps the inverse of each root as
            // an error location; finding fewer roots than sigma's degree means too many errors.
            while (i < field.size && found < numErrors) {
                if (sigma.evaluateAt(i) == 0) {
                    locations[found] = field.inverse(i)
                    found++
                }
                i++
            }
            if (found != numErrors) {
                throw DecodeException("Error locator degree does not match number of roots")
            }
        }
        val count = locations.size
        val magnitudes = IntArray(count)
        // Forney's formula: the magnitude is omega(X_i⁻¹) divided by the product of (1 +
        // X_j·X_i⁻¹) over the other locations.
        for (i in 0 until count) {
            val xiInverse = field.inverse(locations[i])
            var denominator = 1
            for (j in 0 until count) {
                if (i != j) {
                    val term = field.multiply(locations[j], xiInverse)
                    // Setting or clearing the low bit here equals term XOR 1, which is 1 + term in
                    // a characteristic-2 field.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            magnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            // With a non-zero generator base, the syndromes start at a higher power of α, so each
            // magnitude takes one more factor of X_i⁻¹.
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitudes[i], xiInverse)
            }
        }
        for (i in locations.indices) {
            val last = coefficients.size - 1
            val location = locations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // The log of the location gives the power of x, counted from the array's end; for 10
            // coefficients and location α³, the position is 9 − 3 = 6.
            val position = last - field.logTable[location]
            // A negative position means the located error lies beyond the received length.
            if (position < 0) {
                throw DecodeException("Bad error location")
            }
            // Adding the magnitude with XOR cancels the error in place in the caller's array.
            coefficients[position] = coefficients[position] xor magnitudes[i]
        }
        return locations.size
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (value as p_2).l(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Passes the upload result through unchanged to the handler held in value.
     */
    override fun onComplete(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (value as UploadHandler).onComplete(name, status, error, body, headers)
    }

    override fun source(): Int = (value as ContentInfo).source

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (value as p_2).p(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Parses an animation composition from a network stream. The format is chosen from the content
     * type, or else from the URL extension. With a cache key, the stream is first stored in a temp
     * cache file and parsed from that file.
     */
    @Throws(IOException::class)
    fun parseLottieStream(context: Context, source: String, stream: InputStream, contentType: String?, cacheKey: String?): ParseResult {
        val networkCache = value as TaggedItem
        // A missing content type is treated as JSON, so a stream with no content type and no known
        // extension goes to the plain JSON parser.
        val mime = if (contentType == null) "application/json" else contentType
        // Drops the query string so the extension checks see only the path; for "a.lottie?v=1",
        // url is "a.lottie".
        val url = source.split("\\?".toRegex()).toTypedArray()[0]
        val compositionValue: ParseResult
        val cacheKeyType: CacheFileType
        // Zip content types or a ".lottie" ending pick the zip parser; gzip types or ".tgs" pick
        // gzip; anything else is read as JSON.
        if (mime.contains("application/zip") || mime.contains("application/x-zip") || mime.contains("application/x-zip-compressed") || url.endsWith(".lottie")) {
            DebugLog.trace()
            // Without a cache key, the raw stream is parsed directly and nothing is written to
            // disk.
            compositionValue = if (cacheKey != null) {
                val temp = networkCache.writeTempCacheFile(source, stream, CacheFileType.ZIP)
                CompositionParsers.fromZipStream(context, ZipInputStream(FileInputStream(temp)), source)
            } else {
                CompositionParsers.fromZipStream(context, ZipInputStream(stream), null)
            }
            cacheKeyType = CacheFileType.ZIP
        } else if (mime.contains("application/gzip") || mime.contains("application/x-gzip") || url.endsWith(".tgs")) {
            DebugLog.trace()
            compositionValue = if (cacheKey != null) {
                val temp = networkCache.writeTempCacheFile(source, stream, CacheFileType.GZIP)
                CompositionParsers.fromJsonStream(GZIPInputStream(FileInputStream(temp)), source)
            } else {
                CompositionParsers.fromJsonStream(GZIPInputStream(stream), null)
            }
            cacheKeyType = CacheFileType.GZIP
        } else {
            DebugLog.trace()
            compositionValue = if (cacheKey != null) {
                val temp = networkCache.writeTempCacheFile(source, stream, CacheFileType.JSON)
                CompositionParsers.fromJsonStream(FileInputStream(temp.absolutePath), source)
            } else {
                CompositionParsers.fromJsonStream(stream, null)
            }
            cacheKeyType = CacheFileType.JSON
        }
        // Only a successful parse promotes the temp file, so a failed parse leaves no permanent
        // cache file under the final name.
        if (cacheKey != null && compositionValue.value != null) {
            val cacheName = TaggedItem.cacheFileName(source, cacheKeyType, true)
            val tempFile = File(networkCache.cacheDir(), cacheName)
            // The final name is the temp path with ".temp" removed; a failed rename is only
            // logged, and the parsed result is still returned.
            val parentTempFile = File(tempFile.absolutePath.replace(".temp", ""))
            val renamed = tempFile.renameTo(parentTempFile)
            @Suppress("UNUSED_EXPRESSION")
            parentTempFile.toString()
            DebugLog.trace()
            if (!renamed) {
                DebugLog.warn("Unable to rename cache file " + tempFile.absolutePath + " to " + parentTempFile.absolutePath + ".")
            }
        }
        return compositionValue
    }

    /**
     * Stores the image in the disk cache under the string form of cacheKey's hash code, unless an
     * entry already exists for that key.
     */
    fun cacheImage(cacheKey: String, image: LoadedImage) {
        val hashCode = cacheKey.hashCode().toString()
        var editor: CacheEditor? = null
        var snapshot: CacheSnapshot? = null
        // A read error is logged and treated as a cache miss, so the write below is still
        // attempted.
        val cached = try {
            val cache = (value as Lazy<*>).value as DiskCache?
            snapshot = cache?.get(cacheKey.hashCode().toString())
            snapshot != null
        } catch (e: IOException) {
            Log.e("stripe_image_disk_cache", "error reading from cache", e)
            false
        }
        // Closes the snapshot right away because it is used only to test whether the entry exists.
        snapshot?.close()
        // If the cache is null or edit returns no editor, the method does nothing more.
        if (!cached) {
            try {
                val cache = (value as Lazy<*>).value as DiskCache?
                if (cache != null) {
                    editor = cache.edit(hashCode)
                }
                if (editor != null) {
                    // A false return from compression aborts the edit, so no partial entry is
                    // committed.
                    if (compressBitmapToStream(image, editor, image.contentType)) {
                        val flushCache = (value as Lazy<*>).value as DiskCache?
                        if (flushCache != null) {
                            // Trims and flushes the journal while holding the cache's lock; a null
                            // journal writer means the cache is closed, and the method throws.
                            synchronized(flushCache) {
                                if (flushCache.journalWriter == null) {
                                    throw IllegalStateException("cache is closed")
                                }
                                flushCache.trimToSize()
                                flushCache.journalWriter.flush()
                            }
                        }
                        val owner = editor.owner as DiskCache
                        // An editor with errors is committed as failed and its entry removed;
                        // otherwise the edit is committed as successful.
                        if (editor.hasErrors) {
                            DiskCache.completeEdit(owner, editor, false)
                            owner.remove((editor.entry as CacheEntry).key)
                        } else {
                            DiskCache.completeEdit(owner, editor, true)
                        }
                    } else {
                        editor.abort()
                        Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $hashCode")
                    }
                }
            } catch (e: IOException) {
                Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $hashCode")
                // Aborting during error handling may itself fail, and runCatching keeps that
                // second failure from hiding the logged one.
                editor?.let { runCatching { it.abort() } }
            }
        }
    }

    /**
     * A failed result releases the resource held in value; a successful one leaves it open.
     */
    override fun onFailure(t: Throwable) {
        (value as ReleasableResource).close()
    }

    /**
     * Only tag 5 gets a custom description showing the wrapped ContentInfo.
     */
    override fun toString(): String {
        return when (type) {
            5 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Links a completer to the combined future in value and returns a label that includes this
     * holder's string form.
     */
    override fun attachCompleter(completer: Completer): Any {
        val future = value as CombinedFuture
        // A future accepts a completer only once; a second call fails the check.
        StateCheck.require("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[$this]"
    }

    /**
     * Registers a measurement listener once, first directly on the calling thread and otherwise
     * through a queued task.
     */
    fun addEventListener(listener: MeasurementListener) {
        val sdk = value as g0_2
        // The duplicate check and the insert run under one lock, so two threads cannot both add
        // the same listener; a duplicate returns early with a warning.
        val wrapper = synchronized(sdk.c) {
            for (i in 0 until sdk.c.size) {
                if (listener == (sdk.c[i] as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            val created = c0_2(listener)
            sdk.c.add(Pair(listener, created))
            created
        }
        // Direct registration is tried only when that member is non-null; success returns at once.
        if (sdk.f != null) {
            try {
                sdk.f.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only these exception types lead to the queued retry; any other exception is
                // rethrown to the caller.
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException &&
                    e !is IllegalStateException && e !is NetworkOnMainThreadException && e !is NullPointerException &&
                    e !is SecurityException && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached on null, or after a listed failure; hands the wrapper to an S_2 task built with
        // request code 2.
        sdk.b(S_2(sdk, wrapper, 2))
    }

    /**
     * Tag 21 stores a built setup block, tag 16 picks an implementation by API level, and every
     * other tag stores the registered surface-combination quirk, which may be null.
     */
    constructor(type: Int) {
        this.type = type
        value = when (type) {
            21 -> Builders.build(SetupBlock(3))
            16 -> {
                // API 28 and later get Api28Impl; older versions fall back to BaseImpl.
                if (Build.VERSION.SDK_INT >= 28) {
                    Api28Impl()
                } else {
                    BaseImpl()
                }
            }
            else -> QuirkRegistry.DEFAULT.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
        }
    }

    /**
     * Turns item specs into form elements for the stored arguments. It drops specs the billing or
     * terms settings exclude, adds placeholders for required fields no spec covers, sorts the
     * specs, and maps each one to zero or more elements.
     */
    fun buildFormItems(prefill: PrefillSource?, specs: List<FormItemSpec>, extraSpecs: List<*>?, termsDisplay: TermsDisplay?): ArrayList<Any?> {
        val arguments = value as FormArguments
        val billingConfiguration = arguments.billingConfiguration
        val merchantName = arguments.merchantName
        val initialValues = arguments.initialValues
        val collectDetails = arguments.collectDetails
        // Name, email, phone and billing address start as missing; a covering spec removes its
        // field, and removing a field that isn't in the list does nothing.
        val missing = arrayListOf(PlaceholderField.Name, PlaceholderField.Email, PlaceholderField.Phone, PlaceholderField.BillingAddress)
        val list = ArrayList<FormItemSpec>()
        for (item in specs) {
            var spec: FormItemSpec? = item
            val isName = item is NameSpec
            if (isName) {
                missing.remove(PlaceholderField.Name)
            } else if (item is EmailSpec) {
                missing.remove(PlaceholderField.Email)
            } else if (item is PhoneSpec) {
                missing.remove(PlaceholderField.Phone)
            } else if (item is AddressSpec) {
                missing.remove(PlaceholderField.BillingAddress)
            } else if (item is MandateSpec) {
                missing.remove(PlaceholderField.SepaMandate)
            } else if (item is PlaceholderSpec) {
                // A short billing address placeholder counts as covering the full billing address.
                val field = item.field
                when (field) {
                    PlaceholderField.ShortBillingAddress -> missing.remove(PlaceholderField.BillingAddress)
                    else -> missing.remove(field)
                }
            }
            // A spec whose collection mode is Never is dropped; for example, with email set to
            // Never, an EmailSpec produces no element.
            if (isName) {
                if (billingConfiguration.name == CollectionMode.Never) {
                    spec = null
                }
            } else if (item is EmailSpec) {
                if (billingConfiguration.email == CollectionMode.Never) {
                    spec = null
                }
            } else if (item is PhoneSpec) {
                if (billingConfiguration.phone == CollectionMode.Never) {
                    spec = null
                }
            } else if (item is AddressSpec) {
                if (billingConfiguration.address == AddressCollectionMode.Never) {
                    spec = null
                }
            } else if (item is PlaceholderSpec) {
                // A placeholder is replaced by whatever spec the builder returns for its field,
                // and a null result drops it.
                spec = Builders.placeholderSpec(item.field, extraSpecs, collectDetails, billingConfiguration, termsDisplay)
            } else if (item is MandateSpec) {
                if (termsDisplay == TermsDisplay.NEVER) {
                    spec = null
                }
            } else if (item is MerchantTermsSpec) {
                if (termsDisplay == TermsDisplay.NEVER) {
                    spec = null
                }
            }
            if (spec != null) {
                list.add(spec)
            }
        }
        // Builds placeholders for the fields still missing; for example, specs holding only an
        // EmailSpec produce placeholders for name, phone and billing address.
        val added = ArrayList<FormItemSpec>()
        for (field in missing) {
            val placeholder = Builders.placeholderSpec(field, extraSpecs, collectDetails, billingConfiguration, termsDisplay)
            if (placeholder != null) {
                added.add(placeholder)
            }
        }
        val combined = list + added
        // sortedWith is a stable sort, so specs with equal sort keys keep their input order,
        // explicit specs before the added placeholders.
        val sorted = combined.sortedWith(compareBy(SortKeySelector(12)))
        val result = ArrayList<Any?>()
        // Most specs give exactly one element; an address spec can give several, a placeholder
        // gives none, and an unknown spec type throws.
        for (spec in sorted) {
            val elements: List<Any?> = when (spec) {
                is StaticTextSpec -> listOf(StaticTextElement(spec.stringRes, spec.identifier))
                is PrefilledSpec -> {
                    val details = prefill?.details
                    val text = if (details != null) Values.displayValue(details) else null
                    listOf(PrefilledElement(spec.identifier, text))
                }
                is IdentifierOnlySpec -> listOf(IdentifierOnlyElement(spec.identifier))
                is EmptyFormSpec -> listOf(EmptyFormElement())
                is MerchantTextSpec -> listOf(spec.buildElement(merchantName))
                is MerchantTermsSpec -> listOf(MerchantTermsElement(spec.identifier, merchantName))
                is DualFieldSpec -> {
                    val firstId = spec.firstId
                    val firstController = SimpleTextFieldController(TextConfig(5), initialValues[firstId] as String?)
                    val first = SimpleTextElement(firstId, firstController)
                    val secondId = spec.secondId
                    val secondController = SimpleTextFieldController(TextConfig(4), initialValues[secondId] as String?)
                    val second = SimpleTextElement(secondId, secondController)
                    val fields = listOf(first, second)
                    listOf(SectionElement.wrapAll(Strings.resolvable(2131886701, arrayOf<Any?>(), emptyList()), fields))
                }
                is ConsentCheckboxSpec -> {
                    val identifier = spec.identifier
                    val label = FormattedLabel(7, arrayOf<Any?>(merchantName))
                    // parseBoolean returns false for null or any text other than "true", ignoring
                    // case, so a missing initial value leaves the box unchecked.
                    val checked = java.lang.Boolean.parseBoolean(initialValues[identifier] as String?)
                    listOf(CheckboxFieldElement(identifier, CheckboxFieldController(label, checked)))
                }
                is SelectionSpec -> {
                    val identifier = spec.identifier
                    listOf(SelectionElement(identifier, SelectionOptions.items, initialValues[identifier] as String?))
                }
                is OtpSpec -> listOf(OtpElement(IdentifierSpec.fromValue("otp"), OtpController()))
                is NameSpec -> listOf(spec.config.transform(initialValues))
                is EmailSpec -> listOf(spec.transform(initialValues))
                is PhoneSpec -> listOf(spec.transform(initialValues))
                is ValueSpec -> listOf(spec.transform(initialValues))
                is TextInputSpec -> {
                    val identifier = spec.identifier
                    val config = TextInputConfig()
                    val controller = SimpleTextFieldController(config, initialValues[identifier] as String?)
                    listOf(SectionElement.wrap(SimpleTextElement(identifier, controller), null))
                }
                is SecondaryTextSpec -> {
                    val identifier = spec.identifier
                    val config = SecondaryTextConfig()
                    val controller = SimpleTextFieldController(config, initialValues[identifier] as String?)
                    listOf(SectionElement.wrap(SecondaryTextElement(identifier, controller), null))
                }
                is FixedNoticeSpec -> listOf(StaticTextElement(2131886805, spec.identifier))
                is DropdownSpec -> {
                    val identifier = spec.identifier
                    val label = Strings.resolvable(spec.label.resId, arrayOf<Any?>(), emptyList())
                    val items = spec.items
                    val config = DropdownConfig()
                    config.label = label
                    config.items = items
                    config.rawItems = items.map { it.value }
                    // Raw values and display texts are mapped from the same item list, so they
                    // stay aligned by index with items.
                    config.displayItems = (config.items as List<DropdownItem>).map { it.displayText }
                    val controller = DropdownFieldController(config, initialValues[identifier] as String?)
                    listOf(SectionElement.wrap(SimpleDropdownElement(identifier, controller), null))
                }
                is CountrySpec -> {
                    val identifier = spec.identifier
                    val config = CountryConfig(spec.countries)
                    val controller = DropdownFieldController(config, initialValues[identifier] as String?)
                    listOf(SectionElement.wrap(CountryElement(identifier, controller), null))
                }
                is AddressSpec -> spec.transform(initialValues, arguments.addressDefaults, arguments.addressOptions)
                is MandateSpec -> listOf(spec.textSpec.forMerchant(merchantName))
                is PlaceholderSpec -> emptyList()
                is MerchantMandateSpec -> listOf(spec.textSpec.forMerchantPair(merchantName, merchantName))
                is MerchantNoticeSpec -> listOf(spec.textSpec.forMerchantPair(merchantName, merchantName))
                else -> throw NoWhenBranchMatchedException()
            }
            result.addAll(elements)
        }
        return result
    }

    /**
     * Logging counts as enabled only when no id is configured and the log tag is loggable at level
     * 3, Log.DEBUG.
     */
    fun isLoggingEnabled(): Boolean {
        val runtime = value as AnalyticsRuntime
        // A configured id makes this return false, whatever the log level.
        if (TextUtils.isEmpty(runtime.configuredId)) {
            val log = runtime.log
            AnalyticsRuntime.ensureInitialized(log)
            if (Log.isLoggable(log.logTag(), 3)) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Wraps platform collection item info under tag 6, always with heading set to false.
         */
        @JvmStatic
        fun fromCollectionItemInfo(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): TaggedHolder {
            return TaggedHolder(6, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected))
        }

        // Writes the content type to entry 1 and the compressed bitmap to entry 0 of the editor.
        @JvmStatic
        fun compressBitmapToStream(image: LoadedImage, editor: CacheEditor, type: MimeTyped): Boolean {
            // The stream buffers 8192 bytes and is closed in the finally block, even when
            // compression throws.
            val stream = BufferedOutputStream(editor.newOutputStream(0), 8192)
            try {
                val contentValue = image.contentType.value
                var writer: Writer? = null
                try {
                    writer = OutputStreamWriter(editor.newOutputStream(1), IoUtils.CHARSET)
                    writer.write(contentValue)
                } finally {
                    IoUtils.closeQuietly(writer)
                }
                // The format comes from the type argument, while the text written comes from the
                // image's own content type; cacheImage passes the same value for both.
                val format = when (type) {
                    ImageType.Jpeg -> Bitmap.CompressFormat.JPEG
                    ImageType.Png -> Bitmap.CompressFormat.PNG
                    ImageType.Webp -> Bitmap.CompressFormat.WEBP
                    else -> throw IllegalArgumentException("Unexpected image type: " + type.value)
                }
                // JPEG and WEBP use quality 80; PNG is lossless, so its quality is set to 100.
                val quality = when (format) {
                    Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.WEBP -> 80
                    Bitmap.CompressFormat.PNG -> 100
                    else -> throw IllegalArgumentException("Unexpected compress format: $format")
                }
                // The result of compress is the return value; false tells cacheImage to abort the
                // edit.
                return image.bitmap.compress(format, quality, stream)
            } finally {
                stream.close()
            }
        }
    }
}
