package com.ixleria.sdk.engine.paymentForm.renderer.core

import com.ixleria.sdk.model.testCard.TestCard

/**
 * This listener allows to return the selected test bank card.
 */
interface TestCardListener {
    /**
     * This method is called when a test card from the test card panel is selected.
     * Bank card infos are retrieved with [testCard].
     *
     * @param testCard Selected test card
     */
    fun testCardSelected(testCard: TestCard)
}
