package resource

/**
 * The outcome of one server call as the screens see it: LOADING while it runs, then SUCCESS with
 * its data, or ERROR with the server's message and code.
 */
data class Resource<out T>(
    val status: Status,
    val data: T? = null,
    val message: String? = null,
    val code: Int? = null
) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data)

        fun <T> error(message: String, data: T? = null, code: Int? = null): Resource<T> =
            Resource(Status.ERROR, data, message, code)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data)
    }
}

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

typealias ResourceStatus = Status
