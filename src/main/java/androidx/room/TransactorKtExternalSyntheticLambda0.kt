/*
 * Wraps many unrelated one-argument bodies in a single function object, and the constructor's
 * classId picks which body `invoke` runs. The bodies read SQLite statement results, load library
 * and license metadata from a bundled JSON resource, register Koin singletons for a preference
 * store and the preference classes, map mpv track values, read DecoderPreferences filters, and
 * build Compose content transitions. Some bodies create more instances of this class with other
 * ids as helpers: 3 parses funding entries, 25 and 26 give horizontal slide offsets, and 28 and 29
 * give vertical ones. No state is shared except the immutable classId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package androidx.room

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.recyclerview.widget.`GapWorker$1`
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.OperationImpl
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Funding
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.util.forEachObject
import com.mikepenz.aboutlibraries.util.forEachString
import kotlinx.collections.immutable.persistentListOf
import dev.valdebex.seeker.Segment
import `is`.xyz.mpv.MPVLib
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import org.koin.core.definition.indexKey
import kotlin.reflect.KClass
import org.json.JSONObject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.get
import zaltatec.video.player.preferences.AdvancedPreferences
import zaltatec.video.player.preferences.AppearancePreferences
import zaltatec.video.player.preferences.AudioPreferences
import zaltatec.video.player.preferences.DecoderPreferences
import zaltatec.video.player.preferences.PlayerPreferences
import zaltatec.video.player.preferences.SubtitlesPreferences
import zaltatec.video.player.preferences.preference.AndroidPreferenceStore
import zaltatec.video.player.preferences.preference.PreferenceStore
import zaltatec.video.player.ui.player.Panels
import zaltatec.video.player.ui.player.controls.components.DoubleTapSeekSecondsView

/** Shared function object; [classId] selects which body runs. */
class `TransactorKt$$ExternalSyntheticLambda0`(@JvmField val classId: Int) : Function1<Any?, Any?> {

