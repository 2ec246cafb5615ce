/*
 * Offers three payment constants: one-time card, card installments, and Shop.
 */
package app.enums;

public enum PaymentType {
    CreditCardOnce, CreditCardInstallment, Shop
}
