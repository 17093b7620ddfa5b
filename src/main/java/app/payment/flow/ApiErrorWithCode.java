/*
 * An API exception carrying an integer errorType, which picks its status, numeric value and type
 * string unless the second constructor is given them directly.
 */
package app.payment.flow;

import core.ApiError;

import exceptions.ApiException;

public final class ApiErrorWithCode extends ApiException {

    public final int errorType;

    /**
     * Example: errorType 3 passes status 429, value 0 and type.code; 2 passes 403; any other value
     * passes 401; every value but 3 passes value 24 and a null code, and the cause is null.
     */
    public ApiErrorWithCode(ApiError type, String message, int errorType) {
        super(
                errorType == 2 ? 403 : errorType == 3 ? 429 : 401,
                errorType == 3 ? 0 : 24,
                type,
                message,
                errorType == 3 ? type.code : null,
                null
        );
        this.errorType = errorType;
    }

    public ApiErrorWithCode(ApiError type, String message, int statusCode, java.lang.Throwable cause, String code, int errorCodeValue, int errorType) {
        super(statusCode, errorCodeValue, type, message, code, cause);
        this.errorType = errorType;
    }

    @Override
    public String getErrorType() {
        // Only the values 1 to 4 have their own names; any other value uses the inherited type
        // string.
        switch (errorType) {
            case 1:
                return "authError";
            case 2:
                return "permissionError";
            case 3:
                return "rateLimitError";
            case 4:
                return "cardError";
            default:
                return super.getErrorType();
        }
    }
}
