/*
 * Keeps user session state in PreferenceProvider. The two check functions read stored values.
 * saveLoginInfo writes profile fields from a UserInfoBean, and saveZhiboInfo writes id fields from
 * a ZhiboUserInfoBean. clearUserInfo overwrites both groups with empty strings, which is what
 * makes the login check report false afterwards.
 */
package com.ixrelin.multiartplatform.utils

import android.text.TextUtils
import com.ixrelin.multiartplatform.live.entity.ZhiboUserInfoBean
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean

object LoginCheckUtils {

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing token or one blanked by
     * clearUserInfo gives false.
     */
    fun checkUserIsLogin() = !TextUtils.isEmpty(PreferenceProvider.getToken())

    /**
     * True only for the exact string "1". Null, the "" left by clearUserInfo, or any other value
     * gives false.
     */
    fun checkUserIsBindPhone() = "1" == PreferenceProvider.getBindMobile()

    /**
     * Writes profile fields only, never the token or uid. A null data passes null to every setter.
     */
    fun saveLoginInfo(data: UserInfoBean?) {
        PreferenceProvider.setUserPhoto(data?.avatar)
        PreferenceProvider.setUserName(data?.nickname)
        PreferenceProvider.setIsPartner(data?.is_partner())
        PreferenceProvider.setIsCityPartner(data?.is_city_partner())
        PreferenceProvider.setCompanyMobile(data?.company_mobile)
        PreferenceProvider.setShareToken(data?.share_token)
    }

    fun clearUserInfo() {
        PreferenceProvider.setToken("")
        PreferenceProvider.setUid("")
        PreferenceProvider.setUserPhoto("")
        PreferenceProvider.setUserName("")
        PreferenceProvider.setIsPartner("")
        PreferenceProvider.setIsCityPartner("")
        PreferenceProvider.setCompanyMobile("")
        PreferenceProvider.setTeacherId("")
        PreferenceProvider.setUid("")
        PreferenceProvider.setMcnPartnerId("")
        PreferenceProvider.setBindMobile("")
        PreferenceProvider.setMcnPartner("")
        PreferenceProvider.setStuPartnerId("")
        PreferenceProvider.setTeamId("")
        PreferenceProvider.setGrade("")

    }

    /**
     * Writes the uid and partner, team and grade fields that clearUserInfo later blanks. The bean
     * must be non-null.
     */
    fun saveZhiboInfo(zhiboUserInfoBean: ZhiboUserInfoBean) {
        PreferenceProvider.setUid(zhiboUserInfoBean.uid)
        PreferenceProvider.setTeacherId(zhiboUserInfoBean.teacherId)
        PreferenceProvider.setMcnPartnerId(zhiboUserInfoBean.mcnPartnerId)
        PreferenceProvider.setMcnPartner(zhiboUserInfoBean.mcnPartner)
        PreferenceProvider.setStuPartnerId(zhiboUserInfoBean.stuPartnerId)
        PreferenceProvider.setTeamId(zhiboUserInfoBean.teamId)
        PreferenceProvider.setGrade(zhiboUserInfoBean.grade)

    }


    interface CheckCallBack {
        fun onCheckResult(flag: Boolean)
    }
}
