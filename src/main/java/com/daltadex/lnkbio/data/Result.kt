/*
 * Holds either a successful value or an Exception, with readable text for each case.
 */
package com.daltadex.lnkbio.data

/**
 * A generic class that holds either a value or an exception.
 */
sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    /**
     * Returns an empty string on success. For an Error, a null message becomes the text "null".
     */
    val errorMessage: String get() {
        return when (this) {
            is Success<*> -> ""
            is Error -> exception.message.toString()
        }
    }
}
