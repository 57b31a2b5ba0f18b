/*
 * Gathers static helpers that the app reaches through the short-named delegates at the top of g_2.
 * They cover context-to-Activity lookups, access-token parsing and state checks, a recursive
 * search of the view tree against a list of PathComponent entries, build property checks, and file
 * and JSON utilities. Persisted app events pass through one private file: savePersistedEvents
 * writes a PersistedEvents object with an object stream, and loadPersistedEvents reads it back and
 * then deletes the file, so each saved batch is returned by one load. The reflection lookups for
 * the system properties getter are cached in fields of the object and shared by every call. A
 * debug log, gated by a flag in the app's config, appends timestamped lines to a size-capped text
 * file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.util2.AppUtils
import app.iobuffer.IoUtils
import app.locale2.AdConfig2
import app.router.TaskDispatcher
import util.ResourceKeyHelper
import com.facebook.appevents.codeless.CodelessMatcher.MatchedView as RouteComparator
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookException
import com.facebook.t_2
import com.facebook.appevents.codeless.internal.PathComponent.MatchBitmaskType
import com.facebook.internal.Q_2
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.network.data.PayInfoList
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.codeless.internal.PathComponent as PathElement
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.util.Date
import org.json.JSONObject

object g_2 {
    /**
     * Filled by getEmuiVersion after its first successful Class.forName, so later calls skip the
     * lookup; it stays null while the lookup keeps failing.
     */
    var systemPropertiesClass: Class<*>? = null
    /**
     * The reflected get(String) method, cached the same way; both fields are filled lazily and
     * never cleared here.
     */
    var systemPropertiesGet: Method? = null
    /**
     * Backing store read and written through the property a; it starts at -1.
     */
    var cachedState: Int = -1

    /** The short names that the app's screens call these helpers by. */
    var a: Int
        get() = cachedState
        set(value) {
            cachedState = value
        }

    /**
     * Forwards to the L_isExpand extension with the same arguments in the same order.
     */
    @JvmStatic
    fun a(holder: DslViewHolder, index: Int, item: DslAdapterItem, isExpand: Boolean, remove: Float, add: Float) =
        holder.L_isExpand(index, item, isExpand, remove, add)

    /**
     * Unwraps ContextWrapper base contexts until an Activity is found, and gives null when none is
     * reached.
     */
    @JvmStatic
    fun c(context: Context?): Activity? = getActivity(context)

    @JvmStatic
    fun c(view: View?): Activity? = getActivityFromView(view)

    @JvmStatic
    fun d(view: View?): Activity? = getActivityFromView(view)

    @JvmStatic
    fun g(): AccessToken? = getCurrentAccessToken()

    @JvmStatic
    fun i(activity: Activity?): Boolean = isActivityFinishedOrDestroyed(activity)

    /**
     * Delegates to hasPendingPayInfo, so a null or empty list gives false.
     */
    @JvmStatic
    fun o(payInfos: List<*>?): Boolean = hasPendingPayInfo(payInfos)

    /**
     * Writes nothing unless the config's debug log flag is on.
     */
    @JvmStatic
    fun t(message: String?) = writeDebugLog(message)

    /**
     * loadPersistedEvents replaces a null result with a new PersistedEvents, so the non-null
     * assertion never fails; each call consumes and deletes the events file.
     */
    @JvmStatic
    fun p(): PersistedEvents = loadPersistedEvents()!!

    /**
     * Overwrites the events file with the given object.
     */
    @JvmStatic
    fun q(persistedEvents: PersistedEvents) = savePersistedEvents(persistedEvents)

    /** The events file is written and read with the classes' present names: a plain object stream. */
    fun f(input: InputStream): ObjectInputStream = ObjectInputStream(input)

    /**
     * ViewHolder => item
     */
    fun DslViewHolder.L_isExpand(
        index: Int,
        item: DslAdapterItem,
        isExpand: Boolean,
        remove: Float,
        add: Float
    ) {
        // Both the rotation and the new state follow isExpand: true rotates by remove and false by
        // add, and the opposite value is passed on below.
        var change = isExpand
        /*旋转动画*/
        val imageView = c(index)
        // The safe calls skip the animation when c(index) gives no view, but the state update
        // below still runs.
        imageView?.animate()?.apply {
            if (change) {
                rotationBy(remove)
            } else {
                rotationBy(add)
            }
            // rotationBy adds to the current angle, so the turns accumulate: with remove 180 and
            // add -180, alternating calls swing the view between 180 and 0 degrees.
            duration = 300
            start()
        }

        /*改变状态*/
        item.v.s(item, DslAdapterItem.d0[0], !change)
    }
    /**
     * Rebuilds an AccessToken from its JSON form; any required key that is missing makes a get
     * call throw JSONException, and the time values are epoch milliseconds turned into Dates.
     */
    fun accessTokenFromJson(jsonObject: JSONObject): AccessToken {
        val version = jsonObject.getInt("version")
        // Formats newer than 1 are rejected; 0 and 1 are read the same way.
        if (version > 1) {
            throw FacebookException("Unknown AccessToken serialization format.")
        }
        val token = jsonObject.getString("token")
        val expiresMilliseconds = jsonObject.getLong("expires_at")
        val permissionsArray = jsonObject.getJSONArray("permissions")
        val declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions")
        // Optional key: when it is absent optJSONArray gives null, and the token gets an empty
        // list below.
        val expiredPermissionsArray = jsonObject.optJSONArray("expired_permissions")
        val lastRefreshMilliseconds = jsonObject.getLong("last_refresh")
        // valueOf throws IllegalArgumentException if the stored name is not an AccessTokenSource
        // constant.
        val source = AccessTokenSource.valueOf(jsonObject.getString("source"))
        val applicationId = jsonObject.getString("application_id")
        val userId = jsonObject.getString("user_id")
        // A missing value defaults to 0, which becomes Date(0), the epoch.
        val dataAccessExpirationMilliseconds =
            jsonObject.optLong("data_access_expiration_time", 0)

        // Null when the key is absent.
        val graphDomain = jsonObject.optString("graph_domain", null)

        return AccessToken(
            token,
            applicationId,
            userId,
            Q_2.F(permissionsArray),
            Q_2.F(declinedPermissionsArray),
            if (expiredPermissionsArray == null) ArrayList()
            else Q_2.F(expiredPermissionsArray),
            source,
            Date(expiresMilliseconds),
            Date(lastRefreshMilliseconds),
            Date(dataAccessExpirationMilliseconds),
            graphDomain
        )
    }
    /**
     * Recurses through baseContext: a wrapper around another wrapper around an Activity unwraps
     * twice and returns that Activity, while a chain that ends in a non-wrapper, non-Activity
     * context gives null.
     */
    fun getActivity(context: Context?): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> getActivity(context.baseContext)
            else -> null
        }
    }
    fun getActivityFromView(view: View?): Activity? {
        if (view == null) {
            return null
        }
        return getActivity(view.context)
    }
    /**
     * Depth-first match of the view tree against path. index is the path element tested at
     * hostView, and indexInParent is hostView's position among its parent's visible children. Each
     * result pairs a view with a dotted position string, e.g. parentPath "0.1" and indexInParent 2
     * give "0.1.2".
     */
    fun findViewsByPath(
        hostView: View?,
        path: List<PathElement>,
        index: Int,
        indexInParent: Int,
        parentPath: String
    ): ArrayList<RouteComparator> {
        val pathInTree =
            "$parentPath.$indexInParent"
        var results: ArrayList<RouteComparator> = ArrayList()
        // A null host ends the branch with an empty list.
        hostView ?: return results
        // Past the end of the path the host counts as matched; the code then still falls through
        // to the child loop, so each visible descendant is also added with its own position
        // string.
        if (index >= path.size) {
            results.add(RouteComparator(hostView, pathInTree))
        } else {
            val pathElement = path[index]
            // ".." continues matching from the parent's visible children
            if (pathElement.className == "..") {
                val parent = hostView.parent
                // A parent that is not a ViewGroup yields nothing, and the return below keeps
                // hostView's own children out of this branch.
                if (parent is ViewGroup) {
                    val parentVisibleChildren: ArrayList<View> = getVisibleChildren(parent)
                    for (i in parentVisibleChildren.indices) {
                        results.addAll(
                            findViewsByPath(
                                parentVisibleChildren[i],
                                path,
                                index + 1,
                                i,
                                pathInTree
                            )
                        )
                    }
                }
                return results
            }
            // "." matches the current view itself
            if (pathElement.className == ".") {
                // The view is added without comparing index to the path length, and the return
                // stops any further matching below it.
                results.add(
                    RouteComparator(
                        hostView,
                        pathInTree
                    )
                )
                return results
            }
            // An element index of -1 accepts any position; otherwise the host must sit at exactly
            // that index among its visible siblings.
            if (pathElement.index != -1 && indexInParent != pathElement.index) {
                return results
            }
            // A class name mismatch is still accepted when the path's class name contains
            // "android." and the host's simple name equals the segment that
            // ResourceKeyHelper.getFromEnd picks from the split name.
            if (hostView.javaClass.canonicalName != pathElement.className) {
                if (!Regex(
                        ".*android\\..*"
                    ).matches(pathElement.className)
                ) {
                    return results
                }
                val array = pathElement.className.split(".")
                if (array.isEmpty()) {
                    return results
                }
                val lastClassName: String = ResourceKeyHelper.getFromEnd(
                    array,
                    1
                )
                if (hostView.javaClass.simpleName != lastClassName) {
                    return results
                }
            }
            val bitmask: Int = pathElement.matchBitmask
            // Infix and binds tighter than >, so each check tests whether that type's bit is set
            // in matchBitmask; an unset bit skips the check.
            if (MatchBitmaskType.ID.value and bitmask > 0
                && pathElement.id != hostView.id
            ) {
                return results
            }
            if (MatchBitmaskType.TEXT.value and bitmask > 0) {
                val currentText: String = ViewHierarchy.getTextOfView(hostView)
                // The text passes if it equals the element's text or the value Q_2.f returns for
                // Q_2.R of the current text; the description, hint and tag checks below use the
                // same two-way test.
                if (pathElement.text != currentText && pathElement.text != Q_2.f(
                        Q_2.R(currentText)
                    )
                ) {
                    return results
                }
            }
            if (MatchBitmaskType.DESCRIPTION.value and bitmask > 0) {
                // A missing content description is compared as an empty string; the tag check does
                // the same for a null tag.
                val description = if (hostView.contentDescription != null) hostView.contentDescription.toString() else ""
                if (pathElement.description != description
                    && pathElement.description != Q_2.f(
                        Q_2.R(description)
                    )
                ) {
                    return results
                }
            }
            if (MatchBitmaskType.HINT.value and bitmask > 0) {
                val hint: String = ViewHierarchy.getHintOfView(hostView)
                if (pathElement.hint != hint && pathElement.hint != Q_2.f(
                        Q_2.R(hint)
                    )
                ) {
                    return results
                }
            }
            if (MatchBitmaskType.TAG.value and bitmask > 0) {
                val tag: String =
                    if (hostView.tag != null) hostView.tag.toString() else ""
                if (pathElement.tag != tag && pathElement.tag != Q_2.f(
                        Q_2.R(tag)
                    )
                ) {
                    return results
                }
            }
            // Only the last path element adds the host here; earlier elements just let the search
            // go on into the children.
            if (index == path.size - 1) {
                results.add(RouteComparator(hostView, pathInTree))
            }
        }
        // Children are tried against the next path element, numbered by their index among visible
        // siblings, so a hidden child takes up no position.
        if (hostView is ViewGroup) {
            val children2: ArrayList<View> = getVisibleChildren(hostView)
            for (i in children2.indices) {
                results.addAll(
                    findViewsByPath(
                        children2[i],
                        path,
                        index + 1,
                        i,
                        pathInTree
                    )
                )
            }
        }
        return results
    }
    /**
     * Keeps children whose visibility is exactly VISIBLE, dropping both INVISIBLE and GONE, in
     * getChildAt order.
     */
    fun getVisibleChildren(parent: ViewGroup): ArrayList<View> {
        val children = ArrayList<View>()
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                children.add(child)
            }
        }
        return children
    }
    fun getCurrentAccessToken(): AccessToken? = AccessToken.getCurrentAccessToken()
    /**
     * Reads a system build property through the hidden SystemProperties class by reflection, and
     * returns an empty string if the class, the method, the call or the cast to String fails.
     */
    fun getEmuiVersion(): String {
        var emuiVersion = ""
        try {
            var systemProperties = systemPropertiesClass
            if (systemProperties == null) {
                systemProperties = Class.forName(
                    "android.os.SystemProperties"
                )
                systemPropertiesClass = systemProperties
            }

            var getString = systemPropertiesGet
            if (getString == null) {
                getString = systemProperties.getDeclaredMethod(
                    "get",
                    String::class.java
                )
                systemPropertiesGet = getString
            }
            // get is static, so invoke ignores the class object passed as its receiver.
            emuiVersion =
                getString.invoke(systemProperties, "ro.build.version.emui") as String
        } catch (_: java.lang.Exception) {
        }
        return emuiVersion
    }
    fun isActivityFinishedOrDestroyed(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
    /**
     * Reads the current token on each call; when there is no token the result is false.
     */
    fun isCurrentAccessTokenActive(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        // The token counts as active up to and including the instant it expires.
        return accessToken != null && !Date().after(accessToken.expires)
    }
    fun isFlymeOs(): Boolean {
        var result = false
        val displayId = Build.DISPLAY

        if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            val displayIdArray = displayId.split(" ")

            for (temp in displayIdArray) {
                if (temp.matches(
                        "^[4-9]\\.(\\d+\\.)+\\S*".toRegex()
                    )
                ) {
                    result = true
                    break
                }
            }
        }
        return result
    }
    /**
     * Runs getprop in a child process and reads its first output line. A missing or empty line
     * gives false, and a non-numeric line throws NumberFormatException inside the outer try, which
     * also gives false; "13" returns true and "3" false.
     */
    fun isMiuiOs(): Boolean {
        var result = false
        try {
            val line: String? = try {
                val process = Runtime.getRuntime().exec(
                    "getprop ro.miui.ui.version.code"
                )
                BufferedReader(
                        InputStreamReader(
                            process.inputStream
                        ),
                        1024
                ).use { localBufferedReader -> localBufferedReader.readLine() }
            } catch (ex: Exception) {
                null
            }

            if (!TextUtils.isEmpty(line)) {
                val version = line!!.toInt()
                if (version >= 4) {
                    result = true
                }
            }
        } catch (e: java.lang.Exception) {
        }
        return result
    }
    /**
     * If path names an existing regular file, that file is deleted so a directory can be made
     * there; the returned File is only a path, and the file itself is not created.
     */
    fun getDirectoryFile(
        path: String,
        fileName: String
    ): File {
        val temp = File(path)
        if (temp.isFile) temp.delete()
        if (!temp.exists()) temp.mkdirs()
        return File(temp, fileName)
    }
    /**
     * Copies non-null entries into a JSONObject as strings; an entry whose put throws is printed
     * and skipped, and the rest are still copied.
     */
    fun mapToJson(map: HashMap<*, *>): JSONObject {
        val temp = JSONObject()
        if (!map.isEmpty()) {
            val entrySet = map.entries
            for (entry in entrySet) {
                try {
                    val key = entry.key
                    val value = entry.value
                    if (key != null && value != null) {
                        // Both key and value go in as their toString text, so keys that print the
                        // same collapse into one entry, and the later one in iteration order wins.
                        temp.put(key.toString(), value.toString())
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return temp
    }
    /**
     * True as soon as one element has a code other than 12, e.g. codes [12, 12] give false and
     * [12, 5] give true; an element that is not a PayInfoList throws ClassCastException.
     */
    fun hasPendingPayInfo(pay_check_list: List<*>?): Boolean {
        if (pay_check_list == null) {
            return false
        }
        return if (pay_check_list.isNotEmpty()) {
            pay_check_list.any {
                (it as PayInfoList).code != 12
            }
        } else false
    }

    /**
     * Synchronized on g_2, so concurrent loads cannot read and delete the file at the same time.
     */
    @Synchronized
    fun loadPersistedEvents(): PersistedEvents? {
        var persistedEvents: PersistedEvents? =
            null
        val context: Context = t_2.a()
        var ois: ObjectInputStream? = null
        try {
            val `is`: InputStream = context.openFileInput(
                "AppEventsLogger.persistedevents"
            )
            ois = f(BufferedInputStream(`is`))
            persistedEvents = ois.readObject() as PersistedEvents
        } catch (fex: FileNotFoundException) {
            // Swallow
        } catch (e: Exception) {
            Log.w(
                "com.facebook.appevents.g",
                "Got unexpected exception while reading events: ", e
            )
        } finally {
            // Runs whether or not the read succeeded, and the events file is then deleted in every
            // case, so a failed or partial read drops the stored events.
            Q_2.e(ois)
            try {
                context.getFileStreamPath(
                    "AppEventsLogger.persistedevents"
                ).delete()
            } catch (e: Exception) {
                Log.w(
                    "com.facebook.appevents.g",
                    "Got unexpected exception when removing events file: ", e
                )
            }
        }
        // A missing or unreadable file yields a fresh empty PersistedEvents, so callers never see
        // null.
        if (persistedEvents == null) {
            persistedEvents =
                PersistedEvents()
        }
        return persistedEvents
    }

    /**
     * Replaces the whole events file with one serialized object; openFileOutput in MODE_PRIVATE
     * truncates any earlier content.
     */
    fun savePersistedEvents(persistedEvents: PersistedEvents) {
        val context = t_2.a()
        var oos: ObjectOutputStream? = null
        try {
            oos = ObjectOutputStream(
                BufferedOutputStream(
                        context.openFileOutput(
                            "AppEventsLogger.persistedevents",
                            Context.MODE_PRIVATE
                    )
                )
            )
            oos.writeObject(persistedEvents)
        } catch (e: Throwable) {
            Log.w(
                "com.facebook.appevents.g",
                "Got unexpected exception while persisting events: ", e
            )
            // A failed write can leave a partial stream, so the file is removed to keep
            // loadPersistedEvents from reading a broken object.
            try {
                context.getFileStreamPath(
                    "AppEventsLogger.persistedevents"
                ).delete()
            } catch (ex: Exception) {
                // Swallow
            }
        } finally {
            Q_2.e(oos)
        }
    }

    /**
     * Turns text such as "a:1,b:2" split by "," into a JSONObject with keys a and b and string
     * values; errors are printed, and the partly filled object is returned.
     */
    fun parseKeyValueJson(
        input: String,
        splitWith: String
    ): JSONObject {
        val result = JSONObject()
        try {
            // splitWith is used as a regular expression, and trailing empty pieces are dropped.
            val paramsArray: Array<String> = input.split(splitWith.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in paramsArray.indices) {
                val key = paramsArray[i].split(":").toTypedArray()[0]
                result.put(key, paramsArray[i].substring(key.length + 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    /**
     * Prepares the directory the same way as getDirectoryFile; the file name comes from
     * ResourceKeyHelper.concat of fileName and ".temp".
     */
    fun getTempFile(
        path: String,
        fileName: String
    ): File {
        val temp = File(path)
        if (temp.isFile) temp.delete()
        if (!temp.exists()) temp.mkdirs()
        return File(
            temp,
            ResourceKeyHelper.concat(fileName, ".temp")
        )
    }
    fun writeDebugLog(s: String?) {
        // The cast assumes the dispatcher's target is an AdConfig2; when its debugLogEnabled is
        // false, nothing on disk is touched.
        if (!(TaskDispatcher.getInstance().target as AdConfig2).debugLogEnabled) {
            return
        }
        // Size cap in bytes; a log longer than this is deleted and started over rather than
        // trimmed.
        val FILE_MAX_SIZE = 240000L
        val file =
            File(AppUtils.getBasePath(), "changdutest/")
        var debugFile: File?
        if (file.exists() || file.mkdir()) {
            debugFile =
                File(file, "log.txt")
            if (debugFile.exists() && debugFile.length() > FILE_MAX_SIZE) {
                IoUtils.deleteSafely(debugFile)
            }
        } else {
            debugFile = null
        }
        if (debugFile == null) {
            return
        }
        // The length is checked again after opening, and the file is reopened empty if it is over
        // the cap.
        val raf: RandomAccessFile = try {
            var opened = RandomAccessFile(debugFile, "rw")
            if (opened.length() > FILE_MAX_SIZE) {
                opened.close()
                IoUtils.deleteSafely(debugFile)
                opened = RandomAccessFile(debugFile, "rw")
            }
            opened
        } catch (_: Exception) {
            return
        }
        try {
            // Each line is the timestamp, a comma and a space, then the message; a null message is
            // written as the text "null".
            val log = AdvertiseHelper.getCurrentTimestamp() + ", " + s + "\n"
            // Seeking to the end makes each call append one line; use closes the file, and any
            // write error is swallowed.
            raf.use { f ->
                f.seek(f.length())
                f.write(log.toByteArray())
            }
        } catch (_: Throwable) {
        }
    }

}
