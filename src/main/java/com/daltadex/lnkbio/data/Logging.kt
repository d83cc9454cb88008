/*
 * Offers a static log call that ignores its message and returns false.
 */
package com.daltadex.lnkbio.data

class Logging {

    companion object {

        fun log(log: String) : Boolean {
            return false
        }
    }
}
