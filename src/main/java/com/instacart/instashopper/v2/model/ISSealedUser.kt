package com.instacart.instashopper.v2.model

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable
import java.util.Date

sealed class ISSealedUser : Serializable {
    var id: Long = 0
    var uniqueId: String? = null
    var workflowState: String? = null
    var zipCode: String? = null
    var phone: String? = null
    var lastName: String? = null
    var name: String? = null
        set(name) {
            field = name
        }
    var activeZoneId: Long = 0
    var zoneId: Long = 0
    var segmentNumber: Int = 0
    var rolesMask: Int = 0
    var isDeveloper: String? = null
    var isReceiveEmails: Boolean = false
    var canSendSms: Boolean = false
    var canSendPush: Boolean = false
    var email: String? = null
    var isActive: Boolean = false
    var gender: String? = null
    var birthday: Date? = null
    var isNoSms: Boolean = false
    var isGuest: Boolean = false
    var locale: String? = null
    var avatarUrl: String? = null
    var isVip: Boolean = false
    var isOrderCallEnabled: Boolean = false
    var organicOnlyPreference: Boolean? = null
    private var mFirstName: String? = null

    /**
     * Provides the first name of the ISUser
     *
     * @return the explicitly set first name, or else the first word of [name]
     */
    var firstName: String?
        get() {
            // An explicitly set first name always wins over one derived from name.
            if (mFirstName != null) {
                return mFirstName
            }

            // With no name and no explicit first name, the result is null.
            val nameList = name?.split(" ") ?: return null
            // Keeps words up to the last non-empty one and returns the first, e.g. "Ann Lee" gives
            // "Ann".
            return nameList.take((nameList.indexOfLast { it.isNotEmpty() }).takeIf { it >= 0 }?.plus(1) ?: 0).firstOrNull()
        }
        set(firstName) {
            mFirstName = firstName
        }

    /**
     * Creates a concatenated first + last name
     *
     * @return the user's full name
     */
    @JsonIgnore
    fun getFullName(): String {
        return "%s %s".format(firstName, lastName)
    }

    /**
     * Provides the ISUser's first name followed by the initial of the last name.
     *
     * @return the name with the last initial as a String type
     */
    @JsonIgnore
    fun getNameWithLastInitial(): String {
        val lastNameInitial = if (TextUtils.isEmpty(lastName)) {
            ""
        } else {
            // The emptiness check above means this takes the first character, e.g. "Lee" gives
            // "L".
            lastName!!.substring(0, 1)
        }

        return "%s %s".format(firstName, lastNameInitial)
    }

    @JsonIgnore
    fun isNotificationEnabled(): Boolean{
        // Either SMS or push alone counts as enabled.
        return canSendSms || canSendPush
    }
}
