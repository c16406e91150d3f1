/*
 * Lists the card brands the SDK can name, each bound to a drawable resource for its card image. It
 * resolves brands from strings and maps each brand to its parent brand. Names from outside, such
 * as the brand fields in test card JSON, go through fromName, which turns an unknown name into
 * DEFAULT after sending a warning to ErrorTracker. getReferenceBrand folds a sub-brand, such as a
 * local bank or debit variant, into its VISA, MASTERCARD, AMEX or EDENRED_CO group, using a fixed
 * map in the companion object.
 */
package com.ixleria.sdk.model

import androidx.annotation.DrawableRes
import com.ixleria.sdk.R
import com.ixleria.sdk.util.ErrorTracker
import io.sentry.SentryLevel

/**
 * Each constant carries the drawable shown for it, and many constants share one drawable, so the
 * image alone cannot tell brands apart. drawableId is a var on a shared enum singleton, so
 * assigning it changes the image for every user of that constant in the process.
 */
enum class Brand(@DrawableRes var drawableId: Int) {

    /**
     * Fallback returned by fromName for any name that matches no constant.
     */
    DEFAULT(R.drawable.payment_sdk_card_default),

    // ******************* //
    // GENERIC & STANDARDS //
    // ******************* //

    AMEX(R.drawable.payment_sdk_card_amex),
    APETIZ(R.drawable.payment_sdk_card_apetiz),
    AURA(R.drawable.payment_sdk_card_aura),
    BANCONTACT(R.drawable.payment_sdk_card_bancontact),
    CABAL(R.drawable.payment_sdk_card_cabal),
    CABAL_DEBIT(R.drawable.payment_sdk_card_cabal_debit),
    CB(R.drawable.payment_sdk_card_cb),
    CHQ_DEJ(R.drawable.payment_sdk_card_chq_dej),
    DINERS(R.drawable.payment_sdk_card_diners),
    DISCOVER(R.drawable.payment_sdk_card_discover),
    E_CARTEBLEUE(R.drawable.payment_sdk_card_ecartebleue),
    EDENRED(R.drawable.payment_sdk_card_edenred),
    /**
     * EDENRED_CO and its four sub-brands below all use the same drawable, and the sub-brands map
     * back to EDENRED_CO in getReferenceBrand.
     */
    EDENRED_CO(R.drawable.payment_sdk_card_credibanco),
    EDENRED_CO_TR(R.drawable.payment_sdk_card_credibanco),
    EDENRED_CO_GIFT(R.drawable.payment_sdk_card_credibanco),
    EDENRED_CO_GAS(R.drawable.payment_sdk_card_credibanco),
    EDENRED_CO_DON(R.drawable.payment_sdk_card_credibanco),
    ELO(R.drawable.payment_sdk_card_elo),
    HIPER(R.drawable.payment_sdk_card_hiper),
    HIPERCARD(R.drawable.payment_sdk_card_hipercard),
    JCB(R.drawable.payment_sdk_card_jcb),
    MAESTRO(R.drawable.payment_sdk_card_maestro),
    MASTERCARD(R.drawable.payment_sdk_card_mastercard),
    MASTERCARD_DEBIT(R.drawable.payment_sdk_card_mastercard_debit),
    /**
     * MC_CORDOBESA is not in the MASTERCARD list of the map below, so getReferenceBrand returns it
     * unchanged.
     */
    MC_CORDOBESA(R.drawable.payment_sdk_card_mc_cordobesa),
    NARANJA(R.drawable.payment_sdk_card_naranja),
    SODEXO(R.drawable.payment_sdk_card_sodexo),
    VISA(R.drawable.payment_sdk_card_visa),
    VISA_DEBIT(R.drawable.payment_sdk_card_visa_debit),
    VISA_ELECTRON(R.drawable.payment_sdk_card_visa_electron),
    VPAY(R.drawable.payment_sdk_card_vpay),

    // ***************** //
    // LOCAL Cards ARGENTINA //
    // ***************** //

    AMEX_BANSUD(R.drawable.payment_sdk_card_amex),
    /**
     * Local variants reuse their network's drawable, and every AMEX entry here is listed under
     * AMEX in the associated brands map.
     */
    AMEX_GALICIA(R.drawable.payment_sdk_card_amex),
    AMEX_HSBC(R.drawable.payment_sdk_card_amex),
    AMEX_NARANJA(R.drawable.payment_sdk_card_amex),
    AMEX_PATAGONIA(R.drawable.payment_sdk_card_amex),
    AMEX_SANTANDER(R.drawable.payment_sdk_card_amex),

    MC_BBVA(R.drawable.payment_sdk_card_mastercard),
    MC_CENCOSUD(R.drawable.payment_sdk_card_mastercard),
    MC_CITYBANK(R.drawable.payment_sdk_card_mastercard),
    MC_COLUMBIA(R.drawable.payment_sdk_card_mastercard),
    MC_COMAFI(R.drawable.payment_sdk_card_mastercard),
    MC_CORDOBA(R.drawable.payment_sdk_card_mastercard),

    MC_FALABELLA(R.drawable.payment_sdk_card_mastercard),
    MC_GALICIA(R.drawable.payment_sdk_card_mastercard),
    MC_HSBC(R.drawable.payment_sdk_card_mastercard),
    MC_ICBC(R.drawable.payment_sdk_card_mastercard),
    MC_ITAU(R.drawable.payment_sdk_card_mastercard),
    MC_MACRO(R.drawable.payment_sdk_card_mastercard),
    MC_NACION(R.drawable.payment_sdk_card_mastercard),
    MC_PATAGONIA(R.drawable.payment_sdk_card_mastercard),
    MC_SANTANDER(R.drawable.payment_sdk_card_mastercard),

