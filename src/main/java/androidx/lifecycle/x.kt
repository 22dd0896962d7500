/*
 * Defines a single zero-argument function object whose behavior is chosen by the integer i, with j
 * holding the one value that branch works on. Branches build log messages, read boolean or numeric
 * flags with defaults, pick and configure a detector, load an analytics instance by reflection
 * inside a trace span, fetch or create a saved-state view model in an owner's store, collect peer
 * certificates, and register a file path so that only one data store uses each file. Callers must
 * pair each i with a j of the type its branch casts to.
 */
package androidx.lifecycle

import dramerex.ao
import dramerex.bs3
import dramerex.cs0
import dramerex.du0
import dramerex.dv0
import dramerex.et0
import dramerex.fh1
import dramerex.fq
import dramerex.hs
import dramerex.ht
import dramerex.iq3
import dramerex.iu0
import dramerex.j01
import dramerex.ji
import dramerex.ji3
import dramerex.jr0
import dramerex.kz2
import dramerex.l11
import dramerex.lw0
import dramerex.mi3
import dramerex.ph0
import dramerex.pu
import dramerex.pu0
import dramerex.qv2
import dramerex.s8_2
import dramerex.t11
import dramerex.tu2
import dramerex.um0
import dramerex.ur2
import dramerex.w20
import dramerex.w81
import dramerex.wv0
import dramerex.xu0
import dramerex.yr
import dramerex.zi3

import android.content.Context
import android.os.Bundle

import app.ads.a1_2
import app.ads.h6_2
import app.ads.z3_2

import b3.e

import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory

import d0.a_2
import d0.d_2
import r7.w1_2
import y.a0_2
import kotlin.jvm.internal.Lambda

import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The type of j must match what the branch for i casts to, or invoke throws ClassCastException.
 * Any i outside 0 to 20 falls into the file-registration branch.
 */
