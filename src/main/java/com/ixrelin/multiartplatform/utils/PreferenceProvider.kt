/*
 * Keeps the app's small per-user settings in one private SharedPreferences file named by SP_NAME,
 * reached through a single object. Almost every accessor first opens that file into the shared sp
 * field if no earlier call has, then either reads one fixed key with a fixed default or writes one
 * key and commits it synchronously before returning. put and get are generic forms that take the
 * caller's Context and pick the typed SharedPreferences call from the runtime type of the value or
 * default. The properties at the end forward to the paired funs, so a property read always goes
 * back to the preferences and an assignment commits at once.
 */
package com.ixrelin.multiartplatform.utils

import android.content.Context
import android.content.SharedPreferences
import com.mirinor.baselibrary.application.GlobalApplication

object PreferenceProvider {
    /**
     * Opened lazily by the first accessor that finds it null, then reused by all of them,
     * including put. get opens its own instance instead. Nothing sets it back to null.
     */
    private var sp: SharedPreferences? = null
    /**
     * Written only by put, which replaces it with a fresh editor on each call. The typed setters
     * use a local editor of the same name that shadows this field.
     */
    private var editor: SharedPreferences.Editor? = null
    /**
     * Read once, when the object is first initialised. If it is null then, each typed accessor
     * that still has to open sp throws at context!!. put and get take their own Context, so they
     * do not depend on this field.
     */
    private var context: Context? = GlobalApplication.getContext()
    /**
     * MODE_PRIVATE limits the file to this app's own user id.
     */
    val SP_MODE = Context.MODE_PRIVATE
    /**
     * One file is shared by put, get and every typed accessor, so a key written by one is seen by
     * the others. For example, put(ctx, "token", "abc") makes getToken() return "abc".
     */
    val SP_NAME = "config"