    VISA_BBVA(R.drawable.payment_sdk_card_visa),
    VISA_CHACO(R.drawable.payment_sdk_card_visa),
    VISA_CIUDAD(R.drawable.payment_sdk_card_visa),
    VISA_COLUMBIA(R.drawable.payment_sdk_card_visa),
    VISA_COMAFI(R.drawable.payment_sdk_card_visa),
    VISA_CORDOBESA(R.drawable.payment_sdk_card_visa),
    VISA_CORRIENTES(R.drawable.payment_sdk_card_visa),
    VISA_CREDICOOP(R.drawable.payment_sdk_card_visa),
    VISA_FORMOSA(R.drawable.payment_sdk_card_visa),
    VISA_GALICIA(R.drawable.payment_sdk_card_visa),
    VISA_HIPOTECARIO(R.drawable.payment_sdk_card_visa),
    VISA_HSBC(R.drawable.payment_sdk_card_visa),
    VISA_ICBC(R.drawable.payment_sdk_card_visa),
    VISA_INDUSTRIAL(R.drawable.payment_sdk_card_visa),
    VISA_ITAU(R.drawable.payment_sdk_card_visa),
    VISA_MACRO(R.drawable.payment_sdk_card_visa),
    VISA_NACION(R.drawable.payment_sdk_card_visa),
    VISA_NEUQUEN(R.drawable.payment_sdk_card_visa),
    VISA_PATAGONIA(R.drawable.payment_sdk_card_visa),
    VISA_PROVINCIA(R.drawable.payment_sdk_card_visa),
    VISA_SANTANDER(R.drawable.payment_sdk_card_visa),

    // ******************* //
    // ALTERNATIVE METHODS //
    // ******************* //

    CARNET(R.drawable.payment_sdk_card_carnet),

    // *************** //
    // UNHANDLED cards //
    // *************** //

    BCMC(R.drawable.payment_sdk_card_default),
    /**
     * Names in this group resolve through fromName to their own constant rather than to DEFAULT.
     * They still show the default drawable and belong to no group in the map.
     */
    CMR(R.drawable.payment_sdk_card_default),
    DINERS_BLANCHE(R.drawable.payment_sdk_card_default),
    UNION_PAY(R.drawable.payment_sdk_card_default),

    // ***************** //
    // FACILITY cardS  //
    // ***************** //

    CONFORAMA(R.drawable.payment_sdk_card_default),
    /**
     * The semicolon ends the constant list; it is required because the companion object follows.
     */
    FACILITY_CARDS(R.drawable.payment_sdk_card_default);

    /**
     * The map is built once, when the companion is initialized, and is only read afterwards.
     */
    companion object {

        private val associatedBrands = hashMapOf(
                VISA to listOf(
                        VISA_DEBIT,
                        VISA_ELECTRON,
                        VPAY,
                        VISA_BBVA,
                        VISA_CHACO,
                        VISA_CIUDAD,
                        VISA_COLUMBIA,
                        VISA_COMAFI,
                        VISA_CORDOBESA,
                        VISA_CORRIENTES,
                        VISA_CREDICOOP,
                        VISA_FORMOSA,
                        VISA_GALICIA,
                        VISA_HIPOTECARIO,
                        VISA_HSBC,
                        VISA_ICBC,
                        VISA_INDUSTRIAL,
                        VISA_ITAU,
                        VISA_MACRO,
                        VISA_NACION,
                        VISA_NEUQUEN,
                        VISA_PATAGONIA,
                        VISA_PROVINCIA,
                        VISA_SANTANDER),
                MASTERCARD to listOf(
                        MAESTRO,
                        MASTERCARD_DEBIT,
                        MC_BBVA,
                        MC_CENCOSUD,
                        MC_CITYBANK,
                        MC_COLUMBIA,
                        MC_COMAFI,
                        MC_CORDOBA,
                        MC_FALABELLA,
                        MC_GALICIA,
                        MC_HSBC,
                        MC_ICBC,
                        MC_ITAU,
                        MC_MACRO,
                        MC_NACION,
                        MC_PATAGONIA,
                        MC_SANTANDER),
                AMEX to listOf(
                        AMEX_BANSUD,
                        AMEX_GALICIA,
                        AMEX_HSBC,
                        AMEX_NARANJA,
                        AMEX_PATAGONIA,
                        AMEX_SANTANDER),
                EDENRED_CO to listOf(
                        EDENRED_CO_TR,
                        EDENRED_CO_GIFT,
                        EDENRED_CO_GAS,
                        EDENRED_CO_DON))

        /**
         * Returns the group key whose list contains brand, or brand itself when no list does. No
         * brand appears in two lists, so the unordered HashMap iteration cannot change the answer.
         * For example, VISA_ITAU gives VISA and MAESTRO gives MASTERCARD. VISA is a key but sits
         * in no list, so it gives VISA.
         */
        fun getReferenceBrand(brand: Brand): Brand {
            for (referenceBrand in associatedBrands.keys) {
                // The !! cannot throw here because the loop only visits keys taken from the same
                // map.
                if (associatedBrands[referenceBrand]!!.contains(brand)) {
                    return referenceBrand
                }
            }
            return brand
        }

        /**
         * valueOf matches the name exactly and case-sensitively, so a lowercase or padded name
         * does not match.
         */
        fun fromName(name: String) : Brand {
            return try {
                Brand.valueOf(name)
            } catch (iae: IllegalArgumentException) {
                // An unknown name is reported as a warning and the caller gets DEFAULT, so parsing
                // never fails on a brand it does not know.
                ErrorTracker.send(Brand::class.java, "Brand not recognized by SDK: $name", SentryLevel.WARNING)
                DEFAULT
            }
        }

    }

}
