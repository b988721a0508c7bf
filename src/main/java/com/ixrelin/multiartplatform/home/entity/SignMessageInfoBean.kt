/*
 * Pairs a sign message's text with a url, parcelable between components.
 */
package com.ixrelin.multiartplatform.home.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SignMessageInfoBean(
    var content: String? ="",
    var url: String? = "",
) : Parcelable
