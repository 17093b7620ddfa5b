/*
 * Keeps process-wide records of events that the app settings mark as deprecated, and removes those
 * events from outgoing event batches. loadDeprecatedEvents reads the settings JSON through the
 * isLoaded getter. That getter fills deprecatedEventNames with fully deprecated event names and
 * deprecatedParams with per-event lists of deprecated parameters. filterDeprecatedEvents then
 * drops matching events from a batch in place, but only while filterDeprecated is true. Both entry
 * points return early when SafeRunner reports the class disabled, and they pass any thrown error
 * to SafeRunner.handleError instead of propagating it.
 */
package analytics.events

import appevents.AppEvent
import common.AppSettingsManager
import common.DeprecatedParamParser
import org.json.JSONObject
import safety.SafeRunner
import sdk.SdkSettings

object DeprecatedEventFilter {
    /**
     * Holds one entry per configured event that is not fully deprecated; it is cleared and rebuilt
     * on each load that parses the JSON.
     */
    @JvmField
    val deprecatedParams = ArrayList<DeprecatedEventEntry?>()

    /**
     * Gates filterDeprecatedEvents; while this is false, batches pass through unchanged.
     */
    @JvmField
    var filterDeprecated: Boolean = false

    /**
     * Loads only add names to this set and never remove them, so names added by earlier loads
     * stay.
     */
    @JvmField
    val deprecatedEventNames: HashSet<String?> = HashSet<String?>()

    // Removes every event whose name is in the deprecated event set.
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent?>) {
        if (SafeRunner.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!filterDeprecated) {
                return
            }
            // Removing through the iterator keeps the in-place removal from raising
            // ConcurrentModificationException; a null event is looked up as a null name.
            val iterator: MutableIterator<AppEvent?> = events.iterator()
            while (iterator.hasNext()) {
                val event: AppEvent? = iterator.next()
                if (deprecatedEventNames.contains(event?.eventName)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            SafeRunner.handleError(e, DeprecatedEventFilter::class.java)
        }
    }

    // Reads the deprecated events from the app settings; false when no settings are available.
    private val isLoaded: Boolean
        get() {
            // Each read of this property parses the settings again and rewrites deprecatedParams,
            // so reading it is the load step.
            val settings = AppSettingsManager.getAppSettings(SdkSettings.getApplicationId(), false)

            if (settings == null) {
                return false
            }

            val _deprecatedParamsStr = settings!!.deprecatedEventsConfig
            // A null or empty config leaves both collections untouched, yet the getter still
            // returns true.
            if (_deprecatedParamsStr != null && _deprecatedParamsStr.length > 0) {
                // Malformed JSON throws here, before deprecatedParams is cleared, so entries from
                // an earlier load survive.
                val json = JSONObject(_deprecatedParamsStr)
                deprecatedParams.clear()
                val keys: MutableIterator<String?> = json.keys()
                while (keys.hasNext()) {
                    val key: String? = keys.next()
                    // getJSONObject throws when a value is not an object, which ends the load with
                    // deprecatedParams only partly rebuilt.
                    val valueJSON: JSONObject? = json.getJSONObject(key)
                    if (valueJSON != null) {
                        // Example: {"purchase":{"is_deprecated_event":true}} adds purchase to the
                        // name set and creates no entry, while
                        // {"login":{"deprecated_param":["pw"]}} yields an entry named login with
                        // params [pw].
                        if (valueJSON.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                            continue
                        }

                        val deprecatedEntry: DeprecatedEventEntry?
                        val deprecatedParamsJSON = valueJSON.optJSONArray("deprecated_param")
                        deprecatedEntry = DeprecatedEventEntry()
                        deprecatedEntry.eventName = key
                        // Defaults to an empty list so that an entry without deprecated_param
                        // still has non-null params.
                        deprecatedEntry.params = ArrayList<String>()
                        if (deprecatedParamsJSON != null) {
                            deprecatedEntry.params = DeprecatedParamParser.jsonArrayToList(deprecatedParamsJSON)
                        }
                        deprecatedParams.add(deprecatedEntry)
                    }
                }
            }
            return true
        }

    /**
     * Synchronized so that concurrent loads cannot interleave their clear and add steps on the
     * shared collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (SafeRunner.isDisabled(this)) {
            return
        }

        try {
            if (!isLoaded) {
                return
            }
        } catch (e: Exception) {
            SafeRunner.handleError(e, this)
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach this handler; Exceptions, including
            // malformed JSON, are reported by the catch above.
            SafeRunner.handleError(e, this)
        }
    }
}
