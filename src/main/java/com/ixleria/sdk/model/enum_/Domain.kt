/*
 * Resolves an API server name to its Platform through a fixed lookup table. Callers pass the
 * configured server name to getPlatformUrlByAPIServerName. A null name falls back to FR, and a
 * listed name returns its mapped platform. Any other name is reported through ErrorTracker and
 * then rejected with a LyraMobException.
 */
package com.ixleria.sdk.model.enum_

import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.util.ErrorTracker

object Domain {

    /**
     * Keys are compared as exact strings, so a trailing slash or an extra path segment makes a URL
     * unknown. Besides URLs, the plain keys TEST and DEFAULT are accepted; for example, "TEST"
     * resolves to FR.
     */
    internal val domainMap: Map<String, Platform> = mapOf(
        "https://payzen-inte01.lyra-labs.fr" to Platform.FR,
        "https://payzen-inte02.lyra-labs.fr" to Platform.FR,
        "https://payzen-inte03.lyra-labs.fr" to Platform.FR,
        "https://payzen-q05.lyra-labs.fr/api-payment" to Platform.FR,
        "https://payzen-q09.lyra-labs.fr/api-payment" to Platform.FR,
        "https://payzen-q11.lyra-labs.fr/api-payment" to Platform.FR,
        "https://payzen.pvf.lyra-network.com" to Platform.FR,
        "https://api.payzen.eu" to Platform.FR,
        "https://api.payzen.lat" to Platform.WORLD,
        "https://api.payzen.com.br" to Platform.WORLD,
        "https://api-sogecommerce.societegenerale.eu" to Platform.FR,
        "https://api.ixleria.com" to Platform.FR,
        "https://ecomm.firstdatacorp.com.br" to Platform.WORLD,
        "https://api-clicandpay.groupecdn.fr" to Platform.FR,
        "https://e-paiement-securite-bici.com" to Platform.FR,
        "https://secure.cobroinmediato.tech" to Platform.WORLD,
        "https://api.systempay.fr" to Platform.FR,
        "https://api.micuentaweb.pe" to Platform.WORLD,
        "https://secure.payzen.co.in" to Platform.WORLD,
        "https://api.in.ixleria.com" to Platform.WORLD,
        "https://epaync.nc" to Platform.FR,
        "https://api.scelliuspaiement.labanquepostale.fr" to Platform.FR,
        "TEST" to Platform.FR,
        "DEFAULT" to Platform.FR
    )

    internal fun getPlatformUrlByAPIServerName(apiServerName: String?): Platform {
        return apiServerName?.let {
            if (domainMap.containsKey(it)) {
                // The containsKey check just above guarantees that the value here is non-null.
                domainMap[it]!!
            } else {
                // The unrecognized name is reported before the throw, so it is recorded even if
                // the caller catches the exception.
                ErrorTracker.send(
                    Domain::class.java,
                    "Unknown domain",
                    null,
                    mapOf(
                        "Unknown domain " to it
                    )
                )
                throw LyraMobException(LyraMobException.ErrorType.UNKNOWN_API_SERVER_NAME)
            }
        } ?: Platform.FR
    }
}
