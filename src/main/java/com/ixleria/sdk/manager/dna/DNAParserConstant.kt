/*
 * Defines the fixed vocabulary for the DNA JSON: string keys for fields, categories and
 * properties, the validator names, and read-only lists that group those keys. The lists mark which
 * keys are required at the root, in the DEFAULT field, in any field and in a category, and which
 * category names, fields and validators are supported. Each entry is either a compile-time
 * constant or a list built from those constants, so the object holds no mutable state and needs no
 * call order. SUPPORTED_FIELD_LIST points to the same list as SUPPORTED_DEFAULT_FIELD_LIST, so the
 * two always hold the same keys.
 */
package com.ixleria.sdk.manager.dna

/**
 * Object contains parser constants (dictionary).
 */
@Suppress("SpellCheckingInspection")
object DNAParserConstant {

    /**
     * JSON field labels
     */
    const val REQUIRED = "required"
    const val MODE = "mode"
    /**
     * Unlike the camel-case keys around it, this key is upper case. REQUIRED_DEFAULT_FIELD_LIST
     * below requires this field to contain PAN.
     */
    const val DEFAULT = "DEFAULT"
    const val FIELDS = "fields"
    const val CATEGORIES = "categories"
    const val FACILITY = "facility"
    const val VERSION = "version"
    const val COPY_FROM = "copyFrom"
    const val CARDS = "cards"
    /**
     * These three category names are the only entries in SUPPORTED_CATEGORY_NAMES_LIST.
     */
    const val CATEGORY_DEBIT_CREDIT_CARDS = "debitCreditCards"
    const val CATEGORY_DEBIT_CARDS = "debitCards"
    const val CATEGORY_CREDIT_CARDS = "creditCards"
    const val VALIDATORS = "validators"
    const val VALUES = "values"
    const val VALUE = "value"
    const val MIN_LENGHT = "minLength"
    const val MAX_LENGHT = "maxLength"
    /**
     * LUHN, NUMERIC, BOOLEAN and MAIL are upper-case validator names, and VALIDATOR_LIST groups
     * all four of them.
     */
    const val LUHN = "LUHN"
    const val NUMERIC = "NUMERIC"
    const val BOOLEAN = "BOOLEAN"
    const val MAIL = "MAIL"
    const val DO_REGISTER = "doRegister"
    const val AMOUNT = "amount"
    const val CURRENCY = "currency"
    const val EFFECTIVE_AMOUNT = "effectiveAmount"
    const val EFFECTIVE_CURRENCY = "effectiveCurrency"
    const val ORDER_ID = "orderId"
    const val HOLDER_NAME = "holderName"
    const val SHOP_NAME = "shopName"
    const val APPID = "appId"
    const val INSTALLMENT_NUMBER = "installmentNumber"
    const val SENSITIVE = "sensitive"
    const val CLEAR_ON_ERROR = "clearOnError"
    const val VISIBLE_WHEN = "visibleWhen"
    const val HOLDER_BIRTHDAY = "holderBirthday"
    const val CARD_HOLDER_NAME = "cardHolderName"
    const val CARD_HOLDER_MAIL = "cardHolderMail"
    const val EXPIRY_DATE = "expiryDate"
    const val PAN = "pan"
    const val SECURITY_CODE = "securityCode"
    /**
     * The constant's name and its key text differ, so search for the key by its string value.
     */
    const val FORCE_TOKEN = "forced"
    const val IDENTITY_DOCUMENT_TYPE = "identityDocumentType"
    const val IDENTITY_DOCUMENT_NUMBER = "identityDocumentNumber"
    const val FIRST_INSTALLMENT_DELAY = "firstInstallmentDelay"
    const val FIRST_INSTALLMENT_BIRTHDAY = "firstInstallmentDelay"
    const val TOKEN = "token"
    const val TOKENS = "tokens"
    const val HIDDEN = "hidden"
    const val BRAND = "brand"
    const val BRAND_PRIORITY = "brandPriority"
    const val CATEGORY_PARAM = "param"
    const val LOCAL_INTERNATIONAL = "localInternational"

    /**
     * Required properties at the root level
     */
    val REQUIRED_ROOT_PROPERTY_LIST =
            listOf(AMOUNT, CURRENCY, MODE, VERSION, CARDS, SHOP_NAME)

    /**
     * Required `DEFAULT` field properties in the JSON
     */
    val REQUIRED_DEFAULT_FIELD_LIST =
            listOf(PAN)

    /**
     * Required field properties in the JSON
     */
    val REQUIRED_FIELD_PROPERTY_LIST =
            listOf(CLEAR_ON_ERROR, HIDDEN, SENSITIVE, REQUIRED)

    /**
     * Required card properties
     */
    val REQUIRED_CATEGORY_PROPERTY_LIST =
            listOf(APPID)

    /**
     * Supported types name list
     */
    val SUPPORTED_CATEGORY_NAMES_LIST =
            listOf(CATEGORY_DEBIT_CREDIT_CARDS, CATEGORY_DEBIT_CARDS, CATEGORY_CREDIT_CARDS)

    /**
     * Supported and/or expected fields inside the `DEFAULT` field in the JSON.
     */
    val SUPPORTED_DEFAULT_FIELD_LIST =
            listOf(
                PAN, EXPIRY_DATE, SECURITY_CODE, CARD_HOLDER_NAME, CARD_HOLDER_MAIL, IDENTITY_DOCUMENT_TYPE,
                IDENTITY_DOCUMENT_NUMBER, INSTALLMENT_NUMBER, FIRST_INSTALLMENT_DELAY, DO_REGISTER, VALUE, VALUES
            )

    /**
     * Supported and/or expected properties inside any field (other than the `DEFAULT`) in the
     * JSON.
     */
    val SUPPORTED_FIELD_LIST =
            SUPPORTED_DEFAULT_FIELD_LIST

    /**
     * Holds the four validator names in declaration order. Like the other lists, it is built when
     * the object is first accessed.
     */
    val VALIDATOR_LIST =
            listOf(LUHN, NUMERIC, BOOLEAN, MAIL)
}
