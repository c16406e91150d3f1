/*
 * Turns a DNA JSON string into a DNA object, checks its structure as it goes, and reports problems
 * to ErrorTracker. Structural errors end the parse with a LyraMobException. Parsing runs in a
 * fixed order: root properties, version, optional categories, the DEFAULT card, the cards that
 * copy DEFAULT, the cards that copy another card, and finally tokens built from the parsed cards.
 * The parsed root is kept in the object's shared dna field, so later warnings can attach the full
 * document.
 */
package com.ixleria.sdk.manager.dna

import com.ixleria.sdk.engine.paymentForm.rule.LyraExpirationDateRule
import com.ixleria.sdk.engine.paymentForm.rule.LyraLuhnRule
import com.ixleria.sdk.engine.paymentForm.rule.LyraMailRule
import com.ixleria.sdk.engine.paymentForm.rule.LyraMaxLengthRule
import com.ixleria.sdk.engine.paymentForm.rule.LyraMinLengthRule
import com.ixleria.sdk.engine.paymentForm.rule.LyraNonEmptyRule
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.Card
import com.ixleria.sdk.model.dna.Category
import com.ixleria.sdk.model.dna.DNA
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.dna.Item
import com.ixleria.sdk.model.dna.Token
import com.ixleria.sdk.model.enum_.AppId
import com.ixleria.sdk.util.ErrorTracker
import io.sentry.SentryLevel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless apart from dna, which each call to convertToDNAObject overwrites. Concurrent parses
 * would therefore share that field.
 */
internal object DNAParser {
    /**
     * Only this exact version is accepted. checkDnaVersionIsSupported rejects anything higher or
     * lower.
     */
    const val DNA_SUPPORTED_VERSION = 3
    /**
     * Read by isCopyFromExist when it sends a warning. Reading it before the first
     * convertToDNAObject call throws UninitializedPropertyAccessException.
     */
    lateinit var dna: JSONObject

    /***
     * Convert dna json to object
     */
    fun convertToDNAObject(jsonString: String): DNA {

        // Malformed text throws JSONException here, before any validation runs.
        dna = JSONObject(jsonString)


        // Any missing root key is reported and then thrown as INVALID_FORMTOKEN, so the get calls
        // below can assume those keys exist.
        checkAllRequiredPropertiesExist(dna, DNAParserConstant.REQUIRED_ROOT_PROPERTY_LIST)

        val amount = dna.getLong("amount")
        val currency = dna.getString("currency")
        val shopName = dna.getString("shopName")
        val mode = dna.getString("mode")
        val version = dna.getInt("version")

        // optString returns an empty string for an absent key, so a missing orderId and an empty
        // one both become null.
        val orderId: String? = if (dna.optString("orderId") == "")
            null
        else
            dna.optString("orderId")

        val brandPriority: List<Brand> =
            extractBrandPriority(dna.optJSONArray("brandPriority"))
        val testCards: List<String> = extractTestCards(dna.optJSONArray("testCards"))

        // The version is checked only after the object is built. An unsupported version still
        // passes through construction and then throws.
        val dnaObject = DNA(
            amount,
            currency,
            shopName,
            mode,
            version,
            "V4",
            orderId,
            brandPriority,
            testCards
        )
        checkDnaVersionIsSupported(dnaObject.version)

        // Categories are optional. Each one found is validated in extractCategories, and any
        // unsupported name stops the whole parse.
        if(dna.optJSONObject("categories") != null){
            val categoriesJson = dna.getJSONObject("categories")
            val categoryList = extractCategories(categoriesJson)
            for(category in categoryList){
                dnaObject.addCategory(category)
            }
        }

        // The cards key is not in the root check here, so getJSONObject throws JSONException if it
        // is absent.
        val cardsJson = dna.getJSONObject("cards")
        checkDefaultAndOneCardExist(cardsJson)

        /*DEFAULT card*/
        val defaultFieldsJson = cardsJson.getJSONObject("DEFAULT")
            .getJSONObject("fields")
        // DEFAULT's fields are checked for required names before extraction. Every other card is
        // built on top of the result.
        checkAllRequiredPropertiesExist(defaultFieldsJson, DNAParserConstant.REQUIRED_DEFAULT_FIELD_LIST)
        val defaultFields = extractDefaultFields(defaultFieldsJson)
        val defaultCard = Card(Brand.DEFAULT)

        for (field in defaultFields)
            defaultCard.addField(field)

        dnaObject.addCard(defaultCard)

        /*Others cards*/
        val heritableCardName = mutableListOf<String>()
        val names = cardsJson.keys()
        val cardNames = getCardNameList(names)

        // First pass: cards without copyFrom are skipped with a warning. Cards that copy DEFAULT
        // are completed now. Cards that copy any other card wait for the second pass, so their
        // reference may already be parsed.
        for (key in cardNames) {
            val cardValue = cardsJson.getJSONObject(key)

            if(isCopyFromExist(cardValue, key)){
                val card = Card(Brand.fromName(key))

                // The inherited DEFAULT fields are added first. parseAndMergeOthersFields then
                // overrides or extends them with the card's own fields.
                if(isCardInheritFromDefault(cardValue)) {

                    for(field in defaultFields)
                        card.addField(field)

                    val cardWithOthersFields = parseAndMergeOthersFields(
                        cardValue.optJSONObject(
                        "fields"
                    ), card)

                    dnaObject.addCard(cardWithOthersFields)
                }else{
                    heritableCardName.add(key)
                }
            }
        }

        // Second pass: each reference is looked up among cards already added to dnaObject. A
        // reference to a card that has not been added yet, including one later in this same list,
        // throws.
        heritableCardName.forEach { cardName ->
            val cardValue = cardsJson.getJSONObject(cardName)
            val card = Card(Brand.fromName(cardName))


            if(isCopyFromExist(cardValue, cardName)){
                // For example, copyFrom "cards.VISA" resolves to the already added card whose
                // brand is Brand.fromName("VISA").
                val heritableCard = getReferenceCard(dnaObject, getCopyFromName(cardValue))

                heritableCard.fieldList.forEach { field ->
                    card.addField(field)
                }

                val cardWithOthersFields =
                    parseAndMergeOthersFields(cardValue.optJSONObject("fields"), card)

                dnaObject.addCard(cardWithOthersFields)
            }
        }

        // Token errors reported as JSONException do not fail the parse. A failure midway can leave
        // forceToken set while tokenList keeps its previous value.
        try {
            if(dna.has("tokens")){
                val tokensJson = dna.getJSONObject("tokens")

                if(tokensJson.has("forced"))
                    dnaObject.forceToken = tokensJson.getBoolean("forced")

                val tokenList = extractTokenList(tokensJson, dnaObject)
                dnaObject.tokenList = tokenList
            }
        }catch (e: JSONException) {
            sendErrorTrackerMessage("Error on tokens parsing")
        }

        return dnaObject
    }

