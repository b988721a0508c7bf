/*
 * Holds the cid and uid pair as nullable strings, parcelable between components.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SubmitClockInResultBean(
    var cid: String? = "",
    var uid: String? = ""
):Parcelable