    /**
     * Defaults to true while the key is absent, so it reads true until setNoFirstStart has
     * committed false.
     */
    fun isFirstStart(): Boolean {
        if (sp == null) {
            // The same null check opens the file in each typed accessor, so a new accessor must
            // repeat it before the !! below.
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getBoolean("first_start", true)
    }

    fun setNoFirstStart() {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // The local val shadows the field, so the rest of the method uses one non-null reference.
        val sp = sp!!
        val editor = sp.edit()
        editor.putBoolean("first_start", false)
        // commit writes synchronously on the calling thread before returning. Its Boolean result
        // is not passed back to the caller.
        editor.commit()
    }

    fun isFirstShowClockInGuide(): Boolean {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // The key is separate from first_start, so the guide flag and the first-start flag change
        // independently. Both default to true.
        return sp!!.getBoolean("isFirstShowClockInGuide", true)
    }

    fun setNoShowClockInGuide() {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putBoolean("isFirstShowClockInGuide", false)
        editor.commit()
    }

    fun setUserPhoto(photo: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        // A null photo goes through putString(null), which the Android editor treats as removing
        // the key. The next getUserPhoto then returns the empty-string default.
        editor.putString("userPhoto", photo)
        editor.commit()
    }

    fun getUserPhoto(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Returns "" rather than null when the key is unset.
        return sp!!.getString("userPhoto", "")
    }

    /**
     * Null removes the key.
     */
    fun setJpushRegistrationID(registrationID: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("JpushRegistrationID", registrationID)
        editor.commit()
    }

    fun getJpushRegistrationID(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Unset reads back as "", so callers cannot tell an empty registration id from a missing
        // one.
        return sp!!.getString("JpushRegistrationID", "")
    }

    fun setUserName(username: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("username", username)
        editor.commit()
    }

    fun getUserName(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("username", "")
    }

    fun setIsPartner(s: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        // IsPartner, is_teacher and IsCityPartner hold strings, not booleans, and read back as ""
        // when unset. The key spellings differ from one another, so each set and get pair must use
        // exactly the same literal.
        editor.putString("IsPartner", s)
        editor.commit()
    }

    fun getIsPartner(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("IsPartner", "")
    }

    fun setIsTeacher(s: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("is_teacher", s)
        editor.commit()
    }

    fun getIsTeacher(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("is_teacher", "")
    }

    fun setIsCityPartner(s: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("IsCityPartner", s)
        editor.commit()
    }

    fun getIsCityPartner(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("IsCityPartner", "")
    }

    fun setCompanyMobile(companyMobile: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("company_mobile", companyMobile)
        editor.commit()
    }

    fun getCompanyMobile(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("company_mobile", "")
    }


    fun setLatitude(lat: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("Latitude", lat)
        editor.commit()
    }

    fun getLatitude(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Unset latitude reads as "0" rather than "". Whatever string was stored comes back
        // unchanged, with no range check.
        return sp!!.getString("Latitude", "0")
    }

    fun setLongitude(lon: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("Longitude", lon)
        editor.commit()
    }

    fun getLongitude(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Uses the same "0" default as getLatitude. The two values are written by separate
        // commits, so a read between setLatitude and setLongitude sees the new latitude with the
        // old longitude.
        return sp!!.getString("Longitude", "0")
    }

    fun setCityName(city: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("city", city)
        editor.commit()
    }

    fun getCityName(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("city", "")
    }

    fun setToken(token: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("token", token)
        editor.commit()
    }

    fun getToken(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // setToken(null) removes the key, and this then returns "".
        return sp!!.getString("token", "")
    }

    fun setHToken(token: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("htoken", token)
        editor.commit()
    }

    fun getHToken(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Stored under its own key htoken, independent of token; clearing one leaves the other.
        return sp!!.getString("htoken", "")
    }

    fun setMiniWxApp(miniWxApp: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("mini_wx_app", miniWxApp)
        editor.commit()
    }

    fun getMiniWxApp(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Defaults to "1" when unset, unlike most keys here, so an absent value reads the same as
        // one explicitly set to "1".
        return sp!!.getString("mini_wx_app", "1")
    }

    fun setBindMobile(bindMobile: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("bind_mobile", bindMobile)
        editor.commit()
    }

    fun getBindMobile(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("bind_mobile", "")
    }

    //分享的token
    fun setShareToken(token: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        // A separate key from token and htoken, with the same "" default when unset.
        editor.putString("shareToken", token)
        editor.commit()
    }
    fun getShareToken(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("shareToken", "")
    }


    /**
     * Unlike the typed setters, this opens sp from the caller's context, but only if nothing has
     * opened it yet. After that the context argument is ignored.
     */
    fun put(context: Context, key: String?, `object`: Any?): Boolean {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // A new editor replaces the field on every call. The type branches and the final commit
        // all use this one.
        editor = sp!!.edit()

        // Null is written as putString(key, null), which removes the key whatever type it held
        // before.
        if (`object` == null) {
            editor!!.putString(key, null)
        } else if (`object` is String) {
            editor!!.putString(key, `object` as String?)
        } else if (`object` is Int) {
            editor!!.putInt(key, (`object` as Int?)!!)
        } else if (`object` is Boolean) {
            editor!!.putBoolean(key, (`object` as Boolean?)!!)
        } else if (`object` is Float) {
            editor!!.putFloat(key, (`object` as Float?)!!)
        } else if (`object` is Long) {
            editor!!.putLong(key, (`object` as Long?)!!)
        } else {
            // The fallback stores the text form. For example, put(ctx, "k", 1.5) saves the String
            // "1.5", which get can only read back with a String default.
            editor!!.putString(key, `object`.toString())
        }

        // Returns commit's result, true when the write succeeded, unlike the typed setters, which
        // drop it.
        return editor!!.commit()
    }

    /**
     * As an operator it can be called as PreferenceProvider[ctx, key, default]. It always opens
     * the file from the given context and never reads or sets the cached sp.
     */
    operator fun get(context: Context, key: String?, defaultObject: Any?): Any? {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, SP_MODE)

        // The default's runtime type chooses the typed getter, so it must match the stored type.
        // For example, put(ctx, "n", 3) followed by get(ctx, "n", "") makes getString throw
        // ClassCastException.
        if (defaultObject is String) {
            return sharedPreferences.getString(key, defaultObject as String?)
        } else if (defaultObject is Int) {
            return sharedPreferences.getInt(key, defaultObject)
        } else if (defaultObject is Boolean) {
            return sharedPreferences.getBoolean(key, defaultObject)
        } else if (defaultObject is Float) {
            return sharedPreferences.getFloat(key, defaultObject)
        } else if (defaultObject is Long) {
            return sharedPreferences.getLong(key, defaultObject)
        }

        // A null default, or a default of any other type, returns null without reading the key,
        // even if a value is stored.
        return null
    }

    //老师Id
    fun setTeacherId(teacherId: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        // Stored as a string under teacherId, separate from the is_teacher role flag.
        editor.putString("teacherId", teacherId)
        editor.commit()
    }
    fun getTeacherId(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("teacherId", "")
    }

    //mcn合作方
    fun setMcnPartner(mcnPartner: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("mcnPartner", mcnPartner)
        editor.commit()
    }
    fun getMcnPartner(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("mcnPartner", "")
    }

