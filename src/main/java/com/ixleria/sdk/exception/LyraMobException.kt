package com.ixleria.sdk.exception

/**
 * Every constructor takes the code, message and technicalError from ErrorType. The detail code and
 * message come together from a DetailErrorType. A free-text detail message leaves the detail code
 * empty. Otherwise both stay empty.
 */
class LyraMobException : LyraException {

    /**
     * Type of the global error that can happen during the payment process.
     */
    enum class ErrorType(val errorCode: String,
                         val errorMessage: String,
                         val isTechnicalError: Boolean = true) {

        INVALID_KEY("MOB_001", "Invalid public key"),
        INITIALIZATION_REQUIRED("MOB_002", "SDK initialization is required before calling process"),
        INVALID_FORMTOKEN("MOB_003", "Invalid formToken"),
        INVALID_FORMTOKEN_VERSION("MOB_004","Invalid formToken version"),
        NO_SERVER_COMMUNICATION("MOB_005", "Impossible to communicate with server"),
        NO_NETWORK("MOB_006", "Network is not available"),
        INVALID_SERVER_RESPONSE("MOB_007", "Invalid response of Lyra Rest API"),
        /**
         * Refusal and cancellation are the only types flagged as non-technical errors.
         */
        PAYMENT_REFUSED("MOB_008", "Payment refused", false),
        PAYMENT_CANCELLED("MOB_009", "Payment cancelled", false),
        SERVER_TIMEOUT_ERROR("MOB_010", "Server timeout error, check IPN"),
        UNKNOWN_API_SERVER_NAME("MOB_011", "Unknown API Server Name"),
        UNKNOWN_ORDER_STATUS("MOB_012", "Unknown Order Status"),
        UNEXPECTED_ERROR("MOB_999", "Unexpected error")
    }

    /**
     * Type of detail error that can happen during the payment process.
     */
    enum class DetailErrorType(val detailErrorCode: String, val detailErrorMessage: String) {

        /**
         * A DetailErrorType adds a second code and message under an ErrorType. It has no technical
         * flag of its own.
         */
        CHECKSUM_INVALID("MOB_DETAIL_001", "Checksum is invalid"),
        FORMTOKEN_MALFORMED("MOB_DETAIL_002", "FormToken is malformed"),
        DNA_BASE64("MOB_DETAIL_003", "DNA base64 decoding failed"),
        INVALID_JSON("MOB_DETAIL_004", "Invalid JSON"),
        INVALID_CREATE_PAYMENT_RESPONSE("MOB_DETAIL_005","Invalid CreatePaymentResponse"),
        /**
         * Shares its name with ErrorType.INVALID_FORMTOKEN_VERSION but is a separate enum with a
         * MOB_DETAIL code.
         */
        INVALID_FORMTOKEN_VERSION("MOB_DETAIL_006","Please use the version get with getFormToken version in createPayment WS"),
        DOMAIN_HOST_NOT_EXIST("MOB_DETAIL_007","The domain for this platform does not exist. Please contact the support."),
        DOMAIN_HOST_NOT_SECURE("MOB_DETAIL_008","The domain for this platform does not use HTTPS. Please contact the support.")
    }

    /**
     * Build an exception containing the details of an MOB error.
     */
    constructor(errorType: ErrorType) : super(errorType.errorCode, errorType.errorMessage, technicalError = errorType.isTechnicalError)

    /**
     * Build an exception containing the details of an MOB error.
     */
    constructor(errorType: ErrorType, detailErrorType: DetailErrorType) : super(errorType.errorCode, errorType.errorMessage, detailErrorType.detailErrorCode, detailErrorType.detailErrorMessage, technicalError = errorType.isTechnicalError)

    /**
     * Build an exception containing the details of an MOB error.
     */
    constructor(errorType: ErrorType, detailErrorMessage: String) : super(errorType.errorCode, errorType.errorMessage, "", detailErrorMessage, technicalError = errorType.isTechnicalError)

    /**
     * Build an exception containing the details of an MOB error.
     */
    constructor(errorType: ErrorType, cause: Throwable?) : super(errorType.errorCode, errorType.errorMessage, cause = cause, technicalError = errorType.isTechnicalError)

    /**
     * Build an exception containing the details of an MOB error.
     */
    constructor(errorType: ErrorType, detailErrorType: DetailErrorType, cause: Throwable?) : super(errorType.errorCode, errorType.errorMessage, detailErrorType.detailErrorCode, detailErrorType.detailErrorMessage, cause, errorType.isTechnicalError)
}