class x(
    @JvmField val i: Int,
    @JvmField val j: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes i to 19, so invoke calls the block and turns a failed peer verification into an empty
     * list. The block must be a Kotlin Lambda object, because the cast is checked.
     */
    constructor(block: () -> Any?) : this(19, block as Lambda<*>)

    override fun invoke(): Any? {
        return when (i) {
            0 -> {
                // Looks up the SavedStateHandlesVM in the owner's store, creating and storing it when absent.
                val owner = j as f0_2
                // Holds a single initializer that matches SavedStateHandlesVM; copyOf gives the
                // loop its own array.
                val initializers = arrayListOf(
                    d_2(SavedStateHandlesVM::class.java)
                ).toTypedArray().copyOf()
                val store = owner.e()
                // An owner that is not a c_2 gets the default extras a_2.b instead.
                val extras = if (owner is c_2) owner.b() else a_2.b
                var viewModel = store.a["androidx.lifecycle.internal.SavedStateHandlesVM"] as c0_2?
                if (!SavedStateHandlesVM::class.java.isInstance(viewModel)) {
                    val creationExtras = LinkedHashMap<Any?, Any?>()
                    creationExtras.putAll(extras.a)
                    creationExtras[d0_2.b] = "androidx.lifecycle.internal.SavedStateHandlesVM"

                    val created = try {
                        var found: SavedStateHandlesVM? = null
                        // Each matching initializer makes a new instance and the last one wins.
                        // With no match, the branch throws IllegalArgumentException.
                        for (initializer in initializers) {
                            if (initializer.a == SavedStateHandlesVM::class.java) {
                                found = SavedStateHandlesVM()
                            }
                        }
                        found ?: throw IllegalArgumentException("No initializer set for given class ${SavedStateHandlesVM::class.java.name}")
                    } catch (error: AbstractMethodError) {
                        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
                    }

                    // put returns the value it replaces, so a stale entry of the wrong type has
                    // a() called on it before the new instance takes its key.
                    val oldValue = store.a.put("androidx.lifecycle.internal.SavedStateHandlesVM", created) as c0_2?
                    oldValue?.a()
                    viewModel = created
                }
                viewModel as SavedStateHandlesVM
            }
            1 -> {
                val capturedScope = j as bs3
                // The flag defaults to false when unset.
                val enabled = capturedScope.c.a(
                    "gads:use_gma_profile:enabled",
                    false,
                    ao.`a$19`,
                ) as Boolean
                enabled
            }
            2 -> {
                val holder = j as b0_2
                val variations = holder.c as yr
                val header = holder.d as ht
                "variations header: $variations, $header"
            }
            3 -> {
                val deepLinkService = HsdpDeepLinkServiceFactory.create(
                    (j as j01).a,
                )
                deepLinkService
            }
            4 -> {
                val capturedPriorityOffset = j as Int
                "Creating Thread with priority offset $capturedPriorityOffset"
            }
            5 -> {
                e((j as ji).a, 1)
            }
            6 -> {
                val capturedDismissCallback = j as et0
                // Passes CLOSE_BUTTON as the reason for the dismissal.
                capturedDismissCallback.a(pu.CLOSE_BUTTON)
                Unit
            }
            7 -> {
                val capturedScope = j as iq3
                val enabled = capturedScope.e.a(
                    "gads:startup_webview_during_initialization:enabled",
                    false,
                    ao.`a$19`,
                ) as Boolean
                enabled
            }
            8 -> {
                "CSRB buildClientSideAdUrlResult: ${j as a1_2}"
            }
            9 -> {
                val proxy = j as l11
                val clientFactory = proxy.a

                // The boolean from clientFactory.e picks provider c or provider b. Either one must
                // return non-null, because of the !!.
                val detector = if (clientFactory.e.a() as Boolean) {
                    clientFactory.c.get()!! as h6_2
                } else {
                    clientFactory.b.get()!! as h6_2
                }

                // The two optional providers are attached only when present, debug mode first and
                // then Chrome variations.
                val debugModeProvider: w81? = proxy.c
                if (debugModeProvider != null) {
                    detector.a(debugModeProvider)
                }
                val chromeVariationsProvider: hs? = proxy.b
                if (chromeVariationsProvider != null) {
                    detector.a(chromeVariationsProvider)
                }
                detector
            }

            10 -> {
                val signals = (j as qv2).t
                val message = "Ad Request Signals: $signals"
                message
            }

            11 -> {
                val flagSource = ao.`a$19`
                val provider = j as w20
                val tierManager = provider.g
                val flags = provider.b_3
                // Without a tier manager, the result is the fallback-provider flag, which defaults
                // to true, or simply true when there are no flags.
                if (tierManager == null) {
                    if (flags != null) {
                        flags.a("gads:use_cronet_fallback_provider_for_offline_client:enabled", true, flagSource) as Boolean
                    } else true
                } else {
                    // The tier manager is started when there are no flags or when the flag is on,
                    // which is its default.
                    if (flags == null || flags.a("gads:initialize_device_tier_manager_in_cronet_provider:enabled", true, flagSource) as Boolean) {
                        tierManager.b()
                    }
                    // The threshold is the flag value, or jr0.B when there are no flags. The
                    // result is true when the device value is at or below it. For example, a
                    // device value of 2 with a threshold of 3 gives true, and 4 gives false.
                    val memoryThreshold = if (flags != null) {
                        (flags.a("gads:cronet_fallback_device_memory_threshold", jr0.B, ao.`a$26`) as Number).toInt()
                    } else jr0.B
                    (tierManager.b.get() as ph0).number <= memoryThreshold
                }
            }

            12 -> "CSRB buildSdkCoreAdUrlResult: ${j as fq}"
            13 -> {
                val urlResult = j as xu0
                "Pre break glass URL result: ${urlResult.b}"
            }
            14 -> {
                val clientFactory = j as t11
                val config = clientFactory.d.a()
                var useCronet = true
                // A force_use_cronet entry set to true in the config bundle keeps useCronet true.
                // Otherwise the HTTP client flag decides, and it defaults to false. For example, a
                // null config with the flag unset gives false.
                if (config == null || !(config.b_3 as Bundle).getBoolean("force_use_cronet")) {
                    if (!(clientFactory.a.a(
                            "gads:use_cronet_for_http_client:enabled",
                            false,
                            ao.`a$19`,
                        ) as Boolean)
                    ) {
                        useCronet = false
                    }
                }
                useCronet
            }
            15 -> {
                val flagSource = ao.`a$19`
                val analyticsInitializer = j as um0
                val tracer = analyticsInitializer.c
                val spanName = wv0.CUI_NAME_INIT_FIREBASE_ANALYTICS
                val attributes = emptyList<Any?>()
                val spanOptions = mi3(
                    ur2(),
                    fh1(),
                    tu2(),
                    s8_2(),
                )
                // With no current trace, a new span is started on the tracer. Otherwise a span is
                // made through ji3.a with true.
                val currentTrace = ji3.b().a
                val span = if (currentTrace == null) kz2.a(
                    tracer,
                    spanName,
                    attributes,
                    spanOptions,
                ) else ji3.a(
                    spanName,
                    attributes,
                    true,
                )
                // use closes the span whether the block returns or throws.
                span.use { trace ->
                    try {
                        var analytics: Any? = null
                        try {
                            if (analyticsInitializer.d.a(
                                    "gads:firebase_analytics_integration:enabled",
                                    true,
                                    flagSource,
                                ) as Boolean
                            ) {
                                // The class name comes from d.Q(). Its static getInstance(Context)
                                // is called with a null receiver and the context a.
                                val analyticsClass = Class.forName(analyticsInitializer.d.Q())
                                val method = analyticsClass.getMethod(
                                    "getInstance",
                                    Context::class.java,
                                )
                                analytics = method.invoke(null, analyticsInitializer.a)
                            }
                        } catch (exception: Exception) {
                            zi3.a(4, "Exception while getting Firebase Analytics SDK instance", exception)
                        }

                        // Only a pu0 result is passed on to zi3.a, with false.
                        if (analytics is pu0) {
                            zi3.a(analytics, false)
                        }
                        analytics
                    } catch (th: Throwable) {
                        trace.b(th)
                        if (th is z3_2) {
                            throw th
                        }
                        if (th !is w1_2 && th !is CancellationException) {
                            trace.a(th)
                        }
                        if (th is w1_2) {
                            throw lw0(th)
                        }
                        if (th is CancellationException) {
                            throw du0(th)
                        }
                        throw if (th is dv0) th else iu0(th)
                    }
                }
            }
            16 -> "Call to initialize WorkManager failed: ${j as Exception}"
            // Returns field a of the G member of the captured cs0.
            17 -> {
                (j as cs0).G.a
            }
            // The cast only checks that j is a List, not its element types.
            18 -> j as List<*>
            19 -> {
                // A failed peer verification yields no certificates.
                val certificates = try {
                    (j as () -> Any?)() as List<*>
                } catch (exception: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }

                certificates
            }

            20 -> {
                // Throws NullPointerException when e_2 is null. Every certificate must be an
                // X509Certificate, or the map throws ClassCastException.
                val handshake = (j as f8.l_2).e_2!!
                val peerCertificates = handshake.a() as Iterable<*>
                peerCertificates.map { it as X509Certificate }
            }

            else -> {
                // The file comes from the data store's supplier, and the check uses its absolute
                // path, so different spellings of one file count as the same.
                val dataStore = j as a0_2
                val file = (dataStore.a as () -> Any?)() as File
                val absolutePath = file.absolutePath
                // The lock on a0_2.j makes the check and the add one step, so two concurrent calls
                // for the same path cannot both succeed.
                synchronized(a0_2.j) {
                    val activeFiles = a0_2.i
                    // A path already in the shared set makes the second registration throw
                    // IllegalStateException, so only the first caller gets the file.
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    activeFiles.add(absolutePath)
                }
                file
            }
        }
    }
}