    //mcn合作方的id
    fun setMcnPartnerId(mcnPartnerId: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("mcnPartnerId", mcnPartnerId)
        editor.commit()
    }
    fun getMcnPartnerId(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // The partner name and its id are separate keys written by separate commits. Nothing here
        // keeps them in step.
        return sp!!.getString("mcnPartnerId", "")
    }

    //我的年级
    fun setGrade(grade: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("grade", grade)
        editor.commit()
    }
    fun getGrade(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("grade", "")
    }

    //uid
    fun setUid(uid: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("uid", uid)
        editor.commit()
    }
    fun getUid(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Returns "" until setUid has stored a value, and again after setUid(null).
        return sp!!.getString("uid", "")
    }

    //团队Id
    fun setTeamId(teamId: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("teamId", teamId)
        editor.commit()
    }
    fun getTeamId(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("teamId", "")
    }

    //个人合作方Id
    fun setStuPartnerId(stuPartnerId: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("stuPartnerId", stuPartnerId)
        editor.commit()
    }
    fun getStuPartnerId(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("stuPartnerId", "")
    }

    //UserVersion
    fun setUserVersion(userVersion: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("userVersion", userVersion)
        editor.commit()
    }
    fun getUserVersion(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("userVersion", "")
    }

    //当前同步文件夹名称
    fun setCurrentSynName(currentSynName: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        // The current sync name, id and images are three independent keys. A caller that changes
        // the current sync has to set all three, or the reads can mix old and new values.
        editor.putString("currentSynName", currentSynName)
        editor.commit()
    }
    fun getCurrentSynName(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("currentSynName", "")
    }

    //当前同步文件夹ID
    fun setCurrentSynId(currentSynId: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("currentSynId", currentSynId)
        editor.commit()
    }
    fun getCurrentSynId(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("currentSynId", "")
    }

    //当前同步文件夹图片
    fun setCurrentSynImgs(currentSynImgs: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("currentSynImgs", currentSynImgs)
        editor.commit()
    }
    fun getCurrentSynImgs(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        return sp!!.getString("currentSynImgs", "")
    }

    //GX开关，默认开启
    fun setGXSwitchButton(s: String?) {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        val sp = sp!!
        val editor = sp.edit()
        editor.putString("GXSwitchButton", s)
        editor.commit()
    }
    fun getGXSwitchButton(): String? {
        if (sp == null) {
            sp = context!!.getSharedPreferences(SP_NAME, SP_MODE)
        }
        // Unset reads as "1". Callers see anything else only after a different string, such as
        // "0", has been stored.
        return sp!!.getString("GXSwitchButton", "1")
    }

    // Property forms of the accessors above for Kotlin callers; the JVM names differ from the funs'.
    val userVersion: String? @JvmName("userVersionProp") get() = getUserVersion()
    /**
     * Each property is computed on every read by calling its fun. It holds no copy, so it always
     * shows the last committed value.
     */
    val teacherId: String? @JvmName("teacherIdProp") get() = getTeacherId()
    val latitude: String? @JvmName("latitudeProp") get() = getLatitude()
    val longitude: String? @JvmName("longitudeProp") get() = getLongitude()
    val uid: String? @JvmName("uidProp") get() = getUid()
    val userName: String? @JvmName("userNameProp") get() = getUserName()
    val userPhoto: String? @JvmName("userPhotoProp") get() = getUserPhoto()
    val currentSynId: String? @JvmName("currentSynIdProp") get() = getCurrentSynId()
    val isPartner: String? @JvmName("isPartnerProp") get() = getIsPartner()
    val companyMobile: String? @JvmName("companyMobileProp") get() = getCompanyMobile()
    /**
     * Getter and setter share one JVM name and differ only by parameter, which the JVM allows.
     * Assigning GXSwitchButton commits immediately through setGXSwitchButton.
     */
    var GXSwitchButton: String? @JvmName("gxSwitchButtonProp") get() = getGXSwitchButton()
        @JvmName("gxSwitchButtonProp") set(value) = setGXSwitchButton(value)
    var jpushRegistrationID: String? @JvmName("jpushRegistrationIDProp") get() = getJpushRegistrationID()
        @JvmName("jpushRegistrationIDProp") set(value) = setJpushRegistrationID(value)
    var bindMobile: String? @JvmName("bindMobileProp") get() = getBindMobile()
        @JvmName("bindMobileProp") set(value) = setBindMobile(value)
    var hToken: String? @JvmName("hTokenProp") get() = getHToken()
        @JvmName("hTokenProp") set(value) = setHToken(value)
    /**
     * Assigning token = null goes through setToken and removes the key, after which reading token
     * gives "".
     */
    var token: String? @JvmName("tokenProp") get() = getToken()
        @JvmName("tokenProp") set(value) = setToken(value)
}
