/*
 * Base for events raised by a field renderer; the renderer is exposed read-only as source.
 */
package com.ixleria.sdk.engine.paymentForm.event.core

import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

abstract class AbstractFieldEvent(private val render: AbstractRenderer) : AbstractEvent() {

    val source: AbstractRenderer
        get() = render

}