    /**
     * Each element is cast to String, so a non-string entry throws ClassCastException out of the
     * whole parse.
     */
    private fun extractBrandPriority(jsonArray: JSONArray?): List<Brand> {
        val brands = mutableListOf<Brand>()
        if(jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                brands.add(Brand.fromName(jsonArray.get(i) as String))
            }
        }
        return brands
    }

    /**
     * Entries are kept as raw strings. A non-string element throws ClassCastException just as in
     * extractBrandPriority.
     */
    private fun extractTestCards(jsonArray: JSONArray?): List<String> {
        val cards = mutableListOf<String>()
        if(jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                cards.add(jsonArray.get(i) as String)
            }
        }
        return cards
    }

    /**
     * Compares the stripped copyFrom value, for example "cards.DEFAULT" becoming "DEFAULT", with
     * Brand.DEFAULT.toString().
     */
    private fun isCardInheritFromDefault(cardJsonObject: JSONObject) : Boolean {
        val copyFrom = getCopyFromName(cardJsonObject)
        return copyFrom == Brand.DEFAULT.toString()
    }

    private fun getCopyFromName(cardJsonObject: JSONObject) : String {
        val copyFromName =
            cardJsonObject.getString("copyFrom")
        // Removes every occurrence of "cards.", so both "cards.VISA" and "VISA" give "VISA".
        // getString throws if copyFrom is missing, so callers check isCopyFromExist first.
        return copyFromName.replace("cards.", "")
    }

    /**
     * Keeps the JSON key iteration order. The two card passes depend on this order when one card
     * copies another.
     */
    private fun getCardNameList(names: Iterator<String>): List<String> {
        val cardNames = mutableListOf<String>()
        while (names.hasNext()) {
            val key = names.next()
            // The empty name is rejected by exception. The DEFAULT name is only excluded, because
            // convertToDNAObject builds that card separately.
            if (key == "")
                sendToErrorTrackerMessageAndThrowException("Card name empty is not valid")
            if(key != "DEFAULT")
                cardNames.add(key)
        }
        return cardNames
    }

    /**
     * Brand.fromName runs once per card compared. Both a failed lookup and an unknown brand name
     * become the same INVALID_FORMTOKEN exception.
     */
    private fun getReferenceCard(dnaObject: DNA, referenceCardName: String) : Card {
        return try {
            dnaObject.cardList.first { it.brand == Brand.fromName(referenceCardName) }
        } catch (ex: NoSuchElementException) {
            // The helper always throws itself. Its Throwable return type only lets this throw
            // expression type-check.
            throw sendToErrorTrackerMessageAndThrowException("Card is not heritable because referenceCardName '$referenceCardName' doesn't exist in parsed cards")
        } catch (ex: IllegalArgumentException) {
            throw sendToErrorTrackerMessageAndThrowException("Card is not heritable because referenceCardName '$referenceCardName' doesn't exist in parsed cards")
        }
    }

    /**
     * A missing copyFrom is a warning, not an error. The card is left out of the DNA, and the full
     * document is attached for diagnosis.
     */
    private fun isCopyFromExist(jsonObject: JSONObject, cardName: String) : Boolean{
        if (!jsonObject.has("copyFrom")) {
            ErrorTracker.send(
                DNAParser::class.java,
                "Property COPY_FROM doesn't exist for $cardName",
                SentryLevel.WARNING,
                mapOf("DNA" to dna.toString())
            )
            return false
        }

        return true
    }

    /**
     * Builds a Field from raw JSON with no validators. optBoolean defaults to false and optString
     * to an empty string, so absent flags and an absent name are tolerated.
     */
    private fun constructField(fieldChild: JSONObject, fieldName: String): Field {
        //Init Field member attribute
        val hidden = fieldChild.optBoolean("hidden")
        val clearOnError = fieldChild.optBoolean("clearOnError")
        val isSensitive = fieldChild.optBoolean("sensitive")
        val type = fieldChild.optString("name")
        val currentField = Field(hidden, clearOnError, isSensitive, type)

        currentField.setName(fieldName)

        //added opt value field
        val optValue = fieldChild.optString("value")
        // The default value is always set, to an empty string when value is absent.
        currentField.setDefaultValue(optValue)

        //Added opt values to Field object if exist
        val optFieldValueChild = fieldChild.optJSONObject("values")

        if (optFieldValueChild != null) {
            val valueKeys: Iterator<String> = optFieldValueChild.keys()

            if(valueKeys != null){
                while (valueKeys.hasNext()) {
                    val valueKeyName = valueKeys.next()
                    val label = optFieldValueChild.getString(valueKeyName)

                    currentField.addValue(Item(valueKeyName, label))
                }
            }

        }

        // String.toBoolean is true only for "true" in any letter case. For example, "TRUE" checks
        // the box, while "1" or an empty string leaves it unchecked.
        if(currentField.type == Field.Type.BOOLEAN) {
            currentField.setChecked(optValue.toBoolean())
        }

        return currentField
    }

    private fun extractDefaultFields(defaultFields: JSONObject): List<Field> {
        val fieldNameList = mutableListOf<String>()
        val fieldNames: Iterator<String> = defaultFields.keys()
        // Field names are sorted by their position in SUPPORTED_FIELD_LIST. indexOf gives -1 for
        // unknown names, so they sort before every known name and keep their relative order.
        fieldNameList.addAll(fieldNames.asSequence().toList())

        //Sort the list according to array
        val fieldNameListSorted =
            fieldNameList.sortedBy { DNAParserConstant.SUPPORTED_FIELD_LIST.indexOf(it) }

        val fieldList = mutableListOf<Field>()


        for (fieldName in fieldNameListSorted) {
            val fieldChild = defaultFields.getJSONObject(fieldName)

            // Every DEFAULT field must carry the required field properties, whether or not the SDK
            // supports it.
            checkAllRequiredPropertiesExist(fieldChild, DNAParserConstant.REQUIRED_FIELD_PROPERTY_LIST)

            val currentField = constructField(fieldChild, fieldName)

            // Support is judged against SUPPORTED_DEFAULT_FIELD_LIST, not the list used for
            // sorting. An unsupported required field throws, and an unsupported optional field is
            // dropped before validators are attached.
            if (isFieldSdkSupported(
                    currentField,
                    DNAParserConstant.SUPPORTED_DEFAULT_FIELD_LIST
                )
            ) {
                extractValidator(currentField, fieldChild)
                fieldList.add(currentField)
            }
        }
        return fieldList
    }

    private fun checkDefaultAndOneCardExist(cardsJsonObject: JSONObject) {
        // length counts DEFAULT too, so at least two keys means DEFAULT plus at least one other
        // card.
        if (!cardsJsonObject.has("DEFAULT") || cardsJsonObject.length() < 2)
            sendToErrorTrackerMessageAndThrowException("Cards must contain at least DEFAULT and another card definition")
    }

    private fun checkFieldNameIsSupported(
        value: String,
        supportedList: List<String>
    ): Boolean {
        return if (!supportedList.contains(value)) {
            // "categories" is still reported as unsupported to the caller, but without an error
            // tracker message.
            if("categories" != value)
                sendErrorTrackerMessage("Property name '$value' not recognized. Property value attempt is $supportedList")
            false
        } else
            true
    }

    private fun checkAllRequiredPropertiesExist(jsonObject: JSONObject, requiredPropertiesList: List<String>) {
        for (requiredProperty in requiredPropertiesList) {
            if (!jsonObject.has(requiredProperty)) {
                // Stops at the first missing property, because the helper throws.
                sendToErrorTrackerMessageAndThrowException("Required property $requiredProperty not exists in $jsonObject")
            }
        }
    }

    private fun sendErrorTrackerMessage(errorMessage: String){
        ErrorTracker.send(DNAParser::class.java, errorMessage)
    }

    /**
     * Reports the message, then always throws INVALID_FORMTOKEN / INVALID_JSON, so no caller
     * continues past a call to it.
     */
    private fun sendToErrorTrackerMessageAndThrowException(errorMessage: String): Throwable{
        sendErrorTrackerMessage(errorMessage)
        throw LyraMobException(LyraMobException.ErrorType.INVALID_FORMTOKEN, LyraMobException.DetailErrorType.INVALID_JSON)
    }

    private fun checkDnaVersionIsSupported(dnaVersion: Int){
        // For example, a DNA declaring version 2 is reported and rejected with
        // INVALID_FORMTOKEN_VERSION, a different error type from format errors.
        if(DNA_SUPPORTED_VERSION != dnaVersion) {
            sendErrorTrackerMessage("Invalid DNA version. $dnaVersion instead of $DNA_SUPPORTED_VERSION")
            throw LyraMobException(
                LyraMobException.ErrorType.INVALID_FORMTOKEN_VERSION,
                LyraMobException.DetailErrorType.INVALID_FORMTOKEN_VERSION
            )
        }
    }

    /**
     * Merges a card's or token's own fields into card. Fields it already has are reused and
     * updated. readOnlyMode marks fields that receive a value as read-only, and only token parsing
     * sets it.
     */
    private fun parseAndMergeOthersFields(cardFields: JSONObject?, card: Card, readOnlyMode: Boolean = false): Card {
        if (cardFields != null) {
            val fieldNameListSorted = cardFields.keys().asSequence().toList()
                .sortedBy { DNAParserConstant.SUPPORTED_FIELD_LIST.indexOf(it) }

            for (fieldName in fieldNameListSorted) {
                val fieldChild = cardFields.getJSONObject(fieldName)
                var currentField = card.getField(fieldName)

                if(currentField == null) {
                    // optString turns booleans into text, so the property check runs only when
                    // required is true and hidden is present and false. An absent hidden yields an
                    // empty string and skips the check.
                    if(fieldChild.optString("required") == "true" && fieldChild.optString("hidden") == "false") {
                        checkAllRequiredPropertiesExist(
                            fieldChild,
                            DNAParserConstant.REQUIRED_FIELD_PROPERTY_LIST
                        )
                    }
                    currentField = constructField(fieldChild, fieldName)
                }

                // Validators are appended to whatever rules an inherited field already carries.
                extractValidator(currentField, fieldChild)

                // Only the flags present in the JSON override inherited ones. Absent flags keep
                // the inherited value.
                mergeRequiredProperties(currentField, fieldChild)

                // getString also stringifies non-string values, so a numeric value becomes its
                // text form.
                if (fieldChild.has("value")) {
                    val value = fieldChild.getString("value")
                    currentField.setDefaultValue(value)
                    if(readOnlyMode) currentField.readOnly = true
                }

                // A values object replaces the whole inherited list, not just matching keys.
                if (fieldChild.has("values")) {
                    currentField.getValues().clear()
                    val optFieldValueChild =
                        fieldChild.getJSONObject("values")

                    val valueKeys: Iterator<String> = optFieldValueChild.keys()
                    while (valueKeys.hasNext()) {
                        val valueKeyName = valueKeys.next()
                        val label = optFieldValueChild.getString(valueKeyName)

                        currentField.getValues().add(Item(valueKeyName, label))
                    }

                }

                // Uses the wider SUPPORTED_FIELD_LIST. An unsupported optional field is skipped,
                // but it has already been changed in place above.
                if (isFieldSdkSupported(currentField, DNAParserConstant.SUPPORTED_FIELD_LIST))
                    card.addField(currentField)
            }
        }
        return card
    }

    /**
     * getBoolean throws JSONException when a present flag is not a boolean or a "true"/"false"
     * string.
     */
    private fun mergeRequiredProperties(currentField: Field, fieldProperties: JSONObject) {
        if (fieldProperties.has("clearOnError"))
            currentField.setClearOnError(fieldProperties.getBoolean("clearOnError"))
        if (fieldProperties.has("sensitive"))
            currentField.setSensitive(fieldProperties.getBoolean("sensitive"))
        if (fieldProperties.has("hidden"))
            currentField.setHidden(fieldProperties.getBoolean("hidden"))
    }

    private fun isFieldSdkSupported(
        currentField: Field,
        fieldNameList: List<String>
    ): Boolean {
        if (!checkFieldNameIsSupported(currentField.getName(), fieldNameList)) {
            // Required fields the SDK cannot show stop the parse. Optional ones are only reported
            // and removed.
            if(currentField.isRequired()){
                sendToErrorTrackerMessageAndThrowException("Field $currentField.fieldName is required and is not supported by the SDK")
            }else {
                sendErrorTrackerMessage("Field $currentField.fieldName is not required but is not supported by the SDK")
                return false
            }
        }
        return true
    }

    /**
     * Rules are added in a fixed order: length limits, non-empty or not-required, the expiry check
     * for EXPIRY_DATE fields, then named validators.
     */
    private fun extractValidator(field: Field, fieldAttribute: JSONObject) {

        if (fieldAttribute.has("minLength")) {
            val minLength = fieldAttribute.getInt("minLength")
            field.addRule(LyraMinLengthRule(minLength))
        }

        if (fieldAttribute.has("maxLength")) {
            val maxLength = fieldAttribute.getInt("maxLength")
            field.addRule(LyraMaxLengthRule(maxLength))
        }

        // required false calls setNotRequired rather than only skipping the rule. This is what
        // lets isFieldSdkSupported drop an unsupported field instead of throwing.
        if (fieldAttribute.has("required")) {
            val isRequired = fieldAttribute.getBoolean("required")

            if (isRequired)
                field.addRule(LyraNonEmptyRule())
            else
                field.setNotRequired()
        }

        // The expiry rule depends on the field type alone, so it is added even when no validators
        // are listed.
        if (field.type == Field.Type.EXPIRY_DATE)
            field.addRule(LyraExpirationDateRule())

        if (fieldAttribute.has("validators")) {
            val validatorsArray =
                fieldAttribute.getJSONArray("validators")
            for (i in 0 until validatorsArray.length()) {
                val validatorName = validatorsArray.getString(i)

                if ("LUHN" == validatorName)
                    field.addRule(LyraLuhnRule())

                if ("MAIL" == validatorName)
                    field.addRule(LyraMailRule())

                // The name is checked only after the LUHN and MAIL matches. A name in
                // VALIDATOR_LIST but neither of those adds no rule and raises no error.
                if(!DNAParserConstant.VALIDATOR_LIST.contains(validatorName))
                    sendToErrorTrackerMessageAndThrowException("Validator $validatorName doesn't exist")

            }
        }
    }

    /**
     * Category keys are processed in JSON order. The first unsupported name or missing required
     * property throws, before any later category is read.
     */
    private fun extractCategories(categories: JSONObject) : List<Category> {
        val categoryList = mutableListOf<Category>()
        val categoryNamesJsonArray = categories.keys()

        while (categoryNamesJsonArray.hasNext()) {
            val categoryName = categoryNamesJsonArray.next()
            if (!DNAParserConstant.SUPPORTED_CATEGORY_NAMES_LIST.contains(categoryName))
                sendToErrorTrackerMessageAndThrowException("Category name $categoryName not recognized ")

            val categoryJsonObject = categories.getJSONObject(categoryName)
            checkRequiredCategoriesPropsExist(categoryJsonObject, DNAParserConstant.REQUIRED_CATEGORY_PROPERTY_LIST)
            categoryList.add(constructCategory(categoryName, categoryJsonObject))
        }

        return categoryList
    }

    private fun constructCategory(categoryName: String,
                          categoryJsonObject: JSONObject): Category {

        // The app id comes from AppId.fromCategoryJsonObject applied to the whole category object.
        val category = Category(categoryName, AppId.fromCategoryJsonObject(categoryJsonObject))
        // param must be a JSON array of strings when present. Any other type throws
        // ClassCastException.
        if(categoryJsonObject.opt("param") != null) {
            val categoryCardNamesJsonArray = categoryJsonObject.get("param") as JSONArray
            for (i in 0 until categoryCardNamesJsonArray.length())
                category.addCard(categoryCardNamesJsonArray.get(i) as String)
        }

        val fieldsJsonObject = categoryJsonObject.optJSONObject("fields")

        if(fieldsJsonObject != null) {
            val keys = fieldsJsonObject.keys()

            //Extract category's fields
            while (keys.hasNext()) {
                val fieldName = keys.next()
                // Category fields get no validators, unlike card fields, and are filtered against
                // the DEFAULT supported list.
                val fieldJsonObject = fieldsJsonObject.get(fieldName) as JSONObject

                val currentField = constructField(fieldJsonObject, fieldName)

                if (isFieldSdkSupported(currentField, DNAParserConstant.SUPPORTED_DEFAULT_FIELD_LIST))
                    category.addField(currentField)
            }
        }
        return category
    }

    private fun checkRequiredCategoriesPropsExist(category: JSONObject, requiredCategoryProperties: List<String>) {
        for (requiredCategoryProperty in requiredCategoryProperties) {
            if (!category.has(requiredCategoryProperty)) {
                sendToErrorTrackerMessageAndThrowException("Required property $requiredCategoryProperty not exists in $category ")
            }
        }
    }

    /**
     * Returns an empty list, reported, when tokens has no cards array. Each token that fails is
     * reported and skipped without affecting the others.
     */
    private fun extractTokenList(tokensJSONObject: JSONObject, dnaObject: DNA): List<Token> {
        val tokenList = mutableListOf<Token>()

        val optTokenJsonArray = tokensJSONObject.optJSONArray("cards")
        if (optTokenJsonArray == null) {
            sendErrorTrackerMessage("Card key not founded in json token dictionary")
            return tokenList
        }

        // getJSONObject is outside the try, so a non-object entry throws JSONException up to
        // convertToDNAObject, and the whole token list is then lost.
        for (i in 0 until optTokenJsonArray.length()) {
            val currentTokenCardJsonObject = optTokenJsonArray.getJSONObject(i)

            try {
                val token = constructCardToken(currentTokenCardJsonObject, dnaObject)
                if(token != null)
                    tokenList.add(token)
            } catch (e: Throwable) {
                sendErrorTrackerMessage("Error on token parsing")
            }

        }

        return tokenList
    }

    /**
     * Returns null for tokens whose brand resolves to DEFAULT. Every other failure is thrown and
     * caught by extractTokenList.
     */
    private fun constructCardToken(tokenJsonObject: JSONObject, dnaObject: DNA): Token? {
        val tokenId = tokenJsonObject.getString("token")
        // optJSONObject returns null when fields is absent, so the pan lookup below fails with an
        // exception that extractTokenList catches.
        val fields = tokenJsonObject.optJSONObject("fields")

        // Fails when the token has no pan or expiry date value
        fields.getJSONObject("pan")
            .getString("value")

        fields.getJSONObject("expiryDate")
            .getString("value")

        val cardBrand = tokenJsonObject.getString("brand")

        // Brands are compared by enum name. For example, an "AMEX" token with no parsed AMEX card
        // takes its fields from the DEFAULT card.
        val cardInDNA = dnaObject.cardList.find { it.brand.name == cardBrand }

        val cardBrandInDNAName = if(cardInDNA == null) Brand.DEFAULT.name else cardBrand

        val brand = Brand.fromName(cardBrand)

        // The check uses Brand.fromName, not cardInDNA, so a brand string that resolves to DEFAULT
        // yields no token.
        if(brand == Brand.DEFAULT) return null

        val card = Card(brand)

        val referenceCard = getReferenceCard(dnaObject, cardBrandInDNAName)

        referenceCard.fieldList.forEach { card.addField(it) }

        // readOnlyMode true makes every field that has a value in the token, such as pan or
        // expiryDate, read-only on the token's card.
        val fieldWithValues = parseAndMergeOthersFields(fields, card, true)

        return Token(tokenId, fieldWithValues)
    }

}
