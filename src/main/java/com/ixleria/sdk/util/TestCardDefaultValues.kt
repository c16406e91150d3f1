/*
 * Constant placeholder strings for card form fields: security code, holder name and mail,
 * installment count, identity document type and number.
 */
package com.ixleria.sdk.util

internal object TestCardDefaultValues {
    const val SECURITY_CODE_TEST_VALUE = "123"
    /**
     * Four digits here, against three in the general security code value above.
     */
    const val SECURITY_CODE_AMEX_TEST_VALUE = "1234"
    const val CARD_HOLDER_NAME_TEST_VALUE = "John Doe"
    const val CARD_HOLDER_MAIL_TEST_VALUE = "j.doe@fake.com"
    const val INSTALLMENT_NUMBER_TEST_VALUE = "1"
    const val IDENTITY_DOCUMENT_TYPE_TEST_VALUE = "CC"
    const val IDENTITY_DOCUMENT_NUMBER_TEST_VALUE = "12345678"
}
