/*
 * Base for field validation events; it adds no members to AbstractFieldEvent.
 */
package com.ixleria.sdk.engine.paymentForm.event.core

import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

abstract class AbstractValidationFieldEvent(private val render: AbstractRenderer): AbstractFieldEvent(render) {

}
