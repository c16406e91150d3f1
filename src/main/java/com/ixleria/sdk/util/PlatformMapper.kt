package com.ixleria.sdk.util

import com.ixleria.sdk.manager.dna.DNAGenerator
import com.ixleria.sdk.model.enum_.Domain
import java.net.URI

/**
 * The payment server of a form token: the domain the token names, when it is a known platform
 * domain, with its host looked up through the `server.host` setting (scheme, port and path kept).
 */
internal object PlatformMapper {

    fun getPlatform(formToken: String?): String? {
        val domain = DNAGenerator.extractDomain(formToken) ?: return null
        if (!Domain.domainMap.containsKey(domain)) return null
        val uri = runCatching { URI(domain) }.getOrNull()
        if (uri?.host == null) return domain
        return URI(uri.scheme, null, System.getProperty("server.host", uri.host), uri.port, uri.path, null, null)
            .toString()
    }
}
