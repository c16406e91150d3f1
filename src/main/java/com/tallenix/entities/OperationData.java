package com.tallenix.entities;

/**
 * Holds an amount, a product description and an operation number. Each has a setter that returns
 * this for chaining, and none has a getter.
 */
public class OperationData {

    private String amount;
    private String productDescription;
    /**
     * Boxed Long, so it stays null until setOperationNumber is called.
     */
    private Long operationNumber;

    public OperationData setOperationNumber(Long operationNumber) {
        this.operationNumber = operationNumber; return this;
    }

    public OperationData setProductDescription(String productDescription) {
        this.productDescription = productDescription; return this;
    }

    public OperationData setAmount(String amount) {
        this.amount = amount; return this;
    }
}
