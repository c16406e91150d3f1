/*
 * Drives a card payment form shown in a PaymentDialogFragment and lets callers prefill it, either
 * with basic card data or with a test card. Both fill methods follow the same order. They switch
 * off PAN auto-validation and reset the form, then write values into the shared data JSON under
 * field names. They then refresh renderers, brand, logos and full form, schedule the pay-button
 * update, and switch auto-validation back on.
 */
package com.ixleria.sdk.engine.paymentForm.generator

import android.os.Handler
import androidx.fragment.app.FragmentManager
import com.ixleria.sdk.callback.LyraHandler
import com.ixleria.sdk.client.core.VADConfig
import com.ixleria.sdk.engine.EngineHandlerListener
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.DNA
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.testCard.TestCard
import com.ixleria.sdk.util.GraphicUtil
import com.ixleria.sdk.view.PaymentDialogFragment
import org.json.JSONException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PaymentFormCardGenerator(
        dna: DNA,
        lyraHandler: LyraHandler,
        vadConfig: VADConfig,
        fragmentManager: FragmentManager,
        engineHandlerListener: EngineHandlerListener) : PaymentFormGenerator(dna, lyraHandler, vadConfig, engineHandlerListener), PaymentFormCardGeneratorListener {

    init {
        // Creates and shows the dialog during construction, with this generator as its listener;
        // later fills read its paymentFormLayout.
        dialogFragment = PaymentDialogFragment(dna, this, true)
        dialogFragment.show(fragmentManager, "PaymentDialogFragment")
    }

    override val panField: Field get() = Field(false, false, true, "pan")

    @Throws(JSONException::class)
    override fun autoFillBasicCardData(panNumber: String, expirationDate: Date?, cardHolderName: String?) {
        val rootView = dialogFragment.paymentFormLayout
        GraphicUtil.closeSoftKeyboard(rootView)

        // Auto-validation of the PAN stays off for the whole fill and is turned back on at the
        // end.
        getPanRenderer().autoValidationActivated = false
        // Resets data, PAN text, renderers, focus, brand and full form so no value from an earlier
        // entry survives the fill.
        clearData()
        setTextOnPanRenderer("")
        updateRenderers()
        fieldRendererList.forEach { if (it.hasFocus()) it.clearFocus() }
        handleBrand(false)
        handleFullForm(false, false)

        data.put("pan", panNumber)
        setTextOnPanRenderer(data.getString("pan"))
        if (expirationDate != null) {
            // Stored as a two-digit month, a slash and a four-digit year, so a July date gives
            // "07/" followed by its year.
            val formattedDate: String = SimpleDateFormat("MM/yyyy").format(expirationDate)
            data.put("expiryDate", formattedDate)
        }
        if (cardHolderName != null) {
            data.put("cardHolderName", cardHolderName)
        }
        updateRenderers()
        handleBrand(true)
        handleLogos(false)
        handleFullForm(true, false)
        // handlePayButton runs 100 ms later on the Looper of the calling thread, which must have
        // one.
        Handler().postDelayed({ handlePayButton() }, 100)
        getPanRenderer().autoValidationActivated = true
    }

    override fun autoFillPaymentForm(testCard: TestCard) {
        getPanRenderer().autoValidationActivated = false
        clearData()
        setTextOnPanRenderer("")
        updateRenderers()
        fieldRendererList.forEach { if (it.hasFocus()) it.clearFocus() }
        handleBrand(false)
        handleFullForm(false, false)
        data.put("pan", testCard.pan)
        setTextOnPanRenderer(data.getString("pan"))
        // Brands keep the test card's order unless the DNA sets a brand priority.
        var initSortedBrands: List<Brand> = testCard.brands.toList()
        if (!dna.brandPriority.isNullOrEmpty()) {
            initSortedBrands = panLayoutRenderer.getSortedBrandList(dna.brandPriority!!, testCard.brands)
        }
        val sortedBrandsByCurrentDna: MutableList<Brand> = mutableListOf()

        // Keeps only brands that have a card in the DNA, in the same order; brands [A, B] with
        // only B in cardList give [B].
        initSortedBrands.forEach{ sb ->
            dna.cardList.find {
                sb == it.brand
            }?.apply {
                sortedBrandsByCurrentDna.add(sb)
            }
        }

        // The first remaining brand picks the card whose fields are filled; if no brand survived,
        // first() throws NoSuchElementException.
        val selectedCard = dna.cardList.first { it.brand == sortedBrandsByCurrentDna.first() }
        selectedCard.fieldList.forEach {
            when (it.getName()) {
                "cardHolderName" -> {
                    data.put("cardHolderName", "John Doe")
                }

                "cardHolderMail" -> {
                    data.put("cardHolderMail", "j.doe@fake.com")
                }

                "expiryDate" -> {
                    if (testCard.expiryDate.isNotEmpty()) {
                        data.put("expiryDate", testCard.expiryDate)
                    } else {
                        // The generated expiry is the current month one year ahead; Calendar.MONTH
                        // is zero-based, so a value of 2 becomes "03", giving "03/" plus next
                        // year.
                        val year: Int = Calendar.getInstance().get(Calendar.YEAR) + 1
                        val month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
                        val paddedMonth: String = String.format("%02d", month)
                        data.put("expiryDate", "$paddedMonth/$year")
                    }
                }

                "securityCode" -> {
                    if (testCard.securityCode.isNotEmpty()) {
                        data.put("securityCode", testCard.securityCode)
                    } else {
                        // Without a given code, an Amex test card gets four digits and any other
                        // brand gets three.
                        if (testCard.brands.contains(Brand.AMEX)) {
                            data.put("securityCode", "1234")
                        } else {
                            data.put("securityCode", "123")
                        }
                    }
                }

                "identityDocumentType" -> {
                    data.put(it.getName(), "CC")
                }

                "identityDocumentNumber" -> {
                    data.put(it.getName(), "12345678")
                }

                "installmentNumber" -> {
                    data.put(it.getName(), "1")
                }
            }
        }

        // Renderers are forced to the chosen brand while handleBrand gets the whole filtered list.
        updateRenderers(sortedBrandsByCurrentDna.first())
        handleBrand(true, sortedBrandsByCurrentDna)
        handleLogos(false)
        handleFullForm(true, false)
        Handler().postDelayed({ handlePayButton() }, 100)
        getPanRenderer().autoValidationActivated = true
    }
}