    /**
     * The argument is cast to whatever the chosen body expects, so passing the wrong type for an
     * id throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            // Returns the Boolean from `step` for one row and reads no columns.
            0 -> (o as SQLiteStatement).step()
            1 -> {
                val statement = o as SQLiteStatement
                buildSet {
                    // Collects column 0 of every row as an Int. Duplicate values collapse in the
                    // set, and a query with no rows gives an empty set.
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            2 -> {
                // Loads the bundled library metadata from the "aboutlibraries" raw resource.
                val context = o as Context
                // `getIdentifier` returns 0 when the resource is absent, and `openRawResource(0)`
                // then throws, which the catch below turns into null.
                val identifier = context.resources.getIdentifier("aboutlibraries", "raw", context.packageName)
                // Read failures are logged and turned into null here, and the null check below
                // turns them into an exception.
                val json: String? = try {
                    context.resources.openRawResource(identifier).bufferedReader().use { it.readText() }
                } catch (e: Throwable) {
                    Log.e(
                        "AboutLibraries",
                        "Unable to retrieve library information given the `raw` resource identifier. \nPlease make sure either the gradle plugin is properly set up, or the file is manually provided. "
                    )
                    println("Could not retrieve libraries")
                    null
                }
                // A missing or unreadable resource therefore ends in IllegalStateException rather
                // than an empty list.
                if (json == null) {
                    throw IllegalStateException("Please provide the required library data via the available APIs.\nDepending on the platform this can be done for example via `LibsBuilder().withJson()`.\nFor Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\nWhen using compose or other parent modules, please check their corresponding APIs.")
                }
                // Parse failures, unlike read failures, are swallowed: the result falls back to
                // empty libraries and licenses.
                val parsed: OperationImpl = try {
                    val root = JSONObject(json)
                    // `forEachObject` on the "licenses" object passes each key as `hash`, so a
                    // license's hash is its key in the JSON.
                    val licenses = root.getJSONObject("licenses").forEachObject(
                        { hash: String -> License(getString("name"), optString("url"), null, null, null, hash) }
                    )
                    // Licenses are indexed by hash so that each library's "licenses" array of
                    // hashes can be looked up. An unknown hash gives null and is filtered out
                    // below.
                    val licensesByHash = (licenses as List<License>).associateBy { it.hash }
                    val libraries = root.getJSONArray("libraries").forEachObject(
                        { Library(getString("uniqueId"), optString("artifactVersion"), getString("name"), null, null, persistentListOf(), null, null, getJSONArray("licenses").forEachString { licensesByHash[this] }.filterNotNull().toImmutableSet(), optJSONArray("funding").forEachObject(`TransactorKt$$ExternalSyntheticLambda0`(3) as JSONObject.() -> Funding).toImmutableSet(), null) }
                    )
                    // Libraries go in the first slot and licenses in the last; they are read back
                    // below through `mOperationState` and `mOperationFuture`.
                    OperationImpl(libraries, 27, licenses)
                } catch (e: Throwable) {
                    Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
                    val empty = emptyList<Any?>()
                    OperationImpl(empty, 27, empty)
                }
                // Libraries are sorted with the comparator `GapWorker$1`(10), and licenses become
                // an immutable set.
                Libs(
                    (parsed.mOperationState as List<Library>).sortedWith(`GapWorker$1`(10) as Comparator<Any?>)
                        .toImmutableList(),
                    (parsed.mOperationFuture as List<License>).toImmutableSet()
                )
            }
            3 -> {
                val json = o as JSONObject
                // Both keys are read with `getString`, which throws JSONException when a key is
                // missing; inside id 2's parsing, that leads to the empty fallback.
                Funding(json.getString("platform"), json.getString("url"))
            }
            // Receives a value of type Nothing, so it can never run normally.
            4 -> throw NullPointerException()
            // True only for null.
            5 -> o == null
            6 -> Unit
            7 -> AnnotatedString(o.toString())
            8 -> o.toString()
            9 -> (o as KClass<*>).getFullName()
            10 -> {
                val module = o as Module
                val kind = Kind.Singleton
                val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
                // Read once, so every factory registered below shares the same eager-start
                // setting.
                val createdAtStart = module._createdAtStart

                // The store is built lazily from the scope's Android context.
                val storeFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScopeQualifier,
                        AndroidPreferenceStore::class,
                        null,
                        { AndroidPreferenceStore(androidContext()) },
                        kind
                    )
                )
                // Registers the factory under its concrete class; when the module is created at
                // start, the factory is also queued for eager creation.
                module.indexPrimaryType(storeFactory)
                if (createdAtStart) {
                    module.eagerInstances.add(storeFactory)
                }
                // Also expose the store under the PreferenceStore interface.
                val beanDefinition = storeFactory.beanDefinition
                // Adding PreferenceStore as a secondary type and a mapping key makes a lookup of
                // PreferenceStore return this same singleton.
                beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + PreferenceStore::class
                val mapping = indexKey(PreferenceStore::class, null, beanDefinition.scopeQualifier)
                module.mappings[mapping] = storeFactory

                // Repeats the primary-type registration and eager queuing, but adds no secondary
                // type.
                fun registerSingle(type: KClass<*>, definition: Definition<Any>) {
                    val factory = SingleInstanceFactory(BeanDefinition(rootScopeQualifier, type, null, definition, kind))
                    module.indexPrimaryType(factory)
                    if (createdAtStart) {
                        module.eagerInstances.add(factory)
                    }
                }
                // Each preference class gets its constructor dependency from `get()` when its
                // singleton is first created, not at registration.
                registerSingle(
                    AppearancePreferences::class,
                    { AppearancePreferences(get()) }
                )
                registerSingle(
                    PlayerPreferences::class,
                    { PlayerPreferences(get()) }
                )
                registerSingle(
                    DecoderPreferences::class,
                    { DecoderPreferences(get()) }
                )
                registerSingle(
                    SubtitlesPreferences::class,
                    { SubtitlesPreferences(get()) }
                )
                registerSingle(
                    AudioPreferences::class,
                    { AudioPreferences(get()) }
                )
                registerSingle(
                    AdvancedPreferences::class,
                    { AdvancedPreferences(get()) }
                )
                Unit
            }
            11 -> Unit
            12 -> Unit
            13 -> Unit
            // Any other non-numeric string makes `parseInt` throw NumberFormatException.
            14 -> {
                // "auto" maps to null, "no" to -1, anything else is a track number.
                when (val value = o as String) {
                    "auto" -> null
                    "no" -> -1
                    else -> Integer.parseInt(value)
                }
            }
            15 -> {
                val index = o as Int
                // -1 is passed through unchanged. Any other index is mapped to that entry's mpv
                // `id` property, and `!!` throws if mpv returns null.
                if (index != -1) {
                    MPVLib.getPropertyInt("track-list/$index/id")!!.toInt()
                } else {
                    -1
                }
            }
            // Reads the type string of the track-list entry at the given index.
            16 -> MPVLib.getPropertyString("track-list/${o as Int}/type")
            // Ids 17 to 21 each return one filter preference from DecoderPreferences.
            17 -> (o as DecoderPreferences).brightnessFilter
            18 -> (o as DecoderPreferences).saturationFilter
            19 -> (o as DecoderPreferences).contrastFilter
            20 -> (o as DecoderPreferences).gammaFilter
            21 -> (o as DecoderPreferences).hueFilter
            22 -> DoubleTapSeekSecondsView(o as Context)
            23 -> {
                // Content enters from a third of its width (id 25) and leaves toward half its
                // width (id 26). For a width of 900, it enters from 300 and exits to 450. Both
                // slides use a spring with stiffness 400 and a 1-pixel visibility threshold.
                val enter = fadeIn() + slideInHorizontally(
                    spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                    `TransactorKt$$ExternalSyntheticLambda0`(25) as (Int) -> Int
                )
                val exit = fadeOut() + slideOutHorizontally(
                    spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                    `TransactorKt$$ExternalSyntheticLambda0`(26) as (Int) -> Int
                )
                enter togetherWith exit
            }
            // Returns the enum constant's name.
            24 -> (o as Panels).name
            // Integer division truncates, for example 7 / 3 gives 2.
            25 -> (o as Int) / 3
            26 -> (o as Int) / 2
            27 -> {
                val scope = o as AnimatedContentTransitionScopeImpl<*>
                // When the target segment starts later than the initial one, new content enters
                // from below (id 28 gives the full height) and old content leaves upward (id 29
                // negates it). Otherwise the directions are reversed. With a height of 100,
                // forward motion enters at +100 and exits at -100. Equal starts take the else
                // branch.
                val transform = if ((scope.targetState as Segment).start > (scope.initialState as Segment).start) {
                    (slideInVertically(initialOffsetY = `TransactorKt$$ExternalSyntheticLambda0`(28) as (Int) -> Int) + fadeIn()) togetherWith
                        (slideOutVertically(targetOffsetY = `TransactorKt$$ExternalSyntheticLambda0`(29) as (Int) -> Int) + fadeOut())
                } else {
                    (slideInVertically(initialOffsetY = { -it }) + fadeIn()) togetherWith
                        (slideOutVertically(targetOffsetY = `TransactorKt$$ExternalSyntheticLambda0`(28) as (Int) -> Int) + fadeOut())
                }
                // `clip = false` lets content draw outside the bounds while the container's size
                // animates.
                scope.run { transform using SizeTransform(clip = false) }
            }
            // Id 28 is the identity offset. Every other unlisted id, including 29, negates its Int
            // argument.
            28 -> o as Int
            else -> -(o as Int)
        }
    }
}
