/*
 * Runs one of many unrelated bodies of work inside a single suspend function object, chosen by the
 * integer kind fixed at construction. The three untyped slots owner, first and second are cast to
 * whatever the chosen branch needs, so each caller must pair a kind with values of the matching
 * types or a ClassCastException is thrown. The fields never change, so each invoke call stands
 * alone and shares no state with other calls. Most branches return Unit, kind 2 returns a URL
 * string, and the fallback returns the Job of its second launch.
 */
package app.shoppay

import A1.E_2
import D9.u_2
import H1.Q0_2
import H1.o0_2
import Kb.Y1_2
import Nb.t_2
import S0.W0_2
import S0.b0_2
import Sb.q_2
import Ua.V_2
import W5.C_2
import Ya.B_2
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import app.parcel.D4_2
import app.parcel.J2
import c4.s_2
import com.stripe.android.shoppay.ShopPayActivity
import f1.p_2
import i3.G_2
import i3.l
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import m1.m
import na.j_2
import y0.W_2

/**
 * One suspend block shared by several coroutine call sites; [kind] selects the work that runs.
 */
class DispatchingSuspendLambda(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Leaves owner null, which only kinds 2, 11 and 15 and the fallback branch can take; every
     * other kind fails when it casts owner.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(null, first, second, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 builds a request from the LinkEvent in first and the params map in
                // second, then hands it to the reporter's executor; a null map is sent as an empty
                // one.
                val reporter = owner as LinkEventsReporter
                val params = second as Map<String, Any?>?
                reporter.requestExecutor.a(
                    reporter.requestFactory.a(first as LinkEvent, params ?: emptyMap<String, Any?>())
                )
                Unit
            }
            1 -> {
                // Kind 1 gets a target by passing first to source.e, then calls it with an object
                // built from the name returned by source.a, source.b and second.
                val source = owner as u_2
                val target = source.e.invoke(first as Tc.a_2) as D9.y_2
                val name = source.a.invoke() as String
                target.a(D9.o_2(name, source.b, second as D4_2))
                Unit
            }
            2 -> {
                // Kind 2 never throws: runCatching turns a malformed URL, a timeout or any other
                // failure into the original url, so the caller always gets a non-null string.
                val url = first as String
                val config = second as A.f_2
                // Redirects are not followed; the Location header is returned, else the original URL.
                runCatching {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        connection.connectTimeout = 10000
                        connection.readTimeout = 10000
                        connection.instanceFollowRedirects = false
                        // Only HTTPS connections are passed to config.Y, so plain HTTP requests
                        // skip that step.
                        if (connection is HttpsURLConnection) {
                            (config.Y as Aa.B_2).invoke(connection)
                        }
                        // An empty Location header counts as missing. For example, a 302 response
                        // with a Location of x yields x, while a 200 response yields url.
                        val location = connection.getHeaderField("Location")
                        if (location == null || location.length == 0) url else location
                    } finally {
                        // Runs even when reading the header throws; that exception is then caught
                        // by runCatching.
                        connection.disconnect()
                    }
                }.getOrDefault(url)
            }
            3 -> {
                // Acts only when both holders contain true; a null or non-Boolean value in either
                // one throws on the cast.
                if ((first as b0_2<*>).value as Boolean && (second as b0_2<*>).value as Boolean) {
                    C_2.b(owner as m, 1)
                }
                Unit
            }
            4 -> {
                // Kind 4 saves the selection and swaps it into the current list in place of the
                // entry with the same X. It refreshes the shown item if that item has the same X,
                // then passes the selection to the callback in second.
                val sheet = owner as Y1_2
                val selectionStore = sheet.h
                val selection = first as J2
                // The selection is saved before the list is updated, so it is stored even when
                // there is no current state.
                selectionStore.a.c("saved_selection", selection)
                val current = selectionStore.b.X.value as cc.b_2?
                val updated = if (current != null) {
                    cc.b_2.a(
                        current,
                        (current.X as Iterable<J2>).map { if (selection.X == it.X) selection else it },
                        null,
                        2
                    )
                } else {
                    // With no current state, selectionStore.a is called with null.
                    null
                }
                selectionStore.a(updated)
                // The as? cast yields null instead of throwing when the shown value has another
                // type.
                val shown = sheet.f.value as? q_2
                if (shown?.X?.X == selection.X) {
                    (sheet.g as (Any?) -> Any?).invoke(q_2(selection, null, null))
                }
                (second as (Any?) -> Any?).invoke(selection)
                Unit
            }
            5 -> {
                // Kind 5 drops every entry whose X equals removedId and clears the shown item if
                // it matches, then calls sheet.j. For example, ids [a, b] with removedId b leave
                // [a].
                val sheet = owner as Y1_2
                val selectionStore = sheet.h
                val state = first as cc.b_2
                val removedId = second as String
                val remaining = (state.X as Iterable<J2>).filter { it.X != removedId }
                selectionStore.a(cc.b_2.a(state, remaining, null, 2))
                val shown = sheet.f.value as? q_2
                if (shown?.X?.X == removedId) {
                    (sheet.g as (Any?) -> Any?).invoke(null)
                }
                sheet.j.invoke()
                Unit
            }
            6 -> {
                val reporter = owner as Nb.a_2
                val executor = reporter.b
                val factory = reporter.d
                val event = first as t_2
                val intent = second as B_2?
                val extraParams = intent?.L0?.Y ?: emptyMap<String, Any?>()
                // Keys in event.params override matching keys in the intent's map, because the
                // right side of plus wins.
                executor.a(factory.a(event, extraParams + event.params))
                Unit
            }
            7 -> {
                val result = Oc.b_2((owner as G_2).l(), (second as b0_2<*>).value as l)
                (first as (Any?) -> Any?).invoke(result)
                Unit
            }
            8 -> {
                val systemUi = owner as b5.a_2
                // Blends the float in second with the base color, then sets the result as the
                // window's status bar color. Each of systemUi.b and systemUi.a is skipped when it
                // is null.
                val baseColor = (first as Ic.e_2).c
                val color = o1.t_2.c(((second as W0_2<*>).value as Number).toFloat(), baseColor)
                systemUi.b?.a(false)
                systemUi.a?.statusBarColor = o1.B_2.D(color)
                Unit
            }
            9 -> {
                if ((owner as Ta.o_2).X) {
                    (first as m1.q_2).b(true)
                    val keyboard = second as Q0_2?
                    if (keyboard != null) {
                        (keyboard as o0_2).a()
                    }
                }
                Unit
            }
            10 -> {
                if ((owner as Ta.o_2).i0) {
                    // Runs only when i0 is set: it shows a short toast from a string resource and
                    // then runs the callback in second.
                    Toast.makeText(first as Context, 2131887025, Toast.LENGTH_SHORT).show()
                    (second as () -> Any?).invoke()
                }
                Unit
            }
            11 -> {
                val view = second as V_2
                // A null item does nothing. Otherwise view.k gets true only when a handler was
                // present and called.
                val item = owner as ma.f_2?
                if (item != null) {
                    val handler = first as j_2?
                    if (handler != null) {
                        handler.c(item, null)
                        view.k(true)
                    } else {
                        view.k(false)
                    }
                }
                Unit
            }
            12 -> {
                // Fills asset.f for each asset that has none, trying a base64 data URL first and
                // then the assets folder. Because the data step runs first, an image it decodes is
                // not loaded again from the folder.
                for (value in ((owner as c4.f_2).c() as HashMap<*, *>).values) {
                    val asset = value as s_2
                    val fileName = asset.d
                    // Images embedded as base64 data URLs
                    if (asset.f == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                        try {
                            // Everything after the first comma is the payload; for example,
                            // data:image/png;base64,AAA gives AAA.
                            val data = fileName.substring(fileName.indexOf(',') + 1)
                            val bytes = Base64.decode(data, Base64.DEFAULT)
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            // decodeByteArray returns null for bytes it cannot decode, which
                            // leaves asset.f empty so the folder step can still try.
                            asset.f = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                        } catch (e: IllegalArgumentException) {
                            p4.b_2.c("data URL did not have correct base64 format.", e)
                        }
                    }
                    val context = first as Context
                    val folder = second as String?
                    // Images shipped in the assets folder
                    if (asset.f == null && folder != null) {
                        val stream = try {
                            context.assets.open(folder + fileName)
                        } catch (e: IOException) {
                            p4.b_2.c("Unable to open asset.", e)
                            // Skips only this asset; the loop goes on with the rest.
                            continue
                        }
                        try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            asset.f = p4.f_2.e(BitmapFactory.decodeStream(stream, null, options), asset.a, asset.b)
                        } catch (e: IllegalArgumentException) {
                            p4.b_2.c("Unable to decode image.", e)
                        } finally {
                            // The stream is closed whether decoding succeeds or throws.
                            stream.close()
                        }
                    }
                }
                Unit
            }
            13 -> {
                // Kind 13 hands each entry to navigator.b().b unless it is already in the list at
                // navigator.b().e.X or in pending.
                val entries = (owner as b0_2<*>).value as Set<l>
                val navigator = first as j3.o_2
                val pending = second as p_2<*>
                for (entry in entries) {
                    if (!(navigator.b().e.X.value as List<*>).contains(entry) && !pending.contains(entry)) {
                        navigator.b().b(entry)
                    }
                }
                Unit
            }
            14 -> {
                val activity = owner as ShopPayActivity
                activity.Y.value
                throw ClassCastException()
            }
            15 -> {
                val reporter = first as pc.c_2
                val error = second as Throwable
                // Any failure while building or sending the report is caught and logged through
                // h0, so this branch does not rethrow it.
                val failure = runCatching { pc.c_2.a(reporter, reporter.b(error)) }.exceptionOrNull()
                if (failure != null) {
                    reporter.h0.a("Failed to send error report.", failure)
                }
                Unit
            }
            else -> {
                // Every kind outside 0 to 15 lands here. It starts two coroutines in scope, with
                // modes 1 and 2; UNDISPATCHED runs each one up to its first suspension before
                // launch returns, so the first starts ahead of the second.
                val target = first as E_2
                val state = second as W_2
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = y0.A_2(target, state, null, 1) as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = y0.A_2(target, state, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
